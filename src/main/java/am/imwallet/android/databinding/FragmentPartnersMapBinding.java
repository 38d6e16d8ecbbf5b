/*
 * Binds the fragment_partners_map layout: a RelativeLayout root holding another RelativeLayout, a
 * Google Maps MapView and a RecyclerView. bind looks up the three children in that order and
 * either returns the holder or throws naming the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

public final class FragmentPartnersMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Separate from rootView: both are RelativeLayouts, but this one is the child found by id
   * lay_partner, not the root itself.
   */
  @NonNull
  public final RelativeLayout layPartner;

  /**
   * The binding only stores this reference and makes no lifecycle or map calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView partnersRecyclerView;

  private FragmentPartnersMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layPartner, @NonNull MapView mapView,
      @NonNull RecyclerView partnersRecyclerView) {
    this.rootView = rootView;
    this.layPartner = layPartner;
    this.mapView = mapView;
    this.partnersRecyclerView = partnersRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partners_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnersMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.lay_partner;
      RelativeLayout layPartner = ViewBindings.findChildViewById(rootView, id);
      if (layPartner == null) {
        break missingId;
      }

      id = R.id.map_view;
      // findChildViewById is generic, so the cast to MapView happens at this assignment. A view of
      // another class under map_view would throw ClassCastException here instead of returning
      // null.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.partners_recycler_view;
      RecyclerView partnersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnersRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast is a separate step and still
      // requires a RelativeLayout root.
      return new FragmentPartnersMapBinding((RelativeLayout) rootView, layPartner, mapView,
          partnersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
