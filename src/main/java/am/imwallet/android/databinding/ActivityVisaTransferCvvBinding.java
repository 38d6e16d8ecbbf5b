/*
 * Holds typed references to the views of the activity_visa_transfer_cvv layout: two images, a text
 * field with its TextInputLayout, a title, an included toolbar and a transfer button. inflate
 * creates the tree, and bind resolves the seven IDs in order, wrapping the toolbar in
 * Toolbar4Binding. The first ID not found ends binding with a NullPointerException that names it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVisaTransferCvvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arcaImg;

  /**
   * Editable text field; it and recipientCvvInputLayout are separate views, each looked up under
   * its own required ID.
   */
  @NonNull
  public final AppCompatEditText recipientCvvEdt;

  @NonNull
  public final TextInputLayout recipientCvvInputLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Binding for the included toolbar layout, not the toolbar view itself; the toolbar's children
   * are reached through this object.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  /**
   * Button here is the app's own am.imwallet.android.view.Button class, not android.widget.Button,
   * as the import shows.
   */
  @NonNull
  public final Button transferBtn;

  @NonNull
  public final AppCompatImageView visaImg;

  private ActivityVisaTransferCvvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arcaImg, @NonNull AppCompatEditText recipientCvvEdt,
      @NonNull TextInputLayout recipientCvvInputLayout, @NonNull AppCompatTextView titleTv,
      @NonNull Toolbar4Binding toolbar, @NonNull Button transferBtn,
      @NonNull AppCompatImageView visaImg) {
    this.rootView = rootView;
    this.arcaImg = arcaImg;
    this.recipientCvvEdt = recipientCvvEdt;
    this.recipientCvvInputLayout = recipientCvvInputLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.transferBtn = transferBtn;
    this.visaImg = visaImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaTransferCvvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaTransferCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; attaching is done below only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_visa_transfer_cvv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaTransferCvvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one sets id first, so the error names exactly the first
    // absent view.
    missingId: {
      id = R.id.arca_img;
      AppCompatImageView arcaImg = ViewBindings.findChildViewById(rootView, id);
      if (arcaImg == null) {
        break missingId;
      }

      id = R.id.recipient_cvv_edt;
      AppCompatEditText recipientCvvEdt = ViewBindings.findChildViewById(rootView, id);
      if (recipientCvvEdt == null) {
        break missingId;
      }

      id = R.id.recipient_cvv_input_layout;
      TextInputLayout recipientCvvInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientCvvInputLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout that gets its own
      // binding next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before transfer_btn and visa_img are
      // checked.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.transfer_btn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.visa_img;
      AppCompatImageView visaImg = ViewBindings.findChildViewById(rootView, id);
      if (visaImg == null) {
        break missingId;
      }

      // Only reached when all seven views exist; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ActivityVisaTransferCvvBinding((ConstraintLayout) rootView, arcaImg,
          recipientCvvEdt, recipientCvvInputLayout, titleTv, binding_toolbar, transferBtn, visaImg);
    }
    // For instance, with every view but R.id.visa_img present, this resolves that ID's name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
