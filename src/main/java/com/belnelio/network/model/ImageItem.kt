/*
 * Pairs an image link with its prompt text; image_prompt_id defaults to 0 when Kotlin callers omit
 * it.
 */
package com.belnelio.network.model

data class ImageItem(val image_url_id:Int, val prompt_text:String, val image_prompt_id:Int = 0, val image_link:String)
