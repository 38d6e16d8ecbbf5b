/*
 * Binds one bank card row in a RecyclerView: name, number, balance, status, card image, default
 * label, and a swipe-revealed panel for assigning, changing or deleting an alias and copying the
 * linked phone. The adapter calls the setters and configureSwipe on each bind. configureSwipe
 * stores the model that the alias and phone click handlers read later, so it must run before those
 * rows can be tapped. Taps go to an ItemClickListener as adapter positions. checkGooglePayStatus
 * asks Google Pay asynchronously whether the card is tokenized, and tags the badge with the model
 * so that late answers for a recycled row are dropped.
 */
package am.imwallet.android.view.viewHolder;

import am.idram.library.banking_new.data.BankCardStatusType;
import am.imwallet.android.R;
import am.imwallet.android.data.banking.BankCardModel;
import am.imwallet.android.util.Helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;

public class BankCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives row taps. Every handler checks it for null, so taps made before
     * setItemClickListener are ignored.
     */
    private ItemClickListener itemClickListener;

    private SwipeRevealLayout swipeRevealLayout;

    /**
     * Used for resources, the clipboard service, toasts, Glide and the Tap and Pay client.
     */
    private Context context;

    private RelativeLayout layAddOrChangeAlias;

    private RelativeLayout layDeleteAlias;

    private TextView txtAlias;

    /**
     * Holds the model from the last configureSwipe call. The alias and phone click handlers read
     * it at tap time and throw if tapped before any configureSwipe.
     */
    private BankCardModel bankCardModel;

    private TextView txtCardName;

    private TextView txtCardNumber;

    private TextView txtBalance;

    private TextView txtCardStatus;

    private ImageView cardImg;

    private RelativeLayout layMain;

    private LinearLayout layMainBody;

    private TextView txtDefault;

    private TextView txtPhone;

    private RelativeLayout layPhone;

    /**
     * Badge shown only when Google Pay reports the card as tokenized. Its tag holds the model of
     * the check that is still pending.
     */
    private AppCompatImageView addedToGooglePay;

    public BankCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
        layAddOrChangeAlias = itemView.findViewById(R.id.lay_add_or_change_alias);
        addedToGooglePay = itemView.findViewById(R.id.added_google_pay_button);
        layDeleteAlias = itemView.findViewById(R.id.lay_delete_alias);
        layPhone = itemView.findViewById(R.id.lay_phone);
        txtPhone = itemView.findViewById(R.id.txt_phone);
        txtAlias = itemView.findViewById(R.id.txt_chang_or_add_alias);
        txtCardName = itemView.findViewById(R.id.txt_card_name);
        txtCardNumber = itemView.findViewById(R.id.txt_card_number);
        txtBalance = itemView.findViewById(R.id.txt_balance);
        txtCardStatus = itemView.findViewById(R.id.txt_card_status);
        cardImg = itemView.findViewById(R.id.img_icon);
        layMain = itemView.findViewById(R.id.lay_main);
        layMainBody = itemView.findViewById(R.id.lay_main_body);
        txtDefault = itemView.findViewById(R.id.txt_default_label);

        // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed or
        // laid out, and the listener receives that value unchecked.
        itemView.findViewById(R.id.lay_main).setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.itemClickListener(getAdapterPosition());
        });

        layDeleteAlias.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.delete(getAdapterPosition());
            }
        });

        // Passes true when the stored model already has an alias enabled, meaning change, and
        // false when one is to be assigned.
        layAddOrChangeAlias.setOnClickListener(view -> {
            if (bankCardModel.getIsAliasEnabled()) {
                if (itemClickListener != null) {
                    itemClickListener.addOrChange(getAdapterPosition(), true);
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.addOrChange(getAdapterPosition(), false);
                }
            }
        });

        // Copies the stored model's phone as plain text under the label "id". The toast only shows
        // when the clipboard service is available.
        layPhone.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", bankCardModel.getPhone());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Phone copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Call order with setTxtCardStatus matters. That method always makes the status visible, so
     * when this method hides the status for an aliased card with a phone, setTxtCardStatus must
     * already have run for the status to stay hidden.
     */
    public void configureSwipe(BankCardModel bankCardModel) {
        this.bankCardModel = bankCardModel;
        // Without alias permission the backgrounds are reset, the phone and delete rows are hidden
        // and the alias label is reset to assign.
        if (bankCardModel.getIsAliasAllowed()) {
            // Alias-capable rows get the drawable background on the body whether or not an alias
            // exists yet.
            layMainBody.setBackground(context.getResources().getDrawable(R.drawable.white_drawable_r6_top_right));
            if (bankCardModel.getIsAliasEnabled()) {
                layAddOrChangeAlias.setVisibility(View.VISIBLE);
                layDeleteAlias.setVisibility(View.VISIBLE);
                txtAlias.setText(context.getText(R.string.change_alias_key));
                layMain.setBackgroundColor(context.getResources().getColor(R.color.gray_10));
                layAddOrChangeAlias.setBackgroundColor(context.getResources().getColor(R.color.gray_10));
                if (TextUtils.isEmpty(bankCardModel.getPhone())) {
                    layPhone.setVisibility(View.GONE);
                } else {
                    // The phone row takes the status line's place, so the status text is hidden
                    // whenever a phone is shown.
                    txtCardStatus.setVisibility(View.GONE);
                    layPhone.setVisibility(View.VISIBLE);
                    txtPhone.setText(bankCardModel.getPhone());
                }
            } else {
                // With no alias yet, the orange background and the assign label mark the row, and
                // the phone and delete rows are hidden.
                layPhone.setVisibility(View.GONE);
                layMain.setBackgroundColor(context.getResources().getColor(R.color.orange_1));
                layAddOrChangeAlias.setBackgroundColor(context.getResources().getColor(R.color.orange_1));
                txtAlias.setText(context.getText(R.string.assign_alias_key));
                layDeleteAlias.setVisibility(View.GONE);
            }
        } else {
            layMainBody.setBackgroundColor(context.getResources().getColor(R.color.white));
            layMain.setBackgroundColor(context.getResources().getColor(R.color.white));
            layPhone.setVisibility(View.GONE);
            layDeleteAlias.setVisibility(View.GONE);
            txtAlias.setText(context.getText(R.string.assign_alias_key));
        }

    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return swipeRevealLayout;
    }

    /**
     * Despite its name, type is the image source handed to Glide. A null value starts no load and
     * clears the previously bound image.
     */
    public void setCardImg(String type) {
        if (type != null) {
            // Center-crops, then rounds the corners by 4 px. The override then fixes the decoded
            // size at 56 by 36 dp, converted to pixels, so every card image gets the same
            // footprint.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(4));
            // RESOURCE disk caching stores the decoded, transformed result rather than the
            // original download.
            Glide.with(context)
                    .load(type)
                    .apply(requestOptions
                            .override(Helper.dpToPx(56), Helper.dpToPx(36))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(cardImg);
        } else {
            // Clearing cancels any pending load into this reused view, so an image from an earlier
            // card cannot land here.
            Glide.with(context).clear(cardImg);
        }
    }

    public void setDefault(boolean isDefault) {
        txtDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTxtBalance(String txtBalance) {
        this.txtBalance.setText(txtBalance);
    }

    public void setTxtCardName(String txtCardName) {
        this.txtCardName.setText(txtCardName);
    }

    public void setTxtCardNumber(String txtCardNumber) {
        this.txtCardNumber.setText(txtCardNumber);
    }

    /**
     * Always makes the status line visible first. The balance is shown only for the two active
     * states; for every other listed state it is made INVISIBLE and keeps its space. An unlisted
     * value changes neither the text nor the balance, and a null status throws at the switch.
     */
    public void setTxtCardStatus(BankCardStatusType txtCardStatus) {
        this.txtCardStatus.setVisibility(View.VISIBLE);
        switch (txtCardStatus) {
            case STATUS_IN_PROCESS:
                this.txtCardStatus.setText(context.getString(R.string.in_process_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.orange_1));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            case STATUS_TO_ACTIVATED:
                this.txtCardStatus.setText(context.getString(R.string.to_activated_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.green_4));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            // Both active states share one label and set no text color of their own.
            case STATUS_ACTIVE_FIRST_CASE:
            case STATUS_ACTIVE_SECOND_CASE:
                this.txtCardStatus.setText(context.getString(R.string.active_key));
                this.txtBalance.setVisibility(View.VISIBLE);
                break;
            case STATUS_DELIVERED:
                this.txtCardStatus.setText(context.getString(R.string.delivered_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.green_4));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            case STATUS_UNDEFINED:
                this.txtCardStatus.setText(context.getString(R.string.undefined_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.red_1));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            case STATUS_BLOCKED_TEMPORARY:
                this.txtCardStatus.setText(context.getString(R.string.temporary_blocked_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.red_1));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            case STATUS_BLOCKED_PERMANENTLY:
                this.txtCardStatus.setText(context.getString(R.string.permanently_blocked_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.red_1));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            case STATUS_BLOCKED_BY_IDBANK:
                this.txtCardStatus.setText(context.getString(R.string.blocked_by_idbank_key));
                this.txtCardStatus.setTextColor(context.getResources().getColor(R.color.red_1));
                this.txtBalance.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the badge at once when the app config, the card's allowance or its enabled flag rules
     * Google Pay out. Otherwise the badge changes only when the asynchronous answer arrives.
     */
    public void checkGooglePayStatus(BankCardModel bankCardModel) {
        // Tagging with this model lets the callback tell whether the holder has since been rebound
        // to another card.
        addedToGooglePay.setTag(bankCardModel);
        if (Helper.getApplicationConfig(context).isGooglePayEnabled()
                && bankCardModel.isGooglePayAllowed()
                && bankCardModel.isGooglePayEnabled()) {
            // The identifier is the last four characters of the card number, trimmed: a number
            // ending in "3456" gives "3456". A number shorter than four characters makes substring
            // throw.
            IsTokenizedRequest request =
                    new IsTokenizedRequest.Builder()
                            .setIdentifier(
                                    bankCardModel.getNumber()
                                            .substring(bankCardModel.getNumber().length() - 4)
                                            .trim())
                            .setNetwork(4)
                            .setTokenServiceProvider(4)
                            .build();

            TapAndPay.getClient(context)
                    .isTokenized(request)
                    .addOnCompleteListener(
                            task -> {
                                // This is an identity comparison. A result for any model other
                                // than the one last tagged is dropped, so a slow reply cannot mark
                                // the wrong row.
                                if (addedToGooglePay.getTag() != bankCardModel) {
                                    return;
                                }
                                // Only a successful call that returns true shows the badge; a
                                // failed task or a false result hides it.
                                if (task.isSuccessful()) {
                                    boolean isTokenized = task.getResult();
                                    if (isTokenized) {
                                        addedToGooglePay.setVisibility(View.VISIBLE);
                                    } else {
                                        addedToGooglePay.setVisibility(View.GONE);
                                    }
                                } else {
                                    addedToGooglePay.setVisibility(View.GONE);
                                }
                            });
        } else {
            addedToGooglePay.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks receive the adapter position of the tapped row. The flag for addOrChange is true
     * for changing an existing alias and false for assigning one.
     */
    public interface ItemClickListener {
        void itemClickListener(int position);

        void delete(int position);

        void addOrChange(int position, boolean isChange);
    }

}
