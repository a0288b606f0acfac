package com.quadevex.mainadsmodule.consent_helper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Creating the helper starts the consent request at once. A callback only sees results that arrive
 * after it is assigned.
 */
class AdMobConsentHelper(private val context: Activity) {
    private lateinit var consentInformation: ConsentInformation
    private var consentForm: ConsentForm? = null

    /**
     * This flag lives in memory only. Whether the form is ever shown depends on the
     * "isConsentShown" preference, not on this field.
     */
    private var isConsentShown = false

    // Constructor to initialize consent information
    init {
        setupConsentInformation()
    }

    /**
     * Kotlin runs initializers in declaration order, so these are set to null after the init block
     * above has already started the request.
     */
    var consentFormShownCallback: (() -> Any?)? = null
    var consentFormDismissedCallback: (() -> Any?)? = null
    var consentFormErrorCallback: ((String) -> Any?)? = null

    // Step 1: Initialize consent information
    private fun setupConsentInformation() {
        // Set tag for under age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        // Get instance of ConsentInformation
        consentInformation = UserMessagingPlatform.getConsentInformation(context)

        consentInformation.requestConsentInfoUpdate(
            context,
            params,
            {
                // Step 2: Load consent form if available
                if (consentInformation.isConsentFormAvailable) {
                    loadConsentForm()
                } else {
                    Log.d(TAG, "Consent form not available.")
                }
            },
            { requestConsentError ->
                // Handle error while requesting consent info
                Log.e(TAG, "Error requesting consent info: ${requestConsentError.message}")
            }
        )
    }

    companion object {
        private const val TAG = "AdMobConsentHelper"
    }

    // Step 3: Load consent form
    private fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            context,
            { consentForm ->
                // Step 4: Show the consent form if consent is required
                this.consentForm = consentForm

                // The form is shown only while the status is REQUIRED and the stored flag is
                // unset. That means at most once until resetConsent clears the flag.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    if (!isConsentShown()) {
                        // The flag is saved before the form is shown, so a dismissed or
                        // interrupted form does not reappear on the next launch.
                        setConsentShown() // Mark consent as shown so it doesn't appear again
                        consentFormShownCallback?.invoke()
                        showConsentForm()
                    }
                    isConsentShown = true // Track whether consent form is shown
                }
            },
            { adError ->
                // Handle consent form load error
                Log.e(TAG, "Error loading consent form: ${adError.message}")
                // An error message can be null, so the callback always receives a non-null string.
                consentFormErrorCallback?.invoke(adError.message ?: "Unknown error")
            }
        )
    }

    // Step 5: Show the consent form if needed
    private fun showConsentForm() {
        // If no form was loaded, nothing is shown and the dismissed callback never fires.
        consentForm?.show(context) {
            // Step 6: Handle consent form show result
            val status = when (consentInformation.consentStatus) {
                ConsentInformation.ConsentStatus.REQUIRED -> "Consent required but not given."
                ConsentInformation.ConsentStatus.OBTAINED -> "Consent obtained."
                else -> "Consent not required."
            }
            Log.d(TAG, status)

            // Notify consent form dismissed callback
            consentFormDismissedCallback?.invoke()
        }
    }

    // Check whether consent is still required
    fun isConsentRequired(): Boolean {
        Log.d(TAG, "isConsentRequired: ${consentInformation.consentStatus}")
        return consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
    }

    // Utility methods for storing and checking if consent is shown
    fun isConsentShown(): Boolean {
        // This uses the same file and key as setConsentShown and resetConsent.
        val sharedPreferences = context.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("isConsentShown", false)
    }

    /**
     * The order matters: reset the SDK state, clear the stored flag, then request again so the
     * form can be shown anew.
     */
    fun resetConsent() {
        // Reset the consent information. This will clear the user's consent status.
        consentInformation.reset()

        // Clear the shared preference storing the consent shown status.
        val sharedPreferences = context.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("isConsentShown", false).apply()

        // Re-initialize the consent information.
        setupConsentInformation()
    }

    // Mark consent form as shown
    fun setConsentShown() {
        val sharedPreferences = context.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("isConsentShown", true).apply()
    }
}
