/*
 * Binds the activity_important_information layout, whose root is a LinearLayout, to four
 * RelativeLayout fields found by id. inflate builds the tree and hands its root to bind, which
 * looks up the four views in order and either builds an instance or throws a NullPointerException
 * naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImportantInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout branchesLay;

  @NonNull
  public final RelativeLayout cashbackAgreementLay;

  @NonNull
  public final RelativeLayout limitsLay;

  @NonNull
  public final RelativeLayout publicAgreementLay;

  private ActivityImportantInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout branchesLay, @NonNull RelativeLayout cashbackAgreementLay,
      @NonNull RelativeLayout limitsLay, @NonNull RelativeLayout publicAgreementLay) {
    this.rootView = rootView;
    this.branchesLay = branchesLay;
    this.cashbackAgreementLay = cashbackAgreementLay;
    this.limitsLay = limitsLay;
    this.publicAgreementLay = publicAgreementLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent; bind needs
    // that root. The parent only supplies layout parameters, and when attachToParent is true it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_important_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the exception after this block; the return inside runs only when
    // all four views exist.
    missingId: {
      id = R.id.branches_lay;
      RelativeLayout branchesLay = ViewBindings.findChildViewById(rootView, id);
      if (branchesLay == null) {
        break missingId;
      }

      id = R.id.cashback_agreement_lay;
      RelativeLayout cashbackAgreementLay = ViewBindings.findChildViewById(rootView, id);
      if (cashbackAgreementLay == null) {
        break missingId;
      }

      id = R.id.limits_lay;
      RelativeLayout limitsLay = ViewBindings.findChildViewById(rootView, id);
      if (limitsLay == null) {
        break missingId;
      }

      id = R.id.public_agreement_lay;
      RelativeLayout publicAgreementLay = ViewBindings.findChildViewById(rootView, id);
      if (publicAgreementLay == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityImportantInformationBinding((LinearLayout) rootView, branchesLay,
          cashbackAgreementLay, limitsLay, publicAgreementLay);
    }
    // With limits_lay and public_agreement_lay both absent, id still holds R.id.limits_lay, so the
    // message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
