/*
 * Binds the list_item_banking layout, rooted at a LinearLayout, to four child views plus the root
 * itself. inflate creates the tree and calls bind. bind looks up the children in order and throws
 * on the first one missing. Unlike the other lookups, layMain is taken from the root directly, so
 * it can never be the missing view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBankingBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it is the same object as layMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final FrameLayout layGroup;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ListItemBankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull RecyclerView itemRecyclerView, @NonNull FrameLayout layGroup,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.itemRecyclerView = itemRecyclerView;
    this.layGroup = layGroup;
    this.layMain = layMain;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.list_item_banking, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBankingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the first missing view.
    int id;
    // A null lookup breaks to the throw below, with id naming that view; layMain has no check
    // because it is the root.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.lay_group;
      FrameLayout layGroup = ViewBindings.findChildViewById(rootView, id);
      if (layGroup == null) {
        break missingId;
      }

      // No lookup or id assignment here: layMain is the root cast to LinearLayout. A root of
      // another type throws ClassCastException before txt_title is even checked.
      LinearLayout layMain = (LinearLayout) rootView;

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView and layMain refer to the same object, so changes through either field affect the
      // same view.
      return new ListItemBankingBinding((LinearLayout) rootView, imgArrow, itemRecyclerView,
          layGroup, layMain, txtTitle);
    }
    // Example: if img_arrow and item_recycler_view exist but lay_group does not, the message ends
    // with "<package>:id/lay_group", and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
