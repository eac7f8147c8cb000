package com.microblink.core.geometry

import kotlinx.serialization.Serializable

/**
 * A point on an image, in pixels from its top-left corner.
 *
 * @property x Distance from the left edge.
 * @property y Distance from the top edge.
 */
@Serializable
data class Point(
    val x: Int,
    val y: Int
)
