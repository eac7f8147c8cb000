package com.microblink.core.session

/**
 * Origin of the processed image: a single photo or video frames.
 */
enum class InputImageSource {
    /**
     * Manually provided photo.
     */
    Photo,

    /**
     * Captured from video stream.
     */
    Video
}
