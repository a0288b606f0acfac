package app.imageresult

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import app.chat.sync.ChatClickListener
import com.bumptech.glide.Glide
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.belnelio.network.model.ImageGeneratorResponseData
import app.imagegen.tasks.LoadImageListCoroutine
import app.imagegen.tasks.ResultClickListener
import imagegen.ResultImageOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

// Shared collector; dispatchIndex selects which handler runs for each emitted value.
@Suppress("UNCHECKED_CAST")
class ImageResultLambda(val dispatchIndex: Int, val target: Any?, val state: Any?) :
    FlowCollector<Any?> {

    /**
     * Dispatch index 7 falls to the else branch, so state must be the BooleanRef that
     * onSubscriptionCount reads.
     */
    constructor(started: Ref.BooleanRef, collector: FlowCollector<Any?>) : this(7, collector, started)

    /**
     * Each branch casts target and state unchecked, so they must have the types that branch
     * expects for this dispatchIndex.
     */
    override suspend fun emit(value: Any?) { when (dispatchIndex) {
    /* Left out of the build (library internals; README, "Parts of files left out"): dispatches 1,
       2, 3, 6 and 0 collect for Compose, kotlinx and Firebase Sessions internals that no served
       package exposes and no job reaches.
    1 -> {
        // Takes the offset-like path only when both values pass c3.i.M and their c0.b_2.e results
        // differ; otherwise the block goes through the node's runner.
        val offset = (value as c0.b_2).a_4

    val node = target as v.d_2
    if (c3.i.M((node.c() as c0.b_2).a_4) && c3.i.M(offset) &&
            c0.b_2.e((node.c() as c0.b_2).a_4) != c0.b_2.e(offset)) {
            n9.F_2.y(
                state as n9.E_2, null, 0, F.X_2(
                    node, offset, null
                ), 3
            )
        } else {
            val block = v.c_2(node, c0.b_2(offset), null)
            val runner = node.f

            n9.F_2.j(v.A_2(1, runner, block, null))

        }

    }

    2 -> {
        val interaction = value as z.h_2

    val node = target as G.a_2
    if (interaction is z.k_2) {
        // The factory is built once from node.g and cached in node.h, so later interactions reuse
        // it.
        var factory = node.h

        if (factory == null) {
            factory = G.A_2.a(node.g)
            node.h = factory
        }
        val effect = factory.a(node)
        val longArg = node.k
        val intArg = node.l
        val packedArg = (node.e.value as d0.o_2).a
        val floatArg = (node.f.value as G.h_2).d
        val extraArg = node.m
        effect.b(interaction, node.c, longArg, intArg, packedArg, floatArg, extraArg)

                // Stored so a later z.l_2 or z.j can call d() on it; before any z.k_2 the
                // null-safe call does nothing.
                node.i.value = effect
    } else if (interaction is z.l_2) {
                (node.i.value as G.u_2?)?.d()
    } else if (interaction is z.j) {
                (node.i.value as G.u_2?)?.d()
    } else {
                node.b.e(interaction, state as n9.E_2)
}

    }

    3 -> {
        val interaction = value as z.h_2

    val node = target as G.x_2
    if (interaction is z.m_2) {
        if (node.w) {
            node.A0(interaction)
        } else {
            node.x.a(interaction)
        }
    } else {
        // The handler is built once; v0.j.l(node) runs only on that first creation.
        var handler = node.t
        if (handler == null) {
            val flag = node.p
            val provider = node.s
            handler = G.D_2(provider, flag)
            v0.j.l(node)
            node.t = handler
        }
        handler.e(interaction, state as n9.E_2)


    }

    }

    */
    // The failure is recorded in state before rethrowing, so the caller can still read it after
    // the exception.
    5 -> {
    try {
            (target as FlowCollector<Any?>).emit(value)
        } catch (t: Throwable) {
            (state as Ref.ObjectRef<Any?>).element = t
            throw t
        }

    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    // A matching value is stored in state before r9.a_2 is thrown with this collector.
    6 -> {
    if ((target as suspend (Any?) -> Boolean).invoke(value)) {
            (state as Ref.ObjectRef<Any?>).element = value

                       throw r9.a_2(this)
        }

    }

    0 -> {
        val preferences = value as G1.b_2

    // A missing key gives null, which is still emitted inside SessionIdData.
    val sessionId = preferences.b(SessionDataKeys.SESSION_ID) as String?

    (target as FlowCollector<Any?>).emit(SessionIdData(sessionId))

    }

    */
    4 -> showResult(value as ImageGeneratorResponseData?)

    else -> onSubscriptionCount((value as Number).toInt())

} }

    // Sends START once, on the first positive subscriber count.
    suspend fun onSubscriptionCount(count: Int) {
        // Zero or negative counts are ignored, and later positive counts never send START again.
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    suspend fun showResult(responseData: ImageGeneratorResponseData?) {
    if (responseData == null) return
    val activity = target as Image_Result_activity
    // Only the first data entry's message is checked; null data still needs a non-null list.
    if (responseData.data.firstOrNull()?.message == "Internet Failed") {
            Log.e(
                "TAG",
                "onCreate: "
            )
                        Toast.makeText(activity, "Failed to generate an image.", Toast.LENGTH_SHORT)
                            .show()
                        activity.finish()
        return
        }
        if (responseData.data.firstOrNull()?.message == "Limit Reached") {
            activity.binding.limitReachedLayout.visibility = View.VISIBLE
                        activity.binding.shimmerLayout.stopShimmer()
            activity.binding.shimmerLayout.visibility = View.GONE
                    activity.binding.imageSlider.visibility = View.GONE
            activity.binding.optionsView.visibility = View.GONE
                    activity.binding.resultLayout.visibility = View.GONE
                    activity.binding.limitReachedButton.setOnClickListener(ResultClickListener(activity, 7))
            return
        }
        // A 401 created value or an "Invalid Prompt" message shows the error layout. Empty data
        // with no error changes nothing.
        if (responseData.created == 401L || responseData.data.firstOrNull()?.message == "Invalid Prompt") {
            activity.binding.imageSlider.visibility = View.GONE
                    activity.binding.shimmerLayout.stopShimmer()
                    activity.binding.shimmerLayout.visibility = View.GONE
                    activity.binding.errorLayout.visibility = View.VISIBLE
                } else if (responseData.data.isNotEmpty()) {
                    // Waits for the image list job before showing the results.
                    activity.lifecycleScope.async(Dispatchers.IO) { LoadImageListCoroutine(activity).load() }.await()
                    finishLoad(activity, responseData)
        }
    }

    private fun finishLoad(activity: Image_Result_activity, responseData: ImageGeneratorResponseData) {
        // LoadImageListCoroutine's rows are stored by now; the shown result's own row gives the id
        // that Report and the slider act on.
        ImageGenDateBase.getImageDatabase(activity).imageGenDao().getAllImages()
            .firstOrNull { it.ImagePath == responseData.data[0].url }?.let { activity.imageId = it.image_prompt_id }
            activity.binding.shimmerLayout.stopShimmer()
            activity.binding.shimmerLayout.visibility = View.GONE
        activity.binding.errorLayout.visibility = View.GONE
                activity.binding.imageSlider.visibility = View.VISIBLE
        activity.binding.optionsView.visibility = View.VISIBLE
                activity.binding.resultLayout.visibility = View.VISIBLE

                val resizedArrayList: ArrayList<String> = ArrayList()
        for (i in responseData.data.indices) {
            // For example, base "B/" and url "x.png" give "B/x.png".
            resizedArrayList.add(activity.baseUrl + responseData.data[i].url)
                }
        activity.binding.imageSlider.setAdapter(resizedArrayList)

                val cardViews: List<CardView> =
            listOf(activity.binding.imageCardOne, activity.binding.imageCardTwo, activity.binding.imageCardThree)
        val imageViews: List<ImageView> =
            listOf(activity.binding.imageViewOne, activity.binding.imageViewTwo, activity.binding.imageViewThree)

                // Every card is hidden first, so a shorter result leaves none of a longer earlier
                // one showing.
                cardViews.forEach {
            it.visibility = View.GONE
                }

            // Only three cards and image views exist, so data must hold at most three entries or
            // the index throws.
            repeat(responseData.data.size) {
                Log.d("TAG", "onCreate: url for image one is ${responseData.data.firstOrNull()?.url}")
                cardViews[it].visibility = View.VISIBLE
                imageViews[it].visibility = View.VISIBLE
                    Glide.with(activity).load(activity.baseUrl + responseData.data[it].url)
                        .apply(ResultImageOptions())
                        .into(imageViews[it])
                    val urlList: ArrayList<String> = ArrayList()
                    for (i in responseData.data.indices) {
                        urlList.add(activity.baseUrl + responseData.data[i].url)
                    }
                    activity.binding.imageSlider.setAdapter(urlList)


                    // In this dispatch, state must be a List, which is handed to the click
                    // listener.
                    activity.binding.imageActionButton.setOnClickListener(ChatClickListener(1, activity, state as List<*>))
                    }
            }
}
