/*
 * Binds the item_home_section_chooser layout to typed references: an icon image and a title text
 * under a LinearLayoutCompat root. Both inflate overloads end in bind, which finds every required
 * child before the constructor runs, so a built instance never holds a null field. Callers either
 * inflate a fresh tree or call bind on a view they already inflated.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeSectionChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemHomeSectionChooserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconImg, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets LayoutInflater size the root from the parent's
    // layout params. Attaching is then done by hand, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_home_section_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionChooserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type fails with
      // ClassCastException.
      return new ItemHomeSectionChooserBinding((LinearLayoutCompat) rootView, iconImg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
