/*
 * Binds the item_family layout to final fields, including an AvatarView and nested layouts.
 * inflate inflates without attaching, adds the root to the parent only on request, and passes it
 * to bind. bind looks up eight children by id in order and takes layMain from the root itself
 * rather than by lookup, then builds the binding. A missing child ends in a NullPointerException
 * that names its id.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.AvatarView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFamilyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView activeRequestsTv;

    /**
     * Typed as AvatarView, so the view with this id must be that class or a subclass, or its
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AvatarView avatarImg;

    @NonNull
    public final RelativeLayout layLearnMore;

    @NonNull
    public final LinearLayoutCompat layLocked;

    /**
     * Refers to the same object as rootView, so layMain and getRoot() are interchangeable.
     */
    @NonNull
    public final ConstraintLayout layMain;

    @NonNull
    public final AppCompatTextView learnMoreTv;

    @NonNull
    public final AppCompatTextView nicknameTv;

    @NonNull
    public final AppCompatTextView relationTv;

    @NonNull
    public final AppCompatTextView userNameSurnameTv;

    /**
     * Private and free of checks; bind calls it only once every looked-up view is non-null.
     */
    private ItemFamilyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView activeRequestsTv, @NonNull AvatarView avatarImg,
            @NonNull RelativeLayout layLearnMore, @NonNull LinearLayoutCompat layLocked,
            @NonNull ConstraintLayout layMain, @NonNull AppCompatTextView learnMoreTv,
            @NonNull AppCompatTextView nicknameTv, @NonNull AppCompatTextView relationTv,
            @NonNull AppCompatTextView userNameSurnameTv) {
        this.rootView = rootView;
        this.activeRequestsTv = activeRequestsTv;
        this.avatarImg = avatarImg;
        this.layLearnMore = layLearnMore;
        this.layLocked = layLocked;
        this.layMain = layMain;
        this.learnMoreTv = learnMoreTv;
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
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards a null parent and false, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching always happens separately below.
        View root = inflater.inflate(R.layout.item_family, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Lookups stop at the first missing id. For example, if lay_locked is absent, the three
        // lookups before it succeeded, the block exits there, and later ids such as nickname_tv
        // are never checked.
        missingId: {
            id = R.id.active_requests_tv;
            AppCompatTextView activeRequestsTv = ViewBindings.findChildViewById(rootView, id);
            if (activeRequestsTv == null) {
                break missingId;
            }

            id = R.id.avatar_img;
            AvatarView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.lay_learn_more;
            RelativeLayout layLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (layLearnMore == null) {
                break missingId;
            }

            id = R.id.lay_locked;
            LinearLayoutCompat layLocked = ViewBindings.findChildViewById(rootView, id);
            if (layLocked == null) {
                break missingId;
            }

            // Taken by casting the root rather than by lookup, because findChildViewById searches
            // the root's children and not the root itself. This step has no null check and cannot
            // break out; a root of another type throws ClassCastException here.
            ConstraintLayout layMain = (ConstraintLayout) rootView;

            id = R.id.learn_more_tv;
            AppCompatTextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreTv == null) {
                break missingId;
            }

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

            // Reached only after all eight lookups succeed. The root is passed both as rootView
            // and as layMain.
            return new ItemFamilyBinding((ConstraintLayout) rootView, activeRequestsTv, avatarImg,
                    layLearnMore, layLocked, layMain, learnMoreTv, nicknameTv, relationTv,
                    userNameSurnameTv);
        }
        // Converts the id left by the failing step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
