/*
 * Notification language options, each pairing an SMS kind code with a string resource for its
 * label.
 */
package am.idram.library.banking_new.data.orerNewCard

import am.idram.library.R

enum class NotificationLanguageEnum(val smsKind: String,val langResId:Int) {
     ENGLISH_LETTERS("B",R.string.english_text_letters_key),
     ENGLISH_LETTERS_ARMENIAN("M",R.string.latinatar_hayeren_key),
}
