/*
 * Hosts a single ChatFragment in the llMain container, passing any Bundle the launching intent
 * carried under the extra key bundle on as the fragment's arguments, after applying the theme and,
 * on newer releases, system-bar padding.
 */
package com.ai.chatbot.image.generator.modernUi

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.chat2.ChatFragment
import app.ui.loading.ObservingActivity
import app.keys.AppUtils
import com.ai.chatbot.image.generator.databinding.ActivityModernNewChatBinding

class ModernNewChatActivity : ObservingActivity() {

    private lateinit var binding: ActivityModernNewChatBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModernNewChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The check is strictly greater than 34, so on API 34 itself the container gets no
        // system-bar padding; unlike the menu screen, decor fitting is not switched off here.
        if (Build.VERSION.SDK_INT > 34) {
            // Pad root layout for status bar & navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(binding.llMain) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
        AppUtils.applyTheme(this)

        // Only in this branch is the fragment tagged chat_fragment, so a lookup by that tag finds
        // it only when arguments were supplied.
        if (intent.getBundleExtra("bundle") != null) {
            val bundle = intent.getBundleExtra("bundle")
            val bubbleFragment = ChatFragment()
            bubbleFragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(binding.llMain.id, bubbleFragment, "chat_fragment")
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(binding.llMain.id, ChatFragment(), null)
                .commit()
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
