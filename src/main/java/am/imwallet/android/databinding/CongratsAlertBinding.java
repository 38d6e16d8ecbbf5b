/*
 * Binds the four required children of the congrats_alert layout, a button, an image and two text
 * views, to final fields on a RelativeLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by ID and constructs the binding only when all four
 * exist; otherwise it throws NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CongratsAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonApprove;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView txtNotes;

  @NonNull
  public final AppCompatTextView txtTitle;

  private CongratsAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonApprove, @NonNull ImageView image,
      @NonNull AppCompatTextView txtNotes, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.buttonApprove = buttonApprove;
    this.image = image;
    this.txtNotes = txtNotes;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.congrats_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratsAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_approve, image, txt_notes, txt_title, and id holds the ID
    // being tried, so if both text views are missing the message names txt_notes.
    missingId: {
      id = R.id.button_approve;
      AppCompatButton buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      AppCompatTextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout, or bind throws ClassCastException here.
      return new CongratsAlertBinding((RelativeLayout) rootView, buttonApprove, image, txtNotes,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
