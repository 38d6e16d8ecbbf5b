/*
 * Shows a prompt asking the user to add an email, with two exits that both first call the optional
 * close callback. The add-email button opens the change-email page through an intent from
 * openPageFromCommonIntent. If the fragment was created with a synchronization source, that intent
 * also carries the source and an isFromSync flag. The "not now" text is a clickable span that only
 * calls the callback. newInstance puts the source in the arguments and wraps the optional lambda
 * as the callback; without one, both exits still work but nothing is told to close.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.util.CHANGE_EMAIL_ACTION
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.openPageFromCommonIntent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf

class EmailRequiredSuggestionFragment : BaseFragment() {

    /**
     * Kept as a plain field, not in arguments, so a fragment rebuilt from its arguments has no
     * callback until setCloseFragmentSuggestion is called again.
     */
    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_requirement_suggestion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btn_add_email).setOnClickListener {
            val synchronizationOpenSource = arguments?.getSerializable("syncOpenSource")
            closeFragmentSuggestion?.closeSuggestionPage()
            val intent = openPageFromCommonIntent(requireActivity(), CHANGE_EMAIL_ACTION)
            // newInstance always puts the key in the arguments, possibly with a null value, so
            // this check decides whether the sync extras are added.
            if (synchronizationOpenSource != null) {
                intent.putExtra("isFromSync", true)
                intent.putExtra("syncOpenSource", synchronizationOpenSource)
            }
            startActivity(intent)
        }

        val notNowStringRes = R.string.not_now_key
        val text = SpannableString(getString(notNowStringRes))
        // The span covers the whole string, from 0 to its length, so any tap on the text closes
        // the suggestion.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                closeFragmentSuggestion?.closeSuggestionPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.orange_1)
                ds.isUnderlineText = true
            }
        } , 0, getString(notNowStringRes).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.findViewById<AppCompatTextView>(R.id.txt_not_now).apply {
            this.text = text
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

    /**
     * Declared as a fun interface so newInstance can build it directly from a lambda.
     */
    fun interface CloseFragmentSuggestion {
        fun closeSuggestionPage()
    }

    companion object {
        @JvmStatic
        val EMAIL_SUGGESTION_FRAGMENT = "fragmentEmailRequiredSuggestion"

        @JvmStatic
        @JvmOverloads
        fun newInstance(source: SynchronizationOpenSource? = null,
                        onCloe: (() -> Unit)? = null
        ): EmailRequiredSuggestionFragment {
            return EmailRequiredSuggestionFragment().apply {
                onCloe?.let {
                    setCloseFragmentSuggestion(CloseFragmentSuggestion(it))
                }
                arguments = bundleOf("syncOpenSource" to source)
            }
        }
    }
}
