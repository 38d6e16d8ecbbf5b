/*
 * Declares the data-binding type for the phone confirmation layout: typed references to sixteen
 * children, one of them an included loader binding, plus one bindable variable of type
 * LayoutSettings. The concrete behaviour lives in a subclass that implements setLayoutSettings and
 * applies the variable to the views. Instances come from the static inflate and bind methods,
 * which delegate to the data binding library with this layout's id and return whatever binding the
 * library maps to it. The non-deprecated overloads fill in DataBindingUtil's default component
 * before delegating.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class FragmentPhoneConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText codeTv;

    @NonNull
    public final AppCompatButton confirmBtn;

    @NonNull
    public final AppCompatTextView confirmationDescriptionTv;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final AppCompatTextView languageTitle;

    @NonNull
    public final AppCompatImageView logoImg;

    @NonNull
    public final AppCompatImageView messageImage;

    @NonNull
    public final AppCompatTextView messageTv;

    @NonNull
    public final AppCompatTextView phoneConfirmationTitleTv;

    @NonNull
    public final AppCompatTextView phoneNumberTv;

    /**
     * Holds the binding of an included layout rather than a view.
     */
    @NonNull
    public final LoaderViewBinding progressBar;

    @NonNull
    public final AppCompatTextView resendCodeTimeTv;

    @NonNull
    public final AppCompatTextView resendCodeTv;

    @NonNull
    public final AppCompatTextView tryAnotherWayTv;

    /**
     * Current value of the layout's bindable variable; the subclass's setLayoutSettings writes it,
     * and getLayoutSettings and the binding pass read it.
     */
    protected LayoutSettings mLayoutSettings;

    protected FragmentPhoneConfirmationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatEditText codeTv, AppCompatButton confirmBtn,
            AppCompatTextView confirmationDescriptionTv, Guideline guidelineCenter,
            Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView languageTitle,
            AppCompatImageView logoImg, AppCompatImageView messageImage, AppCompatTextView messageTv,
            AppCompatTextView phoneConfirmationTitleTv, AppCompatTextView phoneNumberTv,
            LoaderViewBinding progressBar, AppCompatTextView resendCodeTimeTv,
            AppCompatTextView resendCodeTv, AppCompatTextView tryAnotherWayTv) {
        // _localFieldCount tells the base class how many observable fields to track for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeTv = codeTv;
        this.confirmBtn = confirmBtn;
        this.confirmationDescriptionTv = confirmationDescriptionTv;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.languageTitle = languageTitle;
        this.logoImg = logoImg;
        this.messageImage = messageImage;
        this.messageTv = messageTv;
        this.phoneConfirmationTitleTv = phoneConfirmationTitleTv;
        this.phoneNumberTv = phoneNumberTv;
        this.progressBar = progressBar;
        this.resendCodeTimeTv = resendCodeTimeTv;
        this.resendCodeTv = resendCodeTv;
        this.tryAnotherWayTv = tryAnotherWayTv;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

    @Nullable
    public LayoutSettings getLayoutSettings() {
        return mLayoutSettings;
    }

    @NonNull
    public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which stays null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal inflates with no parent and without attaching, then returns the binding
        // mapped to this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_confirmation, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as the overload above, but with the caller's parent and attach flag passed through
        // to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_confirmation, root, attachToRoot, component);
    }

    public static FragmentPhoneConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhoneConfirmationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The library's bind resolves the binding mapped to this layout id for the given view, and
        // the cast expects that binding to be of this type.
        return (FragmentPhoneConfirmationBinding) bind(component, view, R.layout.fragment_phone_confirmation);
    }
}
