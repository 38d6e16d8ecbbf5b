/*
 * Lets the user pick a loan partner and an amount, then hands both to GetLoanDetailsActivity.
 * setupView builds the partner strip and the seek bar, shows a progress dialog and requests the
 * partner list. handleResponse parses the Result array into myLoans, fills the adapter and
 * configures the seek bar from the selected partner's scale. Tapping a partner updates selectedPos
 * and reconfigures the seek bar, and Continue sends the partner at selectedPos together with the
 * current progress.
 */
package am.imwallet.android.activity.refill.loan;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.RefillManager;
import am.imwallet.android.data.Amount;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.LoanPartners;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.GetLoanRecyclerAdapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLoanActivity extends ApiClient<RefillManager> implements GetLoanRecyclerAdapter.ItemClickListener {
    private AppCompatTextView txtMaxAmount,txtMinAmount;
    /**
     * Index into myLoans. It is kept across responses, so a later response reapplies the seek bar
     * for the same position.
     */
    private int selectedPos = 0;
    /**
     * Null until the first response arrives. Continue does nothing while it is null or empty.
     */
    private ArrayList<LoanPartners> myLoans;
    private IndicatorSeekBar indicatorSeekBar;
    private GetLoanRecyclerAdapter adapter;

    private void openNextPage()
    {
        Intent intent = new Intent(this, GetLoanDetailsActivity.class);
        intent.putExtra("loanPartner", myLoans.get(selectedPos));

        Amount amount = new Amount();
        // getProgress returns an int, so the amount is sent as a whole-number string; for example,
        // progress 150000 becomes "150000".
        amount.setAmount(String.valueOf(indicatorSeekBar.getProgress()));
        intent.putExtra("loanAmount", amount);

        startActivity(intent);
    }

    private void setupAdapter(ArrayList<LoanPartners> items)
    {
        // A null or empty list leaves the adapter's current items untouched.
        if (items != null && items.size()>0)
        {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the partner's scale into ticks: one tick per scale entry, selection values from each
     * amount, min from the first entry and max from the last. For amounts "50000", "100000" and
     * "200000" this gives 3 ticks, min 50000 and max 200000. It expects a non-empty scale whose
     * amounts parse as floats. An out-of-range position changes nothing.
     */
    private void setupSeekBar(int pos)
    {
        if (myLoans != null && myLoans.size()>0 && pos < myLoans.size() && pos >= 0)
        {
            LoanPartners item = myLoans.get(pos);

            indicatorSeekBar.setTickCount(item.getScale().size());
            float[] loanCredits = new float[item.getScale().size()];
            for (int i = 0; i< item.getScale().size(); i++)
                loanCredits[i] = Float.parseFloat(item.getScale().get(i).getAmount());

            txtMinAmount.setText(Helper.getFormattedValue(item.getScale().get(0).getAmount()));
            txtMaxAmount.setText(Helper.getFormattedValue(item.getScale().get(item.getScale().size()-1).getAmount()));

            indicatorSeekBar.setSelectionValues(loanCredits);
            indicatorSeekBar.setMin(Float.parseFloat(item.getScale().get(0).getAmount()));
            indicatorSeekBar.setMax(Float.parseFloat(item.getScale().get(item.getScale().size()-1).getAmount()));
        }
    }

    @Override
    public void onItemClick(int pos) {
        selectedPos = pos;
        setupSeekBar(pos);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // A fresh list is built for each response, so partners from earlier responses are dropped.
        myLoans = new ArrayList<>();
        try
        {
            JSONArray jsonArray = response.getJSONArray("Result");

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                // Each array element is decoded on its own into LoanPartners from its JSON text.
                LoanPartners partner = new Gson().fromJson(jsonArray.get(i).toString(), LoanPartners.class);
                myLoans.add(partner);
            }

            setupAdapter(myLoans);
            setupSeekBar(selectedPos);
        }
        catch (JSONException ex)
        {
            ex.getMessage();
        }

        // Closes the dialog opened in setupView whether parsing succeeded or hit a JSONException.
        dismissProgressDialog();
    }

    @Override
    protected RefillManager createApiManager() {
        return new RefillManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_get_loan);

        txtMaxAmount = (AppCompatTextView) findViewById(R.id.txt_max_amount);
        txtMinAmount = (AppCompatTextView) findViewById(R.id.txt_min_amount);

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        findViewById(R.id.continue_button).setOnClickListener(v -> {
            if (myLoans != null && myLoans.size()>0)
                openNextPage();
        });

        TextView txtTitle = (TextView) findViewById(R.id.txt_toolbar_title);
        txtTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtTitle.setText(R.string.by_loan_title_key);

        indicatorSeekBar = (IndicatorSeekBar) findViewById(R.id.indicator_seek_bar);
        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        RecyclerView loanRecyclerView = findViewById(R.id.loan_accounts_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        loanRecyclerView.setLayoutManager(linearLayoutManager);
        loanRecyclerView.setHasFixedSize(true);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(loanRecyclerView);

        // myLoans is still null here, since the request is sent only below. Partners reach the
        // adapter later through setupAdapter.
        adapter = new GetLoanRecyclerAdapter(getApplicationContext(), myLoans, 0);
        adapter.setItemClickListener(this);
        loanRecyclerView.setAdapter(adapter);

        AuthToken token = TokenManager.getAuthToken(this);
        // The adapter and seek bar are created before the request goes out, because handleResponse
        // writes to both.
        showProgressDialog();
        apiManager.getLoanCompanies(token);

        return true;
    }
}
