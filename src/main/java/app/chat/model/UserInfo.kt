package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in user. name holds "first,last"; profileImage is the image path or URL. */
@Entity(tableName = "UserNameInfo")
data class UserInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "userName")
    val name: String,
    val email: String,
    @ColumnInfo(name = "image")
    val profileImage: String,
    val dateOfBirth: String
) {
    /** The account's plan price, shown in the menu. No account data carries one and nothing is paid for, so it is 0. */
    val price: Double get() = 0.0
}
