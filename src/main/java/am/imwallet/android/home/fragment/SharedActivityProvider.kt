/*
 * Returns the fragment's host activity on each call, and requireActivity throws while the fragment
 * is detached.
 */
package am.imwallet.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class SharedActivityProvider(
  private val fragment: Fragment,
) : () -> FragmentActivity {
  public override fun invoke() = fragment.requireActivity()
}
