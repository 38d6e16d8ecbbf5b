/*
 * Wraps a view tree inflated from the banking_account_item layout, whose root is a
 * SwipeRevealLayout, in an object with typed final references to its named child views. inflate
 * builds the tree, optionally attaches it, and passes it to bind, which looks up each id in order
 * and either builds the binding or throws naming the first id it could not find. The root is
 * exposed twice, through getRoot and as swipeContainer, and is taken by cast rather than looked
 * up.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class BankingAccountItemBinding implements ViewBinding {
  /**
   * Same object as swipeContainer; both are set from the view bind receives.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout addOrChange;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final RelativeLayout layAddOrChangeAlias;

  @NonNull
  public final RelativeLayout layCardName;

  @NonNull
  public final LinearLayout layCardStatus;

  @NonNull
  public final RelativeLayout layDeleteAlias;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final LinearLayout layMainBody;

  @NonNull
  public final RelativeLayout layPhone;

  /**
   * Not found by id like the other fields; it is the root view itself.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCategoryName;

  @NonNull
  public final AppCompatTextView txtChangOrAddAlias;

  /**
   * A plain TextView, unlike the other text fields, so AppCompatTextView methods need a cast.
   */
  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final AppCompatTextView txtPhone;

  /**
   * Private, so only bind constructs an instance, after every lookup succeeded.
   */
  private BankingAccountItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout addOrChange, @NonNull ImageView imgArrowRight,
      @NonNull RelativeLayout layAddOrChangeAlias, @NonNull RelativeLayout layCardName,
      @NonNull LinearLayout layCardStatus, @NonNull RelativeLayout layDeleteAlias,
      @NonNull RelativeLayout layMain, @NonNull LinearLayout layMainBody,
      @NonNull RelativeLayout layPhone, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull AppCompatTextView txtAccountNumber, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCategoryName, @NonNull AppCompatTextView txtChangOrAddAlias,
      @NonNull TextView txtDefaultLabel, @NonNull AppCompatTextView txtInfo,
      @NonNull AppCompatTextView txtPhone) {
    this.rootView = rootView;
    this.addOrChange = addOrChange;
    this.imgArrowRight = imgArrowRight;
    this.layAddOrChangeAlias = layAddOrChangeAlias;
    this.layCardName = layCardName;
    this.layCardStatus = layCardStatus;
    this.layDeleteAlias = layDeleteAlias;
    this.layMain = layMain;
    this.layMainBody = layMainBody;
    this.layPhone = layPhone;
    this.swipeContainer = swipeContainer;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBalance = txtBalance;
    this.txtCategoryName = txtCategoryName;
    this.txtChangOrAddAlias = txtChangOrAddAlias;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtInfo = txtInfo;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static BankingAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BankingAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.banking_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRevealLayout; both the cast for swipeContainer and the one in the
   * return throw ClassCastException otherwise.
   */
  @NonNull
  public static BankingAccountItemBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the first view that was not found.
    int id;
    missingId: {
      // Each lookup searches below rootView and is cast to the field type at assignment.
      id = R.id.add_or_change;
      LinearLayout addOrChange = ViewBindings.findChildViewById(rootView, id);
      if (addOrChange == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.lay_add_or_change_alias;
      RelativeLayout layAddOrChangeAlias = ViewBindings.findChildViewById(rootView, id);
      if (layAddOrChangeAlias == null) {
        break missingId;
      }

      id = R.id.lay_card_name;
      RelativeLayout layCardName = ViewBindings.findChildViewById(rootView, id);
      if (layCardName == null) {
        break missingId;
      }

      id = R.id.lay_card_status;
      LinearLayout layCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCardStatus == null) {
        break missingId;
      }

      id = R.id.lay_delete_alias;
      RelativeLayout layDeleteAlias = ViewBindings.findChildViewById(rootView, id);
      if (layDeleteAlias == null) {
        break missingId;
      }

      id = R.id.lay_main;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_main_body;
      LinearLayout layMainBody = ViewBindings.findChildViewById(rootView, id);
      if (layMainBody == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      RelativeLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      // Cast directly because the lookup searches only descendants and would not match the root;
      // no null check is needed, and id still holds lay_phone here, which is harmless since the
      // next line replaces it before any further break.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.txt_account_number;
      AppCompatTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      AppCompatTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_chang_or_add_alias;
      AppCompatTextView txtChangOrAddAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtChangOrAddAlias == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      AppCompatTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view.
      return new BankingAccountItemBinding((SwipeRevealLayout) rootView, addOrChange,
          imgArrowRight, layAddOrChangeAlias, layCardName, layCardStatus, layDeleteAlias, layMain,
          layMainBody, layPhone, swipeContainer, txtAccountNumber, txtBalance, txtCategoryName,
          txtChangOrAddAlias, txtDefaultLabel, txtInfo, txtPhone);
    }
    // getResourceName gives the full resource name; for example, a missing txt_phone yields a
    // message ending in "id/txt_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
