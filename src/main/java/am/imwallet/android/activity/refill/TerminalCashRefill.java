/*
 * Lists terminal operators in a horizontal strip. Tapping one opens an external page about its
 * terminals through an ACTION_VIEW intent, with the app language put into the address for
 * positions 0 and 1. The tap highlight is cleared half a second later, so the strip returns to its
 * unselected starting state.
 */
package am.imwallet.android.activity.refill;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TerminalCashRefill extends BaseActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener {
    /**
     * Order matches the service-names array and the cases 0 to 2 in onItemClick.
     */
    public static final int[] ICONS = {
            R.drawable.easypay,
            R.drawable.telcell,
            R.drawable.uni,
    };

    private UtilityPaymentRecyclerAdapter adapter;

    @Override
    public void onItemClick(int pos) {
        UserSettings userSettings = new UserSettings(this);
        String lang = userSettings.getLanguage();

        String url = "";
        // Position 1 puts the stored language straight into the path, while position 0 passes it
        // through getLanguageByCode first. Any other position returns without opening anything or
        // clearing the highlight.
        switch (pos) {
            case 2:
                url = "http://www.unibank.am/hy/branch.php";
                break;
            case 1:
                url = "https://telcell.am/"+ lang +"/page/view?id=263";
                break;
            case 0:
                url = "https://www.easypay.am/#/terminals?lang=" + userSettings.getLanguageByCode(lang);
                break;
            default:
                return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);

        // Clears the selection 500 ms after the external page is launched, so that no item is
        // highlighted when the user comes back.
        new Handler().postDelayed(() -> {
            adapter.setSelectedPos(-1);
            adapter.notifyDataSetChanged();
        }, 500);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.cache_refill);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        TextView txtTitle = (TextView) findViewById(R.id.txt_toolbar_title);
        txtTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtTitle.setText(R.string.by_others_terminals_key);

        RecyclerView othersRV = findViewById(R.id.other_terminals_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        othersRV.setLayoutManager(linearLayoutManager);
        othersRV.setHasFixedSize(true);

        String[] array = getResources().getStringArray(R.array.activity_terminal_cache_refill__services);
        adapter = new UtilityPaymentRecyclerAdapter(array, ICONS);
        adapter.setItemClickListener(this);
        // -1 means no item is highlighted at start, matching the state that onItemClick restores.
        adapter.setSelectedPos(-1);
        othersRV.setAdapter(adapter);

        return true;
    }
}
