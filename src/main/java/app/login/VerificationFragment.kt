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
        // auth is assigned only when a context exists; otherwise later use throws
        // UninitializedPropertyAccessException.
        context?.let {
            val sharedPreferencesHelper =
                it.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)


            auth = AuthRepository()
        }
        // Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied.
        val rootView = layoutInflater.inflate(2131558589, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val imageView = rootView.findViewById<ImageView>(2131361936) ?: missingView(2131361936)
        val contentLayout = rootView.findViewById<RelativeLayout>(2131361963) ?: missingView(2131361963)
        val firstTextView = rootView.findViewById<TextView>(2131362061) ?: missingView(2131362061)
        val secondTextView = rootView.findViewById<TextView>(2131362233) ?: missingView(2131362233)
        rootView.findViewById<LinearLayout>(2131362268) ?: missingView(2131362268)
        val progressBar = rootView.findViewById<ProgressBar>(2131362656) ?: missingView(2131362656)
        val codeInput = rootView.findViewById<EditText>(2131362832) ?: missingView(2131362832)
        rootView.findViewById<RelativeLayout>(2131362853) ?: missingView(2131362853)
        // The layout root must be a RelativeLayout, or this throws ClassCastException.
        binding = VerificationBinding(rootView as RelativeLayout, imageView, contentLayout, firstTextView, secondTextView, progressBar, codeInput)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the countdown here keeps it from firing into a destroyed fragment.
        timer?.cancel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached only when a context is available, because each of them needs
        // one.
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
