/*
 * Fills one payment-source row, made of a title, an icon and a secondary text, from a
 * PaymentMethod according to its type: the wallet balance, a saved bank card, a bank card with a
 * remote image, or a bank account. Each branch resizes and restyles the icon itself, so much of
 * what an earlier fill left on the same views is overwritten. The second overload repeats the four
 * branches and also shows a status view when the method matches the user's default payment from
 * UserPaymentUtilKt. A type outside these four leaves every view unchanged.
 */
package am.imwallet.android.util;

import am.imwallet.android.R;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.PaymentSourceType;
import am.imwallet.android.data.UserDefaultPayment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class PaymentSourceHelper {

    /**
     * Every branch casts the icon's layout params to LinearLayout.LayoutParams, so the icon must
     * sit inside a LinearLayout, or a ClassCastException is thrown.
     */
    public static void initPaymentSource(Context context, TextView txtVwTitle, ImageView imgVwIcon, TextView txtVwText, PaymentMethod paymentMethod) {
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE) {
            txtVwTitle.setText(context.getString(R.string.idram_wallet_key));
            // Cancels any Glide load still pending for this view, such as a card image from an
            // earlier fill, so it cannot land on top of the app icon set next. The application
            // context ties the request to the app's lifetime rather than to an activity.
            Glide.with(context.getApplicationContext()).clear(imgVwIcon);
            imgVwIcon.setImageResource(R.mipmap.app_icon);
            imgVwIcon.setBackground(null);
            // Zero elevation removes the shadow that the ID_BANK_CARD branch gives the same view.
            imgVwIcon.setElevation(0);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(40);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(40);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            txtVwText.setVisibility(View.VISIBLE);
            Account account = Helper.getAccount(context);
            // With no stored account the balance shows as "0", still formatted through the
            // dram_sign string resource.
            txtVwText.setText(context.getString(R.string.dram_sign, account != null ? account.getFormattedBalance() : "0"));

        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            // The card name and the tail of its number go on two lines of the title.
            txtVwTitle.setText(paymentMethod.getBankCard().getCardName() + "\n" + paymentMethod.getBankCard().getCardNumberTail());
            imgVwIcon.setBackgroundResource(R.drawable.card_shape_middle);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(56);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(36);
            // CENTER_INSIDE scales the brand logo down so all of it fits in the box, with no
            // cropping.
            imgVwIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            // The 14 dp side and 8 dp top and bottom padding leave a 28 by 20 dp area for the logo
            // inside the 56 by 36 dp box.
            imgVwIcon.setPadding(Helper.dpToPx(14), Helper.dpToPx(8), Helper.dpToPx(14), Helper.dpToPx(8));
            imgVwIcon.setElevation(0);
            // Clears any pending Glide load before a brand logo, or no image, is set below.
            Glide.with(context.getApplicationContext()).clear(imgVwIcon);
            // Saved cards show no balance line, so the text is hidden and takes no space in the
            // row.
            txtVwText.setVisibility(View.GONE);

            // The null check is needed because switching on a null enum throws
            // NullPointerException. A null type, like any type outside the four listed, leaves the
            // icon with no image.
            if (paymentMethod.getBankCard().getCardType() != null) {
                switch (paymentMethod.getBankCard().getCardType()) {
                    case AMEX:
                        imgVwIcon.setImageResource(R.drawable.amex);
                        break;
                    case VISA:
                        imgVwIcon.setImageResource(R.drawable.visa_mid);
                        break;
                    case MASTER_CARD:
                        imgVwIcon.setImageResource(R.drawable.master_mid);
                        break;
                    case ARCA:
                        imgVwIcon.setImageResource(R.drawable.arca_small_one);
                        break;
                    default:
                        imgVwIcon.setImageDrawable(null);
                        break;
                }
            } else
                imgVwIcon.setImageDrawable(null);
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD) {
            txtVwTitle.setText(paymentMethod.getCardFiltredData().getCardNumber());
            imgVwIcon.setBackgroundResource(R.drawable.shadow_item);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(56);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(36);
            // CENTER_CROP lets the remote card image fill the whole box, trimming what overflows,
            // unlike the logo branch, which fits the logo inside.
            imgVwIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(2), Helper.dpToPx(4), Helper.dpToPx(4), Helper.dpToPx(4));
            // The 4 dp elevation and margins give the card image a shadow; the wallet and
            // saved-card branches set elevation back to zero.
            imgVwIcon.setElevation(Helper.dpToPx(4));
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));

            // Loads the card image from its URL, rounded by 4 dp and sized to the icon's 56 by 36
            // dp. RESOURCE keeps the transformed result on disk, so a later load skips decoding
            // and transforming again.
            Glide.with(context.getApplicationContext())
                    .load(paymentMethod.getCardFiltredData().getUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(Helper.dpToPx(4))).override(Helper.dpToPx(56), Helper.dpToPx(36))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgVwIcon);
            txtVwText.setVisibility(View.VISIBLE);
            // When Helper.isEmpty reports the balance empty, "0" is shown in its place, so an
            // empty balance with currency "AMD" reads "0 AMD".
            String balance = paymentMethod.getCardFiltredData().getBalance();
            txtVwText.setText((!Helper.isEmpty(balance) ? balance : "0")
                    .concat(" ").concat(paymentMethod.getCardFiltredData().getCurrency()));

        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            txtVwTitle.setText(paymentMethod.getCardFiltredData().getCardNumber());
            imgVwIcon.setBackground(null);
            // A zero width together with the -10 dp right margin set below collapses the icon, so
            // bank accounts show no image. Height is left as an earlier fill set it.
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(0);
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            Glide.with(context.getApplicationContext()).clear(imgVwIcon);
            // Clearing the Glide request and then the drawable drops any image left from an
            // earlier fill of these views.
            imgVwIcon.setImageDrawable(null);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(-10), Helper.dpToPx(0));
            txtVwText.setVisibility(View.VISIBLE);
            String balance = paymentMethod.getCardFiltredData().getBalance();
            txtVwText.setText((!Helper.isEmpty(balance) ? balance : "0")
                    .concat(" ").concat(paymentMethod.getCardFiltredData().getCurrency()));


        }

    }


    /**
     * Lays out the views as the five-argument version does, then sets the status view. A null
     * txtVwStatus skips every status step.
     */
    public static void initPaymentSource(Context context, TextView txtVwTitle, ImageView imgVwIcon, TextView txtVwText, PaymentMethod paymentMethod, TextView txtVwStatus) {
        // Read once before the branches, whatever the method's type. A null result, as when no
        // default is stored, makes every status check below hide the status.
        UserDefaultPayment userDefaultPayment = UserPaymentUtilKt.getUserPaymentDefaultValue(Helper.getAccount(context),context);
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE) {
            txtVwTitle.setText(context.getString(R.string.idram_wallet_key));
            imgVwIcon.setImageResource(R.mipmap.app_icon);
            imgVwIcon.setBackground(null);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(40);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(40);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            txtVwText.setVisibility(View.VISIBLE);
            Account account = Helper.getAccount(context);
            txtVwText.setText(context.getString(R.string.dram_sign, account != null ? account.getFormattedBalance() : "0"));
            if (txtVwStatus != null) {

                // For the wallet only the default's type is checked; no source id is compared.
                if (userDefaultPayment!=null && userDefaultPayment.getPaymentSourceType()== PaymentSourceType.TYPE_WALLET){
                    txtVwStatus.setVisibility(View.VISIBLE);
                }else {
                    txtVwStatus.setVisibility(View.GONE);
                }

            }

        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            txtVwTitle.setText(paymentMethod.getBankCard().getCardName() + "\n" + paymentMethod.getBankCard().getCardNumberTail());
            imgVwIcon.setBackgroundResource(R.drawable.card_shape_middle);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(56);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(36);
            imgVwIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgVwIcon.setPadding(Helper.dpToPx(14), Helper.dpToPx(8), Helper.dpToPx(14), Helper.dpToPx(8));
            txtVwText.setVisibility(View.GONE);

            // Same null guard and logo choice as the five-argument version: unknown or null card
            // types leave the icon empty.
            if (paymentMethod.getBankCard().getCardType() != null) {
                switch (paymentMethod.getBankCard().getCardType()) {
                    case AMEX:
                        imgVwIcon.setImageResource(R.drawable.amex);
                        break;
                    case VISA:
                        imgVwIcon.setImageResource(R.drawable.visa_mid);
                        break;
                    case MASTER_CARD:
                        imgVwIcon.setImageResource(R.drawable.master_mid);
                        break;
                    case ARCA:
                        imgVwIcon.setImageResource(R.drawable.arca_small_one);
                        break;
                    default:
                        imgVwIcon.setImageDrawable(null);
                        break;
                }
            } else
                imgVwIcon.setImageDrawable(null);


            if (txtVwStatus != null) {
                // A saved card is marked default only when the stored type is an attached card and
                // the stored source id equals this card's binding id.
                if (userDefaultPayment!=null && userDefaultPayment.getPaymentSourceType()== PaymentSourceType.TYPE_ATTACH_CARD
                        && userDefaultPayment.getPaymentSourceId().equals(paymentMethod.getBankCard().getBindingId())){
                    txtVwStatus.setVisibility(View.VISIBLE);
                }else {
                    txtVwStatus.setVisibility(View.GONE);
                }

            }
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD) {
            txtVwTitle.setText(paymentMethod.getCardFiltredData().getCardNumber());
            imgVwIcon.setBackgroundResource(R.drawable.shadow_item);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(56);
            imgVwIcon.getLayoutParams().height = Helper.dpToPx(36);
            imgVwIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(2), Helper.dpToPx(4), Helper.dpToPx(4), Helper.dpToPx(4));
            imgVwIcon.setElevation(Helper.dpToPx(4));
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));

            Glide.with(context.getApplicationContext())
                    .load(paymentMethod.getCardFiltredData().getUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(Helper.dpToPx(4))).override(Helper.dpToPx(56), Helper.dpToPx(36))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgVwIcon);
            txtVwText.setVisibility(View.VISIBLE);
            String balance = paymentMethod.getCardFiltredData().getBalance();
            txtVwText.setText((!Helper.isEmpty(balance) ? balance : "0")
                    .concat(" ").concat(paymentMethod.getCardFiltredData().getCurrency()));


            if (txtVwStatus != null) {

                // Cards of this kind are matched by card number rather than by a binding id, and
                // only when the stored type is TYPE_IDBANK_CARD.
                if (userDefaultPayment!=null && userDefaultPayment.getPaymentSourceType()== PaymentSourceType.TYPE_IDBANK_CARD && userDefaultPayment.getPaymentSourceId().equals(paymentMethod.getCardFiltredData().getCardNumber())){
                    txtVwStatus.setVisibility(View.VISIBLE);
                }else {
                    txtVwStatus.setVisibility(View.GONE);
                }

            }

        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            txtVwTitle.setText(paymentMethod.getCardFiltredData().getCardNumber());
            imgVwIcon.setBackground(null);
            imgVwIcon.getLayoutParams().width = Helper.dpToPx(0);
            imgVwIcon.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgVwIcon.setImageDrawable(null);
            ((LinearLayout.LayoutParams) imgVwIcon
                    .getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(-10), Helper.dpToPx(0));
            txtVwText.setVisibility(View.VISIBLE);
            String balance = paymentMethod.getCardFiltredData().getBalance();
            txtVwText.setText((!Helper.isEmpty(balance) ? balance : "0")
                    .concat(" ").concat(paymentMethod.getCardFiltredData().getCurrency()));


            if (txtVwStatus != null) {
                // Accounts are matched on the same number field, but the type check keeps a card
                // and an account that share a number from both being marked.
                if (userDefaultPayment!=null && userDefaultPayment.getPaymentSourceType()== PaymentSourceType.TYPE_IDBANK_ACCOUNT
                        && userDefaultPayment.getPaymentSourceId().equals(paymentMethod.getCardFiltredData().getCardNumber())){
                    txtVwStatus.setVisibility(View.VISIBLE);
                }else {
                    txtVwStatus.setVisibility(View.GONE);
                }
            }
        }

    }


}
