/*
 * Shows an explanatory screen about upgrading. Its continue button opens the card-attach activity
 * and closes the host, and its service text shows one localized word in link style with no click
 * action.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.AttachCardActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class WhyBecomePremiumUser extends Fragment {

    private TextView txtService;
    private OpenEmailRequiredPageListener openEmailRequiredPageListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_why_become_premium_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.continue_button).setOnClickListener(v -> {
            Activity activity = getActivity();
            // Skips the click when the fragment is detached or the host is already finishing, so
            // no activity is started from a closing host.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            startActivity(new Intent(getContext(), AttachCardActivity.class));
            // Finishing the host after starting the next activity removes this screen from the
            // back stack.
            activity.finish();
        });

        txtService = view.findViewById(R.id.txt_service);
        // Must follow the txtService lookup, because initSpannable writes to that field.
        initSpannable();

    }

    /**
     * Puts the localized word in place of the free_key token, then spans the first occurrence of
     * that word. For example, a 4-character word at index 12 gives the range 12 to 16, end
     * exclusive. The span only changes the word's look.
     */
    private void initSpannable() {
        String spanString = getResources().getString(R.string.how_to_premium_free_service_key).replace("free_key", getResources().getString(R.string.free_key));
        int startSpanFree = spanString.indexOf(getResources().getString(R.string.free_key));
        int endSpanFree = startSpanFree + getResources().getString(R.string.free_key).length();
        SpannableString ss = new SpannableString(spanString);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, startSpanFree, endSpanFree, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        txtService.setText(ss);
        txtService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static WhyBecomePremiumUser newInstance() {
        return new WhyBecomePremiumUser();
    }

    public void setOpenEmailRequiredPageListener(OpenEmailRequiredPageListener openEmailRequiredPageListener) {
        this.openEmailRequiredPageListener = openEmailRequiredPageListener;
    }
}
