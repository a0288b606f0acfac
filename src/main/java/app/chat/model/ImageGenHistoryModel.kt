package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * image_prompt_id is a plain Int column with no foreign key declared.
 */
@Entity(tableName = "image_gen_history_table")
data class ImageGenHistoryModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "image_path")
    val ImagePath: String,
    @ColumnInfo(name = "image_prompt_id")
    val image_prompt_id: Int,
    @ColumnInfo(name = "user_prompt")
    val Userpromt: String
)
