/*
 * Wraps the slide_up_login_recycler_item layout. inflate builds the view tree, bind looks up the
 * two text views by id, and the resulting object holds typed references to the root and both
 * children. Both factory paths end in bind, so a layout lacking txt_code or txt_country fails
 * there with a NullPointerException that names the missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlideUpLoginRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final AppCompatTextView txtCountry;

  private SlideUpLoginRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView txtCode, @NonNull AppCompatTextView txtCountry) {
    this.rootView = rootView;
    this.txtCode = txtCode;
    this.txtCountry = txtCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideUpLoginRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpLoginRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are resolved against it, and attaching happens
    // separately below. A true attachToParent therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.slide_up_login_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpLoginRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out leaves it naming the first view not
    // found. For example, a missing txt_country gives a message ending in that view's resource
    // name.
    missingId: {
      id = R.id.txt_code;
      AppCompatTextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_country;
      AppCompatTextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      return new SlideUpLoginRecyclerItemBinding((RelativeLayout) rootView, txtCode, txtCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
