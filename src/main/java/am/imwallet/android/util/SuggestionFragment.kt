/*
 * Shows a suggestion screen built from a SuggestionData given to newInstance. onCreate reads the
 * data back from the arguments, and onViewCreated fills the title, subtitles, image, bullet list,
 * confirm or Google Pay button and "more" link, hiding each view whose value is empty. Taps go to
 * the CloseFragmentSuggestion set through setCloseFragmentSuggestion. When a remember key is
 * present, the current time is written under it each time the view is created.
 */
package am.imwallet.android.util

import am.idram.library.util.makeLog
import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment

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

import kotlin.jvm.JvmStatic

class SuggestionFragment : BaseFragment() {

    /**
     * Set in onCreate; if the arguments hold no parcel it stays null, and the views are left blank
     * or hidden.
     */
    private var data: SuggestionData? = null
    /**
     * Receives all button actions; while null, taps do nothing.
     */
    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null

    companion object {

        @JvmStatic
        val EXTRA_SUGGESTION_DATA = "extraSuggestionData"
        @JvmStatic
        val SUGGESTION_FRAGMENT_TAG = "fragmentSuggestion"

        /**
         * The data goes into the arguments bundle so it survives when the system recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(data: SuggestionData): SuggestionFragment {
            return SuggestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SUGGESTION_DATA, data)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Helper.closeKeyboard(requireContext(), view)

        makeLog("SuggestionFragmentInfo", data.toString())

        // Stores the time this suggestion was shown; a null or empty key skips the write.
        if (!TextUtils.isEmpty(data?.rememberSuggestionKey)) {
            PreferenceUtil.writeValue(context, data?.rememberSuggestionKey, System.currentTimeMillis())
        }

        val imgClose = view.findViewById<AppCompatImageView>(R.id.img_close)
        // Comparing with true makes null data hide the close button.
        imgClose.visibility = if (data?.hasCloseButton == true) View.VISIBLE else View.GONE
        imgClose.setOnClickListener {
            closeFragmentSuggestion?.closeSuggestionPage()
        }

        val txtTitle = view.findViewById<AppCompatTextView>(R.id.txt_suggestion_title)
        txtTitle.text = data?.title

        val txtSubTitle = view.findViewById<AppCompatTextView>(R.id.txt_suggestion_sub_title)
        txtSubTitle.text = data?.subTitle

        val imgSuggestion = view.findViewById<AppCompatImageView>(R.id.img_suggestion)
        val resourceId = data?.resourceId
        // The image is shown only when a drawable resource id is given.
        imgSuggestion.visibility = if (resourceId != null) {
            imgSuggestion.setImageDrawable(resources.getDrawable(resourceId))
            View.VISIBLE
        } else View.GONE

        val btnConfirm = view.findViewById<AppCompatButton>(R.id.btn_confirm)
        btnConfirm.text = data?.confirmButtonName
        btnConfirm.setOnClickListener {
            closeFragmentSuggestion?.confirmButtonAction()
        }

        val googlePayButton = view.findViewById<RelativeLayout>(R.id.add_to_google_pay_button)
        // In Google Pay mode the Google Pay view replaces the confirm button, and both call
        // confirmButtonAction.
        if(data?.isGooglePayButton == true) {
            btnConfirm.visibility = View.GONE
            googlePayButton.visibility = View.VISIBLE
        } else {
            btnConfirm.visibility = View.VISIBLE
            googlePayButton.visibility = View.GONE
        }

        googlePayButton.setOnClickListener {
            closeFragmentSuggestion?.confirmButtonAction()
        }

        val txtSubInfo = view.findViewById<AppCompatTextView>(R.id.txt_suggestion_sub_sub_info)
        if (TextUtils.isEmpty(data?.subSubTitle)) {
            txtSubInfo.visibility = View.GONE
        } else {
            txtSubInfo.visibility = View.VISIBLE
            txtSubInfo.text = data?.subSubTitle
        }

        val recycler = view.findViewById<RecyclerView>(R.id.suggestion_point_recycler)
        val pointInfo = data?.pointInfo

        // The list is shown only when there is at least one point, which goes to
        // SuggestionViewAdapter.
        if (!pointInfo.isNullOrEmpty()) {
            recycler.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(requireContext())
            recycler.layoutManager = layoutManager

            val adapter = SuggestionViewAdapter(pointInfo)
            recycler.adapter = adapter
        } else recycler.visibility = View.GONE

        val txtMore = view.findViewById<AppCompatTextView>(R.id.txt_more_info)
        txtMore.visibility = if(!TextUtils.isEmpty(data?.moreButtonName)) View.VISIBLE else View.GONE

        // The whole label becomes one clickable span with orange underlined text that calls
        // moreButtonAction.
        if (!TextUtils.isEmpty(data?.moreButtonName)) {
            val string = SpannableString(data!!.moreButtonName)

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    closeFragmentSuggestion?.moreButtonAction()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.orange_1)
                    ds.isUnderlineText = true
                }
            }
            // The span covers every character, so a 9-character label gets the range 0 to 9.
            string.setSpan(clickableSpan, 0, data?.moreButtonName?.length ?: 0,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            txtMore.text = string
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            txtMore.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

    /**
     * Inflates without attaching; the container supplies only layout parameters.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?) = inflater.inflate(R.layout.fragment_suggestion, container, false)!!

    /**
     * Implemented by the host to handle the close, confirm and more actions.
     */
    interface CloseFragmentSuggestion {
        fun closeSuggestionPage()
        fun confirmButtonAction()
        fun moreButtonAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so data is ready when the views are filled.
        data = arguments?.getParcelable(EXTRA_SUGGESTION_DATA)
    }
}
