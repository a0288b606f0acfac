/*
 * Shows the meaning of the user's name next to their profile picture and a greeting. onCreate
 * checks that each needed view of the layout exists and wraps them in a ResponsePopup. It then
 * fills them from two stores: the first UserInfo row of the Room user database supplies the
 * picture and first name, and the MySharedPreferences file supplies the meaning text under
 * name_meaning. MeaningNameClickListener is given this activity and a different index per button.
 * Errors while filling the views are swallowed, so the screen still opens showing what the layout
 * defines.
 */
package com.ai.chatbot.image.generator.settingScreen

import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.ui.loading.ObservingActivity

import androidx.core.view.ViewCompat

import com.bumptech.glide.request.RequestOptions

import app.keys.AppUtils

import ui.overlay.ResponsePopup

import app.login2.MeaningNameClickListener

import app.chat.model.UserInfo

import app.util.DispatchAdapter

import androidx.viewbinding.ViewBindings

import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.bumptech.glide.Glide
import androidx.core.view.WindowCompat
import com.google.android.material.imageview.ShapeableImageView

class MeaningNameFragment : ObservingActivity() {
    companion object {
        val initialFlag = 0
    }

    /**
     * Assigned only on the success path of onCreate.
     */
    lateinit var binding: ResponsePopup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Look up the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_meaning_name, null, false)
        var missingId = R.id.meaningCard
        // The card is only checked for presence and is not passed into the binding. missingId
        // tracks the lookup in progress, so the exception names the first absent view.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.meaningCard) != null) {
            missingId = R.id.backButton
            val backButton: ImageButton? = ViewBindings.findChildViewById(view, R.id.backButton)
            if (backButton != null) {
                missingId = R.id.copyButton
                val copyButton: ImageButton? = ViewBindings.findChildViewById(view, R.id.copyButton)
                if (copyButton != null) {
                    missingId = R.id.meaningText
                    val meaningText: TextView? = ViewBindings.findChildViewById(view, R.id.meaningText)
                    if (meaningText != null) {
                        missingId = R.id.greetingText
                        val greetingText: TextView? = ViewBindings.findChildViewById(view, R.id.greetingText)
                        if (greetingText != null) {
                            missingId = R.id.profileImage
                            val profileImage: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.profileImage)
                            if (profileImage != null) {
                                missingId = R.id.shareButton
                                val shareButton: ImageButton? = ViewBindings.findChildViewById(view, R.id.shareButton)
                                if (shareButton != null) {
                                    val root = view as LinearLayout
                                    binding = ResponsePopup(
                                        root, backButton, copyButton, meaningText, greetingText,
                                        profileImage, shareButton
                                    )
                                    setContentView(root)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                        WindowCompat.setDecorFitsSystemWindows(window, false)
                                        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(26))
                                    }
                                    AppUtils.observeLatestUser(this)
                                    // The back button is wired before the database read, so it
                                    // works even if that read fails.
                                    binding.backButton.setOnClickListener(MeaningNameClickListener(this, 0))
                                    val sharedPref = getSharedPreferences("MySharedPreferences", MODE_PRIVATE)
                                    try {
                                        // This reads the whole table and takes the first row. An
                                        // empty table makes get(0) throw
                                        // IndexOutOfBoundsException, which the catch below
                                        // absorbs, leaving the greeting, picture and meaning as
                                        // the layout defines them.
                                        val cachedUserInfo : UserInfo = UserInfoDatebase.getUserInfoDatabase(this).userNameInfoDao().getAll().get(0)
                                        cachedUserInfo.let {
                                            var path = it.profileImage
                                            // Stored paths may be relative. A path like /img/p.jpg
                                            // becomes the backend base string followed by
                                            // /img/p.jpg, while a path that already begins with
                                            // the base is loaded as is.
                                            if (!path.startsWith("https://backend.example")) {
                                                path = "https://backend.example" + path
                                            }
                                            // Glide.with(this) ties the request to this activity's
                                            // lifecycle, so the load is cancelled when the
                                            // activity is destroyed. dontAnimate shows the image
                                            // without a fade, and centerCrop fills the shaped
                                            // view.
                                            Glide.with(this)
                                                .load(path)
                                                .dontAnimate()
                                                .apply(RequestOptions().centerCrop())
                                                .into(binding.profileImage)

                                            // The name is stored comma-separated, so Ann,Lee
                                            // yields Hello, Ann! A name with no comma is used
                                            // whole.
                                            binding.greetingText.setText("Hello, " + it.name.split(",").toTypedArray().get(0)+"!")

                                            // An absent key gives an empty string, which blanks
                                            // the meaning view instead of keeping the layout's
                                            // text.
                                            binding.meaningText.setText(sharedPref.getString("name_meaning", ""))
                                        }
                                    } catch (ex: Exception) {}
                                    // Copy and share are wired after the try block, so they are
                                    // attached whether or not the user data loaded.
                                    binding.copyButton.setOnClickListener(MeaningNameClickListener(this, 1))
                                    binding.shareButton.setOnClickListener(MeaningNameClickListener(this, 2))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingId then holds that view's ID, and
        // getResourceName turns it into its package:id/name form.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
