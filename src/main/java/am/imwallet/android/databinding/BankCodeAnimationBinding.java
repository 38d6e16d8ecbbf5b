/*
 * Holds typed references to the six text views of the bank_code_animation layout under a
 * LinearLayout root. Inflation and binding follow one path: either inflate overload builds the
 * tree and calls bind, which looks up each view by ID, fails on the first one absent, and only
 * then constructs the binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankCodeAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtAnimateDigit;

  @NonNull
  public final AppCompatTextView txtAnimateMoreSymbol;

  @NonNull
  public final AppCompatTextView txtAnimateUpperLetter;

  @NonNull
  public final AppCompatTextView txtDigit;

  @NonNull
  public final AppCompatTextView txtMoreSymbol;

  @NonNull
  public final AppCompatTextView txtUpperLetter;

  private BankCodeAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtAnimateDigit, @NonNull AppCompatTextView txtAnimateMoreSymbol,
      @NonNull AppCompatTextView txtAnimateUpperLetter, @NonNull AppCompatTextView txtDigit,
      @NonNull AppCompatTextView txtMoreSymbol, @NonNull AppCompatTextView txtUpperLetter) {
    this.rootView = rootView;
    this.txtAnimateDigit = txtAnimateDigit;
    this.txtAnimateMoreSymbol = txtAnimateMoreSymbol;
    this.txtAnimateUpperLetter = txtAnimateUpperLetter;
    this.txtDigit = txtDigit;
    this.txtMoreSymbol = txtMoreSymbol;
    this.txtUpperLetter = txtUpperLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root type is LinearLayout because bind casts the root to it before constructing.
    return rootView;
  }

  @NonNull
  public static BankCodeAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params; the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCodeAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the next lines so the
    // root is not added twice.
    View root = inflater.inflate(R.layout.bank_code_animation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCodeAnimationBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was not found.
    // With several views missing, only the earliest in this order is reported, for example
    // txt_animate_digit ahead of txt_upper_letter.
    missingId: {
      id = R.id.txt_animate_digit;
      AppCompatTextView txtAnimateDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateDigit == null) {
        break missingId;
      }

      id = R.id.txt_animate_more_symbol;
      AppCompatTextView txtAnimateMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateMoreSymbol == null) {
        break missingId;
      }

      id = R.id.txt_animate_upper_letter;
      AppCompatTextView txtAnimateUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateUpperLetter == null) {
        break missingId;
      }

      id = R.id.txt_digit;
      AppCompatTextView txtDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtDigit == null) {
        break missingId;
      }

      id = R.id.txt_more_symbol;
      AppCompatTextView txtMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSymbol == null) {
        break missingId;
      }

      id = R.id.txt_upper_letter;
      AppCompatTextView txtUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtUpperLetter == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new BankCodeAnimationBinding((LinearLayout) rootView, txtAnimateDigit,
          txtAnimateMoreSymbol, txtAnimateUpperLetter, txtDigit, txtMoreSymbol, txtUpperLetter);
    }
    // Converts the failing integer ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
