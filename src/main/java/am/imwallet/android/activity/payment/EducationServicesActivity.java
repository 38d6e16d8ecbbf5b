/*
 * Shows a horizontal list of education services passed in the intent, and below it an input form
 * whose layout is chosen by the selected service's type id. Tapping a list item changes
 * currentService and rebuilds the form. Branch and purpose fields open a slide-up chooser, and
 * onItemsChoose uses spinnerChooserPos to know which field to fill. Next validates the form,
 * collecting customerName and comments, then sends a check request with code 126. handleResponse
 * then opens the details screen with the service at selectedPos, the entered text and any
 * installment data.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.EduBranch;
import am.imwallet.android.data.EduPurpose;
import am.imwallet.android.data.EducationService;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.SchoolsRecyclerAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EducationServicesActivity extends ApiClient<PaymentApiManager>
        implements SchoolsRecyclerAdapter.ItemClickListener, SlideUpBaseFragment.OnActionListener {
    /**
     * Extra key under which the caller passes the parcelable list of services; beforeViewCreated
     * reads it.
     */
    public static final String EXTRA_SCHOOL_LIST = "_school_list";

    private ArrayList<EducationService> educationServices;
    private String branchTag;
    private String purposeTag;
    /**
     * Replaced by the "params_map" extra when the intent has extras; initItem reads it under
     * branchTag and purposeTag, so a field can appear even when the service lists no branches or
     * purposes.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();

    private LinearLayout schoolParamsMainLayout;
    /**
     * Holds the form for the current service; validate reads the entered values from it.
     */
    public LinearLayout childLayout;
    private boolean isFromFavoriteList;

    private EducationService currentService;
    private SlideUpChooserFragment slideUpChooserFragment;

    private EditText spinnerFieldPurposes;
    private EditText spinnerFieldBranches;

    private ArrayList<String> purposesNameList = new ArrayList<>();
    private ArrayList<String> branchesNameList = new ArrayList<>();
    /**
     * Index into educationServices of the current selection. It starts at 0, so setupView shows
     * the first service, and handleResponse uses it to pick the service sent on.
     */
    private int selectedPos = 0;


    private String customerName = "";
    private String comments = "";
    /**
     * 0 when the branch chooser was opened, 1 for the purpose chooser; while it is still -1,
     * onItemsChoose writes no text.
     */
    private int spinnerChooserPos = -1;


    /**
     * Looks the name up among layout resources, not strings. getIdentifier returns 0 when no
     * layout has that name.
     */
    private int getLayoutResourceByName(String aString) {
        String packageName = this.getPackageName();
        return this.getResources().getIdentifier(aString, "layout", packageName);
    }

    /**
     * The layout name is the prefix plus the type id, e.g. type 3 gives
     * "education_service_params_type_3"; an unknown name resolves to 0, inflating it throws
     * NotFoundException, and the method returns with the old form already cleared.
     */
    private void initItem() {
        String prefix = "education_service_params_type_";
        String typeName = prefix + currentService.getTypeId();

        if (childLayout != null) {
            childLayout.removeAllViews();
        }

        try {
            // With a non-null root, inflate appends the form to that root and returns the root
            // itself; with a null root it returns the inflated form.
            childLayout = (LinearLayout) LayoutInflater.from(this).inflate(getLayoutResourceByName(typeName), (ViewGroup) findViewById(R.id.school_layout_type_layout));
        } catch (Resources.NotFoundException e) {
            return;
        }

        // Only types 2, 3, 4 and 7 look up the purpose and branch fields; other types leave
        // whatever references these fields already hold.
        if (currentService.getTypeId() == 2 ||
                currentService.getTypeId() == 3 ||
                currentService.getTypeId() == 4 ||
                currentService.getTypeId() == 7) {

            // A field is looked up when the service lists values or the params map has a value for
            // that key; getString(R.string.purpose_key) is the same string as purposeTag.
            if (currentService.getPurposes() != null || paramsMap.get(getString(R.string.purpose_key)) != null) {
                spinnerFieldPurposes = (EditText) childLayout.findViewById(R.id.service_select_purpose);
            }

            if (currentService.getBranches() != null || paramsMap.get(branchTag) != null) {
                spinnerFieldBranches = (EditText) childLayout.findViewById(R.id.service_select_branches);
            }

        }

        if (spinnerFieldBranches != null) {

            // By Java precedence this reads as "service has branches" OR ("map entry is non-null"
            // AND "map entry is non-empty"), so either source is enough to show the field.
            if ((currentService.getBranches() != null && !currentService.getBranches().isEmpty()) ||
                    (paramsMap != null && paramsMap.get(branchTag) != null) && !paramsMap.get(branchTag).isEmpty()) {

                spinnerFieldBranches.setVisibility(View.VISIBLE);
                // From the favourites list the field gets no arrow and cannot be tapped, so its
                // value cannot be changed.
                if (!isFromFavoriteList) {
                    spinnerFieldBranches.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
                } else {
                    spinnerFieldBranches.setClickable(false);
                }
                // Not focusable, so a tap goes straight to the click listener instead of focusing
                // an editable field.
                spinnerFieldBranches.setFocusable(false);
                branchesNameList = getBranchNameList();

                // Records 0 so the chosen item goes into the branch field; the chooser is added
                // over frame_container and put on the back stack, so onBackPressed in
                // onItemsChoose removes it.
                spinnerFieldBranches.setOnClickListener(view -> {
                    spinnerChooserPos = 0;
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                    slideUpChooserFragment = SlideUpChooserFragment.newInstance(getString(R.string.select_purpos_key), spinnerFieldBranches.getHint().toString(), branchesNameList, false);
                    slideUpChooserFragment.setOnActionListener(this);
                    ft.add(R.id.frame_container, slideUpChooserFragment);
                    ft.addToBackStack("suff");
                    ft.commit();
                });
                // setOnClickListener makes a view clickable, so clickability is set again here to
                // keep favourites entries locked.
                spinnerFieldBranches.setClickable(!isFromFavoriteList);

            }
        }

        if (spinnerFieldPurposes != null) {
            if ((currentService.getPurposes() != null && !currentService.getPurposes().isEmpty()) ||
                    (paramsMap != null && paramsMap.get(purposeTag) != null) && !paramsMap.get(purposeTag).isEmpty()) {

                spinnerFieldPurposes.setVisibility(View.VISIBLE);
                if (!isFromFavoriteList) {
                    spinnerFieldPurposes.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
                } else {
                    spinnerFieldPurposes.setClickable(false);
                }
                spinnerFieldPurposes.setFocusable(false);
                purposesNameList = getPurposesNameList();

                spinnerFieldPurposes.setOnClickListener(view -> {
                    // Records 1 so onItemsChoose writes the chosen item into the purpose field.
                    spinnerChooserPos = 1;
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                    slideUpChooserFragment = SlideUpChooserFragment.newInstance(getString(R.string.select_purpos_key), spinnerFieldPurposes.getHint().toString(), purposesNameList, false);
                    slideUpChooserFragment.setOnActionListener(this);
                    ft.add(R.id.frame_container, slideUpChooserFragment);
                    ft.addToBackStack("suff");
                    ft.commit();
                });
                spinnerFieldPurposes.setClickable(!isFromFavoriteList);
            }
        }

        // Only the first child is removed before adding, so the main layout holds one form at a
        // time.
        if (schoolParamsMainLayout.getChildCount() > 0) {
            schoolParamsMainLayout.removeViewAt(0);
        }

        schoolParamsMainLayout.addView(childLayout);
    }

    /**
     * Reads the inner LinearLayout if the form has one, otherwise the form itself, and expects
     * every child to be an EditText. The first field is customerName and the rest are joined into
     * comments. Any visible empty field except the last one fails validation. Example: "Ann",
     * "A1", "note" gives customerName "Ann" and comments "A1 , note".
     */
    private boolean validate() {
        // Reset so a repeated Next does not append to text from the previous attempt.
        comments = "";
        if (childLayout.getChildCount() <= 0) {
            return false;
        }

        LinearLayout layout;

        if (childLayout.getChildAt(0) instanceof LinearLayout) {
            layout = (LinearLayout) childLayout.getChildAt(0);
        } else {
            layout = childLayout;
        }

        for (int i = 0; i < layout.getChildCount(); i++) {
            EditText editText = (EditText) layout.getChildAt(i);

            if (i == 0) {
                customerName = editText.getText().toString();
            } else {
                comments += editText.getText().toString() + " , ";
            }

            if (editText.getVisibility() == View.VISIBLE &&
                    editText.getText().toString().isEmpty() &&
                    i != layout.getChildCount() - 1) {

                showInfoAlertByResId(R.string.fill_all_fields_key);
                return false;
            }
        }

        // Drops the trailing " , " added after the last field.
        comments = comments.substring(0, comments.lastIndexOf(" , "));
        return true;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // If this extra is missing the list stays null, and setupView then finishes the
            // activity.
            educationServices = args.getParcelableArrayList(EXTRA_SCHOOL_LIST);
            paramsMap = (HashMap<String, String>) args.get("params_map");
            isFromFavoriteList = args.getBoolean("is_from_list");
        }
    }

    public ArrayList<String> getBranchNameList() {
        ArrayList<String> branchesName = new ArrayList<>();
        if (currentService.getBranches() != null) {
            for (EduBranch eduBranch : currentService.getBranches()) {
                branchesName.add(eduBranch.getBranch());
            }
        }
        return branchesName;
    }

    public ArrayList<String> getPurposesNameList() {
        ArrayList<String> purposesName = new ArrayList<>();
        if (currentService.getPurposes() != null) {
            for (EduPurpose eduPurpose : currentService.getPurposes()) {
                purposesName.add(eduPurpose.getPurpose());
            }
        }
        return purposesName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onItemClick(int position) {
        // Rebuilding the form through initItem clears any text typed into the previous service's
        // form.
        Helper.closeKeyboard(this, schoolParamsMainLayout);
        selectedPos = position;
        currentService = educationServices.get(position);
        initItem();
    }

    @Override
    public void onItemsChoose(int activated) {
        switch (spinnerChooserPos) {
            case 0:
                spinnerFieldBranches.setText(branchesNameList.get(activated));
                break;
            case 1:
                spinnerFieldPurposes.setText(purposesNameList.get(activated));
                break;
        }
        onBackPressed();
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.activity_education_services);
        findViewById(R.id.back_btn).setOnClickListener(v -> {
            onBackPressed();
        });

        // With no services there is nothing to show, so the activity closes and returns false.
        if (educationServices == null || educationServices.isEmpty()) {
            finish();
            return false;
        }
        // The title is the parent name of the first service in the list.
        String schoolName = educationServices.get(0).getParentName();
        TextView titleTv = (TextView) findViewById(R.id.title_textview);
        titleTv.setTypeface(Helper.getDefaultBoldTypeface());
        titleTv.setText(schoolName);


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.services_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        SchoolsRecyclerAdapter schoolsRecyclerAdapter = new SchoolsRecyclerAdapter(educationServices);
        schoolsRecyclerAdapter.setItemClickListener(this);
        recyclerView.setAdapter(schoolsRecyclerAdapter);

        findViewById(R.id.next_button).setOnClickListener(view -> {
            // The progress dialog shown here is dismissed in handleResponse.
            if (!validate()) return;
            showProgressDialog();
            // 126 must match the request code checked in handleResponse.
            apiManager.otherPaymentServiceCheck(126, null, null,
                    Helper.getAuthToken(this));
        });

        // The tags must be set before initItem, which reads paramsMap under them.
        branchTag = getString(R.string.branch_key);
        purposeTag = getString(R.string.purpose_key);
        schoolParamsMainLayout = (LinearLayout) findViewById(R.id.school_params_main_layout);
        // selectedPos is still 0 on first setup, so the first service's form is built.
        currentService = educationServices.get(selectedPos);
        initItem();
        return true;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // Dismissed for every request code, not only 126.
        dismissProgressDialog();
        if (requestCode == 126) {

            // Availability is computed from the whole response text; InstallmentLimits is optional
            // and a null RocketLineData is passed when it is absent.
            boolean isRocketLineEnabled = new RocketLineAvailabilityChecker().
                    getRocketLineAvailability(response.toString());

            Gson gson = new Gson();
            JSONObject rocketLineJson = response.optJSONObject("InstallmentLimits");

            RocketLineData rocketLineData = null;

            if (rocketLineJson != null) {
                rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
            }

            Intent intent = new Intent(this, EducationServiceDetails.class);
            // Uses selectedPos as it is when the response arrives, which is the service selected
            // at that time.
            intent.putExtra("school_info", educationServices.get(selectedPos));

            intent.putExtra("extra_customer_name", customerName);
            intent.putExtra("extra_comments", comments);

            intent.putExtra("rocket_line_check_enabled_extra", isRocketLineEnabled);
            intent.putExtra("rocket_line_data_extra", rocketLineData);

            startActivity(intent);
        }
    }

}
