/*
 * Shows an explanatory screen about upgrading, and its continue button decides where the user goes
 * next. The click handler checks in order: an account with an empty email goes to the email page
 * through the listener; too many failed face checks or a blocked identification shows a dialog
 * offering to cancel or call; otherwise the upgrade activity starts with the host activity's
 * origin extras forwarded. The rest of onViewCreated sets up the screen's texts, turning
 * placeholder tokens in string resources into styled, partly clickable spans.
 */
package am.imwallet.android.activity.personal;

import am.idram.library.authorization.data.response_model.UserAccount;
import am.imwallet.android.R;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class WhyBecomePremiumPlusUser extends Fragment {

    /**
     * Set by the host through the setter. When it is null, an account with an empty email is not
     * diverted and the click goes on to the later checks.
     */
    private OpenEmailRequiredPageListener openEmailRequiredPageListener;

    private TextView txtWindowInfoLabelPart;
    private TextView txtService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_why_become_premium_plus_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.continue_button).setOnClickListener(v -> {
            Account acc = Helper.getAccount(requireContext());
            // This needs both the singleton and an empty email; if getInstance returns null, the
            // email check is skipped entirely.
            if (UserAccount.Companion.getInstance() != null && TextUtils.isEmpty(UserAccount.Companion.getInstance().getEmail())) {

                if (openEmailRequiredPageListener != null) {
                    openEmailRequiredPageListener.openEmailRequiredPage();
                    return;
                }

            }
            // && binds tighter than ||, so this reads counter >= 3 || (acc != null && blocked): a
            // counter of 3 shows the dialog even when no account is stored.
            if (PreferenceUtil.getFacialFailCounter(requireContext()) >= 3 || acc != null && acc.isIdentificationBlocked()) {

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Cancel only closes the host activity. Call opens the dialer prefilled with the
                // number in the tel: URI (ACTION_DIAL does not place the call) and then closes the
                // host.
                DialogUtils.showCustomDialog(activity, DialogUtils.DialogType.DIALOG_INFO,
                        getString(R.string.verification_try_limit_error_message_key),
                        getString(R.string.cancel_key), getString(R.string.call_key),
                        view1 -> activity.finish(),
                        view12 -> {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + "0000000000000"));
                            startActivity(callIntent);
                            activity.finish();
                        });
                return;
            }

            Intent mainIntent = new Intent(getContext(), BecomePremiumOrPlusActivity.class);
            // Each extra is copied only when the host intent has it, so the next activity sees the
            // same entry source as this screen's host, and an absent extra stays absent.
            if (requireActivity().getIntent().hasExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
                mainIntent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM,
                        requireActivity().getIntent().getSerializableExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM));
            }
            if (requireActivity().getIntent().hasExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE)) {
                mainIntent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                        requireActivity().getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE));
            }
            startActivity(mainIntent);
        });
        redirectPageToLimitAndRestrictions(view);
        redirectPageToLimitIdramBranches(view);

        txtWindowInfoLabelPart = view.findViewById(R.id.window_info_label_part_1_1);
        txtService = view.findViewById(R.id.txt_service);
        // Must run after txtWindowInfoLabelPart and txtService are assigned above, since it writes
        // to both; calling it earlier would dereference null fields.
        initSpannable();
    }

    /**
     * Builds two spans by putting a localized word in place of a literal token in a template
     * string, then locating that word to get the span range. Example: if the link word has 5
     * characters and first appears at index 20, the span covers 20 up to 25, end exclusive.
     */
    private void initSpannable() {
        String spannableString = getResources().getString(R.string.why_to_premium_plus_more_details_key).replace("the_link_key", getResources().getString(R.string.the_link_key));
        // indexOf returns the first occurrence, so if the link word also appears earlier in the
        // template, the span lands on that earlier copy.
        int startSpan = spannableString.indexOf(getResources().getString(R.string.the_link_key));
        int endSpan = startSpan + getResources().getString(R.string.the_link_key).length();
        SpannableString ss = new SpannableString(spannableString);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    return;
                }

                final Intent detailedActivity = new Intent(fragmentActivity, WebViewActivity.class);
                String language = new UserSettings(fragmentActivity).getLanguage();
                // The site path uses am for the hy language setting; any other language code is
                // used as it is.
                String locale = language.equals("hy") ? "am" : language;
                detailedActivity.putExtra("url", "https://web.wallet.example/" + locale + "/documents/transactionLimits.htm");
                startActivity(detailedActivity);
            }
        }, startSpan, endSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtWindowInfoLabelPart.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text would
        // not respond to clicks.
        txtWindowInfoLabelPart.setMovementMethod(LinkMovementMethod.getInstance());

        String spanString = getResources().getString(R.string.how_to_premium_free_service_key).replace("free_key", getResources().getString(R.string.free_key));
        int startSpanFree = spanString.indexOf(getResources().getString(R.string.free_key));
        int endSpanFree = startSpanFree + getResources().getString(R.string.free_key).length();
        SpannableString ssFree = new SpannableString(spanString);

        // The word is drawn in the link colour without an underline, but tapping it does nothing.
        ssFree.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, startSpanFree, endSpanFree, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        txtService.setText(ssFree);
        txtService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static WhyBecomePremiumPlusUser newInstance() {
        return new WhyBecomePremiumPlusUser();
    }

    private void redirectPageToLimitAndRestrictions(View view) {
        TextView textView = view.findViewById(R.id.window_info_label_part_1);
        // Removes the first two ! markers; replaceFirst takes a regex, but ! has no special
        // meaning there, so it matches literally. The result is set as plain text with no spans,
        // and the tap highlight is made transparent.
        final String clickableText = getString(R.string.why_to_premium_plus_info_key).replaceFirst("!", "").replaceFirst("!", "");
        SpannableString spannableString = new SpannableString(clickableText);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private void redirectPageToLimitIdramBranches(View view) {
        TextView textView = view.findViewById(R.id.window_info_label_part_2);
        // Works the same way as the method above, but strips the first two ~ markers.
        final String clickableText = getString(R.string.how_to_premium_plus_info_key).replaceFirst("~", "").replaceFirst("~", "");
        SpannableString spannableString = new SpannableString(clickableText);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public void setOpenEmailRequiredPageListener(OpenEmailRequiredPageListener openEmailRequiredPageListener) {
        this.openEmailRequiredPageListener = openEmailRequiredPageListener;
    }
}
