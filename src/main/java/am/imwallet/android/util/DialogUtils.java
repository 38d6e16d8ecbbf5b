/*
 * Builds and shows modal Android dialogs for card status, success and congratulation messages,
 * installment offers, generic one- or two-button alerts, and notifications. Every public method
 * runs the same sequence: create a new Dialog, drop its title, make it non-cancelable, inflate a
 * layout, and fill its views. It then wires each button to run an optional caller listener and
 * dismiss, stretches the window to full width with a transparent background, and shows the dialog
 * only if the activity is not finishing. Two private helpers style the first occurrence of a
 * phrase inside a longer string: one recolors and restyles it, the other turns it into a bold
 * colored link. Nothing is shared between calls, and no method returns a value.
 */
package am.imwallet.android.util;

import am.idram.library.more_screen.compose.composeUtil.GetResourceHelperKt;
import am.idram.library.payment_screen.compose.composeUtil.ComposeItemsKt;
import am.idram.library.payment_screen.data.CardVerificationType;
import am.idram.library.payment_screen.data.responce_model.PaymentSource;
import am.idram.library.util.AppLanguage;
import am.idram.library.util.CardVerificationListener;
import am.imwallet.android.R;
import am.imwallet.android.activity.notification.NotificationModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.CongratsAlertModel;
import am.imwallet.android.data.banking.AttachCardBankingModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Holds no fields, so calls are independent of each other. Callers learn about taps only through
 * the listeners they pass in.
 */
public class DialogUtils {
    /**
     * Styles the first occurrence of span inside text and puts the result on textView. span must
     * occur in text, otherwise indexOf returns -1 and setSpan rejects the negative start. For
     * example, text "ab XY" with span "XY" gives startIndex 3 and endIndex 5. underline is unboxed
     * when the paint is updated, so it must not be null.
     */
    private static void initSpannable(TextView textView, String text, String span, int spanColor, int spanStyle, Boolean underline) {
        int startIndex = text.indexOf(span);
        int endIndex = startIndex + span.length();

        SpannableString spannableString = new SpannableString(text);

        // The span is used only for how it draws; its click handler is empty, so tapping the
        // styled phrase does nothing.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // -1 keeps the default link color
                if (spanColor == -1)
                    ds.setColor(ds.linkColor);
                else
                    ds.setColor(spanColor);

                // spanStyle is a Typeface style constant such as NORMAL or BOLD, applied to the
                // default family. Callers in this class pass NORMAL or BOLD.
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, spanStyle));
                ds.setUnderlineText(underline);
            }
        };

        // With INCLUSIVE_EXCLUSIVE, text inserted at the start edge would join the span and text
        // at the end edge would not. For a fixed label only the covered range matters.
        spannableString.setSpan(
                clickSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // LinkMovementMethod routes touches on the TextView to its clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Makes the first occurrence of span inside basicText a link to url, drawn bold in hptColor.
     * As with initSpannable, span must occur in basicText, or setSpan fails on the index -1.
     */
    private static void setTextSpannable(TextView textview, String basicText, String span, int hptColor, String url) {
        int startIndex = basicText.indexOf(span);
        int endIndex = startIndex + span.length();
        SpannableString urlSpanText = new SpannableString(basicText);
        // When tapped through LinkMovementMethod, a URLSpan opens its url with an ACTION_VIEW
        // intent.
        URLSpan urlSpan = new URLSpan(url);

        urlSpanText.setSpan(urlSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        urlSpanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        urlSpanText.setSpan(new ForegroundColorSpan(hptColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textview.setText(urlSpanText);
        // Without this movement method the link would still be drawn, but taps would never reach
        // the URLSpan.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the card-status layout in its "balance not available" form for an attached card. The
     * first description is translated through getTranslation for appLanguage, and the second
     * description is hidden. Status 3 changes both the button label and what the button does.
     */
    public static void showBalanceNotAvailableDialog(Activity activity, AttachCardBankingModel bankingModel, AppLanguage appLanguage) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView; the platform throws if a feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside the dialog are ignored, so only the positive button and
        // the close icon can dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_invalid_card);

        TextView description_second = dialog.findViewById(R.id.description_second);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView description_first_txt = dialog.findViewById(R.id.description_first_txt);
        AppCompatButton positiveBtn = dialog.findViewById(R.id.positive_btn);
        TextView bankTitle = dialog.findViewById(R.id.bank_title);
        TextView bankInfo = dialog.findViewById(R.id.bank_info);
        AppCompatImageView cardIcon = dialog.findViewById(R.id.card_icon);
        AppCompatImageView cardIconStatus = dialog.findViewById(R.id.card_status_icon);
        AppCompatImageView close_icon = dialog.findViewById(R.id.close_icon);

        description_second.setVisibility(View.GONE);
        description_first_txt.setText(GetResourceHelperKt.getTranslation(bankingModel.getStatusDescription(), appLanguage));
        dialog_title.setText(R.string.balance_not_available_key);
        bankTitle.setText(bankingModel.getCardName());
        // The line is tail + " • " + expiry; for example, tail "1234" and expiry E give "1234 •
        // E". String.concat throws on a null argument, so both values must be non-null.
        bankInfo.setText(bankingModel.getCardNumberTail().concat(" • ").concat(bankingModel.getExpiry()));
        cardIconStatus.setImageResource(R.drawable.invalid_card_info);

        // Card types other than these four keep whatever icon the layout defines.
        switch (bankingModel.getCardType()) {
            case AMEX:
                cardIcon.setImageResource(R.drawable.amex);
                break;
            case VISA:
                cardIcon.setImageResource(R.drawable.visa_mid);
                break;
            case MASTER_CARD:
                cardIcon.setImageResource(R.drawable.master_mid);
                break;
            case ARCA:
                cardIcon.setImageResource(R.drawable.arca_small_one);
                break;
        }

        // The label is chosen once, while the dialog is built; the click handler below checks the
        // status again at tap time.
        positiveBtn.setText(bankingModel.getStatus() == 3 ? activity.getString(R.string.call_to_idram_contact_center_key) : activity.getString(R.string.ok_got_it_key));

        // On status 3 the tap opens the dialer with the number filled in (ACTION_DIAL does not
        // place the call). The dialog is dismissed in every case.
        positiveBtn.setOnClickListener(v -> {
            if (bankingModel.getStatus() == 3)
                activity.startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:+000 00 000000")));

            dialog.dismiss();
        });

        close_icon.setOnClickListener(v -> dialog.dismiss());

        // getWindow can be null, hence the guard. Full width plus a transparent background lets
        // the layout's own background shape show instead of the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Adding a dialog window for an activity that is finishing can fail with a bad window
        // token, so in that case the dialog is built but never shown.
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Shows the card-status layout for a card whose verification type is anything but VERIFIED.
     * For a VERIFIED card the method returns without showing anything. The second description
     * always carries the decision link.
     */
    public static void showInvalidCardDialog(Activity activity, AttachCardBankingModel bankingModel, CardVerificationListener listener) {
        if (bankingModel.getCardVerificationType() != CardVerificationType.VERIFIED) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_invalid_card);

            TextView dialog_title = dialog.findViewById(R.id.dialog_title);
            TextView description_first_txt = dialog.findViewById(R.id.description_first_txt);
            TextView description_second = dialog.findViewById(R.id.description_second);
            AppCompatButton positive_btn = dialog.findViewById(R.id.positive_btn);
            TextView bankTitle = dialog.findViewById(R.id.bank_title);
            TextView bankInfo = dialog.findViewById(R.id.bank_info);
            AppCompatImageView cardIcon = dialog.findViewById(R.id.card_icon);
            AppCompatImageView cardIconStatus = dialog.findViewById(R.id.card_status_icon);
            AppCompatImageView close_icon = dialog.findViewById(R.id.close_icon);

            bankTitle.setText(bankingModel.getCardName());
            bankInfo.setText(bankingModel.getCardNumberTail().concat(" • ").concat(bankingModel.getExpiry()));

            // The info string contains the literal token "cba_decision_key", which is replaced by
            // the text of the string resource of that name. That same text is then searched for
            // and linked, so the linked phrase is found whenever the token is present in the info
            // string.
            setTextSpannable(description_second, activity.getString(R.string.bank_card_alert_cba_info_key).replace("cba_decision_key", activity.getString(R.string.cba_decision_key)), activity.getString(R.string.cba_decision_key),
                    activity.getResources().getColor(R.color.orange_1), "https://www.arlis.am/DocumentView.aspx?docid=161732");

            // Only NOT_VERIFIED and INVALID set the title, first description, status icon and
            // button label; any other type leaves the layout's defaults.
            switch (bankingModel.getCardVerificationType()) {
                case NOT_VERIFIED:
                    dialog_title.setText(activity.getString(R.string.not_verified_card_key));
                    description_first_txt.setText(activity.getString(R.string.make_transactions_in_Idram_app_only_from_the_account_or_card_opened_in_your_name_key));
                    cardIconStatus.setImageResource(R.drawable.not_verified_card_info);
                    positive_btn.setText(activity.getString(R.string.call_to_contact_center_key));
                    break;
                case INVALID:
                    dialog_title.setText(activity.getString(R.string.invalid_card_key));
                    description_first_txt.setText(activity.getString(R.string.to_make_a_transaction_with_this_card_key));

                    // Replaces the text just set with a version where the
                    // "remove_and_reattach_key" token is swapped for its resource text. That
                    // phrase is then drawn in red_1 at normal weight with no underline.
                    initSpannable(description_first_txt,
                            activity.getString(R.string.to_make_a_transaction_with_this_card_key).replace("remove_and_reattach_key", activity.getString(R.string.remove_and_reattach_key)),
                            activity.getString(R.string.remove_and_reattach_key),
                            activity.getResources().getColor(R.color.red_1),
                            Typeface.NORMAL, false);

                    cardIconStatus.setImageResource(R.drawable.invalid_card_info);
                    positive_btn.setText(activity.getString(R.string.remove_and_continue_key));
                    break;
            }

            // Same card-type-to-icon mapping as in showBalanceNotAvailableDialog; other types keep
            // the layout icon.
            switch (bankingModel.getCardType()) {
                case AMEX:
                    cardIcon.setImageResource(R.drawable.amex);
                    break;
                case VISA:
                    cardIcon.setImageResource(R.drawable.visa_mid);
                    break;
                case MASTER_CARD:
                    cardIcon.setImageResource(R.drawable.master_mid);
                    break;
                case ARCA:
                    cardIcon.setImageResource(R.drawable.arca_small_one);
                    break;
            }


            // The verification type is read again at tap time. NOT_VERIFIED opens the dialer, and
            // INVALID passes the card's binding id to listener.attachAndRemove. For any other type
            // the tap only dismisses, and listener is touched only on the INVALID branch.
            positive_btn.setOnClickListener(v -> {
                switch (bankingModel.getCardVerificationType()) {
                    case NOT_VERIFIED:
                        activity.startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:+000 00 000000")));
                        break;
                    case INVALID:
                        listener.attachAndRemove(bankingModel.getBindingId());
                        break;
                }

                dialog.dismiss();
            });

            close_icon.setOnClickListener(v -> dialog.dismiss());

            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (!activity.isFinishing())
                dialog.show();
        }
    }

    /**
     * Shows a success alert whose picture is loaded by Glide from img. The txt_ok control runs the
     * optional listener and then dismisses.
     */
    public static void showGooglePaySuccessDialog(Activity activity, String img, @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_google_pay_success_alert);

        // The listener, when present, gets the tapped view. The dialog is dismissed whether or not
        // a listener was given.
        dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView imageView = dialog.findViewById(R.id.img_success);
        // The width is fixed at 300 dp, converted to pixels by Helper.dpToPx, while SIZE_ORIGINAL
        // leaves the height at the source's size. RoundedCorners(16) rounds the corners with a
        // 16-pixel radius. DiskCacheStrategy.RESOURCE caches the decoded, transformed result
        // rather than the original data.
        RequestOptions requestOptions = new RequestOptions()
                .override(Helper.dpToPx(300), Target.SIZE_ORIGINAL)
                .transforms(new RoundedCorners(16))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Glide loads asynchronously, so the dialog can appear before the image arrives in the
        // view.
        Glide.with(activity)
                .load(img)
                .apply(requestOptions)
                .into(imageView);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a success alert with a fixed drawable, a title, a description, and a note prefixed by
     * the note_key label. The optional listener runs on txt_ok before the dialog is dismissed.
     */
    public static void showSuccessDialog(Activity activity, String title, String txt,
                                         String note, int imageId, @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.success_alert_dialog);

        dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView imageView = dialog.findViewById(R.id.img_success);
        imageView.setImageResource(imageId);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(title);

        TextView txt_description = dialog.findViewById(R.id.txt_description);
        txt_description.setText(txt);

        // str is the label, a space, then the note. Because the label sits at index 0,
        // initSpannable colors exactly the range from 0 to the label's length. For a
        // five-character label the span covers 0 to 5, and the note starts at 6.
        String str = activity.getString(R.string.note_key).concat(" ").concat(note);

        TextView txt_notes = dialog.findViewById(R.id.txt_notes);

        // The label prefix is drawn in red_3 at normal weight with no underline; the note after it
        // keeps the view's own style.
        initSpannable(txt_notes, str,
                activity.getString(R.string.note_key),
                activity.getResources().getColor(R.color.red_3),
                Typeface.NORMAL, false);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a congratulation dialog anchored to the bottom of the screen. The button text, image,
     * title and description all come from congratsAlertModel, and the button runs the optional
     * listener, then dismisses.
     */
    public static void showBottomCongratsDialog(Activity activity, CongratsAlertModel congratsAlertModel,
                                                @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        // BOTTOM gravity pins the window to the lower edge; together with the MATCH_PARENT width
        // set below, it spans the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.congrats_alert);

        LottieAnimationView animationView = dialog.findViewById(R.id.animationView);

        AppCompatButton button = dialog.findViewById(R.id.button_approve);
        button.setText(congratsAlertModel.getButtonText());

        button.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((ImageView) dialog.findViewById(R.id.image))
                .setImageResource(congratsAlertModel.getImageResId());

        ((TextView) dialog.findViewById(R.id.txt_title))
                .setText(congratsAlertModel.getTitle());

        ((TextView) dialog.findViewById(R.id.txt_notes))
                .setText(congratsAlertModel.getDescription());

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a congratulation alert with a drawable, a title and a description. The first
     * occurrence of highLightedTextContent inside description is drawn bold in orange_1, so it
     * must appear in description for initSpannable to find it.
     */
    public static void showCongratsDialog(Activity activity, String title, String description, int drawableId,
                                          String highLightedTextContent,
                                          @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.power_one_congrats_alert_dialog);

        dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);

            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((ImageView) dialog.findViewById(R.id.image))
                .setImageResource(drawableId);

        ((TextView) dialog.findViewById(R.id.txt_title))
                .setText(title);

        TextView textView = dialog.findViewById(R.id.txt_notes);
        textView.setText(description);

        // This replaces the plain text set above with the same description, now with the
        // highlighted phrase styled.
        initSpannable(
                textView,
                description,
                highLightedTextContent,
                activity.getResources().getColor(R.color.orange_1),
                Typeface.BOLD, Boolean.FALSE);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows an installment offer. e is the month count as a decimal string, and Integer.parseInt
     * throws NumberFormatException if it is not one. type 1 selects the "pay after N months"
     * template; any other value selects the monthly template. Only close_lay is wired, and it runs
     * the optional listener before dismissing.
     */
    public static void showZeroRateDialog(Activity activity, String e, int type,
                                          @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.zero_rate_alert_dialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.findViewById(R.id.close_lay).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);

            dialog.dismiss();
        });

        TextView textView = dialog.findViewById(R.id.txt_message);

        String body = activity.getString(R.string.get_now_pay_after_x_month_key);

        // months holds the formatted phrase that is put into body and then highlighted, so it must
        // end up as a substring of body.
        String months = "";
        int val = Integer.parseInt(e);

        // type 1: pay after N months (plural form depends on N); otherwise monthly payments
        if (type == 1) {
            // Picks the plural form by count: 1 uses _1_month_key; 2 to 4 use _2_4_month_key;
            // everything else, including 0, negatives and 5 or more, uses x_month_key. For
            // example, e "3" gives val 3, so _2_4_month_key is formatted with "3" and replaces
            // "months_value".
            if (val == 1) {
                months = activity.getString(R.string._1_month_key, e);
                body = body.replace("months_value", months);
            } else if (val >= 2 && val <= 4) {
                months = activity.getString(R.string._2_4_month_key, e);
                body = body.replace("months_value", months);
            } else {
                months = activity.getString(R.string.x_month_key, e);
                body = body.replace("months_value", months);
            }
        } else {
            // In this branch the count is not checked; the phrase replaces "monthly_months_value"
            // in a different template.
            months = activity.getString(R.string.x_monthly_key, e);
            body = activity.getString(R.string.get_now_pay_monthly_x_month_key).replace("monthly_months_value", months);
        }

        // Passing -1 as the color makes the highlighted phrase use the paint's default link color.
        // If the template lacks its placeholder, months is not found and setSpan fails.
        initSpannable(
                textView,
                body,
                months,
                -1,
                Typeface.NORMAL, Boolean.FALSE);


        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a generic alert on custom_dialog_1 with a message, an icon chosen by dialogType, and
     * up to two labeled buttons. A null listener hides its button entirely, so that button's label
     * is never seen. A button with a listener runs the listener, then dismisses.
     */
    public static void showCustomDialog(Activity activity,
                                        DialogType dialogType,
                                        String message,
                                        String negativeBtnText,
                                        String positiveBtnText,
                                        @Nullable View.OnClickListener listenerNegative,
                                        @Nullable View.OnClickListener listenerPositive) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_1);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView dialog_message = dialog.findViewById(R.id.dialog_message);
        // The message is set in the typeface returned by Helper.getDefaultTypeface rather than the
        // layout's font.
        dialog_message.setTypeface(Helper.getDefaultTypeface());
        dialog_message.setText(message);

        View view_divider = dialog.findViewById(R.id.view_divider);

        TextView btn_negative = dialog.findViewById(R.id.btn_negative);
        btn_negative.setText(negativeBtnText);

        // The divider is hidden as soon as either button is missing. For example, a null negative
        // listener with a positive one hides the divider and the negative button, leaving the
        // positive button alone.
        if (listenerNegative != null) {
            btn_negative.setOnClickListener(v -> {
                listenerNegative.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_negative.setVisibility(View.GONE);
        }

        TextView btn_positive = dialog.findViewById(R.id.btn_postitive);
        btn_positive.setText(positiveBtnText);

        if (listenerPositive != null) {
            btn_positive.setOnClickListener(v -> {
                listenerPositive.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_positive.setVisibility(View.GONE);
        }

        ImageView imageView = dialog.findViewById(R.id.dialog_img);
        // Only DIALOG_ERROR also paints both button labels red_1; INFO and SUCCESS keep the
        // layout's colors.
        switch (dialogType) {
            case DIALOG_INFO:
                imageView.setImageResource(R.drawable.info_new_alert);
                break;
            case DIALOG_SUCCESS:
                imageView.setImageResource(R.drawable.success_new_alert);
                break;
            case DIALOG_ERROR:
                imageView.setImageResource(R.drawable.error_new_alert);
                btn_negative.setTextColor(activity.getResources().getColor(R.color.red_1));
                btn_positive.setTextColor(activity.getResources().getColor(R.color.red_1));
                break;
        }

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Overload with no label parameters, so the buttons keep the layout's own texts. Here
     * DIALOG_ERROR changes only the icon, not the button colors. The show-or-hide rule for each
     * button and the divider is the same as in the other overload.
     */
    public static void showCustomDialog(Activity activity,
                                        DialogType dialogType,
                                        String title,
                                        String message,
                                        @Nullable View.OnClickListener listenerNegative,
                                        @Nullable View.OnClickListener listenerPositive) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_1);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView dialog_message = dialog.findViewById(R.id.dialog_message);
        dialog_message.setTypeface(Helper.getDefaultTypeface());
        dialog_message.setText(message);

        View view_divider = dialog.findViewById(R.id.view_divider);

        TextView btn_negative = dialog.findViewById(R.id.btn_negative);

        if (listenerNegative != null) {
            btn_negative.setOnClickListener(v -> {
                listenerNegative.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_negative.setVisibility(View.GONE);
        }

        TextView btn_positive = dialog.findViewById(R.id.btn_postitive);

        if (listenerPositive != null) {
            btn_positive.setOnClickListener(v -> {
                listenerPositive.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_positive.setVisibility(View.GONE);
        }

        ImageView imageView = dialog.findViewById(R.id.dialog_img);
        switch (dialogType) {
            case DIALOG_INFO:
                imageView.setImageResource(R.drawable.info_new_alert);
                break;
            case DIALOG_SUCCESS:
                imageView.setImageResource(R.drawable.success_new_alert);
                break;
            case DIALOG_ERROR:
                imageView.setImageResource(R.drawable.error_new_alert);
                break;
        }

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same flow as the first showCustomDialog, but on custom_dialog_2 with two separate message
     * views. It sets no typeface on the messages. DIALOG_ERROR again paints both button labels
     * red_1.
     */
    public static void showCustomDialogTwoMessage(Activity activity,
                                                  DialogType dialogType,
                                                  String messageFirst,
                                                  String messageSecond,
                                                  String negativeBtnText,
                                                  String positiveBtnText,
                                                  @Nullable View.OnClickListener listenerNegative,
                                                  @Nullable View.OnClickListener listenerPositive) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_2);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView dialog_message = dialog.findViewById(R.id.dialog_message);
        dialog_message.setText(messageFirst);

        TextView dialog_message_second = dialog.findViewById(R.id.dialog_message_second);
        dialog_message_second.setText(messageSecond);

        View view_divider = dialog.findViewById(R.id.view_divider);

        TextView btn_negative = dialog.findViewById(R.id.btn_negative);
        btn_negative.setText(negativeBtnText);

        if (listenerNegative != null) {
            btn_negative.setOnClickListener(v -> {
                listenerNegative.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_negative.setVisibility(View.GONE);
        }

        TextView btn_positive = dialog.findViewById(R.id.btn_postitive);
        btn_positive.setText(positiveBtnText);

        if (listenerPositive != null) {
            btn_positive.setOnClickListener(v -> {
                listenerPositive.onClick(v);
                dialog.dismiss();
            });
        } else {
            view_divider.setVisibility(View.GONE);
            btn_positive.setVisibility(View.GONE);
        }

        ImageView imageView = dialog.findViewById(R.id.dialog_img);
        switch (dialogType) {
            case DIALOG_INFO:
                imageView.setImageResource(R.drawable.info_new_alert);
                break;
            case DIALOG_SUCCESS:
                imageView.setImageResource(R.drawable.success_new_alert);
                break;
            case DIALOG_ERROR:
                imageView.setImageResource(R.drawable.error_new_alert);
                btn_negative.setTextColor(activity.getResources().getColor(R.color.red_1));
                btn_positive.setTextColor(activity.getResources().getColor(R.color.red_1));
                break;
        }

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * PaymentSource variant of the balance dialog. The title comes from getAccountCategoryName,
     * and the info line from ComposeItemsKt.getFormattedCardData. The status 3 handling matches
     * the other overload.
     */
    public static void showBalanceNotAvailableDialog(Activity activity, PaymentSource bankingModel, AppLanguage appLanguage) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_invalid_card);

        TextView description_second = dialog.findViewById(R.id.description_second);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView description_first_txt = dialog.findViewById(R.id.description_first_txt);
        AppCompatButton positiveBtn = dialog.findViewById(R.id.positive_btn);
        TextView bankTitle = dialog.findViewById(R.id.bank_title);
        TextView bankInfo = dialog.findViewById(R.id.bank_info);
        AppCompatImageView cardIcon = dialog.findViewById(R.id.card_icon);
        AppCompatImageView cardIconStatus = dialog.findViewById(R.id.card_status_icon);
        AppCompatImageView close_icon = dialog.findViewById(R.id.close_icon);

        description_second.setVisibility(View.GONE);
        description_first_txt.setText(GetResourceHelperKt.getTranslation(bankingModel.getStatusDescription(), appLanguage));
        dialog_title.setText(R.string.balance_not_available_key);
        bankTitle.setText(bankingModel.getAccountCategoryName());
        bankInfo.setText(ComposeItemsKt.getFormattedCardData(bankingModel));
        cardIconStatus.setImageResource(R.drawable.invalid_card_info);

        // The card type arrives as a String. Enum.valueOf needs the exact constant name and throws
        // IllegalArgumentException for any other text, or NullPointerException for null.
        switch (BankCardType.valueOf(bankingModel.getCardType())) {
            case AMEX:
                cardIcon.setImageResource(R.drawable.amex);
                break;
            case VISA:
                cardIcon.setImageResource(R.drawable.visa_mid);
                break;
            case MASTER_CARD:
                cardIcon.setImageResource(R.drawable.master_mid);
                break;
            case ARCA:
                cardIcon.setImageResource(R.drawable.arca_small_one);
                break;
        }

        // As in the other overload, status 3 swaps the label here and the action on tap.
        positiveBtn.setText(bankingModel.getStatus() == 3 ? activity.getString(R.string.call_to_idram_contact_center_key) : activity.getString(R.string.ok_got_it_key));

        positiveBtn.setOnClickListener(v -> {
            if (bankingModel.getStatus() == 3)
                activity.startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:+000 00 000000")));

            dialog.dismiss();
        });

        close_icon.setOnClickListener(v -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Picks the icon in the custom dialogs. In the overloads that take button labels, DIALOG_ERROR
     * also turns the button text red.
     */
    public enum DialogType {
        DIALOG_INFO,
        DIALOG_SUCCESS,
        DIALOG_ERROR
    }

    /**
     * Shows a notification with an optional date and time, title, text and image. btn_postitive
     * runs the optional listener and then dismisses.
     */
    public static void showNotificationDialog(Activity activity, NotificationModel model,
                                              @Nullable View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notification_dialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        AppCompatTextView txt_date = dialog.findViewById(R.id.txt_date);
        AppCompatTextView txt_notification_time = dialog.findViewById(R.id.txt_notification_time);

        // creationDate is split on spaces. The first token is converted by
        // Helper.formatDateFromOneToAnother from yyyy-MM-dd to dd.MM.yyyy, and the first five
        // characters of the second token are shown as the time. A non-empty value therefore needs
        // at least two tokens, and the second must be at least five characters long. An empty or
        // null date hides both views.
        if (!TextUtils.isEmpty(model.getCreationDate())) {
            String[] newArr = model.getCreationDate().split(" ");
            txt_date.setText(Helper.formatDateFromOneToAnother(newArr[0],
                    "yyyy-MM-dd", "dd.MM.yyyy"));
            txt_notification_time.setText(newArr[1].substring(0, 5));
        } else {
            txt_date.setVisibility(View.GONE);
            txt_notification_time.setVisibility(View.GONE);
        }

        AppCompatTextView txt_notification_title = dialog.findViewById(R.id.txt_notification_title);

        // An empty title leaves the layout's default title text in place.
        if (!TextUtils.isEmpty(model.getTitle())) {
            txt_notification_title.setText(model.getTitle());
        }

        AppCompatTextView txt_notification_description = dialog.findViewById(R.id.txt_notification_description);
        txt_notification_description.setText(model.getText());

        AppCompatImageView img_notification = dialog.findViewById(R.id.img_notification);

        // With no image URL the image view is hidden; otherwise the URL is handed to
        // Gallery.loadImage.
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            Gallery.loadImage(img_notification, model.getImageUrl());
        } else
            img_notification.setVisibility(View.GONE);

        dialog.findViewById(R.id.btn_postitive).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
            dialog.dismiss();
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
