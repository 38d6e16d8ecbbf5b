/*
 * Holds direct references to the nine named views of the R.layout.notification_item tree, so
 * callers need no findViewById calls. Callers get an instance from either inflate overload or from
 * bind on an existing view. inflate builds the tree and hands it to bind. bind resolves each child
 * by id in alphabetical field order and either returns a fully populated instance or throws,
 * naming the first id it could not find. The root must be a RelativeLayout, and it is also exposed
 * as parentLay.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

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

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object that bind
   * stores in parentLay.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout containerLay;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtWarning;

  private NotificationItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout containerLay, @NonNull ImageView imgArrow, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout parentLay, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtMsg, @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtWarning) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.containerLay = containerLay;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.parentLay = parentLay;
    this.txtDate = txtDate;
    this.txtMsg = txtMsg;
    this.txtTime = txtTime;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams, so the caller
    // must supply them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it; attaching is done
    // separately below, and a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.btn_action;
      // The assignment casts the found view to the app's own Button class, so a view of another
      // class at btn_action throws ClassCastException rather than counting as missing.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.container_lay;
      LinearLayout containerLay = ViewBindings.findChildViewById(rootView, id);
      if (containerLay == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      AppCompatTextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      return new NotificationItemBinding((RelativeLayout) rootView, btnAction, containerLay,
          imgArrow, imgIcon, parentLay, txtDate, txtMsg, txtTime, txtWarning);
    }
    // Reached only through a break, with id still holding the failed lookup's value. For example,
    // if img_icon and txt_msg are both absent, the message ends with the full resource name ending
    // ":id/img_icon", and txt_msg is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
