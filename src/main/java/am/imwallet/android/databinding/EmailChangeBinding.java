/*
 * Wraps one LinearLayout-rooted layout and twelve of its child views, three of which use the app's
 * own Button class rather than the platform widget. Inflation runs through either inflate overload
 * and ends in bind, which callers with an existing view may use directly. bind fetches each child
 * by ID in a fixed order, throws on the first absent one, and builds the instance only when all
 * twelve are present. The fields are final, so the binding never changes after construction.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Email change binding.
 */
public final class EmailChangeBinding implements ViewBinding {
    /**
     * The view given to bind, stored after bind's cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as am.imwallet.android.view.Button, so the views under these three IDs must be that
     * class or a subclass; a view of another class fails bind's implicit cast with
     * ClassCastException.
     */
    @NonNull
    public final Button btnResendCode;

    @NonNull
    public final Button btnVerify;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout createEmailLay;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final LinearLayout existingEmailLay;

    @NonNull
    public final EditText txtCode;

    @NonNull
    public final AppCompatTextView txtEmailType;

    @NonNull
    public final AppCompatTextView txtHint;

    @NonNull
    public final AppCompatTextView txtInfo;

    @NonNull
    public final AppCompatTextView txtVerifiedEmail;

    @NonNull
    public final LinearLayout verifyLay;

    /**
     * Private, so only bind constructs instances, and only after every argument has passed a null
     * check. Several parameters share a type, so bind's argument order must follow this list.
     */
    private EmailChangeBinding(@NonNull LinearLayout rootView,
                               @NonNull Button btnResendCode,
                               @NonNull Button btnVerify,
                               @NonNull Button confirmButton,
                               @NonNull LinearLayout createEmailLay,
                               @NonNull EditText emailField,
                               @NonNull LinearLayout existingEmailLay,
                               @NonNull EditText txtCode,
                               @NonNull AppCompatTextView txtEmailType,
                               @NonNull AppCompatTextView txtHint,
                               @NonNull AppCompatTextView txtInfo,
                               @NonNull AppCompatTextView txtVerifiedEmail,
                               @NonNull LinearLayout verifyLay) {
        this.rootView = rootView;
        this.btnResendCode = btnResendCode;
        this.btnVerify = btnVerify;
        this.confirmButton = confirmButton;
        this.createEmailLay = createEmailLay;
        this.emailField = emailField;
        this.existingEmailLay = existingEmailLay;
        this.txtCode = txtCode;
        this.txtEmailType = txtEmailType;
        this.txtHint = txtHint;
        this.txtInfo = txtInfo;
        this.txtVerifiedEmail = txtVerifiedEmail;
        this.verifyLay = verifyLay;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root as LinearLayout, narrowing the View return of the ViewBinding contract.
        return rootView;
    }

    @NonNull
    public static EmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailChangeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // inflate never attaches the view itself, so bind gets the layout root; parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.email_change, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailChangeBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the throw after it knows which ID failed.
        int id;
        missingId: {
            // Every lookup records its ID first. Any null breaks out at once, so only the first
            // missing view is reported.
            id = R.id.btn_resend_code;
            Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnResendCode == null) {
                break missingId;
            }

            id = R.id.btn_verify;
            Button btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.create_email_lay;
            LinearLayout createEmailLay = ViewBindings.findChildViewById(rootView, id);
            if (createEmailLay == null) {
                break missingId;
            }

            // email_field and txt_code are read as EditText, so each may be any EditText subclass.
            id = R.id.email_field;
            EditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.existing_email_lay;
            LinearLayout existingEmailLay = ViewBindings.findChildViewById(rootView, id);
            if (existingEmailLay == null) {
                break missingId;
            }

            id = R.id.txt_code;
            EditText txtCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCode == null) {
                break missingId;
            }

            id = R.id.txt_email_type;
            AppCompatTextView txtEmailType = ViewBindings.findChildViewById(rootView, id);
            if (txtEmailType == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            AppCompatTextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_info;
            AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txt_verified_email;
            AppCompatTextView txtVerifiedEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtVerifiedEmail == null) {
                break missingId;
            }

            id = R.id.verify_lay;
            LinearLayout verifyLay = ViewBindings.findChildViewById(rootView, id);
            if (verifyLay == null) {
                break missingId;
            }

            // Only reached when all twelve views exist. The root cast here throws
            // ClassCastException if the root is not a LinearLayout.
            return new EmailChangeBinding((LinearLayout) rootView, btnResendCode, btnVerify,
                    confirmButton, createEmailLay, emailField, existingEmailLay, txtCode,
                    txtEmailType, txtHint, txtInfo, txtVerifiedEmail, verifyLay);
        }
        // Converts the failed ID to its resource name for the message instead of returning a
        // binding with nulls.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
