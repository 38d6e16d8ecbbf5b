/*
 * Binds taxes_item: a RelativeLayout root with a title, a SwitchCompat, a LinearLayout
 * finesContainer and a plain View topRadiusView. bind finds these four by id in that order and
 * fails on the first one absent. A caller receiving the binding can therefore use every field
 * without null checks. topRadiusView is typed only as View, so a widget of any class with that id
 * is accepted.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaxesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout finesContainer;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final SwitchCompat taxSwitch;

  /**
   * Held as a plain View, so no cast narrower than View can fail for top_radius_view.
   */
  @NonNull
  public final View topRadiusView;

  private TaxesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout finesContainer, @NonNull AppCompatTextView itemTitle,
      @NonNull SwitchCompat taxSwitch, @NonNull View topRadiusView) {
    this.rootView = rootView;
    this.finesContainer = finesContainer;
    this.itemTitle = itemTitle;
    this.taxSwitch = taxSwitch;
    this.topRadiusView = topRadiusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taxes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fines_container;
      LinearLayout finesContainer = ViewBindings.findChildViewById(rootView, id);
      if (finesContainer == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tax_switch;
      // A view found under tax_switch that is not a SwitchCompat fails with ClassCastException at
      // this assignment, before the null check runs.
      SwitchCompat taxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taxSwitch == null) {
        break missingId;
      }

      id = R.id.top_radius_view;
      View topRadiusView = ViewBindings.findChildViewById(rootView, id);
      if (topRadiusView == null) {
        break missingId;
      }

      return new TaxesItemBinding((RelativeLayout) rootView, finesContainer, itemTitle, taxSwitch,
          topRadiusView);
    }
    // Only reachable through a break, with id naming the failed lookup. For example, a missing
    // item_title yields a message ending in id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
