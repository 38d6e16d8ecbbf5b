/*
 * Shows a list of gift and bonus cards and hands that list back to PaymentViewModel when the
 * fragment is destroyed. newInstance copies the list into the arguments, and onCreateView loads it
 * into cardsList and passes it to SelectBonusAndGiftCardView. onDestroy publishes whatever
 * cardsList holds at that point to bonusCardList and saveCardList.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.SelectBonusAndGiftCardView
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.PreferencesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBonusAndGiftCard : BaseFragment() {

    /**
     * Starts empty but is overwritten in onCreateView. It becomes null when the arguments or the
     * key are missing, and onDestroy then passes that null on.
     */
    private var cardsList: List<GiftAndBonusCardDataClass>? = emptyList()
    private val paymentViewModel by viewModel<PaymentViewModel>()
    private val preferencesManager by inject<PreferencesManager>()

    companion object {
        const val EXTRA_BONUS_CARDS_LIST = "extraBonusCardsList"

        const val FRAGMENT_CHOOSE_BONUS_CARD_TAG = "fragmentChooseBonusCardTag"

        fun newInstance(cardsList: List<GiftAndBonusCardDataClass>) =
            SelectBonusAndGiftCard().apply {
                arguments = Bundle().apply {
                    // putParcelableArrayList accepts only an ArrayList, so the List is copied into
                    // one.
                    putParcelableArrayList(EXTRA_BONUS_CARDS_LIST, ArrayList(cardsList))
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cardsList = arguments?.getParcelableArrayList(EXTRA_BONUS_CARDS_LIST)

        return requireContext().let {
            ComposeView(it).apply {
                setContent {
                    SelectBonusAndGiftCardView(openFragmentListener, list = cardsList)
                }
            }
        }
    }

    override fun onDestroy() {
        // postValue delivers the value to observers later on the main thread instead of setting it
        // immediately.
        paymentViewModel.bonusCardList.postValue(cardsList)
        paymentViewModel.saveCardList(cardsList)

        super.onDestroy()
    }
}
