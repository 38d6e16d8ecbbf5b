/*
 * Base for the slide-up panels. While attached, it takes over the back press to slide itself out
 * and pop its back-stack entry, and it hands picks to the onActionListener that the opening
 * activity sets. The callback is registered in onCreate and disabled and removed in onDetach.
 */
package am.imwallet.android.fragments

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.util.Helper
import android.os.Bundle
import androidx.activity.OnBackPressedCallback

abstract class SlideUpBaseFragment : BaseFragment() {
    var onActionListener: OnActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered without a lifecycle owner, so it stays with the activity until disabled and
        // removed in onDetach.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedDispatcher)
    }

    override fun onDetach() {
        onBackPressedDispatcher.isEnabled = false
        onBackPressedDispatcher.remove()
        super.onDetach()
    }

    @get:JvmName("getOnBackPressedCallback")
    protected val onBackPressedDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.isEnabled = false

            // If the fragment is no longer added, there is nothing to remove.
            if (!isAdded) return
            parentFragmentManager.run {
                beginTransaction().apply {
                    setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
                    remove(this@SlideUpBaseFragment)
                    // Allowing state loss lets the removal commit even after the activity's state
                    // has been saved.
                    commitAllowingStateLoss()
                }
                // Pops the back-stack entry the opener added with addToBackStack.
                popBackStack()
            }
            // FORCE to close Keyboard
            Helper.closeKeyboard(requireContext(), view)
        }
    }

    interface OnActionListener {
        fun onItemsChoose(pos: Int)
    }
}
