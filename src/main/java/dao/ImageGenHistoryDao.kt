/*
 * Declares the Room operations on stored generated images: insert one row, read all rows or one
 * prompt's rows, and delete one prompt's rows.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.model.ImageGenHistoryModel

/** Generated images; image_prompt_id groups the images of one prompt. ImageGenHistoryDao_Impl implements it. */
@Dao
interface ImageGenHistoryDao {
    /**
     * A row whose primary key already exists is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(image: ImageGenHistoryModel)

    @Query("SELECT * FROM ImageGenHistory")
    fun getAllImages(): MutableList<ImageGenHistoryModel>

    @Query("SELECT * FROM ImageGenHistory WHERE image_prompt_id = :imageId")
    fun getImagesById(imageId: Int): List<ImageGenHistoryModel>

    @Query("DELETE FROM ImageGenHistory WHERE image_prompt_id = :imageId")
    fun deleteImageById(imageId: Int)
}
