/*
 * Behaves the same as SharedActivityProvider: it returns the host activity on each call and throws
 * via requireActivity when the fragment is detached.
 */
package am.imwallet.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class SharedActivityProviderTwo(
  private val fragment: Fragment,
) : () -> FragmentActivity {
  public override fun invoke() = fragment.requireActivity()
}
