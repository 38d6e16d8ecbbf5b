/*
 * Holds typed references to the views of the custom_dialog_2 layout: a RelativeLayout root with
 * two AppCompatTextView buttons, an image, two message texts and a divider. Callers either inflate
 * the layout through one of the inflate overloads, which both end in bind, or hand an already
 * inflated root straight to bind. bind resolves each child once by id and throws if any is absent,
 * so a constructed binding has every public field set.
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

public final class CustomDialog2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnNegative;

  @NonNull
  public final AppCompatTextView btnPostitive;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatTextView dialogMessageSecond;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after all six lookups returned a view; the fields are final, so
   * a binding stays tied to the one view tree it was built from.
   */
  private CustomDialog2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnPostitive,
      @NonNull ImageView dialogImg, @NonNull AppCompatTextView dialogMessage,
      @NonNull AppCompatTextView dialogMessageSecond, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPostitive = btnPostitive;
    this.dialogImg = dialogImg;
    this.dialogMessage = dialogMessage;
    this.dialogMessageSecond = dialogMessageSecond;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the inflated root; with true it would return the parent, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.custom_dialog_2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup so that, when a break leaves this block, it still holds the
    // id that was not found, which the lines after the block rely on.
    missingId: {
      id = R.id.btn_negative;
      AppCompatTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_postitive;
      AppCompatTextView btnPostitive = ViewBindings.findChildViewById(rootView, id);
      if (btnPostitive == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_second;
      AppCompatTextView dialogMessageSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSecond == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new CustomDialog2Binding((RelativeLayout) rootView, btnNegative, btnPostitive,
          dialogImg, dialogMessage, dialogMessageSecond, viewDivider);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
