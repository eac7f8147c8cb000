/*
 * Turns a native document-scanning result, reached through a Long handle, into an immutable Kotlin
 * snapshot of every extracted field plus one sub-result per scanning side.
 * fromScanningResultPointer in the companion calls one JNI getter per field and converts each
 * returned handle or code with the matching from...Pointer converter or enum lookup. It then calls
 * the secondary constructor, which also records which scanning side each kind of image was found
 * on. The image accessors later use those recorded sides as indexes into subResults, so the side
 * records and the order of subResults must agree. Instances built through the primary constructor
 * or copy() carry no side records, and their image accessors return null.
 */
package com.microblink.blinkid.core.session

import com.microblink.blinkid.core.result.DataMatchResult
import com.microblink.blinkid.core.result.DependentInfo
import com.microblink.blinkid.core.result.DriverLicenseDetailedInfo
import com.microblink.blinkid.core.result.ParentInfo
import com.microblink.blinkid.core.result.RecognitionMode
import com.microblink.blinkid.core.result.SingleSideScanningResult
import com.microblink.blinkid.core.result.StringResult
import com.microblink.blinkid.core.result.classinfo.DocumentClassInfo
import com.microblink.blinkid.core.result.fromDateResultPointer
import com.microblink.core.result.CroppedImageResult
import com.microblink.core.result.DateResult
import com.microblink.core.result.DetailedCroppedImageResult
import com.microblink.core.result.InputImageResult
import com.microblink.core.result.ScanningSide

/**
 * `BlinkIdScanningResult` holds the result of scanning a document.
 *
 * Provides full access to the document classification info, all extracted fields and images,
 * and per-side sub-results via [subResults].
 */
public data class BlinkIdScanningResult(
        /** The recognition mode used for scanning. */
        public val mode: RecognitionMode,
        /** Document class information. */
        public val documentClassInfo: DocumentClassInfo,
        /** Result of comparing data from different scanning sides. */
        public val dataMatchResult: DataMatchResult?,
        /** Recognized first name. */
        public val firstName: StringResult?,
        /** Recognized last name. */
        public val lastName: StringResult?,
        /** Recognized full name. */
        public val fullName: StringResult?,
        /** Recognized additional name information. */
        public val additionalNameInformation: StringResult?,
        /** Recognized localized name. */
        public val localizedName: StringResult?,
        /** Recognized father's name. */
        public val fathersName: StringResult?,
        /** Recognized mother's name. */
        public val mothersName: StringResult?,
        /** Recognized maiden name. */
        public val maidenName: StringResult?,
        /** Recognized address. */
        public val address: StringResult?,
        /** Recognized additional address information. */
        public val additionalAddressInformation: StringResult?,
        /** Recognized additional optional address information. */
        public val additionalOptionalAddressInformation: StringResult?,
        /** Recognized place of birth. */
        public val placeOfBirth: StringResult?,
        /** Recognized nationality. */
        public val nationality: StringResult?,
        /** Recognized race. */
        public val race: StringResult?,
        /** Recognized religion. */
        public val religion: StringResult?,
        /** Recognized profession. */
        public val profession: StringResult?,
        /** Recognized marital status. */
        public val maritalStatus: StringResult?,
        /** Recognized husband name. */
        public val husbandName: StringResult?,
        /** Recognized legal status. */
        public val legalStatus: StringResult?,
        /** Recognized parents info. */
        public val parentsInfo: List<ParentInfo>?,
        /** Recognized residential status. */
        public val residentialStatus: StringResult?,
        /** Recognized employer. */
        public val employer: StringResult?,
        /** Recognized sex. */
        public val sex: StringResult?,
        /** Recognized sponsor. */
        public val sponsor: StringResult?,
        /** Recognized blood type. */
        public val bloodType: StringResult?,
        /** Recognized document number. */
        public val documentNumber: StringResult?,
        /** Recognized personal ID number. */
        public val personalIdNumber: StringResult?,
        /** Recognized document additional number. */
        public val documentAdditionalNumber: StringResult?,
        /** Recognized document optional additional number. */
        public val documentOptionalAdditionalNumber: StringResult?,
        /** Recognized additional personal ID number. */
        public val additionalPersonalIdNumber: StringResult?,
        /** Recognized issuing authority. */
        public val issuingAuthority: StringResult?,
        /** Recognized document subtype. */
        public val documentSubtype: StringResult?,
        /** Recognized remarks. */
        public val remarks: StringResult?,
        /** Recognized residence permit type. */
        public val residencePermitType: StringResult?,
        /** Recognized manufacturing year. */
        public val manufacturingYear: StringResult?,
        /** Recognized vehicle type. */
        public val vehicleType: StringResult?,
        /** Recognized vehicle owner. */
        public val vehicleOwner: StringResult?,
        /** Recognized eligibility category. */
        public val eligibilityCategory: StringResult?,
        /** Recognized specific document validity. */
        public val specificDocumentValidity: StringResult?,
        /** Recognized visa type. */
        public val visaType: StringResult?,
        /** Recognized date of birth. */
        public val dateOfBirth: DateResult<StringResult>?,
        /** Recognized date of issue. */
        public val dateOfIssue: DateResult<StringResult>?,
        /** Recognized date of expiry. */
        public val dateOfExpiry: DateResult<StringResult>?,
        /** Whether date of expiry is permanent (valid forever). */
        public val dateOfExpiryPermanent: Boolean?,
        /** Recognized date of entry. */
        public val dateOfEntry: DateResult<StringResult>?,
        /** Recognized effective date. */
        public val effectiveDate: DateResult<StringResult>?,
        /** Recognized country code. */
        public val countryCode: StringResult?,
        /** Recognized certificate number. */
        public val certificateNumber: StringResult?,
        /** Recognized national insurance number. */
        public val nationalInsuranceNumber: StringResult?,
        /** Recognized driver license detailed info. */
        public val driverLicenseDetailedInfo: DriverLicenseDetailedInfo<StringResult>?,
        /** Recognized locality code. */
        public val localityCode: StringResult?,
        /** Recognized municipality code. */
        public val municipalityCode: StringResult?,
        /** Recognized municipality of registration. */
        public val municipalityOfRegistration: StringResult?,
        /** Recognized polling station code. */
        public val pollingStationCode: StringResult?,
        /** Recognized registration center code. */
        public val registrationCenterCode: StringResult?,
        /** Recognized section code. */
        public val sectionCode: StringResult?,
        /** Recognized social security status. */
        public val socialSecurityStatus: StringResult?,
        /** Recognized work restriction. */
        public val workRestriction: StringResult?,
        /** Recognized state code. */
        public val stateCode: StringResult?,
        /** Recognized state name. */
        public val stateName: StringResult?,
        /** Recognized dependents info. */
        public val dependentsInfo: Array<DependentInfo>?,
        /** Sub-results for each scanning side. */
        public val subResults: List<SingleSideScanningResult>
) {

    /** Scanning sides on which input images were found. */
    private var inputImagesScanningSide: Array<ScanningSide>? = null

    /** Scanning side on which barcode input image was found. */
    private var barcodeInputImageScanningSide: ScanningSide? = null

    /** Scanning sides on which document images were found. */
    private var documentImagesScanningSide: Array<ScanningSide>? = null

    /** Scanning side on which face image was found. */
    private var faceImageScanningSide: ScanningSide? = null

    /** Scanning side on which signature image was found. */
    private var signatureImageScanningSide: ScanningSide? = null

    // Used by fromScanningResultPointer: it takes the five scanning-side records on top of the
    // primary parameters, passes everything else to the primary constructor and then fills the
    // private side fields. The side records are not primary-constructor properties, so the
    // generated equals, hashCode, toString and copy ignore them. Two results that differ only in
    // where images were found compare equal, and copy() yields an instance whose image accessors
    // all return null.
    public constructor(
            mode: RecognitionMode,
            documentClassInfo: DocumentClassInfo,
            dataMatchResult: DataMatchResult?,
            firstName: StringResult?,
            lastName: StringResult?,
            fullName: StringResult?,
            additionalNameInformation: StringResult?,
            localizedName: StringResult?,
            fathersName: StringResult?,
            mothersName: StringResult?,
            maidenName: StringResult?,
            address: StringResult?,
            additionalAddressInformation: StringResult?,
            additionalOptionalAddressInformation: StringResult?,
            placeOfBirth: StringResult?,
            nationality: StringResult?,
            race: StringResult?,
            religion: StringResult?,
            profession: StringResult?,
            maritalStatus: StringResult?,
            husbandName: StringResult?,
            legalStatus: StringResult?,
            parentsInfo: List<ParentInfo>?,
            residentialStatus: StringResult?,
            employer: StringResult?,
            sex: StringResult?,
            sponsor: StringResult?,
            bloodType: StringResult?,
            documentNumber: StringResult?,
            personalIdNumber: StringResult?,
            documentAdditionalNumber: StringResult?,
            documentOptionalAdditionalNumber: StringResult?,
            additionalPersonalIdNumber: StringResult?,
            issuingAuthority: StringResult?,
            documentSubtype: StringResult?,
            remarks: StringResult?,
            residencePermitType: StringResult?,
            manufacturingYear: StringResult?,
            vehicleType: StringResult?,
            vehicleOwner: StringResult?,
            eligibilityCategory: StringResult?,
            specificDocumentValidity: StringResult?,
            visaType: StringResult?,
            dateOfBirth: DateResult<StringResult>?,
            dateOfIssue: DateResult<StringResult>?,
            dateOfExpiry: DateResult<StringResult>?,
            dateOfExpiryPermanent: Boolean?,
            dateOfEntry: DateResult<StringResult>?,
            effectiveDate: DateResult<StringResult>?,
            countryCode: StringResult?,
            certificateNumber: StringResult?,
            nationalInsuranceNumber: StringResult?,
            driverLicenseDetailedInfo: DriverLicenseDetailedInfo<StringResult>?,
            localityCode: StringResult?,
            municipalityCode: StringResult?,
            municipalityOfRegistration: StringResult?,
            pollingStationCode: StringResult?,
            registrationCenterCode: StringResult?,
            sectionCode: StringResult?,
            socialSecurityStatus: StringResult?,
            workRestriction: StringResult?,
            stateCode: StringResult?,
            stateName: StringResult?,
            dependentsInfo: Array<DependentInfo>?,
            inputImagesScanningSide: Array<ScanningSide>?,
            barcodeInputImageScanningSide: ScanningSide?,
            documentImagesScanningSide: Array<ScanningSide>?,
            faceImageScanningSide: ScanningSide?,
            signatureImageScanningSide: ScanningSide?,
            subResults: List<SingleSideScanningResult>
    ) : this(
            mode, documentClassInfo, dataMatchResult, firstName, lastName, fullName, additionalNameInformation,
            localizedName, fathersName, mothersName, maidenName, address, additionalAddressInformation,
            additionalOptionalAddressInformation, placeOfBirth, nationality, race, religion, profession,
            maritalStatus, husbandName, legalStatus, parentsInfo, residentialStatus, employer, sex, sponsor,
            bloodType, documentNumber, personalIdNumber, documentAdditionalNumber, documentOptionalAdditionalNumber,
            additionalPersonalIdNumber, issuingAuthority, documentSubtype, remarks, residencePermitType,
            manufacturingYear, vehicleType, vehicleOwner, eligibilityCategory, specificDocumentValidity, visaType,
            dateOfBirth, dateOfIssue, dateOfExpiry, dateOfExpiryPermanent, dateOfEntry, effectiveDate, countryCode,
            certificateNumber, nationalInsuranceNumber, driverLicenseDetailedInfo, localityCode, municipalityCode,
            municipalityOfRegistration, pollingStationCode, registrationCenterCode, sectionCode,
            socialSecurityStatus, workRestriction, stateCode, stateName, dependentsInfo, subResults
    ) {
        // Assigned in the body because it runs only after delegation has set the public
        // properties; these five lines are the only writes to the side fields anywhere in the
        // class, so after construction the records never change.
        this.inputImagesScanningSide = inputImagesScanningSide
        // The barcode image is recorded against at most one side, or null when none was found.
        this.barcodeInputImageScanningSide = barcodeInputImageScanningSide
        // Input and document images are tracked as separate arrays, so a side can have one kind of
        // image recorded without the other.
        this.documentImagesScanningSide = documentImagesScanningSide
        // Face and signature each map to a single side, or null, and the two may name different
        // sides.
        this.faceImageScanningSide = faceImageScanningSide
        this.signatureImageScanningSide = signatureImageScanningSide
    }

    // Works in two steps: the requested side must be among the recorded input-image sides, and
    // only then is subResults indexed by that side's ordinal. For example, with recorded sides of
    // ordinals 0 and 1, asking for ordinal 1 returns subResults[1].inputImage, while asking for
    // ordinal 2 returns null without touching subResults. Nothing checks that subResults is long
    // enough, so an ordinal past its end throws IndexOutOfBoundsException.
    public fun inputImage(scanningSide: ScanningSide): InputImageResult? {
        // No recorded sides at all, as after the primary constructor or copy(), means no input
        // image for any side.
        val scanningSides = inputImagesScanningSide ?: return null
        // contains compares enum constants, so only an exact side match passes; a side listed
        // twice still reads the same single entry.
        if (scanningSides.contains(scanningSide)) {
            // Relies on subResults holding one entry per side in ScanningSide ordinal order, which
            // holds when the native sub-result array is mapped in that order by
            // fromScanningResultPointer.
            return subResults[scanningSide.ordinal].inputImage
        }
        return null
    }

    // Takes no side argument because the barcode image is tied to at most one side, so the
    // recorded side alone picks the sub-result and no membership check is needed.
    public fun barcodeInputImage(): InputImageResult? {
        val scanningSide = barcodeInputImageScanningSide ?: return null
        // The value comes straight from that sub-result; an ordinal outside subResults throws
        // rather than returning null.
        return subResults[scanningSide.ordinal].barcodeInputImage
    }

    // Same two-step lookup as inputImage, but checked against the document-image side records,
    // which are independent of the input-image ones.
    public fun documentImage(scanningSide: ScanningSide): CroppedImageResult? {
        val scanningSides = documentImagesScanningSide ?: return null
        // A side absent from the document-image records yields null even if its sub-result holds a
        // document image.
        if (scanningSides.contains(scanningSide)) {
            return subResults[scanningSide.ordinal].documentImage
        }
        return null
    }

    // Reads the face image from the one side recorded for it; for example, a face recorded on
    // ordinal 0 returns subResults[0].faceImage.
    public fun faceImage(): DetailedCroppedImageResult? {
        val scanningSide = faceImageScanningSide ?: return null
        return subResults[scanningSide.ordinal].faceImage
    }

    // Same single-side lookup as faceImage, driven by its own record, so face and signature can
    // come from different sub-results.
    public fun signatureImage(): DetailedCroppedImageResult? {
        val scanningSide = signatureImageScanningSide ?: return null
        return subResults[scanningSide.ordinal].signatureImage
    }

    // Holds the JNI bindings and conversion helpers; every member is private except
    // fromScanningResultPointer, which is internal, so only this module can build an instance from
    // a native handle.
    public companion object {
        /**
         * Converts each handle in turn, so the output keeps the native order and length; an empty
         * input gives an empty array, not null.
         */
        private fun toDependentInfoArray(dependentInfoPointers: LongArray): Array<DependentInfo> {
            return dependentInfoPointers
                    .map { DependentInfo.fromDependentInfoPointer(it) }
                    .toTypedArray()
        }

        /**
         * Each code is used as an index into ScanningSide.entries, so native codes must follow the
         * enum's declaration order; a code outside 0 until entries.size throws
         * IndexOutOfBoundsException. A null array passes through as null.
         */
        private fun toScanningSides(values: IntArray?): Array<ScanningSide>? =
                values?.map { ScanningSide.entries[it] }?.toTypedArray()

        /**
         * Uses -1 as the marker for no side: -1 gives null, 0 gives entries[0], 1 gives
         * entries[1]; any other negative value throws IndexOutOfBoundsException.
         */
        private fun toScanningSide(value: Int): ScanningSide? =
                if (value == -1) null else ScanningSide.entries[value]

        /**
         * These functions are declared external, so their bodies come from a native library bound
         * at run time, and calling one before that library is loaded throws UnsatisfiedLinkError.
         * The Int returned here is used as an index into RecognitionMode.entries, so native mode
         * codes must match the enum's declaration order.
         */
        private external fun nativeGetRecognitionMode(nativePointer: Long): Int
        /**
         * Most getters return a Long handle to a native sub-object that is passed straight to the
         * matching from...Pointer converter; how an absent field is signalled is left to those
         * converters.
         */
        private external fun nativeGetDocumentClassInfo(nativePointer: Long): Long
        /**
         * The data-match handle goes to DataMatchResult.fromDataMatchResultPointer, whose result
         * is stored in a nullable property.
         */
        private external fun nativeGetDataMatchResult(nativePointer: Long): Long
        /**
         * Every name and text field below returns a handle that
         * StringResult.fromStringResultPointer converts into a nullable StringResult.
         */
        private external fun nativeGetFirstName(nativePointer: Long): Long
        private external fun nativeGetLastName(nativePointer: Long): Long
        private external fun nativeGetFullName(nativePointer: Long): Long
        private external fun nativeGetAdditionalNameInformation(nativePointer: Long): Long
        private external fun nativeGetLocalizedName(nativePointer: Long): Long
        private external fun nativeGetFathersName(nativePointer: Long): Long
        private external fun nativeGetMothersName(nativePointer: Long): Long
        private external fun nativeGetMaidenName(nativePointer: Long): Long
        private external fun nativeGetAddress(nativePointer: Long): Long
        private external fun nativeGetAdditionalAddressInformation(nativePointer: Long): Long
        private external fun nativeGetAdditionalOptionalAddressInformation(nativePointer: Long): Long
        private external fun nativeGetPlaceOfBirth(nativePointer: Long): Long
        private external fun nativeGetNationality(nativePointer: Long): Long
        private external fun nativeGetRace(nativePointer: Long): Long
        private external fun nativeGetReligion(nativePointer: Long): Long
        private external fun nativeGetProfession(nativePointer: Long): Long
        private external fun nativeGetMaritalStatus(nativePointer: Long): Long
        private external fun nativeGetHusbandName(nativePointer: Long): Long
        private external fun nativeGetLegalStatus(nativePointer: Long): Long
        /**
         * Returns an array of handles or null; null becomes a null parentsInfo list, while an
         * empty array becomes an empty list, so callers can tell the two apart.
         */
        private external fun nativeGetParentInfoPointers(nativePointer: Long): LongArray?
        private external fun nativeGetResidentialStatus(nativePointer: Long): Long
        private external fun nativeGetEmployer(nativePointer: Long): Long
        private external fun nativeGetSex(nativePointer: Long): Long
        private external fun nativeGetSponsor(nativePointer: Long): Long
        private external fun nativeGetBloodType(nativePointer: Long): Long
        private external fun nativeGetDocumentNumber(nativePointer: Long): Long
        private external fun nativeGetPersonalIdNumber(nativePointer: Long): Long
        private external fun nativeGetDocumentAdditionalNumber(nativePointer: Long): Long
        private external fun nativeGetDocumentOptionalAdditionalNumber(nativePointer: Long): Long
        private external fun nativeGetAdditionalPersonalIdNumber(nativePointer: Long): Long
        private external fun nativeGetIssuingAuthority(nativePointer: Long): Long
        private external fun nativeGetDocumentSubtype(nativePointer: Long): Long
        private external fun nativeGetRemarks(nativePointer: Long): Long
        private external fun nativeGetResidencePermitType(nativePointer: Long): Long
        private external fun nativeGetManufacturingYear(nativePointer: Long): Long
        private external fun nativeGetVehicleType(nativePointer: Long): Long
        private external fun nativeGetVehicleOwner(nativePointer: Long): Long
        private external fun nativeGetEligibilityCategory(nativePointer: Long): Long
        private external fun nativeGetSpecificDocumentValidity(nativePointer: Long): Long
        private external fun nativeGetVisaType(nativePointer: Long): Long
        /**
         * Date handles are converted by the DateResult.fromDateResultPointer extension imported
         * from the result package.
         */
        private external fun nativeGetDateOfBirth(nativePointer: Long): Long
        private external fun nativeGetDateOfIssue(nativePointer: Long): Long
        private external fun nativeGetDateOfExpiry(nativePointer: Long): Long
        /**
         * Reports through two channels: the Boolean tells whether a value was available, and the
         * value itself is written into the first slot of the array passed in, so the caller must
         * supply an array of at least one element.
         */
        private external fun nativeGetDateOfExpiryPermanent(nativePointer: Long, value: IntArray): Boolean
        private external fun nativeGetDateOfEntry(nativePointer: Long): Long
        private external fun nativeGetEffectiveDate(nativePointer: Long): Long
        /**
         * The handle is converted by
         * DriverLicenseDetailedInfo.fromDriverLicenseDetailedInfoPointer into a nullable
         * DriverLicenseDetailedInfo.
         */
        private external fun nativeGetDriverLicenseDetailedInfo(nativePointer: Long): Long
        /**
         * Returns dependent handles or null; null keeps dependentsInfo null, while an empty array
         * gives an empty array.
         */
        private external fun nativeGetDependentsInfo(nativePointer: Long): LongArray?
        private external fun nativeGetInputImagesScanningSide(nativePointer: Long): IntArray?
        private external fun nativeGetBarcodeInputImageScanningSide(nativePointer: Long): Int
        /**
         * Returns one ordinal per side holding a document image, or null, decoded by
         * toScanningSides like the input-image getter above.
         */
        private external fun nativeGetDocumentImagesScanningSide(nativePointer: Long): IntArray?
        private external fun nativeGetFaceImageScanningSide(nativePointer: Long): Int
        private external fun nativeGetSignatureImageScanningSide(nativePointer: Long): Int
        /**
         * Not nullable, so subResults is always a list, possibly empty; its order becomes the
         * order of subResults, which the image accessors index by side ordinal.
         */
        private external fun nativeGetSubResults(nativePointer: Long): LongArray
        /**
         * Declared after the scanning-side getters, yet still read in its property position inside
         * fromScanningResultPointer, like the remaining getters.
         */
        private external fun nativeGetCountryCode(nativePointer: Long): Long
        private external fun nativeGetCertificateNumber(nativePointer: Long): Long
        private external fun nativeGetNationalInsuranceNumber(nativePointer: Long): Long
        private external fun nativeGetLocalityCode(nativePointer: Long): Long
        private external fun nativeGetMunicipalityCode(nativePointer: Long): Long
        private external fun nativeGetMunicipalityOfRegistration(nativePointer: Long): Long
        private external fun nativeGetPollingStationCode(nativePointer: Long): Long
        private external fun nativeGetRegistrationCenterCode(nativePointer: Long): Long
        private external fun nativeGetSectionCode(nativePointer: Long): Long
        private external fun nativeGetSocialSecurityStatus(nativePointer: Long): Long
        private external fun nativeGetWorkRestriction(nativePointer: Long): Long
        private external fun nativeGetStateCode(nativePointer: Long): Long
        private external fun nativeGetStateName(nativePointer: Long): Long

        /**
         * Constructs BlinkIdScanningResult from a native result object pointer
         *
         * @param nativePointer
         *         native result object pointer. Must be valid, not checked inside the function
         */
        internal fun fromScanningResultPointer(nativePointer: Long): BlinkIdScanningResult {
            // Precomputes the array-valued fields, the expiry flag and subResults before the
            // constructor call; every other field is read inline as a named argument, and Kotlin
            // evaluates those in the order they are written.
            val dependentsInfoPointers = nativeGetDependentsInfo(nativePointer)
            // Null pointers give a null array; otherwise each handle is converted in order by
            // toDependentInfoArray.
            val dependentsInfoArray = dependentsInfoPointers?.let { toDependentInfoArray(it) }
            // One-slot out-parameter filled by the native call; only its first element is read.
            val flagsBuffer = IntArray(1)
            // Yields a three-state value: false from the native call gives null, otherwise slot 0
            // equal to 1 gives true and any other value false. For example (true, [1]) gives true,
            // (true, [0]) gives false, and (false, anything) gives null.
            val expiryPermanentLoaded = nativeGetDateOfExpiryPermanent(nativePointer, flagsBuffer)

            // Maps handles in native order, which is the order the image accessors rely on when
            // indexing by side ordinal.
            val subResults = nativeGetSubResults(nativePointer).map {
                SingleSideScanningResult.fromSingleSideScanningResultPointer(it)
            }

            val parentInfoPointers = nativeGetParentInfoPointers(nativePointer)
            // Builds the list by hand instead of map, keeping null distinct from empty: a null
            // array gives null, while an array of length 0 gives an empty list.
            val parentInfo = if (parentInfoPointers != null) {
                // Presized to the handle count, so adding all converted entries needs no growth.
                val parentInfoList = ArrayList<ParentInfo>(parentInfoPointers.size)
                for (ptr in parentInfoPointers) {
                    parentInfoList.add(ParentInfo.fromParentInfoPointer(ptr))
                }
                parentInfoList
            } else {
                null
            }

            // The named arguments include the five scanning-side values, so this call resolves to
            // the secondary constructor. Passing only the primary parameters would compile against
            // the primary constructor and leave every image accessor returning null.
            return BlinkIdScanningResult(
                    mode = RecognitionMode.entries[nativeGetRecognitionMode(nativePointer)],
                    documentClassInfo = DocumentClassInfo.fromDocumentClassInfoPointer(nativeGetDocumentClassInfo(nativePointer)),
                    dataMatchResult = DataMatchResult.fromDataMatchResultPointer(nativeGetDataMatchResult(nativePointer)),
                    firstName = StringResult.fromStringResultPointer(nativeGetFirstName(nativePointer)),
                    lastName = StringResult.fromStringResultPointer(nativeGetLastName(nativePointer)),
                    fullName = StringResult.fromStringResultPointer(nativeGetFullName(nativePointer)),
                    additionalNameInformation = StringResult.fromStringResultPointer(nativeGetAdditionalNameInformation(nativePointer)),
                    localizedName = StringResult.fromStringResultPointer(nativeGetLocalizedName(nativePointer)),
                    fathersName = StringResult.fromStringResultPointer(nativeGetFathersName(nativePointer)),
                    mothersName = StringResult.fromStringResultPointer(nativeGetMothersName(nativePointer)),
                    maidenName = StringResult.fromStringResultPointer(nativeGetMaidenName(nativePointer)),
                    address = StringResult.fromStringResultPointer(nativeGetAddress(nativePointer)),
                    additionalAddressInformation = StringResult.fromStringResultPointer(nativeGetAdditionalAddressInformation(nativePointer)),
                    additionalOptionalAddressInformation = StringResult.fromStringResultPointer(nativeGetAdditionalOptionalAddressInformation(nativePointer)),
                    placeOfBirth = StringResult.fromStringResultPointer(nativeGetPlaceOfBirth(nativePointer)),
                    nationality = StringResult.fromStringResultPointer(nativeGetNationality(nativePointer)),
                    race = StringResult.fromStringResultPointer(nativeGetRace(nativePointer)),
                    religion = StringResult.fromStringResultPointer(nativeGetReligion(nativePointer)),
                    profession = StringResult.fromStringResultPointer(nativeGetProfession(nativePointer)),
                    maritalStatus = StringResult.fromStringResultPointer(nativeGetMaritalStatus(nativePointer)),
                    husbandName = StringResult.fromStringResultPointer(nativeGetHusbandName(nativePointer)),
                    legalStatus = StringResult.fromStringResultPointer(nativeGetLegalStatus(nativePointer)),
                    parentsInfo = parentInfo,
                    residentialStatus = StringResult.fromStringResultPointer(nativeGetResidentialStatus(nativePointer)),
                    employer = StringResult.fromStringResultPointer(nativeGetEmployer(nativePointer)),
                    sex = StringResult.fromStringResultPointer(nativeGetSex(nativePointer)),
                    sponsor = StringResult.fromStringResultPointer(nativeGetSponsor(nativePointer)),
                    bloodType = StringResult.fromStringResultPointer(nativeGetBloodType(nativePointer)),
                    documentNumber = StringResult.fromStringResultPointer(nativeGetDocumentNumber(nativePointer)),
                    personalIdNumber = StringResult.fromStringResultPointer(nativeGetPersonalIdNumber(nativePointer)),
                    documentAdditionalNumber = StringResult.fromStringResultPointer(nativeGetDocumentAdditionalNumber(nativePointer)),
                    documentOptionalAdditionalNumber = StringResult.fromStringResultPointer(nativeGetDocumentOptionalAdditionalNumber(nativePointer)),
                    additionalPersonalIdNumber = StringResult.fromStringResultPointer(nativeGetAdditionalPersonalIdNumber(nativePointer)),
                    issuingAuthority = StringResult.fromStringResultPointer(nativeGetIssuingAuthority(nativePointer)),
                    documentSubtype = StringResult.fromStringResultPointer(nativeGetDocumentSubtype(nativePointer)),
                    remarks = StringResult.fromStringResultPointer(nativeGetRemarks(nativePointer)),
                    residencePermitType = StringResult.fromStringResultPointer(nativeGetResidencePermitType(nativePointer)),
                    manufacturingYear = StringResult.fromStringResultPointer(nativeGetManufacturingYear(nativePointer)),
                    vehicleType = StringResult.fromStringResultPointer(nativeGetVehicleType(nativePointer)),
                    vehicleOwner = StringResult.fromStringResultPointer(nativeGetVehicleOwner(nativePointer)),
                    eligibilityCategory = StringResult.fromStringResultPointer(nativeGetEligibilityCategory(nativePointer)),
                    specificDocumentValidity = StringResult.fromStringResultPointer(nativeGetSpecificDocumentValidity(nativePointer)),
                    visaType = StringResult.fromStringResultPointer(nativeGetVisaType(nativePointer)),
                    dateOfBirth = DateResult.fromDateResultPointer(nativeGetDateOfBirth(nativePointer)),
                    dateOfIssue = DateResult.fromDateResultPointer(nativeGetDateOfIssue(nativePointer)),
                    dateOfExpiry = DateResult.fromDateResultPointer(nativeGetDateOfExpiry(nativePointer)),
                    dateOfExpiryPermanent = if (expiryPermanentLoaded) flagsBuffer[0] == 1 else null,
                    dateOfEntry = DateResult.fromDateResultPointer(nativeGetDateOfEntry(nativePointer)),
                    effectiveDate = DateResult.fromDateResultPointer(nativeGetEffectiveDate(nativePointer)),
                    countryCode = StringResult.fromStringResultPointer(nativeGetCountryCode(nativePointer)),
                    certificateNumber = StringResult.fromStringResultPointer(nativeGetCertificateNumber(nativePointer)),
                    nationalInsuranceNumber = StringResult.fromStringResultPointer(nativeGetNationalInsuranceNumber(nativePointer)),
                    driverLicenseDetailedInfo = DriverLicenseDetailedInfo.fromDriverLicenseDetailedInfoPointer(nativeGetDriverLicenseDetailedInfo(nativePointer)),
                    localityCode = StringResult.fromStringResultPointer(nativeGetLocalityCode(nativePointer)),
                    municipalityCode = StringResult.fromStringResultPointer(nativeGetMunicipalityCode(nativePointer)),
                    municipalityOfRegistration = StringResult.fromStringResultPointer(nativeGetMunicipalityOfRegistration(nativePointer)),
                    pollingStationCode = StringResult.fromStringResultPointer(nativeGetPollingStationCode(nativePointer)),
                    registrationCenterCode = StringResult.fromStringResultPointer(nativeGetRegistrationCenterCode(nativePointer)),
                    sectionCode = StringResult.fromStringResultPointer(nativeGetSectionCode(nativePointer)),
                    socialSecurityStatus = StringResult.fromStringResultPointer(nativeGetSocialSecurityStatus(nativePointer)),
                    workRestriction = StringResult.fromStringResultPointer(nativeGetWorkRestriction(nativePointer)),
                    stateCode = StringResult.fromStringResultPointer(nativeGetStateCode(nativePointer)),
                    stateName = StringResult.fromStringResultPointer(nativeGetStateName(nativePointer)),
                    dependentsInfo = dependentsInfoArray,
                    inputImagesScanningSide = nativeGetInputImagesScanningSide(nativePointer)?.let { toScanningSides(it) },
                    barcodeInputImageScanningSide = toScanningSide(nativeGetBarcodeInputImageScanningSide(nativePointer)),
                    documentImagesScanningSide = nativeGetDocumentImagesScanningSide(nativePointer)?.let { toScanningSides(it) },
                    faceImageScanningSide = toScanningSide(nativeGetFaceImageScanningSide(nativePointer)),
                    signatureImageScanningSide = toScanningSide(nativeGetSignatureImageScanningSide(nativePointer)),
                    subResults = subResults
            )
        }
    }
}
