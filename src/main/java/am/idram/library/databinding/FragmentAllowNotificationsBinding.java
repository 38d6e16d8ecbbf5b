/*
 * Declares the typed view fields and the layoutSettings variable for the
 * fragment_allow_notifications layout, and leaves the binding logic to a concrete subclass. The
 * static inflate and bind methods give the layout ID to ViewDataBinding, which inflates or scans
 * the views and produces the subclass instance. Overloads without a component argument pass in
 * DataBindingUtil.getDefaultComponent(). Callers set layoutSettings through the abstract setter,
 * and the subclass pushes its values into the views on its next binding pass.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAllowNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView allowNotificationImg;

    @NonNull
    public final AppCompatButton allowNotifications;

    @NonNull
    public final AppCompatTextView bioDescriptionTv;

    @NonNull
    public final AppCompatTextView bioTitleTv;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final AppCompatTextView languageTitle;

    @NonNull
    public final AppCompatImageView logoImg;

    @NonNull
    public final AppCompatTextView logoutTv;

    @NonNull
    public final AppCompatTextView negativeBtnTv;

    @NonNull
    public final AppCompatTextView positiveBtnTv;

    @NonNull
    public final AppCompatTextView skipTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Holds the last value given to setLayoutSettings; only the subclass writes it, and
     * getLayoutSettings returns null until it is set.
     */
    protected LayoutSettings layoutSettings;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * passes 0.
     */
    protected FragmentAllowNotificationsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView allowNotificationImg,
            AppCompatButton allowNotifications,
            AppCompatTextView bioDescriptionTv,
            AppCompatTextView bioTitleTv,
            AppCompatTextView descriptionTv,
            Guideline guidelineEnd,
            Guideline guidelineStart,
            AppCompatTextView languageTitle,
            AppCompatImageView logoImg,
            AppCompatTextView logoutTv,
            AppCompatTextView negativeBtnTv,
            AppCompatTextView positiveBtnTv,
            AppCompatTextView skipTv,
            AppCompatTextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowNotificationImg = allowNotificationImg;
        this.allowNotifications = allowNotifications;
        this.bioDescriptionTv = bioDescriptionTv;
        this.bioTitleTv = bioTitleTv;
        this.descriptionTv = descriptionTv;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.languageTitle = languageTitle;
        this.logoImg = logoImg;
        this.logoutTv = logoutTv;
        this.negativeBtnTv = negativeBtnTv;
        this.positiveBtnTv = positiveBtnTv;
        this.skipTv = skipTv;
        this.titleTv = titleTv;
    }

    /**
     * Abstract so that the subclass can mark the value dirty and schedule a rebind in addition to
     * storing it.
     */
    public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

    @Nullable
    public LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }

    @NonNull
    public static FragmentAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllowNotificationsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Passes a null parent and false, so the view is created detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allow_notifications, null, false, component);
    }

    @NonNull
    public static FragmentAllowNotificationsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllowNotificationsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component
    ) {
        // Forwards parent and attachToParent unchanged, together with the explicit component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allow_notifications, parent, attachToParent, component);
    }

    public static FragmentAllowNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllowNotificationsBinding bind(
            @NonNull View view,
            @Nullable Object component
    ) {
        // The cast assumes the view was inflated from fragment_allow_notifications, whose layout
        // ID is passed here for the lookup.
        return (FragmentAllowNotificationsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_allow_notifications);
    }
}
