/*
 * Wraps the taxes_payment_editor layout, whose root is a RelativeLayout, and holds typed
 * references to eight of its views, one of them as a nested binding. Both inflate overloads end in
 * bind, which looks up every reference once. Callers then read the public fields directly instead
 * of searching the view tree again. Instances come only from bind, through the private
 * constructor, and only after every lookup has succeeded.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaxesPaymentEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a layout whose top view
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final FrameLayout itemsContainerParent;

  /**
   * Holds the result of LayoutPaymentPeriodChooserBinding.bind on the view found under
   * period_chooser, not a plain view.
   */
  @NonNull
  public final LayoutPaymentPeriodChooserBinding periodChooser;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView txtTitle;

  private TaxesPaymentEditorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull LinearLayout itemsContainer, @NonNull FrameLayout itemsContainerParent,
      @NonNull LayoutPaymentPeriodChooserBinding periodChooser,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.itemsContainer = itemsContainer;
    this.itemsContainerParent = itemsContainerParent;
    this.periodChooser = periodChooser;
    this.scrollMainLay = scrollMainLay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree with no parent layout parameters applied; the caller places getRoot() in
   * a container itself.
   */
  @NonNull
  public static TaxesPaymentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and never attaches the view itself, so the
   * root is added at most once. When attachToParent is true, addView is called on parent, so a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static TaxesPaymentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taxes_payment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxesPaymentEditorBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view not
    // found. For example, if btn_back and frame_container resolve but header_lay does not, the
    // block exits with id equal to R.id.header_lay and the later lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.items_container_parent;
      FrameLayout itemsContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainerParent == null) {
        break missingId;
      }

      id = R.id.period_chooser;
      // Looked up as a plain View and then passed to LayoutPaymentPeriodChooserBinding.bind, which
      // builds the nested binding kept in periodChooser.
      View periodChooser = ViewBindings.findChildViewById(rootView, id);
      if (periodChooser == null) {
        break missingId;
      }
      LayoutPaymentPeriodChooserBinding binding_periodChooser = LayoutPaymentPeriodChooserBinding.bind(periodChooser);

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed.
      return new TaxesPaymentEditorBinding((RelativeLayout) rootView, btnBack, frameContainer,
          headerLay, itemsContainer, itemsContainerParent, binding_periodChooser, scrollMainLay,
          txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
