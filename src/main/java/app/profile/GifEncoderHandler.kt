package app.profile

import android.content.Context
import android.util.Log
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.core.Resource
import app.encode.EncodeOptions
import app.encode.FileEncoder
import app.gif.FrameLoader
import app.gif.GifImage
import app.io.BufferUtils
import app.log.LogStore
import app.result.MessageHandler
import app.shape.OutlineResult
import app.shape.OutlineShape
import app.shape.RectOutline
import app.ui.transition.LifecycleSource
import app.ui.transition.StateListener
import app.unit.Direction
import app.unit.ScreenDensity
*/
import androidx.room.Room
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzob
import com.google.android.gms.internal.measurement.zzom
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpw
*/
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.TreeMap

class GifEncoderHandler(@JvmField val kind: Int) : FlagSupplier,
    ObjectConstructor<Any> {

    /**
     * Kind 25 builds a TreeMap. Every other kind builds a LinkedHashSet.
     */
    override fun construct(): Any = when (kind) {
        25 -> TreeMap<Any, Any>()
        else -> LinkedHashSet<Any>()
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Kinds 0 to 16 each select one value. Any other kind falls through to the last branch.
     */
    override fun zza(): Any = when (kind) {
        0 -> zznv.zzah()
        1 -> zznv.zzac().toInt()
        2 -> zznv.zzae()
        3 -> zznv.zzbd()
        4 -> zzpw.zza()
        5 -> zznv.zzw()
        6 -> zznv.zzbb().toInt()
        7 -> zznv.zzh().toInt()
        8 -> zzpe.zze()
        9 -> zzpe.zzc().toInt()
        10 -> zznv.zzn().toInt()
        11 -> zznv.zzan()
        12 -> zznv.zzbo()
        13 -> zznv.zzf()
        14 -> zznv.zzbn()
        15 -> zzob.zzb()
        16 -> zznv.zzbr()
        else -> zzom.zzb()
    }
    */



    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun encodeGif(resource: Any?, stream: File?, options: EncodeOptions?): Boolean {
        // resource must wrap a GifImage whose frame loader is a FrameLoader. Otherwise a
        // ClassCastException escapes uncaught.
        val drawable = (resource as Resource<*>).get() as GifImage
        return try {
            // The decoder's raw bytes are written unchanged. The read-only view has its own
            // position, so writing it leaves the decoder's buffer position untouched.
            val buffer = (drawable.state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer()

            BufferUtils.writeToFile(buffer, stream)
            true
        } catch (e: IOException) {
            // Only an IOException is caught and turned into false. The warning is logged only when
            // the tag allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun onDiagnostic() {

    }

    override fun onResultReceived(resultCode: Int, e: Any?) {
    }

    override fun createResult(delay: Long, direction: Direction?, density: ScreenDensity?): OutlineResult {
        return RectOutline(c_2.b(0L, delay))
    }


    override fun getEncodeType(options: EncodeOptions?): Int = 1


    override fun onAttach(listener: StateListener?) {
       // The listener is started as soon as it is attached. A null listener throws.
       listener!!.onStart()
    }

    override fun onProgress(totalBytes: Long, downloadedBytes: String?) {
    }

    override fun getName(): String? = null

    override fun onFinish() {
    }

    override fun onStop(listener: StateListener?) {

    }
    */


    fun getSingleChatDatabase(context: Context): SingleChatDataBase {
        // The second null check inside the lock stops a caller that waited from building another
        // instance.
        return SingleChatDataBase.instance ?: synchronized(SingleChatDataBase) {
            SingleChatDataBase.instance ?: run {
                val applicationContext: Context = context.applicationContext
                val builder = Room.databaseBuilder(
                    applicationContext, SingleChatDataBase::class.java,
                    "Single_chat_database"
                )
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                (builder.build() as SingleChatDataBase).also { SingleChatDataBase.instance = it }
            }
        }
    }

    override fun toString(): String {
        // Only kind 27 has its own name. Other kinds use the default Object string.
        return when (kind) {
            27 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
