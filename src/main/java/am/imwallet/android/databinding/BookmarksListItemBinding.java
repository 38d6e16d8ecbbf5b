/*
 * Binds a bookmark list row whose root is a swipe-reveal container, giving typed, non-null
 * references to two text views, an arrow image, the main and delete areas and a remove button.
 * Both inflate methods inflate the row layout and end in bind. bind can also wrap a view inflated
 * elsewhere. bind resolves the children by id in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws with the resource name of the first id that failed. All
 * fields are final and set once by the private constructor, which only bind calls.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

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

public final class BookmarksListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final AppCompatTextView customerId;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final RelativeLayout mainItemLay;

  @NonNull
  public final Button removeBookmarkButton;

  /**
   * Holds the same object as rootView: bind casts the root itself instead of looking up a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final AppCompatTextView title;

  private BookmarksListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull AppCompatTextView customerId, @NonNull RelativeLayout deleteLay,
      @NonNull ImageView imgArrowRight, @NonNull RelativeLayout mainItemLay,
      @NonNull Button removeBookmarkButton, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.customerId = customerId;
    this.deleteLay = deleteLay;
    this.imgArrowRight = imgArrowRight;
    this.mainItemLay = mainItemLay;
    this.removeBookmarkButton = removeBookmarkButton;
    this.swipeContainer = swipeContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not built for any container, and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below only on request; the parent is still passed so
    // the root's layout parameters suit it. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bookmarks_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customer_id;
      AppCompatTextView customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.main_item_lay;
      RelativeLayout mainItemLay = ViewBindings.findChildViewById(rootView, id);
      if (mainItemLay == null) {
        break missingId;
      }

      id = R.id.remove_bookmark_button;
      Button removeBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBookmarkButton == null) {
        break missingId;
      }

      // Not a child lookup: the root itself is the swipe container, so id is left unchanged, and a
      // root of any other type fails here with ClassCastException rather than the missing-view
      // error.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BookmarksListItemBinding((SwipeRevealLayout) rootView, customerId, deleteLay,
          imgArrowRight, mainItemLay, removeBookmarkButton, swipeContainer, title);
    }
    // Reached only by a break, with id still holding the failing lookup's id; for example, if
    // delete_lay is absent the message names it and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
