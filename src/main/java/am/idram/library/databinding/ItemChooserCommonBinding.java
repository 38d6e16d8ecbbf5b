/*
 * View binding for the common chooser row: a ConstraintLayout root with a name text, a divider and
 * a selected-state image. inflate creates the layout unattached, optionally adds it to the parent,
 * then calls bind. bind looks up the three children in order and either returns a complete binding
 * or throws naming the first missing id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChooserCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chooserNameTv;

  /**
   * Declared as a plain View, so whatever view type sits at divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView selectedImg;

  private ItemChooserCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooserNameTv, @NonNull View divider,
      @NonNull AppCompatImageView selectedImg) {
    this.rootView = rootView;
    this.chooserNameTv = chooserNameTv;
    this.divider = divider;
    this.selectedImg = selectedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by inflate, so passing true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_chooser_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserCommonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still set to the failing id. For
    // example, a missing divider leaves id as R.id.divider, and the message names it while the
    // later selected_img lookup never runs.
    missingId: {
      id = R.id.chooser_name_tv;
      AppCompatTextView chooserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chooserNameTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selected_img;
      AppCompatImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedImg == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast to ConstraintLayout without
      // a check.
      return new ItemChooserCommonBinding((ConstraintLayout) rootView, chooserNameTv, divider,
          selectedImg);
    }
    // getResourceName gives the "package:id/entry" form, so the message says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
