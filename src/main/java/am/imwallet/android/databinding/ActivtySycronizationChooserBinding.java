/*
 * Binds the views of the activty_sycronization_chooser layout to typed final fields, so callers
 * reach them without doing their own id lookups. The static inflate methods inflate the layout and
 * pass its root to bind. bind can also be called directly on a view already inflated from this
 * layout. bind resolves the seven required child ids in a fixed order and hands the views to the
 * private constructor; after that the instance only holds these references and never searches
 * again.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivtySycronizationChooserBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot. It is typed LinearLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout laySyncByCard;

  @NonNull
  public final RelativeLayout laySyncBySsn;

  @NonNull
  public final AppCompatTextView txtBankPayType;

  @NonNull
  public final AppCompatTextView txtIdramPayType;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivtySycronizationChooserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout layMain,
      @NonNull RelativeLayout laySyncByCard, @NonNull RelativeLayout laySyncBySsn,
      @NonNull AppCompatTextView txtBankPayType, @NonNull AppCompatTextView txtIdramPayType,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layMain = layMain;
    this.laySyncByCard = laySyncByCard;
    this.laySyncBySsn = laySyncBySsn;
    this.txtBankPayType = txtBankPayType;
    this.txtIdramPayType = txtIdramPayType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtySycronizationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached to a container nor given
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtySycronizationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, LayoutInflater.inflate would return the
    // parent rather than the layout root, and bind would then search the wrong view. The parent is
    // still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activty_sycronization_chooser, parent, false);
    if (attachToParent) {
      // Attaches by hand; if attachToParent is true while parent is null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtySycronizationChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break out of this labeled block therefore
    // leaves id holding the first missing view in lookup order, and later ids are never checked.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_sync_by_card;
      RelativeLayout laySyncByCard = ViewBindings.findChildViewById(rootView, id);
      if (laySyncByCard == null) {
        break missingId;
      }

      id = R.id.lay_sync_by_ssn;
      RelativeLayout laySyncBySsn = ViewBindings.findChildViewById(rootView, id);
      if (laySyncBySsn == null) {
        break missingId;
      }

      id = R.id.txt_bank_pay_type;
      AppCompatTextView txtBankPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPayType == null) {
        break missingId;
      }

      id = R.id.txt_idram_pay_type;
      AppCompatTextView txtIdramPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramPayType == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivtySycronizationChooserBinding((LinearLayout) rootView, btnBack, layMain,
          laySyncByCard, laySyncBySsn, txtBankPayType, txtIdramPayType, txtTitle);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
