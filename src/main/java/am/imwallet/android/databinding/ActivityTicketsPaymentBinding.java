/*
 * Holds typed references to the views of the ticket payment layout, so callers can reach them
 * without repeated id lookups. Callers get an instance only through inflate or bind. inflate
 * builds the view tree from R.layout.activity_tickets_payment and hands its root to bind. bind
 * looks up fourteen child views by id and passes them, with the root, to the private constructor.
 * Every reference is final and set once, so a binding stays tied to the one view tree it was built
 * from, and a new tree needs a new binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTicketsPaymentBinding implements ViewBinding {
  /**
   * The root view is kept private and exposed through getRoot, which the ViewBinding interface
   * requires; its type is RelativeLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  @NonNull
  public final EditText txtCount;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtTicketPrice;

  /**
   * The constructor is private so that instances only come from bind, which has already checked
   * every argument for null.
   */
  private ActivityTicketsPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView serviceTitleHead,
      @NonNull EditText txtCount, @NonNull EditText txtEmail,
      @NonNull AppCompatTextView txtPayment, @NonNull AppCompatTextView txtTicketPrice) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.serviceTitleHead = serviceTitleHead;
    this.txtCount = txtCount;
    this.txtEmail = txtEmail;
    this.txtPayment = txtPayment;
    this.txtTicketPrice = txtTicketPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters for, so the root's
   * own layout_ attributes from the XML are not applied; use the three-argument form when the
   * parent is known.
   */
  @NonNull
  public static ActivityTicketsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and attaches by hand afterwards, so the view bound
   * is the layout's root and not the parent. The parent is still given to the inflater so the
   * root's layout parameters are built for that container. A true attachToParent needs a non-null
   * parent, or addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static ActivityTicketsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tickets_payment, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and throws on the first one that is absent. For
   * example, if bookmark_title_field_container is found but btn_back is not, id still holds
   * R.id.btn_back at the break, so the message names btn_back and no later id is checked.
   */
  @NonNull
  public static ActivityTicketsPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bookmark_title_field_container;
      // findChildViewById is generic, so the type comes from this assignment; a view of another
      // class under this id throws ClassCastException here instead of the missing-view error.
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_head;
      AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleHead == null) {
        break missingId;
      }

      id = R.id.txt_count;
      EditText txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_ticket_price;
      AppCompatTextView txtTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketPrice == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout; another root class throws
      // ClassCastException even after all the lookups have passed.
      return new ActivityTicketsPaymentBinding((RelativeLayout) rootView,
          bookmarkTitleFieldContainer, btnBack, customerInfoContainer, frameContainer, headerLay,
          imgFavorite, imgPayment, scrollMainLay, serviceTitle, serviceTitleHead, txtCount,
          txtEmail, txtPayment, txtTicketPrice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
