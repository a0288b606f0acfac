/*
 * Builds the register screen. onCreateView creates the preferences store and auth repository,
 * inflates the layout, checks that every required view exists and fills a FragmentRegisterBinding
 * with the four views the listeners use. onViewCreated then calls setup, which derives first and
 * last names from the "name" argument and wires the radio group, date text, date button and submit
 * layout to their listeners. gender starts empty and is filled by RadioCheckListener;
 * RegisterClickListener reads it together with the binding, auth and sharedPreferencesHelper set
 * up here.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlin.jvm.internal.Ref

class RegisterFragment : Fragment() {
    /**
     * Assigned only when a context exists in onCreateView; if it is left unset, its first use in
     * RegisterClickListener throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferencesHelper: PreferencesStore
    lateinit var auth: AuthRepository
    lateinit var binding: FragmentRegisterBinding
    var gender : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        context?.let {
            sharedPreferencesHelper = PreferencesStore(
                it
            )
        }
        auth = AuthRepository()
        val rootView = layoutInflater.inflate(R.layout.fragment_register, container, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val submitLayout = rootView.findViewById<RelativeLayout>(R.id.submitLayout) ?: missingView(R.id.submitLayout)
        val textView = rootView.findViewById<TextView>(R.id.dateText) ?: missingView(R.id.dateText)
        val button = rootView.findViewById<ImageButton>(R.id.datePickerButton) ?: missingView(R.id.datePickerButton)
        rootView.findViewById<TextView>(R.id.detailsBtn) ?: missingView(R.id.detailsBtn)
        rootView.findViewById<ProgressBar>(R.id.chatProgress) ?: missingView(R.id.chatProgress)
        rootView.findViewById<MaterialRadioButton>(R.id.radio_button_one) ?: missingView(R.id.radio_button_one)
        rootView.findViewById<MaterialRadioButton>(R.id.radio_button_two) ?: missingView(R.id.radio_button_two)
        rootView.findViewById<MaterialRadioButton>(R.id.radio_button_three) ?: missingView(R.id.radio_button_three)
        val group = rootView.findViewById<RadioGroup>(R.id.radio_group) ?: missingView(R.id.radio_group)
        rootView.findViewById<RelativeLayout>(R.id.topBar) ?: missingView(R.id.topBar)
        val userInfoBinding = FragmentRegisterBinding()
        userInfoBinding.submitLayout = submitLayout
        userInfoBinding.textView = textView
        userInfoBinding.button = button
        userInfoBinding.group = group
        binding = userInfoBinding
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return rootView as LinearLayout
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context!=null) {
            setup(view, context!!)
        }
    }

    private fun setup(
        view: View, context: Context
    ) {
        val email = arguments?.getString("email")
        val name = arguments?.getString("name")
        // Shared with RegisterClickListener, which reads element only when its submit coroutine
        // runs.
        val firstName = Ref.ObjectRef<String>()
        firstName.element = ""
        val lastName = Ref.ObjectRef<String>()
        lastName.element = ""
        try {
            // Fails when no user info has been stored yet
            UserInfoDatebase.getUserInfoDatabase(context)
                .userNameInfoDao().getAll()[0]::class
        }catch (e : Exception){
            // Name splitting runs only when the database lookup fails, and name must then be
            // non-null. A single word like "Jo" becomes both first and last name, while "Jo Ann
            // Lee" gives first "Jo" and last "Ann", and any later words are dropped.
            var last = name!!
            if (name == name.split(" ")[0]) {
                firstName.element = name
            } else {
                firstName.element = name.split(" ")[0]
                last = name.split(" ")[1]
            }
            lastName.element = last
        }

        // RadioCheckListener kind 0 writes gender; ClickHandler kind 0 forwards date-text taps to
        // the button, whose kind 1 handler opens the birth-date picker.
        binding.group.setOnCheckedChangeListener(RadioCheckListener(this, 0))
        binding.textView.setOnClickListener(ClickHandler(this, 0))
        binding.button.setOnClickListener(ClickHandler(this, 1))
        binding.submitLayout.setOnClickListener(
            RegisterClickListener(this ,  firstName , lastName , email , view , context))
    }
}
