/*
 * Shows a full-screen modal dialog with a title, an optional description, an optional date and
 * status block and up to two buttons, using texts and click actions held in fields. The Builder
 * collects these values, and build() creates the dialog and shows it under a fixed tag only when
 * the fragment manager has no fragment with that tag. onCreateView then copies the fields into the
 * inflated layout. Button callbacks never close the dialog themselves; only the close image does,
 * and showing swallows IllegalStateException.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.databinding.DialogCreditLineDisabledBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CreditLineOnlineAccessDialog : DialogFragment {
    /**
     * These fields stay null when the fragment framework re-creates the dialog through the
     * no-argument constructor, which onCreate handles.
     */
    private var title: String? = null
    private var descriptionText: String? = null
    private var dateText: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonText: String? = null
    lateinit var binding: DialogCreditLineDisabledBinding
    private var onNegativeButtonClick: (() -> Unit)? = null
    private var onPositiveButtonClick: (() -> Unit)? = null
    /**
     * Drawable resource id for the positive button; null keeps the layout's own background and
     * shadow.
     */
    private var positiveBtnBackground: Int? = null

    /**
     * The fragment framework needs this no-argument constructor to re-instantiate the dialog; it
     * leaves every field null.
     */
    constructor():super()
    constructor(
        title: String?,
        description: String?,
        date: String?,
        negativeButtonText: String?,
        positiveButtonText: String?,
        onNegativeButtonClick: (() -> Unit)?,
        onPositiveButtonClick: (() -> Unit)?,
        positiveBtnBackground: Int?
    ) {
        this.title = title
        this.descriptionText = description
        this.dateText = date
        this.negativeButtonText = negativeButtonText
        this.positiveButtonText = positiveButtonText
        this.onNegativeButtonClick = onNegativeButtonClick
        this.onPositiveButtonClick = onPositiveButtonClick
        this.positiveBtnBackground = positiveBtnBackground
    }

    /**
     * Private, so a Builder can reach it only through build().
     */
    private constructor(builder: Builder) : this(
        title = builder.title,
        description = builder.description,
        date = builder.dateText,
        negativeButtonText = builder.negativeButtonText,
        positiveButtonText = builder.positiveButtonText,
        onNegativeButtonClick = builder.onNegativeButtonClick,
        onPositiveButtonClick = builder.onPositiveButtonClick,
        positiveBtnBackground = builder.positiveBtnBackground,
    )

    class Builder(var fragmentManager: FragmentManager) {
        internal var title: String? = null
        internal var description: String? = null
        internal var dateText: String? = null
        internal var negativeButtonText: String? = null
        internal var positiveButtonText: String? = null
        internal var onNegativeButtonClick: (() -> Unit)? = null
        internal var onPositiveButtonClick: (() -> Unit)? = null
        internal var positiveBtnBackground: Int? = null
        // The same tag is used both for the duplicate check and for show(), so a second build
        // while one dialog is registered skips showing.
        private val DIALOG_TAG = "CreditLineDisableDialog"

        fun setTitle(title: String?) = apply { this.title = title }
        fun setDescription(text: String?) = apply { this.description = text }
        fun setDate(text: String?) = apply { this.dateText = text }
        fun setPositiveButtonText(text: String) = apply { this.positiveButtonText = text }
        fun setNegativeButtonText(text: String?) = apply { this.negativeButtonText = text }
        fun setPositiveButtonClick(onYesClick: (() -> Unit)?) =
            apply { this.onPositiveButtonClick = onYesClick }

        fun setNegativeButtonClick(onNoClick: (() -> Unit)?) = apply {
            this.onNegativeButtonClick = onNoClick
        }

        fun setPositiveBtnBackground(background: Int?) =
            apply { this.positiveBtnBackground = background }

        // Returns the dialog even when it was not shown, so the caller may hold an instance that
        // was never attached.
        fun build(): CreditLineOnlineAccessDialog {
            val dialog = CreditLineOnlineAccessDialog(this)
            if (!this.fragmentManager.isDialogAlreadyShown(DIALOG_TAG)) {
                dialog.showAllowingStateLoss(this.fragmentManager, DIALOG_TAG)
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance has no texts or callbacks, so it is closed instead of shown empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property, not the inflater parameter, and
        // does not attach to the container.
        binding = DialogCreditLineDisabledBinding.inflate(layoutInflater, container, false)
        // A full-size window with a transparent background leaves all visible framing to the
        // inflated layout.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
        binding.titleTxt.text = title
        binding.negativeBtn.text = negativeButtonText
        binding.positiveBtn.text = positiveButtonText
        // A null text hides the button, but an empty string keeps it visible with no label.
        binding.negativeBtn.isVisible = negativeButtonText != null
        binding.positiveBtn.isVisible = positiveButtonText != null
        // The click only runs the callback; the dialog stays open unless the callback dismisses
        // it.
        binding.positiveBtn.setOnClickListener { onPositiveButtonClick?.invoke() }
        positiveBtnBackground?.let {
            binding.positiveBtn.setBackgroundDrawable(resources.getDrawable(it))
            // outlineAmbientShadowColor exists only from API 28, so older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.positiveBtn.outlineAmbientShadowColor = resources.getColor(R.color.success)
            }
        }
        binding.negativeBtn.setOnClickListener { onNegativeButtonClick?.invoke() }
        binding.closeImg.setOnClickListener { dismissAllowingStateLoss() }
        // Hidden for both null and empty text; the next line sets text only when non-null, so an
        // empty description is hidden and left unset.
        binding.descriptionTv.isVisible = !TextUtils.isEmpty(descriptionText)
        descriptionText?.let { binding.descriptionTv.text = it }
        // The date, dividers and status views are switched on only when a date is given; with null
        // they keep the visibility set in the layout.
        dateText?.let {
            binding.dateTxt.text = it
            binding.divider1.isVisible = true
            binding.statusImg.isVisible = true
            binding.statusTxt.isVisible = true
            binding.dateTxt.isVisible = true
            binding.divider2.isVisible = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the full-screen size again once the view exists, matching the size set in
        // onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * show() throws IllegalStateException when the manager's state is already saved; catching it
     * means the dialog is silently not shown in that case.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            show(manager, tag)
        } catch (e: IllegalStateException) {
            // ignore
        }
    }
}
