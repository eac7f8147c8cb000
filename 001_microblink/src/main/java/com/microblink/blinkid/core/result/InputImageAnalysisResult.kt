package com.microblink.blinkid.core.result

import com.microblink.blinkid.core.result.classinfo.DocumentClassInfo
import com.microblink.core.geometry.Quadrilateral
import com.microblink.core.result.ImageAnalysisDetectionStatus
import com.microblink.core.result.ImageAnalysisLightingStatus
import com.microblink.core.result.ScanningSide
import com.microblink.core.session.DetectionStatus
import kotlinx.serialization.Serializable

/**
 * Contains information about the provided input image based on which the recognition would
 * be performed. The information contained in this object can be used to give the user
 * feedback about what needs to be improved in the provided image to successfully recognize
 * the document (e.g. the document is not detected in the frame; the document image is
 * blurry etc).
 *
 * @property processingStatus The processing status of the analyzed input image.
 * @property missingMandatoryFields List of document field types which are mandatory but were
 * not found on the document image.
 * @property extractedFields List of document field types which were found on the input image.
 * @property invalidCharacterFields List of document field types which contain invalid characters.
 * @property extraPresentFields List of field types which were unexpectedly found on the input
 * image.
 * @property imageExtractionFailures List of image types that failed to be extracted.
 * @property scanningSide Scanning side of the analyzed image.
 * @property documentDetectionStatus Status of the document detection.
 * @property documentLocation The location of the recognized document on the final image. Can be null
 * if not detected.
 * @property documentClassInfo Information about the document class of the detected document.
 * @property blurDetectionStatus Blur detection status.
 * @property glareDetectionStatus Glare detection status.
 * @property documentColorStatus Color status of the document.
 * @property documentMoireStatus Status for the moire effect.
 * @property faceDetectionStatus Status of face detection on the document.
 * @property mrzDetectionStatus Status of Machine Readable Zone detection on the document.
 * @property barcodeDetectionStatus Status of barcode detection on the document.
 * @property realIDDetectionStatus Status of the RealID detection.
 * @property documentLightingStatus The lighting conditions calculated on the provided input image.
 * @property documentHandOcclusionStatus The status of the hand occlusion detection on the document.
 * @property documentOrientation The orientation of the document.
 * @property documentRotation The rotation of the document.
 */
@Serializable
data class InputImageAnalysisResult(
    val processingStatus: ProcessingStatus,
    val missingMandatoryFields: Array<FieldType>,
    val extractedFields: Array<FieldType>,
    val invalidCharacterFields: Array<FieldType>,
    val extraPresentFields: Array<FieldType>,
    val imageExtractionFailures: Array<ImageExtractionType>,
    val scanningSide: ScanningSide,

    val documentDetectionStatus: DetectionStatus,
    val documentLocation: Quadrilateral?,
    val documentClassInfo: DocumentClassInfo,
    val blurDetectionStatus: ImageAnalysisDetectionStatus,
    val glareDetectionStatus: ImageAnalysisDetectionStatus,
    val documentColorStatus: DocumentImageColorStatus,
    val documentMoireStatus: ImageAnalysisDetectionStatus,
    val faceDetectionStatus: ImageAnalysisDetectionStatus,
    val mrzDetectionStatus: ImageAnalysisDetectionStatus,
    val barcodeDetectionStatus: ImageAnalysisDetectionStatus,
    val realIDDetectionStatus: ImageAnalysisDetectionStatus,
    val documentLightingStatus: ImageAnalysisLightingStatus,
    val documentHandOcclusionStatus: ImageAnalysisDetectionStatus,
    val documentOrientation: DocumentOrientation,
    val documentRotation: DocumentRotation
)
