/*
 * Wraps the police file payment option layout: a LinearLayout root with four LinearLayout children
 * for patrol service, policeman, technical device and other inspection. inflate creates the view
 * tree without attaching it, adds it to the parent only on request, and hands it to bind. bind
 * resolves the four children in a fixed order. It either returns an instance holding them all or
 * throws for the first one not found.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectPoliceFilePaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout byPatrolService;

  @NonNull
  public final LinearLayout byPoliceman;

  @NonNull
  public final LinearLayout byTechDevice;

  @NonNull
  public final LinearLayout techInspectionOther;

  private ActivitySelectPoliceFilePaymentOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout byPatrolService, @NonNull LinearLayout byPoliceman,
      @NonNull LinearLayout byTechDevice, @NonNull LinearLayout techInspectionOther) {
    this.rootView = rootView;
    this.byPatrolService = byPatrolService;
    this.byPoliceman = byPoliceman;
    this.byTechDevice = byTechDevice;
    this.techInspectionOther = techInspectionOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPoliceFilePaymentOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPoliceFilePaymentOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than parent, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_select_police_file_payment_option, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPoliceFilePaymentOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.by_patrol_service;
      LinearLayout byPatrolService = ViewBindings.findChildViewById(rootView, id);
      if (byPatrolService == null) {
        break missingId;
      }

      id = R.id.by_policeman;
      LinearLayout byPoliceman = ViewBindings.findChildViewById(rootView, id);
      if (byPoliceman == null) {
        break missingId;
      }

      id = R.id.by_tech_device;
      LinearLayout byTechDevice = ViewBindings.findChildViewById(rootView, id);
      if (byTechDevice == null) {
        break missingId;
      }

      id = R.id.tech_inspection_other;
      LinearLayout techInspectionOther = ViewBindings.findChildViewById(rootView, id);
      if (techInspectionOther == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ActivitySelectPoliceFilePaymentOptionBinding((LinearLayout) rootView,
          byPatrolService, byPoliceman, byTechDevice, techInspectionOther);
    }
    // Lookups run in field order, so if by_policeman and by_tech_device are both absent, only
    // by_policeman is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
