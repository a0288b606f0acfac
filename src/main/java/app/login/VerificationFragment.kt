/*
 * Shows the verification-code screen. onCreateView creates the AuthRepository when a context
 * exists, inflates the layout without a parent, checks the required views and wraps them in a
 * VerificationBinding. onViewCreated attaches a PasswordTextWatcher to the code input and click
 * listeners to the container and back button, each given this fragment. timer is never assigned in
 * this class; whatever other code stores there is cancelled in onDestroy.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat.sync.ChatClickListener
import app.chat3.AuthRepository
import app.ui.ClickListener
import app.ui.loading.LoadingCountdown
import com.ai.chatbot.image.generator.R

class VerificationFragment : Fragment() {
    var timer: LoadingCountdown? = null
    lateinit var auth: AuthRepository
    lateinit var binding: VerificationBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        context?.let {
            val sharedPreferencesHelper =
                it.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)


            auth = AuthRepository()
        }
        // With a null parent, the layout_ attributes on the root element are ignored, since there
        // is no parent to build layout params from.
        val rootView = layoutInflater.inflate(R.layout.fragment_verification, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val imageView = rootView.findViewById<ImageView>(R.id.backButton) ?: missingView(R.id.backButton)
        val contentLayout = rootView.findViewById<RelativeLayout>(R.id.contentLayout) ?: missingView(R.id.contentLayout)
        val firstTextView = rootView.findViewById<TextView>(R.id.messageText) ?: missingView(R.id.messageText)
        val secondTextView = rootView.findViewById<TextView>(R.id.buttonText) ?: missingView(R.id.buttonText)
        rootView.findViewById<LinearLayout>(R.id.formContainer) ?: missingView(R.id.formContainer)
        val progressBar = rootView.findViewById<ProgressBar>(R.id.chatProgress) ?: missingView(R.id.chatProgress)
        val codeInput = rootView.findViewById<EditText>(R.id.codeInput) ?: missingView(R.id.codeInput)
        rootView.findViewById<RelativeLayout>(R.id.subjectInput) ?: missingView(R.id.subjectInput)
        // The root is cast to RelativeLayout; a different root type throws ClassCastException.
        binding = VerificationBinding(rootView as RelativeLayout, imageView, contentLayout, firstTextView, secondTextView, progressBar, codeInput)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // cancel() is called on any countdown held in timer, and a null timer is skipped.
        timer?.cancel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only when the fragment has a context, and that same context goes
        // to the text watcher and to the ChatClickListener of kind 3.
        context?.let {
            binding.codeInput.addTextChangedListener( PasswordTextWatcher(this, it))
            binding.container.setOnClickListener( ChatClickListener( 3 , this, it))
            binding.imageView.setOnClickListener( ClickListener( this, 6))
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
