/*
 * Wraps the item_our_program layout, a CardView root holding a program image, a program title and
 * a next-arrow image. inflate creates the view tree and hands it to bind, which finds each of the
 * three children by ID before the private constructor runs. The fields are therefore set only
 * after all three are found. If any lookup fails, bind throws with the resource name of the
 * missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOurProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView programImage;

  @NonNull
  public final AppCompatTextView programTitle;

  private ItemOurProgramBinding(@NonNull CardView rootView, @NonNull AppCompatImageView btnNext,
      @NonNull AppCompatImageView programImage, @NonNull AppCompatTextView programTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.programImage = programImage;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the inflated CardView itself for bind. Attaching is done
    // separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_our_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurProgramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order btn_next, program_image, program_title, and the first null breaks
    // to the error path. With both the image and the title absent, the message names
    // program_image.
    missingId: {
      id = R.id.btn_next;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.program_image;
      AppCompatImageView programImage = ViewBindings.findChildViewById(rootView, id);
      if (programImage == null) {
        break missingId;
      }

      id = R.id.program_title;
      AppCompatTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new ItemOurProgramBinding((CardView) rootView, btnNext, programImage, programTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
