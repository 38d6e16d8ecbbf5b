/*
 * Lists the child items of one ticketed event passed in through the launching intent, and starts
 * payment for the item the user taps. A tap stores the item in selectedEventChild, shows a
 * progress dialog and asks the view model to check the payment. The observer registered in
 * setupView then closes the dialog and either opens a PaymentFragment or shows an error.
 * handleResponse, for identifier 155, also reads selectedEventChild to launch
 * TicketsPaymentActivity, so a tap must come before it.
 */
package am.imwallet.android.activity;

import am.idram.library.base.OpenFragmentListener;
import am.idram.library.groups_new.compose.view.DualPairMapFactory;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.data.ServiceActionType;
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.idram.library.service_new.data.Child;
import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.events.Data;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.TicketsRecyclerAdapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class TicketsActivity extends ApiClient<PaymentApiManager> implements TicketsRecyclerAdapter.ItemClickListener, OpenFragmentListener {

    public static final String EXTRA_TICKETS = "tickets_extra";

    /**
     * Set on each tap and read later by handleResponse; it stays null until the first tap.
     */
    private Child selectedEventChild;
    /**
     * Stays null when the intent carries no event data, because it is only assigned from that
     * extra in setupView.
     */
    private List<Child> childList;

    /**
     * Resolved from the Koin container while the activity object is being constructed, before
     * onCreate runs.
     */
    private final PayAndTransferViewModel payAndTransferViewModel = KoinJavaComponent.get(PayAndTransferViewModel.class);


    /**
     * Picks the translation whose language code matches the user's language, ignoring case, and
     * treats any language other than en and ru as am. The last matching entry wins, and an empty
     * string is returned when nothing matches. For example, with language ru and translations am
     * then ru, the ru name is returned. A null language makes the string switch throw
     * NullPointerException.
     */
    private String getEventName(Data eventData) {
        String eventName = "";
        switch (new UserSettings(this).getLanguage()) {
            case "en":
                for (int i = 0; i < eventData.getEventTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(eventData.getEventTranslations().get(i).getLanguageCode())) {
                        eventName = eventData.getEventTranslations().get(i).getName();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < eventData.getEventTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(eventData.getEventTranslations().get(i).getLanguageCode())) {
                        eventName = eventData.getEventTranslations().get(i).getName();
                    }
                }
                break;
            default:
                for (int i = 0; i < eventData.getEventTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(eventData.getEventTranslations().get(i).getLanguageCode())) {
                        eventName = eventData.getEventTranslations().get(i).getName();
                    }
                }
                break;
        }
        return eventName;
    }

    @Override
    public void closeFragment() {
        onBackPressed();
    }

    /**
     * Builds the check request from the event's AccountId and the EventChildID of the child's
     * first translation, so a child with no translations throws IndexOutOfBoundsException. The
     * progress dialog shown here is dismissed only by the check-payment observer.
     */
    @Override
    public void onItemClick(int position) {
        showProgressDialog();
        selectedEventChild = childList.get(position);
        payAndTransferViewModel.parseTicketToServiceModel(selectedEventChild);
        payAndTransferViewModel.checkPayment(new IdramServiceCheckRequestModel(
                        DualPairMapFactory.ofTwoPairs("AccountId", selectedEventChild.getEventIdramID(), "EventChildID",
                                selectedEventChild.getEventChildTrnaslations().get(0).getEventChildID()),
                        true, 155, null, null, null, null),
                Collections.emptyMap(), "tickets_key",
                ServiceActionType.CHECK_ITEM.getActionType(),
                false);
    }

    /**
     * Only the tag is used; the three boolean flags are ignored, and the fragment is always added
     * over fragment_container and pushed onto the back stack.
     */
    @Override
    public void openFragment(Fragment fragment, String tag, boolean addToBsStack, boolean shouldHideKeyboard, boolean isPushingToRoot) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void openRootFragment() {

    }

    @Override
    public void recreateFragment(String tag) {

    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_tickets);

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        TextView title = findViewById(R.id.txt_toolbar_title);
        title.setTypeface(Helper.getDefaultBoldTypeface());
        title.setText(R.string.tickets_key);

        TextView txtEventName = findViewById(R.id.txt_event_name);
        // getSerializableExtra returns null when the extra is missing, which is why both the event
        // name and the child list check eventData first.
        Data eventData = (Data) getIntent().getSerializableExtra(EXTRA_TICKETS);

        if (eventData != null)
            txtEventName.setText(getEventName(eventData));

        RecyclerView eventsRecyclerView = findViewById(R.id.events_recycler_view);
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventsRecyclerView.setHasFixedSize(true);

        if (eventData != null)
            childList = eventData.getChildren();

        TicketsRecyclerAdapter adapter = new TicketsRecyclerAdapter(this, childList);
        adapter.setItemClickListener(this);
        eventsRecyclerView.setAdapter(adapter);


        // The activity is the lifecycle owner, so results arrive only while it is started and the
        // observer is removed when it is destroyed. Results that are neither IdramSuccess nor
        // IdramError leave the dialog showing.
        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, result -> {
            if (result instanceof IdramSuccess) {
                dismissProgressDialog();
                // The success payload is cast to BasePaymentItem and shown in a PaymentFragment
                // added above the ticket list.
                openFragment(PaymentFragment.newInstance((BasePaymentItem) ((IdramSuccess<?>) result).getData(), RedirectionType.MAIN), PaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, true, false);
            } else if (result instanceof IdramError) {
                dismissProgressDialog();
                showErrorAlert(((IdramError<?>) result).getErrorModel().getMessage().toString(), null);
            }
        });


        return true;
    }

    @Override
    public void switchTab(int i) {

    }

    @Override
    protected void handleResponse(int identifier, JSONObject response) {
        switch (identifier) {
            // Handles only identifier 155, the same value carried by the check request built in
            // onItemClick; other identifiers are ignored.
            case 155:
                dismissProgressDialog();
                boolean availability = new RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString());

                RocketLineData rocketLineData = null;

                // optJSONObject returns null when InstallmentLimits is absent or is not an object;
                // rocketLineData then stays null and is sent as a null extra.
                JSONObject installmentLimits = response.optJSONObject("InstallmentLimits");

                Gson gson = new Gson();
                if (installmentLimits != null) {
                    rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
                    // Copies the selected event's ID into the parsed limits, which depends on
                    // onItemClick having already set selectedEventChild.
                    rocketLineData.setAccountIdOrMemberCode(selectedEventChild.getEventIdramID().toString());
                }

                startActivity(new Intent(this, TicketsPaymentActivity.class)
                        .putExtra("ticket_for_pay_extra", selectedEventChild)
                        .putExtra("rocket_line_data_extra", rocketLineData)
                        .putExtra("rocket_line_check_enabled_extra", availability)
                );
                break;

        }
    }
}
