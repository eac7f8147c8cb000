package com.microblink.core.geometry

import kotlinx.serialization.Serializable

/**
 * Four corners of a region on an image, such as a detected document, clockwise from top-left.
 */
@Serializable
data class Quadrilateral(
    val topLeft: Point,
    val topRight: Point,
    val bottomRight: Point,
    val bottomLeft: Point
)
