/*
 * Holds typed references to the views of the banking_bonds_item layout so callers reach them
 * without repeated id lookups. Both inflate methods create that layout and pass its root to bind.
 * bind looks up each required child by id, fails fast naming the first one absent, and hands all
 * of them to the private constructor. The root LinearLayout is also stored as layOrderedCardVisa,
 * so one view is reachable through two fields. Every field is final and set once, and the instance
 * keeps no other state.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankingBondsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the very same object as layOrderedCardVisa.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final LinearLayout layCardStatus;

  /**
   * Never found by a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout layOrderedCardVisa;

  @NonNull
  public final AppCompatTextView txtBondsBalance;

  @NonNull
  public final AppCompatTextView txtBondsId;

  @NonNull
  public final AppCompatTextView txtBondsName;

  @NonNull
  public final AppCompatTextView txtBondsRate;

  @NonNull
  public final TextView txtNewLabel;

  private BankingBondsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrowRight,
      @NonNull LinearLayout layCardStatus, @NonNull LinearLayout layOrderedCardVisa,
      @NonNull AppCompatTextView txtBondsBalance, @NonNull AppCompatTextView txtBondsId,
      @NonNull AppCompatTextView txtBondsName, @NonNull AppCompatTextView txtBondsRate,
      @NonNull TextView txtNewLabel) {
    this.rootView = rootView;
    this.imgArrowRight = imgArrowRight;
    this.layCardStatus = layCardStatus;
    this.layOrderedCardVisa = layOrderedCardVisa;
    this.txtBondsBalance = txtBondsBalance;
    this.txtBondsId = txtBondsId;
    this.txtBondsName = txtBondsName;
    this.txtBondsRate = txtBondsRate;
    this.txtNewLabel = txtNewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout parameters declared on the layout's root are not resolved against
   * any container and the view stays detached.
   */
  @NonNull
  public static BankingBondsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingBondsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banking_bonds_item, parent, false);
    // Inflation always uses false so the view is added by hand here; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingBondsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.lay_card_status;
      LinearLayout layCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCardStatus == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, not the root itself, so the root is cast
      // instead; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layOrderedCardVisa = (LinearLayout) rootView;

      id = R.id.txt_bonds_balance;
      AppCompatTextView txtBondsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsBalance == null) {
        break missingId;
      }

      id = R.id.txt_bonds_id;
      AppCompatTextView txtBondsId = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsId == null) {
        break missingId;
      }

      id = R.id.txt_bonds_name;
      AppCompatTextView txtBondsName = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsName == null) {
        break missingId;
      }

      id = R.id.txt_bonds_rate;
      AppCompatTextView txtBondsRate = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsRate == null) {
        break missingId;
      }

      id = R.id.txt_new_label;
      // The declared type must fit the layout's view: the generic result is cast on assignment, so
      // a view of the wrong class throws ClassCastException rather than breaking out.
      TextView txtNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLabel == null) {
        break missingId;
      }

      return new BankingBondsItemBinding((LinearLayout) rootView, imgArrowRight, layCardStatus,
          layOrderedCardVisa, txtBondsBalance, txtBondsId, txtBondsName, txtBondsRate, txtNewLabel);
    }
    // Reached only through a break, with id naming the failed lookup; e.g. a missing
    // txt_bonds_rate gives "Missing required view with ID: " followed by its package-qualified
    // name ending in id/txt_bonds_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
