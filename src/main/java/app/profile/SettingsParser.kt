package app.profile

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.chat.stream.ReportSettings
import app.chat.stream.SettingsTransform
import app.core.FeatureSettings
*/
import app.media.MediaSourceInitializer
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.requests.ImageRequests
import app.settings.SessionSettings
import app.time.TimeProvider
import app.ui.transition.LifecycleSource
import app.ui.transition.ManagerFactory
import app.ui.transition.RequestTree
*/
import androidx.room.Room
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.bumptech.glide.b_2
import com.bumptech.glide.n_2
import com.google.android.gms.common.api.s_2
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzog
*/
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayList
import org.json.JSONObject

class SettingsParser(@JvmField val kind: Int) : FlagSupplier, MediaSourceInitializer,
    ObjectConstructor<Any> {

    /**
     * Kind 26 builds a LinkedTreeMap. Every other kind builds an ArrayList.
     */
    override fun construct(): Any = when (kind) {
        26 -> LinkedTreeMap<Any, Any>()
        else -> ArrayList<Any>()
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Kinds 0 to 17 each select one value. Any other kind falls through to the last branch.
     */
    override fun zza(): Any = when (kind) {
        0 -> zznv.zzb()
        1 -> zznv.zzaa()
        2 -> zznv.zzab().toInt()
        3 -> zznv.zzt()
        4 -> zznv.zzv()
        5 -> zznv.zzr()
        6 -> zznv.zzd()
        7 -> zznv.zzg()
        8 -> zznv.zzx()
        9 -> zznv.zzbf()
        10 -> zzog.zzb()
        11 -> zznv.zzc().toInt()
        12 -> zznv.zzbe()
        13 -> zznv.zzbl()
        14 -> zznv.zzbq()
        15 -> zznv.zzas().toInt()
        16 -> zznv.zzp().toInt()
        17 -> zznv.zzu().toInt()
        else -> zznv.zzba().toInt()
    }
    */


    override fun setExtractorSource(extractor: MediaExtractor?, source: Any?) {
        val fd = source as AssetFileDescriptor
        // An asset descriptor can cover only part of a file. Passing the start offset and length
        // limits reading to that region.
        extractor!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)

    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever?, source: Any?) {
        val fd = source as AssetFileDescriptor
        retriever!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)

    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun createEncoder(
        glide: b_2,
        transition: LifecycleSource,
        options: RequestTree,
        context: Context
    ): n_2 {
        val source = ImageRequests(glide, transition, options, context)
        return source
    }

    fun onResult(result: s_2?): Any? = null
    */

    fun getErrorDatabase(context: Context): ChatErrorDataBase {
        return ChatErrorDataBase.instance ?: synchronized(ChatErrorDataBase) {
            ChatErrorDataBase.instance ?: run {
                val applicationContext: Context = context.applicationContext
                val builder = Room.databaseBuilder(
                    applicationContext,
                    ChatErrorDataBase::class.java,
                    "Chat_errors"
                )
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                (builder.build() as ChatErrorDataBase).also { ChatErrorDataBase.instance = it }
            }
        }
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun parseSettings(e: TimeProvider, json: JSONObject): ReportSettings {
        val settingsVersion = json.optInt("settings_version", 0)
        // cache_duration is in seconds. The default 3600 is one hour.
        val cacheDurationSeconds = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val session: SessionSettings

        // When session is missing, the empty object yields the default of 8 events. The second
        // value is always 4.
        if (json.has("session")) {
            val sessionConfig = json.getJSONObject("session")
            session = SessionSettings(sessionConfig.optInt("max_custom_exception_events", 8), 4)
        } else {
            val defaultSessionConfig = JSONObject()
            session = SessionSettings(defaultSessionConfig.optInt("max_custom_exception_events", 8), 4)
        }

        // features is required, and getJSONObject throws JSONException if it is absent. Inside it,
        // collect_reports defaults to true and the other two flags to false.
        val features = FeatureSettings(json.getJSONObject("features").optBoolean("collect_reports", true),json.getJSONObject("features").optBoolean("collect_anrs", false),
            json.getJSONObject("features").optBoolean("collect_build_ids", false))

        // expires_at is used as an absolute time in milliseconds.
        val expiresAtMillis: Long = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // 1000L makes the product a Long, so large durations do not overflow Int. For example,
            // 3600 seconds adds 3,600,000 ms to the current time.
            System.currentTimeMillis() + (cacheDurationSeconds * 1000L)
        }
        return ReportSettings(
            expiresAtMillis,
            session,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }
    */
}
