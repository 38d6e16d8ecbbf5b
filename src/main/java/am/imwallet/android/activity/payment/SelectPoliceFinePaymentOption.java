/*
 * Lists ways of paying road-police fines. Three rows open SearchByPatrolPoliceFineActivity
 * straight away and differ only in the FineType extra. The policeman row first requests the
 * commission for service id 61, and handleResponse opens SearchByPolicemenActivity once that reply
 * arrives. That screen gets the parsed commission and a payment type of 0.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.payment.carpayments.FineType;
import am.imwallet.android.activity.payment.carpayments.SearchByPatrolPoliceFineActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPoliceFinePaymentOption extends ApiClient<PaymentApiManager> implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.by_tech_device:
				Intent intent = new Intent();
				intent.setClass(this, SearchByPatrolPoliceFineActivity.class);
				intent.putExtra("fine_type_extra", FineType.TECHNICAL_DEVICE);
				startActivity(intent);

				break;
			case R.id.by_patrol_service:
				// intent was declared in the first case; Java switch cases share one scope, so
				// later cases reassign it instead of declaring it again.
				intent = new Intent();
				// Here and below the application context is used only to name the target class;
				// startActivity is still called on this activity.
				intent.setClass(getApplicationContext(), SearchByPatrolPoliceFineActivity.class);
				intent.putExtra("fine_type_extra", FineType.PATROL_SERVICE);

				startActivity(intent);

				break;
			case R.id.by_policeman:
				showProgressDialog();
				apiManager.getCommission(Helper.getAuthToken(this), 61);

				break;
			case R.id.tech_inspection_other:
				intent = new Intent();
				intent.setClass(getApplicationContext(), SearchByPatrolPoliceFineActivity.class);
				intent.putExtra("fine_type_extra", FineType.TECH_INSPECTION_AND_OTHER);

				startActivity(intent);
				break;
		}
	}

	@Override
	protected void handleResponse(int code, JSONObject body) throws JSONException {
		dismissProgressDialog();
		// A plain class needs no TypeToken; this one simply yields the ServiceCommissionModel type
		// for Gson.
		Type commission61 = new TypeToken<ServiceCommissionModel>() {
		}.getType();
		Gson gson = new Gson();
		ServiceCommissionModel serviceCommission = gson.fromJson(body.getJSONObject("Result").toString(), commission61);
		Intent intent = new Intent();
		intent.setClass(this, SearchByPolicemenActivity.class);
		intent.putExtra("commission", serviceCommission);

		intent.putExtra("police_file_payment_type", 0);
		startActivity(intent);

	}

	@Override
	protected PaymentApiManager createApiManager() {
		return new PaymentApiManager(this, this);
	}

	@Override
	protected boolean setupView() {
		setContentView(R.layout.activity_select_police_file_payment_option);
		findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());

		TextView title = findViewById(R.id.txt_toolbar_title);
		title.setTypeface(Helper.getDefaultBoldTypeface());
		title.setText(R.string.road_police_key);

		findViewById(R.id.by_patrol_service).setOnClickListener(this);
		findViewById(R.id.by_tech_device).setOnClickListener(this);
		findViewById(R.id.by_policeman).setOnClickListener(this);
		findViewById(R.id.tech_inspection_other).setOnClickListener(this);
		return true;
	}


}
