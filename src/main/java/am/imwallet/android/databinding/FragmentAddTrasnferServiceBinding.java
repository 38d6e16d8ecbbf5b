/*
 * Exposes the two required sections of the fragment_add_trasnfer_service layout, emoney_lay and
 * other_idram_id_lay, under a ScrollView root. inflate and bind cooperate as in the other
 * bindings: the tree is created, each ID is resolved in turn, and construction happens only after
 * every lookup succeeds.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddTrasnferServiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout emoneyLay;

  @NonNull
  public final LinearLayout otherIdramIdLay;

  private FragmentAddTrasnferServiceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout emoneyLay, @NonNull LinearLayout otherIdramIdLay) {
    this.rootView = rootView;
    this.emoneyLay = emoneyLay;
    this.otherIdramIdLay = otherIdramIdLay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTrasnferServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTrasnferServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, while attaching is
    // left to the explicit addView below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_add_trasnfer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTrasnferServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoney_lay;
      LinearLayout emoneyLay = ViewBindings.findChildViewById(rootView, id);
      if (emoneyLay == null) {
        break missingId;
      }

      id = R.id.other_idram_id_lay;
      LinearLayout otherIdramIdLay = ViewBindings.findChildViewById(rootView, id);
      if (otherIdramIdLay == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other root type ends in ClassCastException here, after
      // both children have already been found.
      return new FragmentAddTrasnferServiceBinding((ScrollView) rootView, emoneyLay,
          otherIdramIdLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
