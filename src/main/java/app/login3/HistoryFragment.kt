/*
 * Builds the sign-up step 2 screen. onCreateView inflates the layout and wraps its views in a
 * FragmentHistoryBinding, then onViewCreated reads step 1's answers from the arguments and hangs
 * the click listeners and text watchers on the binding's views. The binding must exist before
 * onViewCreated runs, and the fragment lifecycle calls onCreateView first.
 */
package app.login3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import api.ApiService
import app.chat3.AuthRepository
import app.keys.AppUtils
import app.login.UserFormData
import app.home.FormClickListener
import app.ui.ClickListener
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import com.belnelio.network.model.RemoteUser

/**
 * Sign-up step 2: email, password and confirmation. The register button sends them with step 1's
 * UserFormData ("data" argument) through FormClickListener and RegisterCoroutine.
 */
class HistoryFragment : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentHistoryBinding
    lateinit var sharedPreferencesHelper: PreferencesStore
    var authRepository = AuthRepository()
    lateinit var apiService: ApiService
    lateinit var usersModel: RemoteUser

    companion object {
        /**
         * A null context gives false without reaching AppUtils.
         */
        fun isNetworkAvailable(context: Context?): Boolean = context != null && AppUtils.isInternetAvailable(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sharedPreferencesHelper = PreferencesStore(inflater.context)
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // The inflated root must be a LinearLayout or the cast throws, and a missing id passes
        // null into a @NonNull field.
        binding = FragmentHistoryBinding(
            view as LinearLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.email_field),
            view.findViewById(R.id.password_field), view.findViewById(R.id.passwordToggle),
            view.findViewById(R.id.secondPasswordInput), view.findViewById(R.id.secondPasswordToggle),
            view.findViewById(R.id.submitButton), view.findViewById(R.id.submitLabel), view.findViewById(R.id.chatProgress)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, and the cast throws when
        // "data" is absent.
        val data = requireArguments().getSerializable("data") as UserFormData
        binding.submitButton.setOnClickListener(FormClickListener(this, requireContext(), data, 3))
        binding.backButton.setOnClickListener(ClickListener(this, 9))
        binding.passwordToggle.setOnClickListener(PasswordToggleListener(this, context, 0))
        binding.confirmToggle.setOnClickListener(PasswordToggleListener(this, context, 1))
        // The watcher kinds do not follow the field order: 0 is the email, 1 the confirmation and
        // 2 the password.
        binding.emailField.addTextChangedListener(FieldTextWatcher(this, 0))
        binding.confirmPasswordField.addTextChangedListener(FieldTextWatcher(this, 1))
        binding.passwordField.addTextChangedListener(FieldTextWatcher(this, 2))
    }
}
