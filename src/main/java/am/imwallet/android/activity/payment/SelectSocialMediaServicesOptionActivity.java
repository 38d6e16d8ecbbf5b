/*
 * Lets the user pick a social-media service from a horizontal list, enter an account identifier
 * and check it with otherPaymentServiceCheck. It then opens OnlineServicePayment with the chosen
 * service, the trimmed identifier and the installment details from the reply. selectedPos is
 * shared by the adapter's initial selection, onItemClick, the request and the reply handling. The
 * service sent and the service forwarded therefore match as long as the selection does not change
 * while the request is out.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.EmoneyRecyclerAdapter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectSocialMediaServicesOptionActivity extends ApiClient<PaymentApiManager>
		implements EmoneyRecyclerAdapter.ItemClickListener {

	public static final String EXTRA_SERVICES = "services";
	private int selectedPos = 0;
	private ArrayList<ServiceModel> items;
	private EditText txtInfoField;

	@Override
	public void onItemClick(int pos) {
		selectedPos = pos;
	}

	@Override
	protected void handleResponse(int code, JSONObject body) {
		dismissProgressDialog();
		RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
		boolean isRocketLineAvailabilityEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(body.toString());
		Gson gson = new Gson();
		// A missing InstallmentLimits object leaves rocketLineData null, and the null is still put
		// as the extra.
		JSONObject jsonObject = body.optJSONObject("InstallmentLimits");
		RocketLineData rocketLineData = null;
		if (jsonObject != null) {
			rocketLineData = gson.fromJson(jsonObject.toString(), RocketLineData.class);
		}
		Intent intent = new Intent(this, OnlineServicePayment.class);
		intent.putExtra("bookmaker_transfer", items.get(selectedPos));
		// Trimmed here as in the request, so the screen receives exactly the identifier that was
		// checked; for example, " user1 " becomes "user1" in both.
		intent.putExtra("account_id_extra", txtInfoField.getText().toString().trim());
		intent.putExtra("rocket_line_check_enabled_extra", isRocketLineAvailabilityEnabled);
		intent.putExtra("rocket_line_data_extra", rocketLineData);
		startActivity(intent);
	}

	@Override
	protected PaymentApiManager createApiManager() {
		return new PaymentApiManager(this, this);
	}

	@Override
	protected boolean setupView() {
		setContentView(R.layout.activity_select_social_media_option);
		findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());
		TextView title = findViewById(R.id.service_title);
		title.setText(getString(R.string.social_media_key));
		items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);
		RecyclerView recyclerView = findViewById(R.id.utility_payment_recycler_view);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		EmoneyRecyclerAdapter adapter = new EmoneyRecyclerAdapter(this, items, selectedPos);
		adapter.setItemClickListener(this);
		recyclerView.setAdapter(adapter);
		txtInfoField = findViewById(R.id.info_field);


		txtInfoField.requestFocus();


		findViewById(R.id.btn_find).setOnClickListener((v) -> {
			String infoText = txtInfoField.getText().toString().trim();
			if (Helper.isEmpty(infoText)) {
				showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
				return;
			}
			// With no services received, the tap does nothing: no dialog is shown and no request
			// is sent.
			if (items != null && items.size() > 0) {
				showProgressDialog();
				apiManager.otherPaymentServiceCheck(
						Integer.parseInt(items.get(selectedPos).getServiceId()),
						infoText, null, Helper.getAuthToken(this));
			}
		});
		return true;
	}

}
