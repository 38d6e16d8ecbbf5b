/*
 * Builds the card for one tax payer. It inflates the layout, shows the payer name and property
 * code, and adds one TaxChildItemLayout per tax, passing each child this card and the position.
 * The header switch turns all of the payer's taxes on or off. The switch and the children share
 * the TaxModel.selected flags. The views are bound only by the three-argument constructor with a
 * non-null payer, so changeViewEnableState works only after that.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import am.imwallet.android.util.copyTextToClipboard
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat

class TaxOwnerLayout(context: Context) : FrameLayout(context) {

    private lateinit var switchCompat: SwitchCompat
    private lateinit var propertyCodeTitle: AppCompatTextView
    private lateinit var propertyCodeValue: AppCompatTextView
    private var ownerLayout: View? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // With attachToRoot set to true, inflate returns this FrameLayout, so ownerLayout is the
        // card itself and not the inflated child.
        ownerLayout = LayoutInflater.from(context).inflate(R.layout.layout_tax_owner, this, true)
    }

    /**
     * Only inflates the layout and ignores the attributes, so the lateinit views stay unbound.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context)

    constructor(context: Context, payerModel: TaxPayer?, position: Int) : this(context) {
        ownerLayout?.let { parent ->
            payerModel?.let { modelCallBack ->
                val payerName = parent.findViewById<AppCompatTextView>(R.id.payer_name)
                switchCompat = parent.findViewById(R.id.tax_switch)
                propertyCodeTitle = parent.findViewById(R.id.property_code_title)
                propertyCodeValue = parent.findViewById(R.id.property_code_value)
                val taxChildItemContainer: LinearLayoutCompat = parent.findViewById(R.id.tax_child_item_container)
                payerName.text = modelCallBack.taxPayerName
                propertyCodeValue.text = modelCallBack.propertyTaxCode
                propertyCodeValue.setOnClickListener {
                    propertyCodeValue.copyTextToClipboard()
                }
                // The switch is on when at least one tax is selected
                var enableState = false
                modelCallBack.taxes?.let {
                    it.forEach { model ->
                        if (!enableState)
                            // Once one tax is selected, the flag stays true. For example, flags
                            // false, true, false give true.
                            enableState = model.selected
                        taxChildItemContainer.addView(TaxChildItemLayout(context, model, this@TaxOwnerLayout, position))
                    }
                }

                // The switch gets its first state before its listener exists, so this does not
                // reach the children.
                changeViewEnableState(enableState)
                switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        changeViewEnableState(isChecked)
                        for (index in 0 until taxChildItemContainer.childCount) {
                            val childView = taxChildItemContainer.getChildAt(index)
                            if (childView is TaxChildItemLayout)
                                childView.changeViewState(isChecked)
                        }
                        // Writes the choice back to the models so the data matches what the views
                        // show.
                        payerModel.taxes?.forEach {
                            it.selected = isChecked
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables or disables the property code to match a selection state and moves the switch to
     * that state.
     */
    fun changeViewEnableState(enabledState: Boolean) {
        propertyCodeTitle.isEnabled = enabledState
        propertyCodeValue.isEnabled = enabledState
        switchCompat.isChecked = enabledState
    }
}
