package com.ai.chatbot.image.generator

import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.ai.chatbot.image.generator.databinding.ActivityNoInternetActivtyBinding
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickListener

/**
 * Screen with one clickable layout whose action is handled by ClickListener.
 */
class NoInternetActivity : AppCompatActivity() {
    lateinit var binding: ActivityNoInternetActivtyBinding

    companion object {
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding for the layout
        binding = ActivityNoInternetActivtyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Apply window insets listener to ensure proper padding for system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only on API 34 and above, content is drawn behind the system bars. Only the top is
            // padded, so the layout extends under the navigation bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply padding to ensure views don't overlap system bars
                view.updatePadding(

                    top = systemBarsInsets.top,

                )

                insets  // Return the insets to propagate them
            }
        }
        // Attach the click handler to the button
        findViewById<RelativeLayout>(R.id.retryButton).setOnClickListener(ClickListener(this, 0))
    }
}
