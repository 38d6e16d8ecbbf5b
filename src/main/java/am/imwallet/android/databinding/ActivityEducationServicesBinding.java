/*
 * Binds the education services layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind finds each required child by ID and gives them all
 * to the private constructor. So a binding object holds the root and all seven child views, or
 * bind throws naming the first view it could not find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEducationServicesBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as a
   * RelativeLayout instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout schoolParamsMainLayout;

  @NonNull
  public final LinearLayout selectBranchLay;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final AppCompatTextView txtSelectCompany;

  private ActivityEducationServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout schoolParamsMainLayout, @NonNull LinearLayout selectBranchLay,
      @NonNull RecyclerView servicesRecyclerView, @NonNull LinearLayout spinnerContainer,
      @NonNull AppCompatTextView txtSelectCompany) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frameContainer = frameContainer;
    this.schoolParamsMainLayout = schoolParamsMainLayout;
    this.selectBranchLay = selectBranchLay;
    this.servicesRecyclerView = servicesRecyclerView;
    this.spinnerContainer = spinnerContainer;
    this.txtSelectCompany = txtSelectCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params for the root. Attaching is done by the lines below, which call parent.addView
    // directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_education_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a break leaves the block, id still
    // holds the ID that failed. The searches run in the order below, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.school_params_main_layout;
      LinearLayout schoolParamsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolParamsMainLayout == null) {
        break missingId;
      }

      id = R.id.select_branch_lay;
      LinearLayout selectBranchLay = ViewBindings.findChildViewById(rootView, id);
      if (selectBranchLay == null) {
        break missingId;
      }

      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_select_company;
      AppCompatTextView txtSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCompany == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityEducationServicesBinding((RelativeLayout) rootView, btnNext, frameContainer,
          schoolParamsMainLayout, selectBranchLay, servicesRecyclerView, spinnerContainer,
          txtSelectCompany);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if the first
    // three lookups succeed and select_branch_lay is absent, the message names that entry instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
