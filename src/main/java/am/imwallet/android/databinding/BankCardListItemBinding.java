/*
 * Binds the bank_card_list_item layout, whose root is a LinearLayout, to nine typed child
 * references. The inflate overloads build the tree and pass it to bind. bind checks each id in a
 * fixed order and throws at the first one it cannot find, so a returned binding always has every
 * field set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One inflated list row. Its final fields keep the same views for the binding's whole lifetime.
 */
public final class BankCardListItemBinding implements ViewBinding {
  /**
   * Private top of the tree, exposed as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bankCardIcon;

  @NonNull
  public final AppCompatTextView bankCardInfo;

  @NonNull
  public final AppCompatTextView bankCardName;

  @NonNull
  public final AppCompatImageView imgVerificationType;

  @NonNull
  public final ConstraintLayout layCard;

  /**
   * Typed as plain View, so any view class under line_long satisfies the lookup without a cast
   * failure. The same holds for lineShort.
   */
  @NonNull
  public final View lineLong;

  @NonNull
  public final View lineShort;

  /**
   * Uses the same R.id.txt_default_label as the card item binding. That causes no clash, because
   * each binding searches only its own root.
   */
  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtVerificationType;

  /**
   * Private, so an instance exists only after bind has found all nine children.
   */
  private BankCardListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bankCardIcon, @NonNull AppCompatTextView bankCardInfo,
      @NonNull AppCompatTextView bankCardName, @NonNull AppCompatImageView imgVerificationType,
      @NonNull ConstraintLayout layCard, @NonNull View lineLong, @NonNull View lineShort,
      @NonNull TextView txtDefaultLabel, @NonNull AppCompatTextView txtVerificationType) {
    this.rootView = rootView;
    this.bankCardIcon = bankCardIcon;
    this.bankCardInfo = bankCardInfo;
    this.bankCardName = bankCardName;
    this.imgVerificationType = imgVerificationType;
    this.layCard = layCard;
    this.lineLong = lineLong;
    this.lineShort = lineShort;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtVerificationType = txtVerificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params. Attaching is done separately
    // below, so inflate returns the row and not the parent.
    View root = inflater.inflate(R.layout.bank_card_list_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the final cast runs only after all nine lookups
   * succeed.
   */
  @NonNull
  public static BankCardListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one not found is reported by its resource name.
    int id;
    // Labeled block used as a forward jump. A break leaves id at the failing value and skips the
    // constructor. Example: if line_short is absent, the six earlier checks pass, id becomes
    // R.id.line_short, and the exception names it.
    missingId: {
      id = R.id.bank_card_icon;
      AppCompatImageView bankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankCardIcon == null) {
        break missingId;
      }

      id = R.id.bank_card_info;
      AppCompatTextView bankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankCardInfo == null) {
        break missingId;
      }

      id = R.id.bank_card_name;
      AppCompatTextView bankCardName = ViewBindings.findChildViewById(rootView, id);
      if (bankCardName == null) {
        break missingId;
      }

      id = R.id.img_verification_type;
      AppCompatImageView imgVerificationType = ViewBindings.findChildViewById(rootView, id);
      if (imgVerificationType == null) {
        break missingId;
      }

      id = R.id.lay_card;
      ConstraintLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.line_long;
      View lineLong = ViewBindings.findChildViewById(rootView, id);
      if (lineLong == null) {
        break missingId;
      }

      id = R.id.line_short;
      View lineShort = ViewBindings.findChildViewById(rootView, id);
      if (lineShort == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      id = R.id.txt_verification_type;
      AppCompatTextView txtVerificationType = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationType == null) {
        break missingId;
      }

      // Reached only with every lookup non-null. The root cast is the last check that can still
      // fail.
      return new BankCardListItemBinding((LinearLayout) rootView, bankCardIcon, bankCardInfo,
          bankCardName, imgVerificationType, layCard, lineLong, lineShort, txtDefaultLabel,
          txtVerificationType);
    }
    // Converts the id left over from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
