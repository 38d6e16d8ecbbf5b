/*
 * Binds the bank_card_item layout to eighteen typed view fields, one of which is the root itself,
 * a SwipeRevealLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * required id in order, stops at the first absent one, and only then calls the private
 * constructor. swipeContainer is the one field that needs no search: it is the root cast to
 * SwipeRevealLayout, so rootView and swipeContainer hold the same object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Holds one inflated card row. All fields are final and set once, so the references stay tied to
 * the tree this binding was built from.
 */
public final class BankCardItemBinding implements ViewBinding {
  /**
   * Private top of the tree, returned by getRoot. It is the same instance that swipeContainer
   * exposes publicly.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout addOrChange;

  @NonNull
  public final AppCompatImageView addedGooglePayButton;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layAddOrChangeAlias;

  @NonNull
  public final RelativeLayout layCardName;

  @NonNull
  public final RelativeLayout layDeleteAlias;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final LinearLayout layMainBody;

  @NonNull
  public final RelativeLayout layPhone;

  /**
   * Same object as rootView. It needs no lookup and can be used without going through getRoot.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCardName;

  @NonNull
  public final AppCompatTextView txtCardNumber;

  @NonNull
  public final AppCompatTextView txtCardStatus;

  @NonNull
  public final AppCompatTextView txtChangOrAddAlias;

  /**
   * Typed as plain TextView, unlike the AppCompatTextView fields around it. The generic lookup
   * result is assigned to this type, so a view of an unrelated class under this id fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtPhone;

  /**
   * Private, so bind is the only entry point. swipeContainer and rootView arrive as the same
   * instance.
   */
  private BankCardItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull LinearLayout addOrChange,
      @NonNull AppCompatImageView addedGooglePayButton, @NonNull ImageView imgArrowRight,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layAddOrChangeAlias,
      @NonNull RelativeLayout layCardName, @NonNull RelativeLayout layDeleteAlias,
      @NonNull RelativeLayout layMain, @NonNull LinearLayout layMainBody,
      @NonNull RelativeLayout layPhone, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtCardName,
      @NonNull AppCompatTextView txtCardNumber, @NonNull AppCompatTextView txtCardStatus,
      @NonNull AppCompatTextView txtChangOrAddAlias, @NonNull TextView txtDefaultLabel,
      @NonNull AppCompatTextView txtPhone) {
    this.rootView = rootView;
    this.addOrChange = addOrChange;
    this.addedGooglePayButton = addedGooglePayButton;
    this.imgArrowRight = imgArrowRight;
    this.imgIcon = imgIcon;
    this.layAddOrChangeAlias = layAddOrChangeAlias;
    this.layCardName = layCardName;
    this.layDeleteAlias = layDeleteAlias;
    this.layMain = layMain;
    this.layMainBody = layMainBody;
    this.layPhone = layPhone;
    this.swipeContainer = swipeContainer;
    this.txtBalance = txtBalance;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtCardStatus = txtCardStatus;
    this.txtChangOrAddAlias = txtChangOrAddAlias;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtPhone = txtPhone;
  }

  /**
   * Returns the concrete SwipeRevealLayout, so callers can use its type without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent to draw layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the step below, so inflate
    // returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.bank_card_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a SwipeRevealLayout holding all seventeen searched ids. The first
   * absent id in declaration order is the one reported.
   */
  @NonNull
  public static BankCardItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id still set to the failing resource id. Example:
    // add_or_change and added_google_pay_button are found, img_arrow_right is not; id is
    // R.id.img_arrow_right when the block exits, so that name goes into the message.
    missingId: {
      id = R.id.add_or_change;
      LinearLayout addOrChange = ViewBindings.findChildViewById(rootView, id);
      if (addOrChange == null) {
        break missingId;
      }

      id = R.id.added_google_pay_button;
      AppCompatImageView addedGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addedGooglePayButton == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      // No search and no null test. The root is cast directly, which throws ClassCastException if
      // it is not a SwipeRevealLayout, even after the ten lookups before it have succeeded. The
      // ids after this step are checked only when the cast succeeds.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_card_name;
      AppCompatTextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      AppCompatTextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_card_status;
      AppCompatTextView txtCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCardStatus == null) {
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

      id = R.id.txt_phone;
      AppCompatTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // The root is cast again here, so the first argument and swipeContainer are the same object.
      return new BankCardItemBinding((SwipeRevealLayout) rootView, addOrChange, addedGooglePayButton,
          imgArrowRight, imgIcon, layAddOrChangeAlias, layCardName, layDeleteAlias, layMain,
          layMainBody, layPhone, swipeContainer, txtBalance, txtCardName, txtCardNumber,
          txtCardStatus, txtChangOrAddAlias, txtDefaultLabel, txtPhone);
    }
    // id still holds the id whose lookup returned null. The swipe container never reaches this
    // path, because it has no null test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
