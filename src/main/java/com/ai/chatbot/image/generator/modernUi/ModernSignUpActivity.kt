package com.ai.chatbot.image.generator.modernUi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login3.GoogleSignInFragment
import com.ai.chatbot.image.generator.R
import databinding.ActivitySignUpBinding

/**
 * The sign-up screen opened from the login screen. It hosts step 1 (GoogleSignInFragment) in
 * R.id.fragmentContainer, where step 1 puts step 2 (HistoryFragment).
 */
class ModernSignUpActivity : AppCompatActivity() {
    lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, GoogleSignInFragment()).commit()
        }
    }
}
