/*
 * Offers two property-tax entry points and opens the matching screen without any network request:
 * code_lay leads to PropertyTaxPeriodChooserActivity and number_lay to CarTaxesDetailSearch.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public class SelectPropertyTaxPaymentOption extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
			case R.id.code_lay:
				intent.setClass(this , PropertyTaxPeriodChooserActivity.class);
				break;

			case R.id.number_lay:
				intent.setClass(this ,CarTaxesDetailSearch.class);
				break;

			// Any other clicked view returns before startActivity, so an Intent with no target
			// class is never launched.
			default:
				return;
		}
		startActivity(intent);
	}

	@Override
	protected boolean setupView() {
		setContentView(R.layout.activity_select_property_tax_payment_option);
		findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());

		TextView title = findViewById(R.id.txt_toolbar_title);
		title.setTypeface(Helper.getDefaultBoldTypeface());
		title.setText(R.string.property_and_land_tax_key);

		// Only these two views get this listener; the back button has its own lambda.
		findViewById(R.id.code_lay).setOnClickListener(this);
		findViewById(R.id.number_lay).setOnClickListener(this);
		return true;
	}


}
