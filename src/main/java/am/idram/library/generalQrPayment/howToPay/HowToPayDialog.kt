/*
 * Shows a bottom-anchored sheet with a title, a description, a list of items and one action
 * button. Builder collects the content, copies it into a new dialog's fields and shows that dialog
 * inside build, so callers get back a dialog that is already shown. onViewCreated reads those
 * fields to fill the bound views. The button and the close icon both dismiss the sheet, and only
 * the button then runs the callback.
 */
package am.idram.library.generalQrPayment.howToPay

import am.idram.library.databinding.DialogHowToPayBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Created through Builder, which also shows it, and by the fragment manager when it restores one.
 * Content is kept in plain fields set before show.
 */
class HowToPayDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and used in onViewCreated, so touching it before onCreateView
     * throws.
     */
    private lateinit var binding: DialogHowToPayBinding

    private var titleText: String? = null
    private var descriptionText: String? = null
    private var items: List<HowToPayItem> = emptyList()
    private var positiveButtonText: String? = null
    private var onPositiveClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content and callback live only in fields, so a recreated instance has nothing to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHowToPayBinding.inflate(inflater, container, false)
        // A transparent window background lets the layout's own background be the visible sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // By onStart the window exists, so this replaces the full-screen size set in
            // onCreateView: width stays full, height wraps the content, and gravity pins the sheet
            // to the bottom.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or description shows as empty text.
        binding.cardStatusTitleTv.text = titleText ?: ""
        binding.description.text = descriptionText ?: ""

        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        // The item list is submitted once here, when the view is created.
        binding.rv.adapter = HowToPayAdapter().apply { submitList(items) }

        binding.positiveBtn.apply {
            text = positiveButtonText
            setOnClickListener {
                // The sheet is dismissed before the callback runs, so the callback runs after the
                // dismiss has been requested.
                dismissAllowingStateLoss()
                onPositiveClick?.invoke()
            }
        }

        binding.closeImg.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * show throws IllegalStateException in cases such as the manager's state already being saved;
     * the exception is swallowed, so the dialog is then simply not shown.
     */
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var titleText: String? = null
        private var descriptionText: String? = null
        private var items: List<HowToPayItem> = emptyList()
        private var positiveButtonText: String? = null
        private var onPositiveClick: (() -> Unit)? = null

        fun setTitle(title: String?) = apply { this.titleText = title }
        fun setDescription(description: String?) = apply { this.descriptionText = description }
        fun setItems(list: List<HowToPayItem>) = apply { this.items = list }
        fun setButtonText(text: String) = apply { this.positiveButtonText = text }

        /**
         * Fields are copied one by one, and the same list reference is kept. The dialog is shown
         * under the fixed tag "HowToPayDialog" before it is returned.
         */
        fun build(): HowToPayDialog = HowToPayDialog().apply {
            this.titleText = this@Builder.titleText
            this.descriptionText = this@Builder.descriptionText
            this.items = this@Builder.items
            this.positiveButtonText = this@Builder.positiveButtonText
            this.onPositiveClick = this@Builder.onPositiveClick
            showAllowingStateLoss(this@Builder.fragmentManager, "HowToPayDialog")
        }
    }
}
