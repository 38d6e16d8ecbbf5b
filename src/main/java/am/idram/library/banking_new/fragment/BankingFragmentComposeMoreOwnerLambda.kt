/*
 * Wraps a fixed fragment as a zero-argument function that always returns it.
 */
package am.idram.library.banking_new.fragment

import androidx.fragment.app.Fragment

internal class BankingFragmentComposeMoreOwnerLambda(
  private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
