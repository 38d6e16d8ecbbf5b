/*
 * Binds the activity_refill_from_i_d_bank_accounts_cards layout to a frame container, a
 * LinearLayout and an included toolbar wrapped in Toolbar4Binding. inflate creates the tree and
 * passes it to bind. bind resolves the three children in order and, if any is absent, throws
 * naming the first missing ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRefillFromIDBankAccountsCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout scrollMainLay;

  /**
   * A nested binding rather than a raw view, so callers reach the toolbar's own children through
   * it.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  private ActivityRefillFromIDBankAccountsCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout scrollMainLay,
      @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.scrollMainLay = scrollMainLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillFromIDBankAccountsCardsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillFromIDBankAccountsCardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refill_from_i_d_bank_accounts_cards, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillFromIDBankAccountsCardsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id at the failing lookup. For
    // example, it holds R.id.scroll_main_lay when only that view is missing.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is first found as a plain View and only then wrapped. So a missing toolbar is
      // reported with its own ID rather than failing inside Toolbar4Binding.bind.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      // The cast to RelativeLayout comes last, after every child lookup has succeeded.
      return new ActivityRefillFromIDBankAccountsCardsBinding((RelativeLayout) rootView,
          frameContainer, scrollMainLay, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
