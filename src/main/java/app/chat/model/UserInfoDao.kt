/*
 * Room DAO for the UserNameInfo table: it adds users, reads all of them or observes the newest,
 * and rewrites the image or name.
 */
package app.chat.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The signed-in user. UserInfoDao_Impl implements it. */
@Dao
interface UserInfoDao {
    @Insert
    fun insert(user: UserInfo)

    @Query("SELECT * FROM UserNameInfo")
    fun getAll(): List<UserInfo>

    /**
     * The highest id counts as the newest. The LiveData holds null while the table is empty.
     */
    @Query("select * from UserNameInfo ORDER BY id DESC LIMIT 1")
    fun getLatestUser(): LiveData<UserInfo?>

    /**
     * There is no WHERE clause, so every row gets the new image.
     */
    @Query("UPDATE UserNameInfo SET image = :image")
    fun updateImage(image: String)

    /** name is "first,last". */
    @Query("UPDATE UserNameInfo SET userName = :name")
    fun updateName(name: String)
}
