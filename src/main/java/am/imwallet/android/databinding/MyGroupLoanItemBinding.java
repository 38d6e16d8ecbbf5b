/*
 * Holds typed references to the views of the my_group_loan_item layout, whose root is a
 * SwipeRevealLayout. An instance comes either from inflate, which builds the layout and then
 * passes its root to bind, or from calling bind directly on a view that already exists. bind looks
 * up each required child by id in a fixed order and stops at the first one it cannot find, so a
 * finished instance never holds a null view. All fields are final, so an instance stays fixed once
 * built. Its only link to other state is the view tree it points into.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class MyGroupLoanItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final View bottomDiv;

  @NonNull
  public final View centerDiv;

  @NonNull
  public final LinearLayout centerLay;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout mainItemLay;

  /**
   * This field is not looked up by id. bind fills it with the root itself, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final View topDiv;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * The constructor is private, so bind is the only place that builds an instance, and it does so
   * only after every argument has been found and checked for null.
   */
  private MyGroupLoanItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull View bottomDiv,
      @NonNull View centerDiv, @NonNull LinearLayout centerLay, @NonNull RelativeLayout deleteLay,
      @NonNull ImageView imgArrow, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout mainItemLay, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull View topDiv, @NonNull AppCompatTextView txtAmount,
      @NonNull AppCompatTextView txtBankName, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bottomDiv = bottomDiv;
    this.centerDiv = centerDiv;
    this.centerLay = centerLay;
    this.deleteLay = deleteLay;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.mainItemLay = mainItemLay;
    this.swipeContainer = swipeContainer;
    this.topDiv = topDiv;
    this.txtAmount = txtAmount;
    this.txtBankName = txtBankName;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGroupLoanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGroupLoanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater create layout params
    // that suit the parent without adding the view yet. The add happens only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.my_group_loan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown after the root
    // has already been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static MyGroupLoanItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block works as a single failure exit. A missing view breaks out with id still
    // holding that view's resource, while success returns from inside the block. Only the first
    // missing view is reported: if both center_div and txt_date are absent, the error names
    // center_div, because it is checked earlier.
    missingId: {
      id = R.id.bottom_div;
      View bottomDiv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiv == null) {
        break missingId;
      }

      id = R.id.center_div;
      View centerDiv = ViewBindings.findChildViewById(rootView, id);
      if (centerDiv == null) {
        break missingId;
      }

      id = R.id.center_lay;
      LinearLayout centerLay = ViewBindings.findChildViewById(rootView, id);
      if (centerLay == null) {
        break missingId;
      }

      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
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

      id = R.id.main_item_lay;
      RelativeLayout mainItemLay = ViewBindings.findChildViewById(rootView, id);
      if (mainItemLay == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a SwipeRevealLayout throws ClassCastException
      // here rather than the missing-view error, even when the earlier lookups all succeeded.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.top_div;
      View topDiv = ViewBindings.findChildViewById(rootView, id);
      if (topDiv == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. Both casts give the same object that is
      // passed as swipeContainer.
      return new MyGroupLoanItemBinding((SwipeRevealLayout) rootView, bottomDiv, centerDiv,
          centerLay, deleteLay, imgArrow, imgIcon, mainItemLay, swipeContainer, topDiv, txtAmount,
          txtBankName, txtDate, txtTitle);
    }
    // getResourceName turns the numeric id into a name in "package:type/entry" form. For example,
    // a missing txt_title ends as the message "Missing required view with ID: " followed by its
    // package and ":id/txt_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
