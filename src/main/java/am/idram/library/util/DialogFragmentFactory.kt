/*
 * Builds and shows a configurable dialog with an optional icon, a rounded image, a title, a plain,
 * HTML or spannable description, up to two buttons, a Lottie animation, a QR payment summary and a
 * sound. Callers fill the nested Builder, whose build() creates the fragment through the private
 * constructor and shows it at once on the builder's FragmentManager. Options are held only in
 * constructor fields, not in an arguments bundle. onCreateView binds them to views, onViewCreated
 * sizes the window and starts playback, onDismiss reports every close through onClose, and
 * onDestroyView releases the player.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.DialogCongratsBinding
import am.idram.library.generalQrPayment.data.QrSuccessDialogModel
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide

/**
 * Each constructor parameter becomes a private field read when the view is built, so changing a
 * field after onCreateView has no visible effect.
 */
class DialogFragmentFactory(
        private var dialogType: DialogType?,
        private var iconResource: Pair<Int, Int>?,
        private var titleText: String?,
        private var descriptionText: String?,
        private var htmlDescriptionText: String?,
        private var negativeButtonText: String?,
        private var positiveButtonText: String?,
        private var cancelable: Boolean = true,
        private var transparent: Boolean = false,
        private var onNegativeButtonClick: (() -> Unit)?,
        private var onPositiveButtonClick: (() -> Unit)?,
        private var onClose: (() -> Unit)?,
        private var lottieRes: Int? = null,
        @RawRes
        private var soundRes: Int? = null,
        private var isInfiniteAnimation: Boolean = false,
        private var spannableText: Array<SpannableText>? = null,
        @DrawableRes
        private var customImage: Int? = null,
        private var qrSuccessDialogModel: QrSuccessDialogModel? = null
) : DialogFragment() {

    private var isButtonPressed = false

    /**
     * Holds whichever player onViewCreated created, so onDestroyView can release it whether it
     * came from soundRes or from the dialog type's voice.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * No-argument constructor used when the framework re-instantiates the fragment; every option
     * is null and cancelable is true, and onCreate dismisses such an instance.
     */
    constructor() : this(null, null, null, null, null, null, null, true, false, null, null, null)

    /**
     * Named arguments copy every Builder field; the builder's lottie maps to lottieRes.
     */
    private constructor(builder: Builder) : this(
            lottieRes = builder.lottie,
            dialogType = builder.dialogType,
            onPositiveButtonClick = builder.onPositiveButtonClick,
            cancelable = builder.cancelable,
            onNegativeButtonClick = builder.onNegativeButtonClick,
            titleText = builder.title,
            descriptionText = builder.description,
            htmlDescriptionText = builder.htmlDescriptionText,
            negativeButtonText = builder.negativeButtonText,
            positiveButtonText = builder.positiveButtonText,
            iconResource = builder.iconResource,
            transparent = builder.transparent,
            onClose = builder.onClose,
            soundRes = builder.soundRes,
            isInfiniteAnimation = builder.isInfiniteAnimation,
            spannableText = builder.spannableText,
            customImage = builder.customImage,
            qrSuccessDialogModel = builder.qrSuccessDialogModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Options and callbacks live only in fields, so a recreated instance has nothing to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Store builds block screenshots of the dialog
        if (CommonLibrary.buildType == "LiveForStore") {
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        val binding = DialogCongratsBinding.inflate(layoutInflater, container, false)

        // Clearing the window background leaves only the inflated layout visible, for example
        // around rounded corners.
        if (transparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Image rules: with no dialogType the image is hidden; with a type, customImage wins over
        // the type's iconResource, and if both are null the image is hidden. Example:
        // SUCCESS_DIALOG plus setCustomImage(x) shows x.
        dialogType?.let {
            binding.image.visibility = View.VISIBLE
            (customImage ?: it.iconResource)?.let { image ->
                binding.image.setImageResource(image)
            } ?: run { binding.image.visibility = View.GONE }
        } ?: run { binding.image.visibility = View.GONE }

        // The pair's first value is the background drawable and its second the foreground image of
        // the rounded image.
        iconResource?.let {
            binding.layRoundedImage.visibility = View.VISIBLE
            binding.roundedImage.background = binding.image.context.getDrawable(it.first)
            binding.roundedImage.setImageResource(it.second)
        } ?: run { binding.layRoundedImage.visibility = View.GONE }

        // A null or empty title hides the view instead of showing blank space; the same rule
        // applies to both buttons below.
        if (!titleText.isNullOrEmpty()) {
            binding.titleTxt.text = titleText
        } else {
            binding.titleTxt.visibility = View.GONE
        }

        // The description is visible if either string or the spannable text is non-empty. When
        // both strings are given, the HTML text wins.
        binding.descriptionTxt.isVisible = !descriptionText.isNullOrEmpty() || !htmlDescriptionText.isNullOrEmpty() || !spannableText.isNullOrEmpty()

        if (!htmlDescriptionText.isNullOrEmpty()) binding.descriptionTxt.text = Html.fromHtml(htmlDescriptionText, Html.FROM_HTML_MODE_COMPACT)
        else binding.descriptionTxt.text = descriptionText

        // A button with no text stays hidden even when a click callback was set.
        if (!positiveButtonText.isNullOrEmpty()) {
            binding.positiveBtn.text = positiveButtonText
        } else {
            binding.positiveBtn.visibility = View.GONE
        }

        if (!negativeButtonText.isNullOrEmpty()) {
            binding.negativeBtn.text = negativeButtonText
        } else {
            binding.negativeBtn.visibility = View.GONE
        }

        // Without isInfiniteAnimation the animation keeps the repeat settings from the layout;
        // with it both loop and repeatCount are forced to infinite.
        lottieRes?.let {
            with(binding.lottieAnimationView) {
                setAnimation(it)
                if (isInfiniteAnimation) {
                    loop(true)
                    repeatCount = ValueAnimator.INFINITE
                }
            }
        }

        // Runs after the plain and HTML descriptions, so spannable text replaces them. Visibility
        // was decided above and includes the spannable text.
        spannableText?.let {
            // The neutral_3 colour applies only when spannable text is shown, so plain and HTML
            // descriptions keep the layout colour.
            binding.descriptionTxt.setTextColor(resources.getColor(R.color.neutral_3))

            binding.descriptionTxt.setSpannableArrayText(it)
        }

        // Controls whether back press and outside taps dismiss the dialog; button handlers dismiss
        // regardless.
        isCancelable = cancelable

        // SUCCESS is green, ERROR and WARNING red; INFO and a null type both use the main button
        // style.
        binding.positiveBtn.background = when (dialogType) {
            DialogType.SUCCESS_DIALOG -> resources.getDrawable(R.drawable.selector_green_btn)
            DialogType.INFO_DIALOG -> resources.getDrawable(R.drawable.selector_main_button)
            DialogType.ERROR_DIALOG, DialogType.WARNING_DIALOG -> resources.getDrawable(R.drawable.selector_red_btn)
            else -> resources.getDrawable(R.drawable.selector_main_button)
        }

        // dismissAllowingStateLoss avoids an exception if the click lands after state was saved;
        // the callback is invoked after dismissal is requested, and onClose still fires from
        // onDismiss.
        binding.positiveBtn.setOnClickListener {
            isButtonPressed = true
            dismissAllowingStateLoss()
            onPositiveButtonClick?.invoke()
        }

        binding.negativeBtn.setOnClickListener {
            isButtonPressed = true
            dismissAllowingStateLoss()
            onNegativeButtonClick?.invoke()
        }

        // Shows the nested payment layout only when a model was given; TextUtils.isEmpty treats a
        // null discount like an empty one and hides the discount row.
        qrSuccessDialogModel?.let {
            with(binding.alipayLy) {
                alipayLy.visibility = View.VISIBLE

                amountTv.text = it.amount
                rateTv.text = it.rate
                merchantNameTv.text = it.merchantName

                if (TextUtils.isEmpty(it.discount)) {
                    layDiscount.visibility = View.GONE
                } else {
                    layDiscount.visibility = View.VISIBLE
                    discountTv.text = it.discount
                }

                originalAmountTv.text = it.originalAmount

                // Glide is tied to this fragment's lifecycle, so a pending logo load stops when
                // the fragment is destroyed.
                Glide
                        .with(this@DialogFragmentFactory)
                        .load(it.logoUrl)
                        .into(alipayDescriptionIv)
            }
        }

        return binding.root
    }

    /**
     * Runs on every dismissal path, including button clicks, cancel, sound completion and the
     * timer, so onClose fires once per close in addition to any button callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreateDialog because the window layout must be applied after
        // the dialog's content is set to take full size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // An explicit soundRes takes precedence over the dialog type's voice resource, and only
        // this branch closes the dialog automatically.
        if (soundRes != null) {
            val mediaPlayer = MediaPlayer.create(view.context, soundRes!!)
            this.mediaPlayer = mediaPlayer

            // The completion listener and the timer below both dismiss; whichever runs second
            // finds the dialog already closed.
            mediaPlayer?.setOnCompletionListener {
                dialog?.dismiss()
            }

            // Duration is in milliseconds; a 3000 ms sound starts a timer whose onFinish runs
            // about 3000 ms later, with empty ticks every 1000 ms.
            val duration = mediaPlayer.duration.toLong()

            // Closes the dialog once the sound's duration has elapsed
            object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }.start()

            mediaPlayer.start()
        } else dialogType?.voiceResourceId?.let {
            val mp = MediaPlayer.create(view.context, it)
            mediaPlayer = mp
            mp.start()
        }
    }

    /**
     * Releasing before super frees the native player as the view goes away; nulling the field
     * keeps a later call from touching a released player.
     */
    override fun onDestroyView() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    /**
     * show() throws IllegalStateException once the manager has saved its state; the exception is
     * caught and the dialog is simply not shown.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            show(manager, tag)
        } catch (exception: IllegalStateException) {
        }
    }

    /**
     * Collects options through chained setters, each storing one value and returning this; nothing
     * is shown until build().
     */
    class Builder(var fragmentManager: FragmentManager) {
        internal var dialogType: DialogType? = null
        internal var iconResource: Pair<Int, Int>? = null
        internal var title: String? = null
        internal var description: String? = null
        internal var htmlDescriptionText: String? = null
        internal var negativeButtonText: String? = null
        internal var positiveButtonText: String? = null
        internal var cancelable = true
        internal var transparent = false
        internal var onPositiveButtonClick: (() -> Unit)? = null
        internal var onNegativeButtonClick: (() -> Unit)? = null
        internal var onClose: (() -> Unit)? = null
        internal var soundRes: Int? = null
        internal var isInfiniteAnimation = false
        internal var spannableText: Array<SpannableText>? = null
        internal var customImage: Int? = null
        internal var qrSuccessDialogModel: QrSuccessDialogModel? = null
        internal var lottie: Int? = null

        fun setDialogType(dialogType: DialogType?): Builder {
            this.dialogType = dialogType
            return this
        }

        fun setImage(iconResource: Pair<Int, Int>?): Builder {
            this.iconResource = iconResource
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setHtmlDescription(htmlDescriptionText: String?): Builder {
            this.htmlDescriptionText = htmlDescriptionText
            return this
        }

        fun setNegativeButtonText(negativeButtonText: String?): Builder {
            this.negativeButtonText = negativeButtonText
            return this
        }

        /**
         * Unlike most setters, this one and setCustomImage and setQrSuccessDialogModel take
         * non-null values and cannot clear a previous setting.
         */
        fun setPositiveButtonText(positiveButtonText: String): Builder {
            this.positiveButtonText = positiveButtonText
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.cancelable = isCancelable
            return this
        }

        fun setTransparent(isTransparent: Boolean): Builder {
            this.transparent = isTransparent
            return this
        }

        fun setPositiveButtonClick(onPositiveButtonClick: (() -> Unit)?): Builder {
            this.onPositiveButtonClick = onPositiveButtonClick
            return this
        }

        fun setNegativeButtonClick(onNegativeButtonClick: (() -> Unit)?): Builder {
            this.onNegativeButtonClick = onNegativeButtonClick
            return this
        }

        fun setOnClose(onClose: (() -> Unit)?): Builder {
            this.onClose = onClose
            return this
        }

        fun setSoundsResource(soundRes: Int?): Builder {
            this.soundRes = soundRes
            return this
        }

        fun setInfiniteAnimation(isInfiniteAnimation: Boolean): Builder {
            this.isInfiniteAnimation = isInfiniteAnimation
            return this
        }

        fun setSpannableText(spannableText: Array<SpannableText>?): Builder {
            this.spannableText = spannableText
            return this
        }

        fun setLottieResource(lottie: Int?): Builder {
            this.lottie = lottie
            return this
        }

        fun setCustomImage(@DrawableRes image: Int): Builder {
            this.customImage = image
            return this
        }

        fun setQrSuccessDialogModel(model: QrSuccessDialogModel): Builder {
            this.qrSuccessDialogModel = model
            return this
        }

        /**
         * build() both creates and shows the dialog with an empty tag; the instance is returned so
         * the caller can dismiss it later, even if showing silently failed.
         */
        fun build(): DialogFragmentFactory {
            val dialog = DialogFragmentFactory(this)
            dialog.showAllowingStateLoss(fragmentManager, "")
            return dialog
        }
    }
}
