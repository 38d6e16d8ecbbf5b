/*
 * Binds the fragment_partner_list layout: a RelativeLayout root with an image, a ScrollView, a
 * RecyclerView and a text view, four required children in all. bind checks them one by one in the
 * order they are declared. It stops at the first absent id and throws with that id's resource
 * name, so a returned holder always has every field filled.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPartnerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEmptyResult;

  @NonNull
  public final ScrollView layEmptyResult;

  @NonNull
  public final RecyclerView partnersRecyclerView;

  @NonNull
  public final AppCompatTextView txtNoResult;

  private FragmentPartnerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEmptyResult, @NonNull ScrollView layEmptyResult,
      @NonNull RecyclerView partnersRecyclerView, @NonNull AppCompatTextView txtNoResult) {
    this.rootView = rootView;
    this.imgEmptyResult = imgEmptyResult;
    this.layEmptyResult = layEmptyResult;
    this.partnersRecyclerView = partnersRecyclerView;
    this.txtNoResult = txtNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params, and addView runs only when the caller
    // asks for it. A true flag with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Example: if lay_empty_result and txt_no_result are both absent, img_empty_result is found
    // first and the first break happens at lay_empty_result. That is the name the exception
    // reports.
    missingId: {
      id = R.id.img_empty_result;
      ImageView imgEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyResult == null) {
        break missingId;
      }

      id = R.id.lay_empty_result;
      ScrollView layEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyResult == null) {
        break missingId;
      }

      id = R.id.partners_recycler_view;
      RecyclerView partnersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnersRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_no_result;
      AppCompatTextView txtNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResult == null) {
        break missingId;
      }

      // All four references go to the private constructor, the only way to create this type, so no
      // instance exists with a missing child.
      return new FragmentPartnerListBinding((RelativeLayout) rootView, imgEmptyResult,
          layEmptyResult, partnersRecyclerView, txtNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
