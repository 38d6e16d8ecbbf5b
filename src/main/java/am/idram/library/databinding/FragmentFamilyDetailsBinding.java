/*
 * Gives typed, non-null references to the views of the fragment_family_details layout. inflate
 * builds the view tree from that layout and hands its root to bind. bind finds each required child
 * by ID under the root, wraps the toolbar child in its own ToolbarBinding, and builds the instance
 * through the private constructor. If any child is absent, bind stops at the first one and throws,
 * so a returned binding has every field set.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.AvatarView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFamilyDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to ConstraintLayout, so the
   * layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activeRequestDescriptionTv;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group activeRequestGroup;

  @NonNull
  public final AppCompatTextView activeRequestsTv;

  @NonNull
  public final AvatarView emojiImg;

  @NonNull
  public final AppCompatTextView nicknameTv;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View payMobileIconDivider;

  @NonNull
  public final ImageView payMobileIconImg;

  @NonNull
  public final RelativeLayout payMobileLayout;

  @NonNull
  public final TextView payMobileTitleTv;

  @NonNull
  public final LinearLayoutCompat paymentLayout;

  @NonNull
  public final AppCompatTextView relationTv;

  @NonNull
  public final AppCompatTextView requestCounterTv;

  @NonNull
  public final View requestDivider;

  @NonNull
  public final ImageView requestIconImg;

  @NonNull
  public final RelativeLayout requestLayout;

  @NonNull
  public final TextView requestTitleTv;

  @NonNull
  public final ImageView sendIconImg;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final TextView sendTitleTv;

  /**
   * A nested binding rather than a view: the toolbar's own children are reached through it, and
   * its root is the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView transactionHistory;

  @NonNull
  public final AppCompatTextView transactionHistoryDescription;

  /**
   * Like activeRequestGroup, a Group whose visibility change applies to all the views it
   * references.
   */
  @NonNull
  public final Group transactionHistoryGroup;

  @NonNull
  public final AppCompatTextView userNameSurnameTv;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private FragmentFamilyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activeRequestDescriptionTv, @NonNull Group activeRequestGroup,
      @NonNull AppCompatTextView activeRequestsTv, @NonNull AvatarView emojiImg,
      @NonNull AppCompatTextView nicknameTv, @NonNull View payMobileIconDivider,
      @NonNull ImageView payMobileIconImg, @NonNull RelativeLayout payMobileLayout,
      @NonNull TextView payMobileTitleTv, @NonNull LinearLayoutCompat paymentLayout,
      @NonNull AppCompatTextView relationTv, @NonNull AppCompatTextView requestCounterTv,
      @NonNull View requestDivider, @NonNull ImageView requestIconImg,
      @NonNull RelativeLayout requestLayout, @NonNull TextView requestTitleTv,
      @NonNull ImageView sendIconImg, @NonNull RelativeLayout sendLayout,
      @NonNull TextView sendTitleTv, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView transactionHistory,
      @NonNull AppCompatTextView transactionHistoryDescription,
      @NonNull Group transactionHistoryGroup, @NonNull AppCompatTextView userNameSurnameTv) {
    this.rootView = rootView;
    this.activeRequestDescriptionTv = activeRequestDescriptionTv;
    this.activeRequestGroup = activeRequestGroup;
    this.activeRequestsTv = activeRequestsTv;
    this.emojiImg = emojiImg;
    this.nicknameTv = nicknameTv;
    this.payMobileIconDivider = payMobileIconDivider;
    this.payMobileIconImg = payMobileIconImg;
    this.payMobileLayout = payMobileLayout;
    this.payMobileTitleTv = payMobileTitleTv;
    this.paymentLayout = paymentLayout;
    this.relationTv = relationTv;
    this.requestCounterTv = requestCounterTv;
    this.requestDivider = requestDivider;
    this.requestIconImg = requestIconImg;
    this.requestLayout = requestLayout;
    this.requestTitleTv = requestTitleTv;
    this.sendIconImg = sendIconImg;
    this.sendLayout = sendLayout;
    this.sendTitleTv = sendTitleTv;
    this.toolbar = toolbar;
    this.transactionHistory = transactionHistory;
    this.transactionHistoryDescription = transactionHistoryDescription;
    this.transactionHistoryGroup = transactionHistoryGroup;
    this.userNameSurnameTv = userNameSurnameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout root's layout_* attributes against a
    // container, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing the parent still lets it build
    // LayoutParams for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_family_details, parent, false);
    // A true flag with a null parent reaches parent.addView and throws a NullPointerException, so
    // attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same child lookups as a direct bind call, so a layout that lacks a required ID
    // fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported after the block.
    int id;
    // A break out of this labelled block skips the return and lands at the throw, with id still
    // holding the ID that was not found.
    missingId: {
      // The lookups follow a fixed order and the first failure is the one reported; for example,
      // if only nickname_tv is absent, the four earlier lookups succeed and id is R.id.nickname_tv
      // when the block is left.
      id = R.id.active_request_description_tv;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the ID; the result type comes from the declared local.
      AppCompatTextView activeRequestDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (activeRequestDescriptionTv == null) {
        break missingId;
      }

      id = R.id.active_request_group;
      Group activeRequestGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeRequestGroup == null) {
        break missingId;
      }

      id = R.id.active_requests_tv;
      AppCompatTextView activeRequestsTv = ViewBindings.findChildViewById(rootView, id);
      if (activeRequestsTv == null) {
        break missingId;
      }

      id = R.id.emoji_img;
      AvatarView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.pay_mobile_icon_divider;
      View payMobileIconDivider = ViewBindings.findChildViewById(rootView, id);
      if (payMobileIconDivider == null) {
        break missingId;
      }

      id = R.id.pay_mobile_icon_img;
      ImageView payMobileIconImg = ViewBindings.findChildViewById(rootView, id);
      if (payMobileIconImg == null) {
        break missingId;
      }

      id = R.id.pay_mobile_layout;
      RelativeLayout payMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMobileLayout == null) {
        break missingId;
      }

      id = R.id.pay_mobile_title_tv;
      TextView payMobileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payMobileTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayoutCompat paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.relation_tv;
      AppCompatTextView relationTv = ViewBindings.findChildViewById(rootView, id);
      if (relationTv == null) {
        break missingId;
      }

      id = R.id.request_counter_tv;
      AppCompatTextView requestCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (requestCounterTv == null) {
        break missingId;
      }

      id = R.id.request_divider;
      View requestDivider = ViewBindings.findChildViewById(rootView, id);
      if (requestDivider == null) {
        break missingId;
      }

      id = R.id.request_icon_img;
      ImageView requestIconImg = ViewBindings.findChildViewById(rootView, id);
      if (requestIconImg == null) {
        break missingId;
      }

      id = R.id.request_layout;
      RelativeLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.request_title_tv;
      TextView requestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (requestTitleTv == null) {
        break missingId;
      }

      id = R.id.send_icon_img;
      ImageView sendIconImg = ViewBindings.findChildViewById(rootView, id);
      if (sendIconImg == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_title_tv;
      TextView sendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only its binding is kept; its typed children come from the
      // next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar subtree is handed to ToolbarBinding.bind, so its children are not looked up in
      // this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_history;
      AppCompatTextView transactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistory == null) {
        break missingId;
      }

      id = R.id.transaction_history_description;
      AppCompatTextView transactionHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryDescription == null) {
        break missingId;
      }

      id = R.id.transaction_history_group;
      Group transactionHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryGroup == null) {
        break missingId;
      }

      id = R.id.user_name_surname_tv;
      AppCompatTextView userNameSurnameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameSurnameTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new FragmentFamilyDetailsBinding((ConstraintLayout) rootView,
          activeRequestDescriptionTv, activeRequestGroup, activeRequestsTv, emojiImg, nicknameTv,
          payMobileIconDivider, payMobileIconImg, payMobileLayout, payMobileTitleTv, paymentLayout,
          relationTv, requestCounterTv, requestDivider, requestIconImg, requestLayout,
          requestTitleTv, sendIconImg, sendLayout, sendTitleTv, binding_toolbar,
          transactionHistory, transactionHistoryDescription, transactionHistoryGroup,
          userNameSurnameTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
