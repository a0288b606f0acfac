package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.chat.stream.ReportSettings
import app.chat.stream.SettingsTransform
import app.core.FeatureSettings
import app.image.ImageRequest
import app.media.BitmapDecodeCallbacks
*/
import app.media.MediaSourceInitializer
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.result.MessageHandler
import app.settings.SessionSettings
import app.task.TaskCallback
import app.time.TimeProvider
*/
import androidx.room.Room
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzom
import com.google.android.gms.internal.measurement.zzon
import com.google.android.gms.internal.measurement.zzpe
*/
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import java.util.LinkedHashMap
import org.json.JSONObject

class ProfileInstallerDelegate(@JvmField val kind: Int) : FlagSupplier, MediaSourceInitializer,
    ObjectConstructor<Any> {


    /**
     * Kind 26 builds a LinkedHashMap. Every other kind builds an ArrayDeque.
     */
    override fun construct(): Any = when (kind) {
        26 -> LinkedHashMap<Any, Any>()
        else -> ArrayDeque<Any>()
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Kinds 0 to 17 each select one value. Any other kind falls through to the last branch.
     */
    override fun zza(): Any = when (kind) {
        0 -> zznv.zzbh()
        1 -> zznv.zzag()
        2 -> zznv.zzz().toInt()
        3 -> zznv.zzaf()
        4 -> zznv.zzao()
        5 -> zznv.zze()
        6 -> zznv.zzai()
        7 -> zznv.zzbc()
        8 -> zzon.zza()
        9 -> zzpe.zzf()
        10 -> zzpe.zzb()
        11 -> zznv.zzl().toInt()
        12 -> zznv.zzam()
        13 -> zznv.zzi().toInt()
        14 -> zznv.zzbm()
        15 -> zznv.zzbg()
        16 -> zznv.zzaj().toInt()
        17 -> zznv.zzo().toInt()
        else -> zzom.zzc()
    }

    */


    /**
     * source must be a ParcelFileDescriptor and extractor non-null. Otherwise this throws.
     */
    override fun setExtractorSource(extractor: MediaExtractor?, source: Any?) {
        extractor!!.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever?, source: Any?) {
        retriever!!.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }


    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun onBitmap(request: ImageRequest?, bitmap: Bitmap?) {

    }

    companion object {
        @JvmStatic
        fun defaultSettings(e: TimeProvider): ReportSettings {
            // These match the fallbacks in SettingsParser.parseSettings: 8 custom exception
            // events, reports on, ANRs and build IDs off, 10.0 uploads per minute, backoff base
            // 1.2, 60-second steps.
            val exceptions = SessionSettings(8, 4)
            val features = FeatureSettings(true, false, false)

            // Default settings stay valid for one hour.
            val newExpiresMillis = System.currentTimeMillis() + 3600000
            return ReportSettings(newExpiresMillis, exceptions, features, 10.0, 1.2, 60)
        }
    }
    */


    fun getUserInfoDatabase(context: Context): UserInfoDatebase {
        // The second null check inside the lock stops a caller that waited on the lock from
        // replacing an instance another caller built.
        return UserInfoDatebase.instance ?: synchronized(UserInfoDatebase) {
            UserInfoDatebase.instance ?: run {
                // The application context is used so the database never holds the caller's
                // context.
                val applicationContext: Context = context.applicationContext
                val builder = Room.databaseBuilder(
                    applicationContext,
                    UserInfoDatebase::class.java,
                    "userinfoDatabase"
                )
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                (builder.build() as UserInfoDatebase).also { UserInfoDatebase.instance = it }
            }
        }
    }
    fun getChatDatabase(context: Context): ChatDatabase {
        return ChatDatabase.instance ?: synchronized(ChatDatabase) {
            ChatDatabase.instance ?: run {
                val applicationContext: Context = context.applicationContext
                val builder = Room.databaseBuilder(
                    applicationContext,
                    ChatDatabase::class.java,
                    "chat_database",
                )
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                (builder.build() as ChatDatabase)
                    .also { ChatDatabase.instance = it }
            }
        }
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * The JSON is ignored. Every call returns fresh defaults that expire one hour from now.
     */
    override fun parseSettings(e: TimeProvider, json: JSONObject): ReportSettings {
        return defaultSettings(e)
    }
    */

    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun onStart() {

    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }


    /**
     * Codes 6, 7 and 8 log at error level with e as the throwable, so e must be a Throwable or
     * null. Code 9 and unknown codes log an empty message.
     */
    override fun onResultReceived(resultCode: Int, e: Any?) {
        val value: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", value)
        } else {
            Log.e("ProfileInstaller", value, e as Throwable?)
        }
    }
    */
}
