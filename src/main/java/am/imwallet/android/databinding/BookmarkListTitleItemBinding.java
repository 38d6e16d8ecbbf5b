/*
 * Wraps the bookmark_list_title_item layout, giving typed access to its icon and title views.
 * inflate creates the layout and passes the root to bind, which finds both children by id and
 * throws naming the first one missing. The root LinearLayout itself is reachable through getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkListTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private so that instances are created only by bind, after both views have been checked.
   */
  private BookmarkListTitleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent is false and addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_list_title_item, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListTitleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.img_icon;
      // Checked before txt_title; if both are absent, only img_icon is reported.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast is reached only once both children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BookmarkListTitleItemBinding((LinearLayout) rootView, imgIcon, txtTitle);
    }
    // id is whichever lookup failed; getResourceName turns it into a package-qualified name such
    // as one ending in id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
