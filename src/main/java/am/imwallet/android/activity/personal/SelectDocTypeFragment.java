/*
 * Lets the user pick an ID card or a passport, then launches IdDetectionMainActivity for that
 * document. The choice goes in the "starting_with" extra, and the host activity's open-from extra
 * is passed on when present. Whatever result the detection activity returns, the host activity is
 * finished. The API manager is created, but no request is made from here; any response dismisses
 * the progress dialog and logs out.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.iddetectionnew.IdDetectionMainActivity;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SelectDocTypeFragment extends ApiClientTabs<AuthorizationManager> {


    public SelectDocTypeFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        // The layout holds the two tappable rows that onViewCreated binds.
        return inflater.inflate(R.layout.activity_select_doc_type, container, false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so the host finishes on success
        // and cancel alike.
        requireActivity().finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound in onViewCreated, where the inflated view already exists.
        view.findViewById(R.id.lay_id).setOnClickListener(v -> {
            onIdClick();
        });
        view.findViewById(R.id.lay_passport).setOnClickListener(v -> {
            onPassportClick();
        });
    }



    private void onIdClick() {
        Intent intent = new Intent(getContext(), IdDetectionMainActivity.class);
        // This value selects the document the detection flow starts with; it is the only
        // difference from onPassportClick.
        intent.putExtra("starting_with", "id_card");
        // Copied only when the host intent carries the extra, so the detection activity lacks it
        // exactly when the host does.
        if (requireActivity().getIntent().hasExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
            intent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, requireActivity().getIntent().getSerializableExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM));
        }
        // Request code 1 leads back to onActivityResult, which finishes the host.
        startActivityForResult(intent, 1);

    }

    private void onPassportClick() {
        Intent intent = new Intent(getContext(), IdDetectionMainActivity.class);
        intent.putExtra("starting_with", "passport");
        if (requireActivity().getIntent().hasExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
            intent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, requireActivity().getIntent().getSerializableExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM));
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void handleResponse(int tag, JSONObject result) {
        dismissDialog("progress_dialog");
        // Every tag leads to logout; the result payload is never read.
        Helper.logout(getActivity());
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(getContext(), this);
    }

}
