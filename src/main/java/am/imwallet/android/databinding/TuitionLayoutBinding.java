/*
 * Holds typed references to the views of the tuition_layout resource, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each required child by id and then either builds the holder or throws, naming the
 * first id it could not find. getRoot returns the tree's root, which is also exposed as
 * rootContainer.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class TuitionLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind; getRoot returns it without any
   * further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayoutCompat editTextContainer;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final FrameLayout layBranch;

  @NonNull
  public final FrameLayout layPurpose;

  @NonNull
  public final TextInputLayout layTxtBranch;

  @NonNull
  public final TextInputLayout layTxtPurpose;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatEditText txtBranchesName;

  @NonNull
  public final AppCompatEditText txtPurposeName;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private TuitionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatTextView countText, @NonNull LinearLayoutCompat editTextContainer,
      @NonNull AppCompatTextView errorText, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull FrameLayout layBranch,
      @NonNull FrameLayout layPurpose, @NonNull TextInputLayout layTxtBranch,
      @NonNull TextInputLayout layTxtPurpose, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatEditText txtBranchesName, @NonNull AppCompatEditText txtPurposeName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.countText = countText;
    this.editTextContainer = editTextContainer;
    this.errorText = errorText;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.layBranch = layBranch;
    this.layPurpose = layPurpose;
    this.layTxtBranch = layTxtBranch;
    this.layTxtPurpose = layTxtPurpose;
    this.rootContainer = rootContainer;
    this.txtBranchesName = txtBranchesName;
    this.txtPurposeName = txtPurposeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // always done by hand below. attachToParent true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.tuition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is public, so callers that inflated the layout themselves can also call it directly.
    return bind(root);
  }

  @NonNull
  public static TuitionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id before searching, so after a break id still names the view that
    // was not found. For example, if btn_next is found but count_text is not, the break leaves id
    // at R.id.count_text and the exception names that resource. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the views below rootView, so a null result means this tree has
      // no view with that id.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      LinearLayoutCompat editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.lay_branch;
      FrameLayout layBranch = ViewBindings.findChildViewById(rootView, id);
      if (layBranch == null) {
        break missingId;
      }

      id = R.id.lay_purpose;
      FrameLayout layPurpose = ViewBindings.findChildViewById(rootView, id);
      if (layPurpose == null) {
        break missingId;
      }

      id = R.id.lay_txt_branch;
      TextInputLayout layTxtBranch = ViewBindings.findChildViewById(rootView, id);
      if (layTxtBranch == null) {
        break missingId;
      }

      id = R.id.lay_txt_purpose;
      TextInputLayout layTxtPurpose = ViewBindings.findChildViewById(rootView, id);
      if (layTxtPurpose == null) {
        break missingId;
      }

      // The root is cast here, partway through the checks. A root of another type passes the first
      // ten lookups and then fails with ClassCastException before the last two are tried.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_branches_name;
      AppCompatEditText txtBranchesName = ViewBindings.findChildViewById(rootView, id);
      if (txtBranchesName == null) {
        break missingId;
      }

      id = R.id.txt_purpose_name;
      AppCompatEditText txtPurposeName = ViewBindings.findChildViewById(rootView, id);
      if (txtPurposeName == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, which gives the same object as
      // rootContainer.
      return new TuitionLayoutBinding((ConstraintLayout) rootView, btnNext, countText,
          editTextContainer, errorText, guidelineLeft, guidelineRight, layBranch, layPurpose,
          layTxtBranch, layTxtPurpose, rootContainer, txtBranchesName, txtPurposeName);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every public @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
