/*
 * Collects the views of the activity_attach_card layout into one object with a typed final field
 * for each. The inflate overloads create the layout and pass its root to bind, which looks up ten
 * child views in order and builds the binding only when all of them exist. If one is absent, a
 * NullPointerException reports the first missing id, so a binding that is returned always has
 * every field set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAttachCardBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind; any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other binding classes here, this back button is an AppCompatImageView, so the
   * layout's btn_back must be of that class.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatTextView commissionFirstTv;

  @NonNull
  public final AppCompatTextView commissionSecondTv;

  @NonNull
  public final AppCompatTextView depositTv;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayoutCompat layCardAttachInfo;

  @NonNull
  public final AppCompatTextView securityDescription;

  @NonNull
  public final AppCompatTextView txtCbaDecisionInfo;

  @NonNull
  public final AppCompatTextView txtPremiumPlus;

  /**
   * Only bind calls this constructor, and only after it has found every view.
   */
  private ActivityAttachCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnConfirm,
      @NonNull AppCompatTextView commissionFirstTv, @NonNull AppCompatTextView commissionSecondTv,
      @NonNull AppCompatTextView depositTv, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayoutCompat layCardAttachInfo, @NonNull AppCompatTextView securityDescription,
      @NonNull AppCompatTextView txtCbaDecisionInfo, @NonNull AppCompatTextView txtPremiumPlus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.commissionFirstTv = commissionFirstTv;
    this.commissionSecondTv = commissionSecondTv;
    this.depositTv = depositTv;
    this.frameContainer = frameContainer;
    this.layCardAttachInfo = layCardAttachInfo;
    this.securityDescription = securityDescription;
    this.txtCbaDecisionInfo = txtCbaDecisionInfo;
    this.txtPremiumPlus = txtPremiumPlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached layout; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityAttachCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent must be given whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityAttachCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params, and it
    // keeps root pointing at the layout itself so that bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_attach_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null at any step breaks out to the throw below, with id naming that step; later lookups
    // are skipped.
    missingId: {
      id = R.id.btn_back;
      // The lookup searches the descendants of rootView and casts to the declared type, so a view
      // of the wrong class fails with ClassCastException, not with the missing-view error.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.commission_first_tv;
      AppCompatTextView commissionFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (commissionFirstTv == null) {
        break missingId;
      }

      id = R.id.commission_second_tv;
      AppCompatTextView commissionSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (commissionSecondTv == null) {
        break missingId;
      }

      id = R.id.deposit_tv;
      AppCompatTextView depositTv = ViewBindings.findChildViewById(rootView, id);
      if (depositTv == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_card_attach_info;
      LinearLayoutCompat layCardAttachInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCardAttachInfo == null) {
        break missingId;
      }

      id = R.id.security_description;
      AppCompatTextView securityDescription = ViewBindings.findChildViewById(rootView, id);
      if (securityDescription == null) {
        break missingId;
      }

      id = R.id.txt_cba_decision_info;
      AppCompatTextView txtCbaDecisionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCbaDecisionInfo == null) {
        break missingId;
      }

      id = R.id.txt_premium_plus;
      AppCompatTextView txtPremiumPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumPlus == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new ActivityAttachCardBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          commissionFirstTv, commissionSecondTv, depositTv, frameContainer, layCardAttachInfo,
          securityDescription, txtCbaDecisionInfo, txtPremiumPlus);
    }
    // Converts the failing numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an exception instead of returning null, which keeps the
    // @NonNull result of bind valid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
