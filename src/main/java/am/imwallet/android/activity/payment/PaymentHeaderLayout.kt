/*
 * A header view that inflates payment_header_layout into itself. The constructor that takes a
 * PaymentHeaderModel also fills the title, account-id and additional-info texts.
 */
package am.imwallet.android.activity.payment

import am.imwallet.android.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class PaymentHeaderLayout : FrameLayout {

    private lateinit var layout: FrameLayout

    constructor(context: Context) : super(context) {
        layout = LayoutInflater.from(context).inflate(R.layout.payment_header_layout, this, true) as FrameLayout
    }

    /**
     * XML attributes are ignored; only the layout is inflated, and the texts stay as that layout
     * defines them.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context)

    constructor(context: Context, infoModel: PaymentHeaderModel) : this(context) {
        val titleView = layout.findViewById<TextView>(R.id.service_title)
        val subtitleView = layout.findViewById<TextView>(R.id.account_id)
        val additionalInfoView = layout.findViewById<TextView>(R.id.additional_info)
        titleView.text = infoModel.title
        subtitleView.text = infoModel.subtitle
        additionalInfoView.text = infoModel.additionalInfo
    }
}
