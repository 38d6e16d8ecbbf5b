/*
 * Binds the whats_new_item layout, a RelativeLayout root holding one image and two text views for
 * a title and a description, to typed fields. inflate creates the tree and passes its root to
 * bind. bind finds the three children by id and either returns a binding with all three set or
 * throws a NullPointerException naming the first id it could not find.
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

public final class WhatsNewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageWhatsNew;

  @NonNull
  public final AppCompatTextView txtWhatsNewDescription;

  @NonNull
  public final AppCompatTextView txtWhatsNewTitle;

  private WhatsNewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageWhatsNew,
      @NonNull AppCompatTextView txtWhatsNewDescription,
      @NonNull AppCompatTextView txtWhatsNewTitle) {
    this.rootView = rootView;
    this.imageWhatsNew = imageWhatsNew;
    this.txtWhatsNewDescription = txtWhatsNewDescription;
    this.txtWhatsNewTitle = txtWhatsNewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; addView below attaches it, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.whats_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run image, description, title; the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.image_whats_new;
      ImageView imageWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsNew == null) {
        break missingId;
      }

      id = R.id.txt_whats_new_description;
      AppCompatTextView txtWhatsNewDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsNewDescription == null) {
        break missingId;
      }

      id = R.id.txt_whats_new_title;
      AppCompatTextView txtWhatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsNewTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrongly typed root with a
      // missing child reports the missing id, not a ClassCastException.
      return new WhatsNewItemBinding((RelativeLayout) rootView, imageWhatsNew,
          txtWhatsNewDescription, txtWhatsNewTitle);
    }
    // Reached only through a break; the name of the leftover id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
