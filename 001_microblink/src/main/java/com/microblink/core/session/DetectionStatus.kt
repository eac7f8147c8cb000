package com.microblink.core.session

/**
 * Outcome of a detection step: Success, Failed, or why the document's placement in the camera
 * frame prevented a valid result.
 */
enum class DetectionStatus {
    /**
     * Failed to detect valid value.
     */
    Failed,

    /**
     * Detection success. Valid value is detected.
     */
    Success,

    /**
     * When document is too far from the camera.
     */
    CameraTooFar,

    /**
     * When document is too close to the camera.
     */
    CameraTooClose,

    /**
     * When document is being held at a too steep angle relative to the camera.
     */
    CameraAngleTooSteep,

    /**
     * When document is too close to the edge of the camera frame.
     */
    DocumentTooCloseToCameraEdge,

    /**
     * When document isn't fully visible in camera, one part of it is hidden.
     */
    DocumentPartiallyVisible
}
