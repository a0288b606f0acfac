/*
 * Wraps a list of ImageData results with a numeric created value.
 */
package com.belnelio.network.model

data class ImageGeneratorResponseData(
    val created: Long,
    val data: List<ImageData>
)
