/*
 * Binds the item_family_horizontal layout, a ConstraintLayout root holding an AvatarView and three
 * text views, to final fields. inflate inflates without attaching, adds the root to the parent
 * only on request, and hands it to bind. bind looks up the four children in a fixed order, reuses
 * the root itself as layMain, and constructs the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.AvatarView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFamilyHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be an AvatarView or a subclass, or its assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AvatarView avatarImg;

    /**
     * The same object as rootView, so it and getRoot() always return one view.
     */
    @NonNull
    public final ConstraintLayout layMain;

    @NonNull
    public final AppCompatTextView nicknameTv;

    @NonNull
    public final AppCompatTextView relationTv;

    @NonNull
    public final AppCompatTextView userNameSurnameTv;

    private ItemFamilyHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarImg, @NonNull ConstraintLayout layMain,
            @NonNull AppCompatTextView nicknameTv, @NonNull AppCompatTextView relationTv,
            @NonNull AppCompatTextView userNameSurnameTv) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.layMain = layMain;
        this.nicknameTv = nicknameTv;
        this.relationTv = relationTv;
        this.userNameSurnameTv = userNameSurnameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params; attaching is handled on the next step.
        View root = inflater.inflate(R.layout.item_family_horizontal, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyHorizontalBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // If avatar_img is absent, the block exits at the first lookup and the message names
        // avatar_img, without checking the other ids.
        missingId: {
            id = R.id.avatar_img;
            AvatarView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            // The root is not searched for, because findChildViewById looks only among the root's
            // children. This step never breaks out, and a non-ConstraintLayout root throws
            // ClassCastException here.
            ConstraintLayout layMain = (ConstraintLayout) rootView;

            id = R.id.nickname_tv;
            AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTv == null) {
                break missingId;
            }

            id = R.id.relation_tv;
            AppCompatTextView relationTv = ViewBindings.findChildViewById(rootView, id);
            if (relationTv == null) {
                break missingId;
            }

            id = R.id.user_name_surname_tv;
            AppCompatTextView userNameSurnameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameSurnameTv == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views.
            return new ItemFamilyHorizontalBinding((ConstraintLayout) rootView, avatarImg, layMain,
                    nicknameTv, relationTv, userNameSurnameTv);
        }
        // Resolves the id of the failing step into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
