/*
 * Offers two parking choices. Searching parking fines opens its screen at once, while paying for
 * parking first fetches the service commission and opens the payment search only when that reply
 * arrives. The commission list travels to SearchParkingPaymentActivity as a parcelable extra,
 * together with the "parking" option marker.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.CommissionModel;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectParkingPaymentOption extends ApiClient<PaymentApiManager> implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fine_lay:
				Intent intent = new Intent(this, SearchParkingFineActivity.class);
				startActivity(intent);
				break;
			case R.id.parking_lay:
				showProgressDialog();
				// The reply arrives in handleResponse, which opens the parking payment search.
				apiManager.getCommission(Helper.getAuthToken(this), PaymentApiManager.PARKING_PAYMENT_SERVICE_ID);
				break;
		}
	}

	@Override
	protected void handleResponse(int code, JSONObject body) throws JSONException {
		dismissProgressDialog();
		// The TypeToken keeps the ArrayList<CommissionModel> element type, which Gson cannot learn
		// from a raw list class.
		Type listType = new TypeToken<ArrayList<CommissionModel>>() {
		}.getType();
		Gson gson = new Gson();
		ArrayList<CommissionModel> commissionList = gson.fromJson(body
				.getJSONObject("Result")
				.getJSONArray("COMMISSION")
				.toString(), listType);

		Intent intent = new Intent();
		intent.setClass(this, SearchParkingPaymentActivity.class);
		intent.putParcelableArrayListExtra("commission", commissionList);
		intent.putExtra("parking_payment_option", "parking");
		startActivity(intent);
	}

	@Override
	protected PaymentApiManager createApiManager() {
		return new PaymentApiManager(this, this);
	}

	@Override
	protected boolean setupView() {
		setContentView(R.layout.activity_select_parking_payment_option);
		findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());

		TextView title = findViewById(R.id.txt_toolbar_title);
		title.setTypeface(Helper.getDefaultBoldTypeface());
		title.setText(R.string.parking_key);

		// Both rows share onClick, which tells them apart by view id.
		findViewById(R.id.parking_lay).setOnClickListener(this);
		findViewById(R.id.fine_lay).setOnClickListener(this);
		return true;
	}


}
