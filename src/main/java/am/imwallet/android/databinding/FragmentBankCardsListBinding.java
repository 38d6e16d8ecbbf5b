/*
 * Collects the views of the fragment_bank_cards_list layout under a LinearLayout root: a
 * RecyclerView for cards, a close button, a no-account panel with two text views, and a title
 * label. inflate builds the tree, and bind resolves six required IDs one after another. It
 * constructs the immutable binding only if all are present and otherwise throws for the first
 * absent one. The list and the no-account panel are both required, so both exist in the tree at
 * once; this class does not toggle their visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBankCardsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankCardsList;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layNoAccount;

  @NonNull
  public final TextView txtNoAccountInfo;

  @NonNull
  public final TextView txtNoAccountInfoTitle;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private FragmentBankCardsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bankCardsList, @NonNull ImageView btnClose,
      @NonNull LinearLayout layNoAccount, @NonNull TextView txtNoAccountInfo,
      @NonNull TextView txtNoAccountInfoTitle, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.bankCardsList = bankCardsList;
    this.btnClose = btnClose;
    this.layNoAccount = layNoAccount;
    this.txtNoAccountInfo = txtNoAccountInfo;
    this.txtNoAccountInfoTitle = txtNoAccountInfoTitle;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolving layout parameters against parent without attaching, then adding by hand, keeps
    // inflation and attachment separate. parent is dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_cards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank_cards_list;
      // The lookup searches beneath rootView, and the RecyclerView type is enforced by an implicit
      // cast at this assignment.
      RecyclerView bankCardsList = ViewBindings.findChildViewById(rootView, id);
      if (bankCardsList == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lay_no_account;
      LinearLayout layNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (layNoAccount == null) {
        break missingId;
      }

      // Both no-account text views are separate required IDs, so renaming either one in the layout
      // makes bind throw, naming that ID.
      id = R.id.txt_no_account_info;
      TextView txtNoAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAccountInfo == null) {
        break missingId;
      }

      id = R.id.txt_no_account_info_title;
      TextView txtNoAccountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAccountInfoTitle == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // six lookups have passed.
      return new FragmentBankCardsListBinding((LinearLayout) rootView, bankCardsList, btnClose,
          layNoAccount, txtNoAccountInfo, txtNoAccountInfoTitle, windowTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
