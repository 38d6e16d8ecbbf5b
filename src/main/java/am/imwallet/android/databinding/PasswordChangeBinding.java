/*
 * Holds typed references to the views of the password_change layout, whose root is a LinearLayout.
 * Its views are a confirm Button, two EditText fields, a TextInputLayout, ten AppCompatTextViews
 * and an included layout. The included layout appears as a nested LayWeakPasswordBinding, not as a
 * raw view. The inflate overloads create the hierarchy and hand the root to bind. bind resolves
 * fifteen ids in field order and constructs the binding only when each lookup succeeds, otherwise
 * throwing a NullPointerException with the first missing id. The nested binding is built inside
 * that same sequence, right after its root is found.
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

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextInputLayout layNewPass;

    /**
     * A binding object rather than a view; its root is the view bind found under
     * lay_weak_password.
     */
    @NonNull
    public final LayWeakPasswordBinding layWeakPassword;

    @NonNull
    public final EditText newPasswordField;

    @NonNull
    public final EditText oldPasswordField;

    @NonNull
    public final AppCompatTextView txtAnimateDigit;

    @NonNull
    public final AppCompatTextView txtAnimateLowerLetter;

    @NonNull
    public final AppCompatTextView txtAnimateMoreSymbol;

    @NonNull
    public final AppCompatTextView txtAnimateSymbol;

    @NonNull
    public final AppCompatTextView txtAnimateUpperLetter;

    @NonNull
    public final AppCompatTextView txtDigit;

    @NonNull
    public final AppCompatTextView txtLowerLetter;

    @NonNull
    public final AppCompatTextView txtMoreSymbol;

    @NonNull
    public final AppCompatTextView txtSymbol;

    @NonNull
    public final AppCompatTextView txtUpperLetter;

    /**
     * Only bind calls this; ten parameters share the AppCompatTextView type, so the argument order
     * in bind must match this list exactly, as a swapped pair would compile and bind fields to the
     * wrong text views.
     */
    private PasswordChangeBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull TextInputLayout layNewPass, @NonNull LayWeakPasswordBinding layWeakPassword,
            @NonNull EditText newPasswordField, @NonNull EditText oldPasswordField,
            @NonNull AppCompatTextView txtAnimateDigit,
            @NonNull AppCompatTextView txtAnimateLowerLetter,
            @NonNull AppCompatTextView txtAnimateMoreSymbol,
            @NonNull AppCompatTextView txtAnimateSymbol,
            @NonNull AppCompatTextView txtAnimateUpperLetter, @NonNull AppCompatTextView txtDigit,
            @NonNull AppCompatTextView txtLowerLetter, @NonNull AppCompatTextView txtMoreSymbol,
            @NonNull AppCompatTextView txtSymbol, @NonNull AppCompatTextView txtUpperLetter) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.layNewPass = layNewPass;
        this.layWeakPassword = layWeakPassword;
        this.newPasswordField = newPasswordField;
        this.oldPasswordField = oldPasswordField;
        this.txtAnimateDigit = txtAnimateDigit;
        this.txtAnimateLowerLetter = txtAnimateLowerLetter;
        this.txtAnimateMoreSymbol = txtAnimateMoreSymbol;
        this.txtAnimateSymbol = txtAnimateSymbol;
        this.txtAnimateUpperLetter = txtAnimateUpperLetter;
        this.txtDigit = txtDigit;
        this.txtLowerLetter = txtLowerLetter;
        this.txtMoreSymbol = txtMoreSymbol;
        this.txtSymbol = txtSymbol;
        this.txtUpperLetter = txtUpperLetter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by the addView below instead of by the inflater, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.password_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordChangeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break on the first null lookup skips the constructor and falls through to the throw;
        // lookups follow field order, so if txt_digit and txt_symbol are both absent the message
        // names txt_digit.
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.lay_new_pass;
            TextInputLayout layNewPass = ViewBindings.findChildViewById(rootView, id);
            if (layNewPass == null) {
                break missingId;
            }

            id = R.id.lay_weak_password;
            // Only the root of the included layout is needed here, so it is looked up as a plain
            // View and its children are left to the nested bind below.
            View layWeakPassword = ViewBindings.findChildViewById(rootView, id);
            if (layWeakPassword == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null, and it runs
            // before the remaining lookups of this method.
            LayWeakPasswordBinding binding_layWeakPassword = LayWeakPasswordBinding.bind(layWeakPassword);

            id = R.id.new_password_field;
            EditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordField == null) {
                break missingId;
            }

            id = R.id.old_password_field;
            EditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordField == null) {
                break missingId;
            }

            // The next ten lookups all yield AppCompatTextView and differ only by id, so each id
            // must stay paired with its own local variable.
            id = R.id.txt_animate_digit;
            AppCompatTextView txtAnimateDigit = ViewBindings.findChildViewById(rootView, id);
            if (txtAnimateDigit == null) {
                break missingId;
            }

            id = R.id.txt_animate_lower_letter;
            AppCompatTextView txtAnimateLowerLetter = ViewBindings.findChildViewById(rootView, id);
            if (txtAnimateLowerLetter == null) {
                break missingId;
            }

            id = R.id.txt_animate_more_symbol;
            AppCompatTextView txtAnimateMoreSymbol = ViewBindings.findChildViewById(rootView, id);
            if (txtAnimateMoreSymbol == null) {
                break missingId;
            }

            id = R.id.txt_animate_symbol;
            AppCompatTextView txtAnimateSymbol = ViewBindings.findChildViewById(rootView, id);
            if (txtAnimateSymbol == null) {
                break missingId;
            }

            id = R.id.txt_animate_upper_letter;
            AppCompatTextView txtAnimateUpperLetter = ViewBindings.findChildViewById(rootView, id);
            if (txtAnimateUpperLetter == null) {
                break missingId;
            }

            id = R.id.txt_digit;
            AppCompatTextView txtDigit = ViewBindings.findChildViewById(rootView, id);
            if (txtDigit == null) {
                break missingId;
            }

            id = R.id.txt_lower_letter;
            AppCompatTextView txtLowerLetter = ViewBindings.findChildViewById(rootView, id);
            if (txtLowerLetter == null) {
                break missingId;
            }

            id = R.id.txt_more_symbol;
            AppCompatTextView txtMoreSymbol = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreSymbol == null) {
                break missingId;
            }

            id = R.id.txt_symbol;
            AppCompatTextView txtSymbol = ViewBindings.findChildViewById(rootView, id);
            if (txtSymbol == null) {
                break missingId;
            }

            id = R.id.txt_upper_letter;
            AppCompatTextView txtUpperLetter = ViewBindings.findChildViewById(rootView, id);
            if (txtUpperLetter == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the nested binding, not the raw
            // included View, is passed for layWeakPassword.
            return new PasswordChangeBinding((LinearLayout) rootView, confirmButton, layNewPass,
                    binding_layWeakPassword, newPasswordField, oldPasswordField, txtAnimateDigit,
                    txtAnimateLowerLetter, txtAnimateMoreSymbol, txtAnimateSymbol,
                    txtAnimateUpperLetter, txtDigit, txtLowerLetter, txtMoreSymbol, txtSymbol,
                    txtUpperLetter);
        }
        // id still holds the value assigned just before the lookup that returned null, rendered by
        // getResourceName as a package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
