/*
 * Offers two ways to add a transfer service inside a group, and turns each tap into an API request
 * whose reply opens the next screen. The group id comes in through newInstance's arguments and is
 * read when the content view is built. It is then passed on to whichever activity the reply opens.
 * Both taps show the same progress dialog, and handleResponse dismisses it before branching: code
 * 20 is parsed as a list of ServiceModel for SelectEMoneyOptionActivity, and code 27 as one
 * ServiceCommissionModel for TransferSearchActivity.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.TransferSearchActivity;
import am.imwallet.android.activity.payment.SelectEMoneyOptionActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTransferServiceFragment extends ApiClientTabs<PaymentApiManager> {

    /**
     * Empty until createContentView reads it from the arguments, and it stays empty when the
     * fragment has no arguments or no "group_id" key.
     */
    private String groupId = "";

    public AddTransferServiceFragment() {
    }

    /**
     * Stores the id under the same "group_id" key that createContentView reads back, so it lives
     * in the fragment's arguments rather than a field.
     */
    public static AddTransferServiceFragment newInstance(String groupId) {
        AddTransferServiceFragment fragment = new AddTransferServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_add_trasnfer_service, container, false);

        // getArguments is null when the fragment was built with the no-argument constructor, and
        // groupId then keeps its empty default.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getString("group_id", "");
        }

        init(v);
        return v;
    }

    private void init(View v) {
        // Each tap shows the dialog keyed "progress_dialog"; handleResponse dismisses it by that
        // key before it looks at the request code.
        v.findViewById(R.id.other_idram_id_lay).setOnClickListener(view -> {
            showDialog("progress_dialog");
            getCommissions();
        });
        v.findViewById(R.id.emoney_lay).setOnClickListener(view -> {
            showDialog("progress_dialog");
            apiManager.getEmoneyServices(Helper.getAuthToken(getContext()));
        });
    }

    private void getCommissions(){
        // Asks for the commission of service 63; handleResponse opens the search screen only if
        // the reply names that same service id.
        apiManager.getCommission(Helper.getAuthToken(getContext()),63);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject data) throws JSONException {
        // Dismissed before the code check, so a reply with any request code closes the dialog.
        dismissDialog("progress_dialog");
        if (requestCode == 20) {
            Type type = new TypeToken<ArrayList<ServiceModel>>() {
            }.getType();
            Gson gson = new Gson();
            final Context context = getContext();
            // If the fragment is detached when the response arrives, nothing is opened.
            if (context == null) {
                return;
            }
            // The "Result" array is turned back into a string and parsed by Gson into the list;
            // getJSONArray throws JSONException when the key is missing, and handleResponse passes
            // that to its caller.
            ArrayList<ServiceModel> emoneyServices = gson.fromJson(data.getJSONArray("Result").toString(), type);
            Intent i = new Intent(context, SelectEMoneyOptionActivity.class);
            i.putExtra("services", emoneyServices);
            i.putExtra("is_group_item", true);
            i.putExtra("group_id", groupId);
            startActivity(i);
        }else if (requestCode == 27){
            Type type = new TypeToken<ServiceCommissionModel>() {
            }.getType();
            Gson gson = new Gson();
            final Context context = getContext();
            if (context != null) {
                // Here parsing happens only after the context check, so a detached fragment never
                // parses the reply.
                ServiceCommissionModel serviceCommissionModel = gson.fromJson(data.getJSONObject("Result").toString(), type);
                // A reply for any other service id is dropped with no message, and by now the
                // dialog is already gone.
                if (serviceCommissionModel.getServiceId()==63){
                    Intent intent = new Intent();
                    intent.setClass(context, TransferSearchActivity.class);
                    intent.putExtra("service", serviceCommissionModel);
                    intent.putExtra("is_group_item", true);
                    intent.putExtra("group_id", groupId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(getContext(), this);
    }
}
