/*
 * Shows a read-only summary of one payment. It inflates its own layout into itself, binds it, and
 * then copies the text fields of a PaymentDescriptionModel into the matching labels whenever the
 * host passes a model in.
 */
package am.idram.library.payment_screen

import am.idram.library.R
import am.idram.library.databinding.PaymentDescriptionBinding
import am.idram.library.payment_screen.data.PaymentDescriptionModel
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
internal class PaymentDescription(activity: Context, attrs: AttributeSet) : ConstraintLayout(activity, attrs) {

    private val binding: PaymentDescriptionBinding

    /**
     * Inflation has to come before bind, because bind looks up the child views that inflate has
     * just attached under this layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.payment_description, this)
        binding = PaymentDescriptionBinding.bind(this)
    }

    /**
     * Can be called again with a new model. Each call overwrites all seven labels and shows the
     * divider again.
     */
    fun setPaymentDescriptionModel(model: PaymentDescriptionModel) {
        binding.divider1.visibility = VISIBLE
        binding.divider1.visibility = VISIBLE
        binding.organizationNameTitle.text = model.providerName
        binding.customerInfoTitle.text = model.descriptionTitle
        binding.customerInfoValue.text = model.descriptionValue
        binding.debtDetailsValueTitle.text = model.detailsTitle
        binding.debtDetailsValue.text = model.detailsValue
        binding.debtTitle.text = model.amountTitle
        binding.debtValue.text = model.amount
    }

}
