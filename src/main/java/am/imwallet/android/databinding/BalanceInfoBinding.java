/*
 * Gives typed access to the balance_info layout: a LinearLayout root holding a RelativeLayout
 * container and the text views balanceInfoDate, balanceMessageLabel, balanceValue and dramIcon.
 * The inflate overloads create the view tree and hand it to bind. bind resolves all five children
 * by id before building the immutable binding. A missing child stops the build with a
 * NullPointerException that names its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code balance_info} layout.
 */
public final class BalanceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout balanceInfoContainer;

  @NonNull
  public final AppCompatTextView balanceInfoDate;

  @NonNull
  public final AppCompatTextView balanceMessageLabel;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final AppCompatTextView dramIcon;

  /**
   * Private, so only bind creates instances, after each child has been found.
   */
  private BalanceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout balanceInfoContainer, @NonNull AppCompatTextView balanceInfoDate,
      @NonNull AppCompatTextView balanceMessageLabel, @NonNull AppCompatTextView balanceValue,
      @NonNull AppCompatTextView dramIcon) {
    this.rootView = rootView;
    this.balanceInfoContainer = balanceInfoContainer;
    this.balanceInfoDate = balanceInfoDate;
    this.balanceMessageLabel = balanceMessageLabel;
    this.balanceValue = balanceValue;
    this.dramIcon = dramIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. When attachToParent
    // is true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.balance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the id of the first missing child in
    // this order. Later children are not searched at all.
    missingId: {
      id = R.id.balance_info_container;
      RelativeLayout balanceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoContainer == null) {
        break missingId;
      }

      id = R.id.balance_info_date;
      AppCompatTextView balanceInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoDate == null) {
        break missingId;
      }

      id = R.id.balance_message_label;
      AppCompatTextView balanceMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceMessageLabel == null) {
        break missingId;
      }

      id = R.id.balance_value;
      AppCompatTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.dram_icon;
      AppCompatTextView dramIcon = ViewBindings.findChildViewById(rootView, id);
      if (dramIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BalanceInfoBinding((LinearLayout) rootView, balanceInfoContainer, balanceInfoDate,
          balanceMessageLabel, balanceValue, dramIcon);
    }
    // For example, if balance_value is missing while the three children before it exist, id still
    // holds R.id.balance_value and the message ends with id/balance_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
