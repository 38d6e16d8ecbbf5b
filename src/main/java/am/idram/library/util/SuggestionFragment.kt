/*
 * Shows a suggestion screen built from one SuggestionData value: newInstance stores it in the
 * arguments bundle, onCreate reads it back, and onViewCreated fills the title, texts, image, point
 * list and buttons, hiding each view whose data is missing. Taps on close, confirm, Google Pay and
 * the "more" link go to the CloseFragmentSuggestion listener given through
 * setCloseFragmentSuggestion. The listener is not kept in the arguments, so a fragment the system
 * recreates has none until it is set again, and taps do nothing while it is null.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.base.BaseFragment
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject

class SuggestionFragment: BaseFragment() {
    /**
     * Receiver of every tap on this screen; each call goes through ?. so a missing listener turns
     * taps into no-ops.
     */
    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null
    /**
     * Stays null when the arguments lack the extra; every later read uses ?. so the views are left
     * empty or hidden.
     */
    private var data: SuggestionData? = null

    companion object {
        @JvmStatic
        val SUGGESTION_FRAGMENT_TAG = "fragmentSuggestion"
        @JvmStatic
        val EXTRA_SUGGESTION_DATA = "extraSuggestionData"

        @JvmStatic
        fun newInstance(data: SuggestionData): SuggestionFragment{
            // Passing the data through arguments, not a field, lets the system restore it when it
            // rebuilds the fragment.
            return SuggestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SUGGESTION_DATA, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so it is ready before onViewCreated, which runs after onCreate.
        data = arguments?.getParcelable(EXTRA_SUGGESTION_DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_suggestion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(view)
        makeLog("SuggestionFragmentInfo", data.toString())
        view.findViewById<AppCompatImageView>(R.id.img_close).apply {
            // Shown only when hasCloseButton is exactly true; a null flag or null data hides it.
            visibility = if (data?.hasCloseButton == true) View.VISIBLE else View.GONE
            setOnClickListener {
                closeFragmentSuggestion?.closeSuggestionPage()
            }
        }

        view.findViewById<AppCompatTextView>(R.id.txt_suggestion_title).text = data?.title
        view.findViewById<AppCompatTextView>(R.id.txt_suggestion_sub_title).text = data?.subTitle

        view.findViewById<AppCompatImageView>(R.id.img_suggestion).apply {
            // resourceId is turned into an Int and used as a drawable resource; when it or data is
            // null the image is hidden instead.
            data?.resourceId?.let {
                setImageDrawable(this@SuggestionFragment.resources.getDrawable(it.toInt()))
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }

        view.findViewById<AppCompatButton>(R.id.btn_confirm).apply {
            text = data?.confirmButtonName
            setOnClickListener {
                closeFragmentSuggestion?.confirmButtonAction()
            }
        }

        val addToGooglePayButton = view.findViewById<RelativeLayout>(R.id.add_to_google_pay_button)
        // Exactly one of the confirm button and the Google Pay button is visible, and both call
        // confirmButtonAction, so the listener cannot tell which one was tapped.
        if (data?.isGooglePayButton == true) {
            view.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.GONE
            addToGooglePayButton.visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.VISIBLE
            addToGooglePayButton.visibility = View.GONE
        }
        addToGooglePayButton.setOnClickListener {
            closeFragmentSuggestion?.confirmButtonAction()
        }

        view.findViewById<AppCompatTextView>(R.id.txt_suggestion_sub_sub_info).apply {
            // TextUtils.isEmpty is true for both null and "", so a missing sub-subtitle hides the
            // view.
            if (TextUtils.isEmpty(data?.subSubTitle)) {
                visibility = View.GONE
            } else {
                text = data?.subSubTitle
                visibility = View.VISIBLE
            }
        }

        view.findViewById<RecyclerView>(R.id.suggestion_point_recycler).apply {
            val pointInfo = data?.pointInfo
            // A null list and an empty list both hide the recycler; the layout manager is set
            // along with the adapter, because without one the recycler lays out no rows.
            if (pointInfo.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(requireContext())
                adapter = SuggestionViewAdapter(pointInfo)
            }
        }

        view.findViewById<AppCompatTextView>(R.id.txt_more_info).apply {
            visibility = if (TextUtils.isEmpty(data?.moreButtonName)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(data?.moreButtonName)) {
                // The span runs from 0 to the text length, so the whole label is clickable; the
                // fallback 0 is never reached, since empty text was ruled out above.
                val spannString = SpannableString(data?.moreButtonName)
                spannString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        closeFragmentSuggestion?.moreButtonAction()
                    }

                    // Replaces the default link styling with the orange_1 color and an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = this@SuggestionFragment.resources.getColor(R.color.orange_1)
                        ds.isUnderlineText = true
                    }
                }, 0, data?.moreButtonName?.length ?: 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                text = spannString
                // Without LinkMovementMethod the text view does not deliver taps to the
                // ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Passing null detaches the listener; later taps then do nothing.
     */
    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

    interface CloseFragmentSuggestion {
        fun closeSuggestionPage()
        fun confirmButtonAction()
        fun moreButtonAction()
    }

    /**
     * Resolved lazily by Koin on first access.
     */
    val preferencesManager: PreferencesManager by inject()
}
