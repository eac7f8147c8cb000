package com.microblink.core.result

/**
 * An axis-aligned rectangle on an image, such as the location of a recognized text.
 *
 * @property x Left edge.
 * @property y Top edge.
 * @property width Width.
 * @property height Height.
 */
data class Rectangle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
