/*
 * Extension helpers on FragmentManager: a tag lookup used to avoid duplicate dialogs, and a
 * one-call wrapper that passes named arguments to the Builder and builds the dialog, which also
 * shows it. JvmName fixes the class name Java callers use.
 */
@file:JvmName("CreditLineOnlineAccessDialogKt")

package am.idram.library.util

import androidx.fragment.app.FragmentManager

/**
 * True for any fragment registered under the tag, not only a dialog.
 */
fun FragmentManager.isDialogAlreadyShown(tag: String): Boolean = findFragmentByTag(tag) != null

/**
 * positiveButtonText is non-null, so the positive button is always visible; the other texts
 * default to null and hide their views.
 */
fun FragmentManager.showCreditLineDisableDialog(
    title: String? = null,
    description: String? = null,
    date: String? = null,
    positiveButtonText: String,
    negativeButtonText: String? = null,
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null,
    positiveBtnBackground: Int? = null
) {
    CreditLineOnlineAccessDialog.Builder(
        fragmentManager = this
    ).setTitle(title)
        .setDescription(description)
        .setDate(date)
        .setPositiveButtonText(positiveButtonText)
        .setNegativeButtonText(negativeButtonText)
        .setPositiveButtonClick(onPositiveButtonClick)
        .setNegativeButtonClick(onNegativeButtonClick)
        .setPositiveBtnBackground(positiveBtnBackground)
        .build()
}
