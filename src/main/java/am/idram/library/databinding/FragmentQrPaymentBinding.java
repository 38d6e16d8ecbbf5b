/*
 * Binds the fragment_qr_payment layout. Plain children such as the guidelines, merchant title,
 * scroll view and the library's PaymentView become typed fields, while two included sub-layouts
 * are exposed as their own binding objects. Creation goes through bind, directly or after inflate.
 * Every id must resolve, or bind throws a NullPointerException naming the first one missing.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.payment_screen.PaymentView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView merchantTitle;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PaymentView paymentView;

  /**
   * A binding object wrapping the view found under progress_bar, rather than that view itself.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  /**
   * Likewise a nested binding, built from the view found under toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentQrPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatTextView merchantTitle, @NonNull NestedScrollView nestedScroll,
      @NonNull PaymentView paymentView, @NonNull LoaderViewBinding progressBar,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.merchantTitle = merchantTitle;
    this.nestedScroll = nestedScroll;
    this.paymentView = paymentView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. It must be non-null when attachToParent
   * is true, because the root is then added to it.
   */
  @NonNull
  public static FragmentQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.merchant_title;
      AppCompatTextView merchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (merchantTitle == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.payment_view;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because the next step wraps it in its own binding. A null here
      // is reported as progress_bar before that binding is attempted.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so it runs before the toolbar
      // lookup.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same two steps for the toolbar include: find the view by id, then build its binding from
      // that view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentQrPaymentBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, merchantTitle, nestedScroll, paymentView, binding_progressBar,
          binding_toolbar);
    }
    // id still holds the value set just before the failed lookup, so the message names that id's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
