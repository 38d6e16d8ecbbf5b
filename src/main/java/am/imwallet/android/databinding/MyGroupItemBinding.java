/*
 * Binds the my_group_item layout, whose root is a SwipeRevealLayout from the swipereveallayout
 * library, to typed fields. inflate creates the tree and calls bind, which looks up seven child
 * views by ID and throws a NullPointerException naming the first missing one. swipeContainer is
 * not looked up: it is the root itself, so it and getRoot refer to the same object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class MyGroupItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final View bottomDiv;

  @NonNull
  public final View centerDiv;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout mainItemLay;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by ID.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final View topDiv;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private; bind passes the root twice, once as rootView and once as swipeContainer.
   */
  private MyGroupItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull View bottomDiv,
      @NonNull View centerDiv, @NonNull RelativeLayout deleteLay, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout mainItemLay, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull View topDiv, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bottomDiv = bottomDiv;
    this.centerDiv = centerDiv;
    this.deleteLay = deleteLay;
    this.imgIcon = imgIcon;
    this.mainItemLay = mainItemLay;
    this.swipeContainer = swipeContainer;
    this.topDiv = topDiv;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is controlled by attachToParent.
    View root = inflater.inflate(R.layout.my_group_item, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break reports the view just missed. For
    // example, a missing delete_lay is reported after bottom_div and center_div were found.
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

      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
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

      // No lookup or null check: the root is cast directly, so this step never causes the
      // missing-view exception. A root that is not a SwipeRevealLayout throws ClassCastException
      // here.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.top_div;
      View topDiv = ViewBindings.findChildViewById(rootView, id);
      if (topDiv == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same root is passed again as swipeContainer.
      return new MyGroupItemBinding((SwipeRevealLayout) rootView, bottomDiv, centerDiv, deleteLay,
          imgIcon, mainItemLay, swipeContainer, topDiv, txtTitle);
    }
    // Gives the resource name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
