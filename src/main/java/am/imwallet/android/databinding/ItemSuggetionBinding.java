/*
 * Builds a typed holder for the item_suggetion layout: a RelativeLayout root with an image view
 * and a text view. inflate creates the view tree and passes it to bind. bind finds both children
 * by id and returns the holder, or throws a NullPointerException naming the first child it could
 * not find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggetionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView circle2;

  @NonNull
  public final AppCompatTextView txtInfo;

  private ItemSuggetionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView circle2, @NonNull AppCompatTextView txtInfo) {
    this.rootView = rootView;
    this.circle2 = circle2;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so the parent's layout params apply.
    // The optional addView then attaches it. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_suggetion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggetionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, circle_2 then txt_info, and id is reassigned before each
      // one. If both views are absent, the exception names only circle_2.
      id = R.id.circle_2;
      // The search covers only descendants of rootView. A view found under this id but of another
      // class fails with ClassCastException on assignment.
      AppCompatImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new ItemSuggetionBinding((RelativeLayout) rootView, circle2, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
