/*
 * Binds the send and request money screen's layout to typed fields, including two guidelines, two
 * lists, a scroll view, a PaymentView, and a toolbar and loader held as their own bindings. The
 * inflate methods inflate the layout and pass its root to bind, which can also be called on a view
 * inflated elsewhere. bind finds each view in a fixed order and either builds the binding or
 * throws with the resource name of the first id it could not find. The root is a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSendRequestMoneyBinding implements ViewBinding {
  /**
   * Guidelines are bound along with the visible views, so their position can be read or changed
   * through this field.
   */
  @NonNull
  public final Guideline guidelineEnd;
  @NonNull
  public final Guideline guidelineStart;
  @NonNull
  public final AppCompatTextView mainTitle;
  /**
   * Looked up by the id nestedScroll, spelled unlike the snake_case ids around it, so the layout
   * must keep that exact id for bind to succeed.
   */
  @NonNull
  public final NestedScrollView nestedScroll;
  /**
   * A custom view class from this library's payment_screen package, looked up the same way as the
   * stock widgets.
   */
  @NonNull
  public final PaymentView paymentView;
  @NonNull
  public final RecyclerView personRecycler;
  @NonNull
  public final RecyclerView personTypeRecycler;
  /**
   * Binding for the included loader layout; its inner views are reached through this field.
   */
  @NonNull
  public final LoaderViewBinding progressBar;
  @NonNull
  public final AppCompatTextView requestFromTitle;
  @NonNull
  public final AppCompatTextView seeAllTv;
  /**
   * Binding for the included toolbar layout rather than a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentSendRequestMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatTextView mainTitle, @NonNull NestedScrollView nestedScroll,
      @NonNull PaymentView paymentView, @NonNull RecyclerView personRecycler,
      @NonNull RecyclerView personTypeRecycler, @NonNull LoaderViewBinding progressBar,
      @NonNull AppCompatTextView requestFromTitle, @NonNull AppCompatTextView seeAllTv,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mainTitle = mainTitle;
    this.nestedScroll = nestedScroll;
    this.paymentView = paymentView;
    this.personRecycler = personRecycler;
    this.personTypeRecycler = personTypeRecycler;
    this.progressBar = progressBar;
    this.requestFromTitle = requestFromTitle;
    this.seeAllTv = seeAllTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, while attaching is done below so the
    // inflater returns the layout root.
    View root = inflater.inflate(R.layout.fragment_send_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendRequestMoneyBinding bind(@NonNull View rootView) {
    // Stays outside the labelled block so a break leaves it holding the id of the failed lookup.
    int id;
    missingId: {
      // Lookups stop at the first null; for example, if guideline_end and guideline_start are
      // found but main_title is not, the error names main_title and nothing later is looked up.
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

      id = R.id.main_title;
      AppCompatTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.payment_view;
      // Assigned straight to PaymentView through the generic lookup, so the view under this id in
      // the layout must be that class.
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.person_recycler;
      RecyclerView personRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personRecycler == null) {
        break missingId;
      }

      id = R.id.person_type_recycler;
      RecyclerView personTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personTypeRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Included layouts are found as plain Views and then wrapped by their own binding's bind,
      // here LoaderViewBinding and below ToolbarBinding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.request_from_title;
      AppCompatTextView requestFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestFromTitle == null) {
        break missingId;
      }

      id = R.id.see_all_tv;
      AppCompatTextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentSendRequestMoneyBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, mainTitle, nestedScroll, paymentView, personRecycler, personTypeRecycler,
          binding_progressBar, requestFromTitle, seeAllTv, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name of the missing id, and the exception
    // stops a partly bound instance from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
