package am.imwallet.android.show_case_view

/**
 * @param index the current item position
 */
fun interface OnIndexChangedListener {
    /**
     * Called with the new position each time it changes.
     */
    fun onChanged(index: Int)
}
