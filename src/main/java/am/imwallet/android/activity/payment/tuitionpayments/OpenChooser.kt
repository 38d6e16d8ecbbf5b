/*
 * Lets a screen show a titled pick list of strings; isPurpose tells whether the pick is a purpose
 * or a branch.
 */
package am.imwallet.android.activity.payment.tuitionpayments

interface OpenChooser {
    fun openChooserPage(list: ArrayList<String>, isPurpose: Boolean, title: String)
}
