package app.login2

import androidx.fragment.app.Fragment

/** The page the settings screen's account row opens over itself (contentFragmentContainer). */
class ContentFragment : Fragment()
