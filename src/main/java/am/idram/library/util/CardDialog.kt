/*
 * Shows a full-screen card dialog with a title, card image and details, an optional status line,
 * description text, a warning block and up to two buttons. Callers fill a chained Builder, and
 * build() passes its values through the private constructor into the dialog's fields. onCreateView
 * then copies those fields onto the inflated binding, and most views are hidden or shown depending
 * on whether their value is null. Each button dismisses the dialog before it runs its callback.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.databinding.DialogCardViewBinding
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The empty primary constructor lets the framework recreate the fragment; the secondary
 * constructors fill the fields after calling it.
 */
class CardDialog() : DialogFragment() {

    /**
     * The first element is turned into text by getIdramString. That text is applied only when
     * statusIconAndColor is also set.
     */
    private var statusTextAndColor: Pair<Any, Int>? = null
    /**
     * Holds a drawable resource id and an optional color resource used as a tint. When this is
     * null, both the icon and the status text are hidden.
     */
    private var statusIconAndColor: Pair<Int, Int?>? = null
    private var descriptionText: String? = null
    /**
     * Goes into descriptionSpannableTv. A non-empty spannableText is applied to the same view
     * afterwards.
     */
    private var spannableDescriptionText: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonText: String? = null
    /**
     * Each callback runs after dismissAllowingStateLoss, and its return value is ignored.
     */
    private var onNegativeButtonClick: (() -> Unit?)? = null
    private var onPositiveButtonClick: (() -> Unit?)? = null
    private var positiveBtnBackground: Int? = null
    private var title: String? = null
    /**
     * The default empty array leaves descriptionSpannableTv with only spannableDescriptionText, if
     * that is set.
     */
    private var spannableText: Array<SpannableText>? = arrayOf()
    private var cardName: String? = null
    private var cardNumber: String? = null
    private var cardImage: String? = null
    private var balance: String? = null
    /**
     * The first element is a drawable resource for cardImg and the second is a color resource for
     * its rounded background.
     */
    private var cardImageRes: Pair<Int, Int>? = null
    /**
     * When this is null, the whole cardLayout is hidden.
     */
    private var cardLayoutBackground: Int? = null
    private var issuedStatusTitle: String? = null
    private var warningText: String? = null

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var binding: DialogCardViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings and callbacks live only in fields, so a recreated instance has nothing to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogCardViewBinding.inflate(layoutInflater, container, false)

        // Makes the window full size with a transparent background; onViewCreated sets the size
        // again.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.run {

            cardStatusTitleTv.text = title

            negativeBtn.text = negativeButtonText
            positiveBtn.text = positiveButtonText

            negativeBtn.visibility = if (negativeButtonText != null) VISIBLE else GONE
            positiveBtn.visibility = if (positiveButtonText != null) VISIBLE else GONE

            // Both null and an empty string hide this view.
            issuedStatusTv.visibility = if(issuedStatusTitle != null && issuedStatusTitle?.isNotEmpty() == true) VISIBLE else GONE
            issuedStatusTv.text = issuedStatusTitle

            // A null callback still dismisses the dialog.
            positiveBtn.setOnClickListener {
                dismissAllowingStateLoss()
                onPositiveButtonClick?.invoke()
            }

            // The background is a drawable resource. On API 28 and above, the ambient shadow color
            // is also set to R.color.success.
            positiveBtnBackground?.let {
                positiveBtn.setBackgroundDrawable(resources.getDrawable(it))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) positiveBtn.outlineAmbientShadowColor = resources.getColor(R.color.success)
            }

            negativeBtn.setOnClickListener {
                dismissAllowingStateLoss()
                onNegativeButtonClick?.invoke()
            }
            closeImg.setOnClickListener {
                dismissAllowingStateLoss()
            }

            balanceTv.text = balance
            balanceTv.visibility = if (balance != null) VISIBLE else GONE

            // Even if statusTextAndColor is set, a null icon hides both views. A non-null icon
            // with a null status text leaves cardStatusTv with the layout's own text.
            if (statusIconAndColor == null) {
                statusIconImg.gone()
                cardStatusTv.gone()
            } else {
                statusTextAndColor?.let {
                    cardStatusTv.text = requireContext().getIdramString(it.first)
                }
                statusIconImg.setImageDrawable(resources.getDrawable(statusIconAndColor!!.first))
                statusIconAndColor?.second?.let { statusIconImg.imageTintList = ColorStateList.valueOf(resources.getColor(it)) }
            }

            cardNumberTv.text = cardNumber

            cardNameTv.text = cardName
            // Only descriptionTv is toggled here; descriptionSpannableTv keeps its layout
            // visibility.
            descriptionTv.visibility = if (!descriptionText.isNullOrEmpty()) VISIBLE else GONE

            descriptionText?.let { descriptionTv.text = it }
            spannableDescriptionText?.let { descriptionSpannableTv.text = it }
            // This runs after the line above, so a non-empty array replaces the
            // spannableDescriptionText set there.
            spannableText?.let {
                if (!it.isNullOrEmpty()) descriptionSpannableTv.setSpannableArrayText(it)
            }

            // Without a balance, the card gets 16 dp horizontal and 23 dp vertical padding; with a
            // balance, the layout's padding stays.
            if (balanceTv.visibility != VISIBLE) {
                cardLayout.setPadding(16.dpToPx(), 23.dpToPx(), 16.dpToPx(), 23.dpToPx())
            }

            // Loads the card image from a string source with Glide, rounding its corners by 6 dp
            // and center-cropping it.
            cardImage?.let {
                Glide.with(requireContext()).load(it)
                    .transform(
                        RoundedCorners(6.dpToPx()),
                        CenterCrop()
                    ).into(cardImg)
            }

            cardImageRes?.let {
                cardImg.setImageDrawable(resources.getDrawable(it.first))

                // Builds a background with 6 dp corners, a 1-pixel stroke in neutral_10 and a fill
                // from the pair's second color resource.
                val shape = GradientDrawable()
                shape.setColor(ColorStateList.valueOf(resources.getColor(it.second)))
                shape.cornerRadius = 6.dpToPx().toFloat()
                // The stroke width is given in raw pixels, not converted from dp.
                shape.setStroke(1, resources.getColor(R.color.neutral_10))
                cardImg.background = shape
            }

            // The elvis operator runs gone() only when cardLayoutBackground is null, because
            // setBackgroundResource returns Unit, which is not null.
            cardLayoutBackground?.let {
                cardLayout.setBackgroundResource(it)
            } ?: cardLayout.gone()

            // An empty string still shows the warning block; only null hides it.
            warningText?.let {
                binding.warningInfoLayout.show()
                binding.warningInfoTv.text = it
            } ?: binding.warningInfoLayout.gone()

            // Returns from onCreateView itself; run is inline, so the return leaves the whole
            // function.
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * If show throws IllegalStateException, the error is caught and the dialog is just not shown,
     * with nothing reported to the caller.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }



    /**
     * balance, spannableText and cardImageRes have defaults but come before parameters that do
     * not. Callers skipping them must therefore pass the later arguments by name.
     */
    constructor(statusTextAndColor: Pair<Any, Int>?,
                statusIconAndColor: Pair<Int, Int?>?,
                descriptionText: String?,
                spannableDescriptionText: String?,
                negativeButtonText: String?,
                positiveButtonText: String?,
                onNegativeButtonClick: (() -> Unit?)?,
                onPositiveButtonClick: (() -> Unit?)?,
                positiveBtnBackground: Int?,
                title: String?,
                cardName: String?,
                cardNumber: String?,
                cardImage: String?,
                balance: String? = null,
                spannableText: Array<SpannableText>? = arrayOf(),
                cardImageRes: Pair<Int, Int>? = null,
                cardLayoutBackground: Int?,
                issuedStatusTitle: String?,
                warningText: String?) : this() {
        this.statusTextAndColor = statusTextAndColor
        this.statusIconAndColor = statusIconAndColor
        this.descriptionText = descriptionText
        this.spannableDescriptionText = spannableDescriptionText
        this.negativeButtonText = negativeButtonText
        this.positiveButtonText = positiveButtonText
        this.onNegativeButtonClick = onNegativeButtonClick
        this.onPositiveButtonClick = onPositiveButtonClick
        this.positiveBtnBackground = positiveBtnBackground
        this.title = title
        this.spannableText = spannableText
        this.cardName = cardName
        this.cardNumber = cardNumber
        this.cardImage = cardImage
        this.balance = balance
        this.cardImageRes = cardImageRes
        this.cardLayoutBackground = cardLayoutBackground
        this.issuedStatusTitle = issuedStatusTitle
        this.warningText = warningText
    }

    /**
     * Copies every Builder value in the order the secondary constructor expects; the Builder's
     * description becomes descriptionText.
     */
    private constructor(builder: Builder) : this(
            builder.statusTextAndColor,
            builder.statusIconAndColor,
            builder.description,
            builder.spannableDescriptionText,
            builder.negativeButtonText,
            builder.positiveButtonText,
            builder.onNegativeButtonClick,
            builder.onPositiveButtonClick,
            builder.positiveBtnBackground,
            builder.title,
            builder.cardName,
            builder.cardNumber,
            builder.cardImage,
            builder.balance,
            builder.spannableText,
            builder.cardImageRes,
            builder.cardLayoutBackground,
            builder.issuedStatusTitle,
            builder.warningText
    )




    /**
     * Every setter returns the same Builder for chaining. Values left unset stay null, except
     * spannableText, which stays an empty array.
     */
    class Builder(var fragmentManager: FragmentManager) {
        internal var statusTextAndColor: Pair<Any, Int>? = null
        internal var statusIconAndColor: Pair<Int, Int?>? = null
        internal var description: String? = null
        internal var spannableDescriptionText: String? = null
        internal var negativeButtonText: String? = null
        internal var positiveButtonText: String? = null
        internal var onNegativeButtonClick: (() -> Unit?)? = null
        internal var onPositiveButtonClick: (() -> Unit?)? = null
        internal var positiveBtnBackground: Int? = null
        internal var title: String? = null
        internal var spannableText: Array<SpannableText>? = arrayOf()
        internal var cardName: String? = null
        internal var cardNumber: String? = null
        internal var cardImage: String? = null
        internal var balance: String? = null
        internal var cardImageRes: Pair<Int, Int>? = null
        internal var cardLayoutBackground: Int? = null
        internal var issuedStatusTitle: String? = null
        internal var warningText: String? = null

        fun setIssuedStatusTitle(title: String?) = apply {
            this.issuedStatusTitle = title
        }

        fun setCardLayoutBackground(backgroundRes: Int?) = apply {
            this.cardLayoutBackground = backgroundRes
        }

        fun setCardImageRes(image: Pair<Int, Int>?) = apply {
            this.cardImageRes = image
        }

        fun setBalance(balance: String?) = apply {
            this.balance = balance
        }

        fun setCardImage(cardImage: String?) = apply {
            this.cardImage = cardImage
        }

        fun setCardNumber(cardNumber: String?) = apply {
            this.cardNumber = cardNumber
        }

        fun setCardName(cardName: String?) = apply {
            this.cardName = cardName
        }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setStatus(statusTextAndColor: Pair<Any, Int>?) = apply {
            this.statusTextAndColor = statusTextAndColor
        }

        fun setStatusIcon(statusIconAndColor: Pair<Int, Int?>?) = apply {
            this.statusIconAndColor = statusIconAndColor
        }

        fun setDescription(description: String?) = apply {
            this.description = description
        }

        fun setSpannableDescription(description: String?) = apply {
            this.spannableDescriptionText = description
        }

        fun setNegativeButtonText(negativeButtonText: String?) = apply {
            this.negativeButtonText = negativeButtonText
        }

        // Unlike the other setters, this takes a non-null String, so calling it always makes the
        // positive button visible.
        fun setPositiveButtonText(positiveButtonText: String) = apply {
            this.positiveButtonText = positiveButtonText
        }

        fun setNegativeButtonClick(onNegativeButtonClick: (() -> Unit?)?) = apply {
            this.onNegativeButtonClick = onNegativeButtonClick
        }

        fun setPositiveButtonClick(onPositiveButtonClick: (() -> Unit?)?) = apply {
            this.onPositiveButtonClick = onPositiveButtonClick
        }

        fun setPositiveBtnBackground(positiveBtnBackground: Int?) = apply {
            this.positiveBtnBackground = positiveBtnBackground
        }

        fun setSpannableText(spannableText: Array<SpannableText>?) = apply {
            this.spannableText = spannableText
        }

        fun setWarningText(warningText: String?) = apply {
            this.warningText = warningText
        }

        // Creates the dialog and shows it at once with an empty tag. Calling build twice shows two
        // dialogs, and the returned instance may not be showing if show failed.
        fun build(): CardDialog {
            val dialog = CardDialog(this)
            dialog.showAllowingStateLoss(fragmentManager, "")
            return dialog
        }
    }
}
