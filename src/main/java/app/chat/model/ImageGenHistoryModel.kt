/*
 * Room entity storing an image path and its user prompt, linked by image_prompt_id.
 */
package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ImageGenHistory")
data class ImageGenHistoryModel(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "ImagesArray")
    val ImagePath: String,
    @ColumnInfo(name = "image_prompt_id")
    val image_prompt_id: Int,
    @ColumnInfo(name = "ImagesPromt")
    val Userpromt: String
)
