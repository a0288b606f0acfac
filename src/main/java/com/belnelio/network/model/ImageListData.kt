/*
 * Wraps a list of ImageItem entries with a success flag and message.
 */
package com.belnelio.network.model

data class ImageListData(val success:Boolean, val data:List<ImageItem>, val message:String)
