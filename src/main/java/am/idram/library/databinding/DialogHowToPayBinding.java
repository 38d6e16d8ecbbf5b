/*
 * Keeps typed references to the views of the dialog_how_to_pay layout. Both inflate overloads lead
 * into bind. bind looks up each required child by id and builds an instance only when every one is
 * present; otherwise it throws, naming the first id it could not find. The fields are final, so
 * each instance stays tied to the single view tree it was bound from.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHowToPayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View return type of ViewBinding to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cardStatusTitleTv;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton positiveBtn;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so bind is the only way to create an instance, and bind has already null-checked
   * every argument it passes.
   */
  private DialogHowToPayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cardStatusTitleTv, @NonNull AppCompatImageView closeImg,
      @NonNull AppCompatTextView description, @NonNull AppCompatButton positiveBtn,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardStatusTitleTv = cardStatusTitleTv;
    this.closeImg = closeImg;
    this.description = description;
    this.positiveBtn = positiveBtn;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent always goes to the inflater as false, and the view is added by hand below.
    // Parent therefore only supplies layout params, and it must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.dialog_how_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_status_title_tv;
      AppCompatTextView cardStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      AppCompatButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new DialogHowToPayBinding((LinearLayout) rootView, cardStatusTitleTv, closeImg,
          description, positiveBtn, rv);
    }
    // Lookups run in the order above. If both close_img and rv are absent, the message names
    // close_img, using the full resource name that ends in id/close_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
