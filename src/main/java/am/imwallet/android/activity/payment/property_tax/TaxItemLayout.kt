/*
 * Builds the card for one property's tax. The model constructor inflates the parent item layout
 * and fills the title and icon from the TaxResult's property. It then switches on the ownership
 * type: it shows either the single payer's name and copyable code, or a shared or joint owners row
 * that opens more detail. While building, it sums the totals of every selected tax across all
 * payers into taxParentLayoutTotal. It also adds one TaxChildItemLayout per tax and passes itself
 * to each as the parent.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.OwnershipTypeEnum
import am.idram.library.payment_screen.data.TaxTypeEnum
import am.imwallet.android.R
import am.imwallet.android.util.copyTextToClipboard

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

class TaxItemLayout : FrameLayout {

    private var taxItemLayout: View? = null

    var taxResultModel: TaxResult? = null
    /**
     * Filled by the model constructor as the sum of the selected taxes' totals across all payers,
     * with a null total counted as 0.0.
     */
    var taxParentLayoutTotal = 0.0

    /**
     * Every other constructor delegates here, so the view is inflated before any lookup. Because
     * attachToRoot is true, inflate returns this frame layout itself, and taxItemLayout points at
     * it.
     */
    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        taxItemLayout =
            LayoutInflater.from(context).inflate(
                R.layout.layout_tax_parent_item,
                this,
                true
            )
    }

    /**
     * XML attributes are ignored, so only the empty inflated layout is produced.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context)

    /**
     * position is captured by the shared-owner click handler to tell the editor which card was
     * tapped. A null model leaves the inflated layout unfilled.
     */
    constructor(context: Context, model: TaxResult?, position: Int) : this(context) {
        taxResultModel = model
        taxItemLayout?.let { layout ->
            model?.let { taxModel ->
                val taxIcon: AppCompatImageView = layout.findViewById(R.id.tax_type_icon)

                val taxTitle: TextView = layout.findViewById<AppCompatTextView>(R.id.tax_title)
                val taxCodeTitle: TextView = layout.findViewById<AppCompatTextView>(R.id.tax_code_title)
                val allOwnersContainer: ConstraintLayout =
                    layout.findViewById(R.id.all_owners_container)
                val allOwnersTitle: TextView = layout.findViewById<AppCompatTextView>(R.id.all_owners_title)
                val taxpayerValue: TextView = layout.findViewById<AppCompatTextView>(R.id.taxpayer_value)
                val taxCodeValue: AppCompatTextView = layout.findViewById(R.id.tax_code_value)

                val taxChildItemContainer: LinearLayoutCompat =
                    layout.findViewById(R.id.tax_child_item_container)

                val groupUniqueOwner = layout.findViewById<Group>(R.id.group_unique_owner)
                val groupSharedOwners = layout.findViewById<Group>(R.id.group_shared_owners)

                // A missing name or description becomes an empty string, so the title always has a
                // line break, e.g. "House\n".
                val title = "${taxModel.property?.name ?: ""}\n" +
                        "${taxModel.property?.description ?: ""}"

                taxTitle.text = title

                // The icon is chosen by matching the property's typeId against TaxTypeEnum. With
                // no match, the layout's default image stays.
                val taxPropertyIconRes = taxModel.property?.let {
                    TaxTypeEnum.values().find { type -> type.typeId == it.typeId }
                }

                taxPropertyIconRes?.iconId?.let {
                    taxIcon.setImageResource(it)
                }

                val ownerType = taxModel.ownershipTypeId


                when (ownerType) {
                    OwnershipTypeEnum.UNIQUE.type -> {
                        // Unique ownership shows only the first payer. An empty or null payer list
                        // leaves both texts blank.
                        val taxPayerModel: TaxPayer? = taxModel.taxPayers?.firstOrNull()
                        taxCodeTitle.text =
                            layout.resources.getString(R.string.property_password_key)
                        taxpayerValue.text = taxPayerModel?.taxPayerName ?: ""
                        taxCodeValue.text = taxPayerModel?.propertyTaxCode ?: ""
                        taxCodeValue.setOnClickListener {
                            taxCodeValue.copyTextToClipboard()
                        }
                        groupUniqueOwner.visibility = View.VISIBLE
                    }
                    OwnershipTypeEnum.SHARED.type -> {
                        // The safe cast means that, when the host context is not a
                        // TaxesPaymentEditor, the tap does nothing.
                        allOwnersContainer.setOnClickListener {
                            (context as? TaxesPaymentEditor)?.openPropertyOwnersActivity(
                                taxModel,
                                position
                            )
                        }

                        // The flag stays true only if no payer has an empty selection. Each payer
                        // with a selected tax (or a null taxes list) appends its name. Example: A
                        // selected, B none, C selected gives " A, C", which trims to "A, C".
                        var allOwnersSelectionState = true
                        var allOwnersTitleState =
                            ""
                        taxModel.taxPayers?.forEachIndexed { index, taxPayer ->
                            if (taxPayer.taxes?.filter { it.selected }?.isEmpty() == true) {
                                allOwnersSelectionState = allOwnersSelectionState && false
                            } else {
                                val ownerName = if (index == taxModel.taxPayers?.lastIndex) {
                                    " ${taxPayer.taxPayerName}"
                                } else " ${taxPayer.taxPayerName},"
                                allOwnersTitleState = allOwnersTitleState + ownerName
                            }
                        }

                        // If C were the unselected payer, the names would build " A, B,", and the
                        // trim plus removeSuffix turns that into "A, B".
                        allOwnersTitle.text = if (allOwnersSelectionState) {
                            context.getString(R.string.all_shared_taxpayer_key)
                        } else {
                            allOwnersTitleState.trim().removeSuffix(",")
                        }
                        groupSharedOwners.visibility = View.VISIBLE
                    }
                    OwnershipTypeEnum.JOINT.type -> {
                        allOwnersContainer.setOnClickListener {
                            // The icon falls back to 0 when the property type has no TaxTypeEnum
                            // match.
                            openAllTaxPayers(
                                taxPropertyIconRes?.iconId ?: 0,
                                title,
                                taxModel.taxPayers as ArrayList<TaxPayer>
                            )
                        }
                        allOwnersTitle.text =
                            context.getString(R.string.all_joint_taxpayers_key)
                        groupSharedOwners.visibility = View.VISIBLE
                    }
                }

                // Sums over the payers' taxes, not over taxModel.taxes rendered below. Example:
                // selected totals 10.0 and 5.5 add 15.5.
                taxModel.taxPayers?.forEach { taxPayer ->
                    val selectedTax =
                        taxPayer.taxes?.filter { tax -> tax.selected }
                    selectedTax?.forEach { selectedTaxModel ->
                        taxParentLayoutTotal += selectedTaxModel.total ?: 0.0
                    }
                }

                // The lambda parameter shadows the outer taxModel. Each child gets one tax, this
                // layout and its index in taxModel.taxes.
                taxModel.taxes?.forEachIndexed { index, taxModel ->
                    taxChildItemContainer.addView(TaxChildItemLayout(context, taxModel, this, index))
                }
            }

        }
    }

    /**
     * Wraps the header (icon, title) and the payers into a single-element list under the
     * companion's extra key, then starts TaxPayersDetailActivity.
     */
    private fun openAllTaxPayers(
        icon: Int,
        title: String,
        taxPayers: ArrayList<TaxPayer>
    ) {
        val intent = Intent(context, TaxPayersDetailActivity::class.java)
        intent.putExtra(
            EXTRA_TAX_PAYER_DETAIL_MODEL,
            arrayListOf(
                TaxPayerDetailsModel(
                    TaxPayerDetailHeaderModel(
                        icon,
                        title
                    ),
                    taxPayers
                )
            )
        )
        context.startActivity(intent)
    }

    companion object {
        const val EXTRA_TAX_PAYER_DETAIL_MODEL = "tax_payer_details_model"
    }
}
