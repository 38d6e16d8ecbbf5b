/*
 * Binds the language settings screen's layout to typed view references. inflate builds
 * R.layout.activity_language_settings and hands its root to bind. bind looks up eight required
 * views by id, wraps the toolbar view in its own Toolbar4Binding and passes everything to the
 * private constructor. Since bind is the only way to get an instance, each public field is
 * non-null on a built object; a missing id ends in a NullPointerException instead. The root must
 * be a RelativeLayout, because bind casts it to one.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three check images and the three row layouts are bound as separate views, and nothing
     * here links a row to its image, so showing the check for a chosen row is left to the caller.
     */
    @NonNull
    public final ImageView imgCheckArm;

    @NonNull
    public final ImageView imgCheckEng;

    @NonNull
    public final ImageView imgCheckRus;

    @NonNull
    public final RelativeLayout layArm;

    @NonNull
    public final RelativeLayout layEng;

    @NonNull
    public final LinearLayout layIdramAddresses;

    @NonNull
    public final RelativeLayout layRus;

    /**
     * Holds the Toolbar4Binding built from the view with id R.id.toolbar rather than that view
     * itself.
     */
    @NonNull
    public final Toolbar4Binding toolbar;

    private ActivityLanguageSettingsBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ImageView imgCheckArm, @NonNull ImageView imgCheckEng,
                                            @NonNull ImageView imgCheckRus, @NonNull RelativeLayout layArm,
                                            @NonNull RelativeLayout layEng, @NonNull LinearLayout layIdramAddresses,
                                            @NonNull RelativeLayout layRus, @NonNull Toolbar4Binding toolbar) {
        this.rootView = rootView;
        this.imgCheckArm = imgCheckArm;
        this.imgCheckEng = imgCheckEng;
        this.imgCheckRus = imgCheckRus;
        this.layArm = layArm;
        this.layEng = layEng;
        this.layIdramAddresses = layIdramAddresses;
        this.layRus = layRus;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one and stays detached
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand below, so LayoutInflater returns
        // the layout's own root rather than parent, while parent, when given, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_language_settings, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.img_check_arm;
            ImageView imgCheckArm = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckArm == null) {
                break missingId;
            }

            id = R.id.img_check_eng;
            ImageView imgCheckEng = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckEng == null) {
                break missingId;
            }

            id = R.id.img_check_rus;
            ImageView imgCheckRus = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckRus == null) {
                break missingId;
            }

            id = R.id.lay_arm;
            RelativeLayout layArm = ViewBindings.findChildViewById(rootView, id);
            if (layArm == null) {
                break missingId;
            }

            id = R.id.lay_eng;
            RelativeLayout layEng = ViewBindings.findChildViewById(rootView, id);
            if (layEng == null) {
                break missingId;
            }

            id = R.id.lay_idram_addresses;
            LinearLayout layIdramAddresses = ViewBindings.findChildViewById(rootView, id);
            if (layIdramAddresses == null) {
                break missingId;
            }

            id = R.id.lay_rus;
            RelativeLayout layRus = ViewBindings.findChildViewById(rootView, id);
            if (layRus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Kept as a plain View because only Toolbar4Binding.bind needs it.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from Toolbar4Binding.bind passes out of this method before this
            // binding is built.
            Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new ActivityLanguageSettingsBinding((RelativeLayout) rootView, imgCheckArm,
                    imgCheckEng, imgCheckRus, layArm, layEng, layIdramAddresses, layRus, binding_toolbar);
        }
        // Reached only after a break, with id holding the lookup that failed: if the first four
        // views are found and lay_eng is not, id is R.id.lay_eng, and getResourceName turns it
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
