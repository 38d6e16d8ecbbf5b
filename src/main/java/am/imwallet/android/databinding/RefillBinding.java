/*
 * Holds typed references to the views of the refill layout, which has a LinearLayout root with
 * nine LinearLayouts and one AppCompatTextView beneath it. Callers either inflate the layout or
 * pass an existing root to bind. Both paths end in bind, which looks up each child by id and only
 * then calls the private constructor. An instance therefore exists only when every listed view was
 * found, and its final fields keep those references for the instance's lifetime.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefillBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachedCardLay;

  @NonNull
  public final LinearLayout bankAccountLay;

  @NonNull
  public final LinearLayout bankCardLay;

  @NonNull
  public final LinearLayout emoneyLay;

  @NonNull
  public final LinearLayout idbankAccountLay;

  @NonNull
  public final AppCompatTextView idbankLabelNew;

  @NonNull
  public final LinearLayout idramBranchesLay;

  @NonNull
  public final LinearLayout idramTerminalLay;

  @NonNull
  public final LinearLayout loanLay;

  @NonNull
  public final LinearLayout otherTerminalLay;

  /**
   * Private so that bind is the only way to create an instance, and bind calls it only after
   * checking each view against null.
   */
  private RefillBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout attachedCardLay,
      @NonNull LinearLayout bankAccountLay, @NonNull LinearLayout bankCardLay,
      @NonNull LinearLayout emoneyLay, @NonNull LinearLayout idbankAccountLay,
      @NonNull AppCompatTextView idbankLabelNew, @NonNull LinearLayout idramBranchesLay,
      @NonNull LinearLayout idramTerminalLay, @NonNull LinearLayout loanLay,
      @NonNull LinearLayout otherTerminalLay) {
    this.rootView = rootView;
    this.attachedCardLay = attachedCardLay;
    this.bankAccountLay = bankAccountLay;
    this.bankCardLay = bankCardLay;
    this.emoneyLay = emoneyLay;
    this.idbankAccountLay = idbankAccountLay;
    this.idbankLabelNew = idbankLabelNew;
    this.idramBranchesLay = idramBranchesLay;
    this.idramTerminalLay = idramTerminalLay;
    this.loanLay = loanLay;
    this.otherTerminalLay = otherTerminalLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without LayoutParams from a container until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies matching
    // LayoutParams, the addView below does the attaching, and inflate returns the layout's own
    // root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.refill, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the id of that view.
    int id;
    // Lookups run in field order and the first miss stops the rest, so if both bank_card_lay and
    // loan_lay were absent, the error would name only bank_card_lay.
    missingId: {
      // The id is stored before each lookup so that after a break it still holds the id that
      // failed.
      id = R.id.attached_card_lay;
      LinearLayout attachedCardLay = ViewBindings.findChildViewById(rootView, id);
      if (attachedCardLay == null) {
        break missingId;
      }

      id = R.id.bank_account_lay;
      LinearLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.bank_card_lay;
      LinearLayout bankCardLay = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLay == null) {
        break missingId;
      }

      id = R.id.emoney_lay;
      LinearLayout emoneyLay = ViewBindings.findChildViewById(rootView, id);
      if (emoneyLay == null) {
        break missingId;
      }

      id = R.id.idbank_account_lay;
      LinearLayout idbankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (idbankAccountLay == null) {
        break missingId;
      }

      id = R.id.idbank_label_new;
      AppCompatTextView idbankLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (idbankLabelNew == null) {
        break missingId;
      }

      id = R.id.idram_branches_lay;
      LinearLayout idramBranchesLay = ViewBindings.findChildViewById(rootView, id);
      if (idramBranchesLay == null) {
        break missingId;
      }

      id = R.id.idram_terminal_lay;
      LinearLayout idramTerminalLay = ViewBindings.findChildViewById(rootView, id);
      if (idramTerminalLay == null) {
        break missingId;
      }

      id = R.id.loan_lay;
      LinearLayout loanLay = ViewBindings.findChildViewById(rootView, id);
      if (loanLay == null) {
        break missingId;
      }

      id = R.id.other_terminal_lay;
      LinearLayout otherTerminalLay = ViewBindings.findChildViewById(rootView, id);
      if (otherTerminalLay == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with
      // ClassCastException even though every child was found.
      return new RefillBinding((LinearLayout) rootView, attachedCardLay, bankAccountLay, bankCardLay,
          emoneyLay, idbankAccountLay, idbankLabelNew, idramBranchesLay, idramTerminalLay, loanLay,
          otherTerminalLay);
    }
    // getResourceName returns the full package:type/entry name, so a missing loan_lay is reported
    // with a name ending in id/loan_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
