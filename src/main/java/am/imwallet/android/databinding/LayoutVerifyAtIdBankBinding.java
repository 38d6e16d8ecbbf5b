/*
 * Binds the layout_verify_at_id_bank layout, whose root is a RelativeLayout, to two text views and
 * two image views. inflate creates the tree and calls bind, which resolves the four children in
 * order and throws on the first one missing. Every binding returned has all four fields set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVerifyAtIdBankBinding implements ViewBinding {
  /**
   * Returned by getRoot with the RelativeLayout type; bind casts the incoming root to produce it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView iconIdBank;

  @NonNull
  public final AppCompatImageView imageDocument;

  @NonNull
  public final AppCompatTextView title;

  private LayoutVerifyAtIdBankBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView iconIdBank,
      @NonNull AppCompatImageView imageDocument, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.iconIdBank = iconIdBank;
    this.imageDocument = imageDocument;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyAtIdBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyAtIdBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. This keeps the view
    // passed to bind the RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_verify_at_id_bank, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifyAtIdBankBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the first missing view.
    int id;
    // A null from any lookup jumps past the return to the throw, with id left at the failing
    // view's id.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_id_bank;
      AppCompatImageView iconIdBank = ViewBindings.findChildViewById(rootView, id);
      if (iconIdBank == null) {
        break missingId;
      }

      id = R.id.image_document;
      AppCompatImageView imageDocument = ViewBindings.findChildViewById(rootView, id);
      if (imageDocument == null) {
        break missingId;
      }

      // findChildViewById returns the first descendant carrying this id, searching the root's
      // children in order.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new LayoutVerifyAtIdBankBinding((RelativeLayout) rootView, description, iconIdBank,
          imageDocument, title);
    }
    // Example: with description present and icon_id_bank absent, the message names
    // "<package>:id/icon_id_bank", and image_document and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
