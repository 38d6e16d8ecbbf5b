/*
 * Lets the user create a group, rename it, list its saved items, delete items and start adding new
 * ones. The group lives in the GroupManager singleton and is looked up by groupId on every access,
 * so a null groupId means a new, unsaved group. Each server request goes through apiManager behind
 * a progress dialog. Its reply returns in handleResponse keyed by method id, where the manager is
 * updated and the item list is rebuilt. The addItem flag carries the user's intent across the
 * asynchronous create call: when the add-item button set it, the create reply opens the
 * add-payment screen.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.group.data.response_model.Group;

import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.payment.GroupAddPaymentActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.EmojiExcludeFilter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InputField;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as its own text-change callback: the name field's TextWatcher calls
 * onTextChanged(String) directly.
 */
public class GroupEditorActivity extends ApiClient<GroupsApiManager> implements View.OnClickListener, InputField.OnTextChangeListener {
    /**
     * Keys for the group id this screen reads from its Intent and for the extras it sets when
     * launching GroupAddPaymentActivity.
     */
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_IS_GROUP_ITEM = "is_group_item";

    private View addItemButton;
    private TextView txtServiceTitle;
    private ImageView imgEdit;
    private EditText txtName;

    private String groupId;
    /**
     * Last saved name. It is null until a group exists, and the done action compares against it to
     * choose between creating and renaming.
     */
    private String groupName;
    private LinearLayout groupItemContainer;
    /**
     * True when group creation was started by the add-item button, so the create reply should open
     * the add-payment screen instead of staying here.
     */
    private boolean addItem;

    /**
     * Looked up fresh each time rather than cached, so renames and reloads stored in GroupManager
     * show up. It is null while groupId is null or the manager has no group for it.
     */
    private Group getCurrentGroup() {
        return GroupManager.getInstance().getGroupById(groupId);
    }

    @Override
    public void onClick(View view) {
        AuthToken authToken = Helper.getAuthToken(this);
        int id = view.getId();
        if (id == R.id.activity_group_editor__button_add_item) {
            // No group yet, so it is created first under the typed name with type "utility". The
            // add-payment screen then opens from handleResponse once the id arrives.
            if (getCurrentGroup() == null) {
                showProgressDialog();
                addItem = true;
                apiManager.addGroup(authToken, txtName.getText().toString(), "utility");
            } else {
                Intent addPaymentIntent = new Intent(this, GroupAddPaymentActivity.class);
                addPaymentIntent.putExtra(GroupEditorActivity.EXTRA_IS_GROUP_ITEM, true);
                addPaymentIntent.putExtra(GroupEditorActivity.EXTRA_GROUP_ID, groupId);
                // An existing group passes its type along with its id.
                addPaymentIntent.putExtra("group_type_extra", getCurrentGroup().getType());
                startActivity(addPaymentIntent);
            }
        } else if (id == R.id.img_edit) {
            // Unlocks the name for editing, places the cursor after the last character and hides
            // the edit icon until the done action locks the field again.
            txtName.setEnabled(true);
            txtName.requestFocus();
            Helper.openKeyboard(this, txtName);
            txtName.setSelection(txtName.getText().toString().length());
            imgEdit.setVisibility(View.GONE);
        } else if (id == R.id.view_item_group_item__button_delete) {
            showYesNoDialogByResId(R.string.info_key, R.string.delete_group_service_message_key, (dialogInterface, i) -> {
                // -1 is DialogInterface.BUTTON_POSITIVE, so only a yes answer deletes.
                if (i == -1) {
                    // The tag is the row position set in updateGroupItemContainer, so it indexes
                    // the same items list that built the rows.
                    int index = (Integer) view.getTag();
                    Memo memo = (Memo) getCurrentGroup().getItems().get(index);
                    showProgressDialog();
                    // The progress dialog stays up through the delete and through the reload that
                    // its reply triggers.
                    apiManager.deleteItemFromGroup(Helper.getAuthToken(this), memo.getMemoId());
                }
            });
        }
    }

    @Override
    public void onTextChanged(String text) {
        // Keeps the in-memory group name in step with every keystroke, before any rename reaches
        // the server.
        if (getCurrentGroup() != null) {
            getCurrentGroup().setName(text);
        }
        // The add button is enabled only for non-empty text. A single space, which
        // afterTextChanged puts into an emptied field, counts as non-empty.
        addItemButton.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    protected void handleResponse(int methodId, JSONObject response) throws JSONException {
        switch (methodId) {
            // group created
            case GroupsApiManager.ID_ADD_GROUP:
                // The new id is stored first, since getCurrentGroup and every later call depend on
                // it.
                groupId = response.getString("GroupId");
                // Registers the group locally so getCurrentGroup resolves without reloading it
                // from the server.
                GroupManager.getInstance().addGroup(new Group(groupId, txtName.getText().toString()));
                dismissProgressDialog();
                // Setting groupName makes the next done action rename the group instead of
                // creating a second one.
                groupName = txtName.getText().toString();
                // Add-button path: go straight to adding the first payment. Otherwise stay on this
                // screen and reveal the add button.
                if (addItem) {
                    Intent intent = new Intent(this, GroupAddPaymentActivity.class);
                    intent.putExtra(GroupEditorActivity.EXTRA_IS_GROUP_ITEM, true);
                    intent.putExtra(GroupEditorActivity.EXTRA_GROUP_ID, groupId);
                    startActivity(intent);
                } else {
                    addItemButton.setVisibility(View.VISIBLE);
                    updateGroupItemContainer();
                }
                break;
            // group details loaded
            case GroupsApiManager.ID_GROUP_BY_ID:
                // Parses the reply into the manager's group for groupId, then rebuilds the rows
                // from it.
                GroupManager.getInstance().groupDetailsFromJSON(groupId, response);
                dismissProgressDialog();
                updateGroupItemContainer();
                break;
            // item removed from group, reload the group
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                // Reloads the group instead of removing the row locally; the list and the progress
                // dialog are updated when ID_GROUP_BY_ID answers.
                apiManager.getGroupById(Helper.getAuthToken(this), groupId);
                break;
            // group renamed
            case GroupsApiManager.ID_RENAME_GROUP:
                dismissProgressDialog();
                // The name is copied again from the field, even though each keystroke already
                // reached the group through onTextChanged.
                Group currentGroup = getCurrentGroup();
                if (currentGroup != null) {
                    currentGroup.setName(txtName.getText().toString());
                }
                addItemButton.setVisibility(View.VISIBLE);
                updateGroupItemContainer();
                // groupName and the title change only after the server confirms the rename.
                groupName = txtName.getText().toString();
                txtServiceTitle.setText(groupName);
                break;

        }
    }

    /**
     * Picks a row icon by service id for the items in the list. Bare numbers share branches with
     * named ids, and an id with no case leaves the layout's default image.
     */
    public void setImgType(ImageView imgType, int serviceId) {
        switch (serviceId) {
            case PaymentApiManager.CTV_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            case PaymentApiManager.YOURNET_SERVICE_ID:
                imgType.setImageResource(R.drawable.internet_orange);
                break;
            case PaymentApiManager.ELECTRICITY_SERVICE_ID:
            case PaymentApiManager.ELECTRICITY_ARTSAKH_ENERGO_SERVICE_ID:
                imgType.setImageResource(R.drawable.electricity_orange);
                break;
            case PaymentApiManager.BEELINE_FIXED_SERVICE_ID:
                imgType.setImageResource(R.drawable.fix_tel_orange);
                break;
            case PaymentApiManager.WATER_SERVICE_ID:
                imgType.setImageResource(R.drawable.water_orange);
                break;
            case PaymentApiManager.GAS_SERVICE_ID:
            case PaymentApiManager.ARCAKH_GAS_SERVICE_ID:
            case PaymentApiManager.ARCAKH_GAS_SERVICE_PAYMENT_SERVICE_ID:
                imgType.setImageResource(R.drawable.gas_orange);
                break;
            case PaymentApiManager.BEELINE_MOBILE_SERVIE_ID:
            case 6:
            case 7:
            case PaymentApiManager.K_TELEKOM_SERVIE_ID:
            case 9:
                imgType.setImageResource(R.drawable.mobile_orange);
                break;
            case PaymentApiManager.STROY_MASTER_SERVICE_ID:
            case PaymentApiManager.DOMICILE_SERVICE_ID:
            case PaymentApiManager.ARMATIS_SERVICE_ID:
                imgType.setImageResource(R.drawable.damafon_orange);
                break;
            case PaymentApiManager.HELLO_SIM_SERVICE_ID:
            case 41:
            case PaymentApiManager.RUSSIAN_MOBILE_SERVICE_ID:
            case 99:
                imgType.setImageResource(R.drawable.mobile_orange);
                break;
            case PaymentApiManager.ROSTELEKOM_SERVICE_ID:
            case PaymentApiManager.VIRUSNET_SERVICE_ID:
            case 164:
            case 176:
            case PaymentApiManager.ARTSAKHKAP_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                imgType.setImageResource(R.drawable.other_idram_orange);
                break;
            case PaymentApiManager.ARPINET_SERVICE_ID:
            case PaymentApiManager.ARMCOM_SERVICE_ID:
                imgType.setImageResource(R.drawable.internet_orange);
                break;
            case 81:
            case PaymentApiManager.NTV_PLUS_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_group_editor);
        View btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> onBackPressed());

        // A missing extra leaves groupId null, which marks a brand-new group.
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        groupItemContainer = findViewById(R.id.activity_group_editor__group_item_list);
        addItemButton = findViewById(R.id.activity_group_editor__button_add_item);
        // groupName stays null for a new group, so the title and the field start empty and the
        // done action creates the group.
        if (getCurrentGroup() != null) {
            groupName = getCurrentGroup().getName();
        }
        txtServiceTitle = findViewById(R.id.service_title);
        txtServiceTitle.setText(groupName);
        imgEdit = findViewById(R.id.img_edit);
        imgEdit.setOnClickListener(this);
        txtName = findViewById(R.id.txt_name);
        txtName.setText(groupName);
        // setFilters replaces any filters from the layout, so only the emoji filter applies.
        txtName.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        txtName.setOnEditorActionListener((v, actionId, event) -> {
            // On done, an empty name is swallowed with the keyboard left open. Any other name
            // locks the field and is saved.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String name = txtName.getText().toString();

                if (Helper.isEmpty(name)) {
                    return true;
                }

                txtName.clearFocus();
                Helper.hideKeyboard(GroupEditorActivity.this);
                txtName.setEnabled(false);
                imgEdit.setVisibility(View.VISIBLE);

                AuthToken authToken = Helper.getAuthToken(GroupEditorActivity.this);
                // No saved name means no group exists, so one is created. addItem is false, so the
                // reply keeps this screen and reveals the add button.
                if (groupName == null) {
                    showProgressDialog();
                    addItem = false;
                    apiManager.addGroup(authToken, name, "utility");

                } else if (!name.equals(groupName)) {
                    showProgressDialog();
                    addItem = false;
                    apiManager.renameGroup(authToken, txtName.getText().toString(), groupId);

                }
                return true;
            }
            return false;
        });

        // Orange while editing, gray otherwise.
        txtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                txtName.setTextColor(ContextCompat.getColor(GroupEditorActivity.this, R.color.orange_1));
            } else {
                txtName.setTextColor(ContextCompat.getColor(GroupEditorActivity.this, R.color.gray_1));
            }
        });

        // Called after the focus listener is set, so if the field held focus it switches to the
        // unfocused gray.
        txtName.clearFocus();

        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Routes every edit to onTextChanged(String), which syncs the group name and the
                // add button.
                GroupEditorActivity.this.onTextChanged(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refilled with a single space. That runs onTextChanged again
                // and so re-enables the add button.
                if (s.toString().isEmpty()) {
                    txtName.setText(" ");
                }
            }
        });


        addItemButton.setOnClickListener(this);
        // Disabled for a new group until a name is typed.
        if (TextUtils.isEmpty(groupName)) {
            addItemButton.setEnabled(false);
        }
        // Only an existing group can get items, so the button is shown once an id is known.
        if (groupId != null) {
            addItemButton.setVisibility(View.VISIBLE);
        }
        updateGroupItemContainer();

        return false;
    }

    /**
     * Rebuilds every row from the current group on each call. Delete buttons carry their row
     * position as a tag and share this activity as click listener.
     */
    public void updateGroupItemContainer() {
        groupItemContainer.removeAllViews();

        if (getCurrentGroup() != null) {
            for (int i = 0; i < getCurrentGroup().getItems().size(); i++) {
                final Memo memo = (Memo) getCurrentGroup().getItems().get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_item_group_item, groupItemContainer, false);
                // The row label is the service name and the customer id joined by a space.
                String itemName = Helper.getMemoServiceName(this, memo) + " " + memo.getCustomerId();
                ((TextView) itemView.findViewById(R.id.view_item_group_item__name)).setText(itemName);
                setImgType(itemView.findViewById(R.id.img_type), memo.getServiceId());

                View deleteButton = itemView.findViewById(R.id.view_item_group_item__button_delete);
                deleteButton.setTag(i);
                deleteButton.setOnClickListener(this);

                groupItemContainer.addView(itemView);
            }
        }
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }
}
