/*
 * Binds one banking account row: the category name in the user's language, account number, balance
 * with a currency letter code, default label, and a swipe panel for alias actions and copying the
 * linked phone. The constructor reads the language once from user settings, and
 * setTxtAccountCategoryName uses it to pick a translation. configureSwipe stores the model that
 * the alias, phone and account-number click handlers read, so it must run before those views are
 * tapped. Taps go to an ItemClickListener as adapter positions.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.idram.library.payment_screen.data.BankingAccountCategory;
import am.imwallet.android.data.banking.BankingAccountModel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class BankingAccountViewHolder extends RecyclerView.ViewHolder {

    private ItemClickListener itemClickListener;

    private TextView txtAccountCategoryName;

    private TextView txtAccountNumber;

    private TextView txtAccountBalance;

    private SwipeRevealLayout swipeRevealLayout;

    private RelativeLayout layAddOrChangeAlias;

    private RelativeLayout layDeleteAlias;

    private TextView txtAlias;

    /**
     * Set by configureSwipe. The alias, phone and account-number handlers read it and throw if
     * tapped before it is set.
     */
    private BankingAccountModel bankingAccountModel;

    private Context context;

    private RelativeLayout layMain;

    private LinearLayout layMainBody;

    private TextView txtDefault;

    private TextView txtPhone;

    private RelativeLayout layPhone;
    /**
     * Language code compared against the translation entries; a stored "hy" is rewritten to "am"
     * in the constructor.
     */
    private String language;

    public BankingAccountViewHolder(View itemView, Context context) {
        super(itemView);
        swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
        layAddOrChangeAlias = itemView.findViewById(R.id.lay_add_or_change_alias);
        layDeleteAlias = itemView.findViewById(R.id.lay_delete_alias);
        layPhone = itemView.findViewById(R.id.lay_phone);
        txtPhone = itemView.findViewById(R.id.txt_phone);
        txtAlias = itemView.findViewById(R.id.txt_chang_or_add_alias);
        txtAccountCategoryName = itemView.findViewById(R.id.txt_category_name);
        txtAccountNumber = itemView.findViewById(R.id.txt_account_number);
        txtAccountBalance = itemView.findViewById(R.id.txt_balance);
        UserSettings userSettings = new UserSettings(context);
        language = userSettings.getLanguage();
        layMain = itemView.findViewById(R.id.lay_main);
        layMainBody = itemView.findViewById(R.id.lay_main_body);
        txtDefault = itemView.findViewById(R.id.txt_default_label);
        this.context = context;

        // setTxtAccountCategoryName matches against this value, so a user setting of "hy" selects
        // the entries tagged "am".
        if ("hy".equals(language)) {
            this.language = "am";
        }

        itemView.findViewById(R.id.lay_main).setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.itemClickListener(getAdapterPosition());
        });

        layDeleteAlias.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.deleteAlias(getAdapterPosition());
            }
        });

        // Passes true when the account already has an alias enabled and false when one is to be
        // assigned, read from the stored model at tap time.
        layAddOrChangeAlias.setOnClickListener(view -> {
            if (bankingAccountModel.getIsAliasEnabled()) {
                if (itemClickListener != null) {
                    itemClickListener.addOrChange(getAdapterPosition(), true);
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.addOrChange(getAdapterPosition(), false);
                }
            }
        });
        layPhone.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", bankingAccountModel.getPhone());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Phone copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Copies the account number from the stored model, not the text shown in the view.
        txtAccountNumber.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", bankingAccountModel.getAccountNumber());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without alias permission, only the phone row and the two backgrounds are reset here.
     */
    public void configureSwipe(BankingAccountModel bankingAccountModel) {
        this.bankingAccountModel = bankingAccountModel;
        if (bankingAccountModel.getIsAliasAllowed()) {
            layMainBody.setBackground(context.getResources().getDrawable(R.drawable.white_drawable_r6_top_right));
            if (bankingAccountModel.getIsAliasEnabled()) {
                layAddOrChangeAlias.setVisibility(View.VISIBLE);
                layDeleteAlias.setVisibility(View.VISIBLE);
                txtAlias.setText(context.getText(R.string.change_alias_key));
                layMain.setBackgroundColor(context.getResources().getColor(R.color.gray_10));
                layAddOrChangeAlias.setBackgroundColor(context.getResources().getColor(R.color.gray_10));
                // An empty or null phone hides the copy row.
                if (TextUtils.isEmpty(bankingAccountModel.getPhone())) {
                    layPhone.setVisibility(View.GONE);
                } else {
                    layPhone.setVisibility(View.VISIBLE);
                    txtPhone.setText(bankingAccountModel.getPhone());
                }
            } else {
                layPhone.setVisibility(View.GONE);
                layMain.setBackgroundColor(context.getResources().getColor(R.color.orange_1));
                layAddOrChangeAlias.setBackgroundColor(context.getResources().getColor(R.color.orange_1));
                txtAlias.setText(context.getText(R.string.assign_alias_key));
                layDeleteAlias.setVisibility(View.GONE);
            }
        } else {
            layPhone.setVisibility(View.GONE);
            layMainBody.setBackgroundColor(context.getResources().getColor(R.color.white));
            layMain.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Maps a three-digit numeric currency code to its letter code: "840" gives "USD" and "978"
     * gives "EUR". Matching is on the exact string, so "51" does not match "051". Unknown codes
     * give an empty string, and a null code throws in the switch.
     */
    public String getCurrencyByCode(String code) {
        switch (code) {
            case "051":
                 return "AMD";
            case "840":
                return "USD";
            case "978":
                return "EUR";
            case "643":
                return "RUR";
            case "348":
                return "HUF";
            case "985":
                return "PLN";
            case "578":
                return "NOK";
            case "554":
                return "NZD";
            case "959":
                return "XAU";
            case "961":
                return "XAG";
            case "962":
                return "XPT";
            case "398":
                return "KZT";
            case "752":
                return "SEK";
            default:
                return "";
        }
    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return swipeRevealLayout;
    }

    /**
     * Joins the balance, a space and the letter code: ("1500.00", "840") gives "1500.00 USD". An
     * unknown code leaves a trailing space, giving "1500.00 ".
     */
    public void setAccountBalance(String accountBalance, String currency) {
        String balance = accountBalance.concat(" ").concat(getCurrencyByCode(currency));
        this.txtAccountBalance.setText(balance);
    }

    public void setDefault(boolean isDefault) {
        txtDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows the first translation whose lang equals the stored language. With no match, the text
     * view keeps whatever it showed before, which on a recycled row is the previous item's name.
     */
    public void setTxtAccountCategoryName(BankingAccountCategory txtAccountCategoryName) {
        for (int i = 0; i < txtAccountCategoryName.getTranslation().size(); i++) {
            if (language.equals(txtAccountCategoryName.getTranslation().get(i).getLang())) {
                this.txtAccountCategoryName.setText(txtAccountCategoryName.getTranslation().get(i).getValue());
                break;
            }
        }
    }

    public void setTxtAccountNumber(String txtAccountNumber) {
        this.txtAccountNumber.setText(txtAccountNumber);
    }

    /**
     * Callbacks receive the adapter position of the tapped row. The flag for addOrChange is true
     * when an alias exists and is being changed.
     */
    public interface ItemClickListener {
        void itemClickListener(int position);

        void deleteAlias(int position);

        void addOrChange(int position, boolean isChange);
    }

}
