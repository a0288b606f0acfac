package app.profile

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.media.ByteBufferDataSource
import app.media.MediaSourceInitializer
import androidx.room.Room
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzog
import com.google.android.gms.internal.measurement.zzom
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpf
*/
import com.google.gson.internal.ObjectConstructor
import java.nio.ByteBuffer
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class ImageDataHandler(@JvmField val kind: Int) : FlagSupplier, MediaSourceInitializer, ObjectConstructor<Any> {


    /**
     * Kind 25 builds a ConcurrentHashMap and kind 26 a TreeSet. A TreeSet needs mutually
     * comparable elements. Any other kind builds a ConcurrentSkipListMap.
     */
    override fun construct(): Any = when (kind) {
        25 -> ConcurrentHashMap<Any, Any>()
        26 -> TreeSet<Any>()
        else -> ConcurrentSkipListMap<Any, Any>()
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Kinds 0 to 17 each select one value. Any other kind falls through to the last branch.
     */
    override fun zza(): Any = when (kind) {
        0 -> zznv.zzbk()
        1 -> zznv.zzy()
        2 -> zzpf.zzb()
        3 -> zznv.zzad()
        4 -> zznv.zzaq()
        5 -> zznv.zzs()
        6 -> zznv.zzap()
        7 -> zznv.zzay()
        8 -> zznv.zzm().toInt()
        9 -> zzpe.zzd()
        10 -> zzpe.zza()
        11 -> zznv.zzj().toInt()
        12 -> zznv.zzq().toInt()
        13 -> zzog.zza()
        14 -> zznv.zzbi()
        15 -> zznv.zzal()
        16 -> zznv.zzak().toInt()
        17 -> zznv.zzbs()
        else -> zzom.zzd()
    }
    */


    /**
     * source must be a ByteBuffer. Both the extractor and the retriever read it through a
     * ByteBufferDataSource.
     */
    override fun setExtractorSource(extractor: MediaExtractor?, source: Any?) {
        val byte = source as ByteBuffer
        extractor!!.setDataSource(ByteBufferDataSource(byte))

    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever?, source: Any?) {
        val byte = source as ByteBuffer
        retriever!!.setDataSource(ByteBufferDataSource(byte))
    }


    fun getImageDatabase(context: Context): ImageGenDateBase {
        // The second null check inside the lock stops a caller that waited from building another
        // instance.
        return ImageGenDateBase.instance ?: synchronized(
            ImageGenDateBase
        ) {
            ImageGenDateBase.instance ?: run {
                // The application context is used so the database never holds the caller's
                // context.
                val applicationContext: Context = context.applicationContext
                val builder = Room.databaseBuilder(
                    applicationContext, ImageGenDateBase::class.java,
                    "image_database")
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                (builder.build() as ImageGenDateBase).also {
                    ImageGenDateBase.instance = it
                }
            }
        }
    }
}
