/*
 * Holds typed references to the views of the event_item layout, whose root is a RelativeLayout.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each required
 * child by ID and calls the private constructor only when all of them are found; otherwise it
 * throws, naming the first missing ID. The resulting object is immutable, and getRoot returns the
 * same view that mainItemLay points to.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDiv;

  @NonNull
  public final View centerDiv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout mainItemLay;

  @NonNull
  public final ImageView txtArrowRight;

  @NonNull
  public final AppCompatTextView txtTitle;

  private EventItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDiv,
      @NonNull View centerDiv, @NonNull ImageView imgIcon, @NonNull RelativeLayout mainItemLay,
      @NonNull ImageView txtArrowRight, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bottomDiv = bottomDiv;
    this.centerDiv = centerDiv;
    this.imgIcon = imgIcon;
    this.mainItemLay = mainItemLay;
    this.txtArrowRight = txtArrowRight;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // parameters from the parent without adding it. The explicit addView below then attaches it
    // only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break out of this labeled block leaves id
    // holding the ID that failed. Because lookups run in this order, if both bottom_div and
    // txt_title were missing, only bottom_div would be reported.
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

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // No lookup is needed here because mainItemLay is the root itself; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout mainItemLay = (RelativeLayout) rootView;

      id = R.id.txt_arrow_right;
      ImageView txtArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (txtArrowRight == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new EventItemBinding((RelativeLayout) rootView, bottomDiv, centerDiv, imgIcon,
          mainItemLay, txtArrowRight, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
