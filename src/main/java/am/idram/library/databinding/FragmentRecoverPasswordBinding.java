/*
 * Wraps the fragment_recover_password layout: two input layouts with their edit texts, a message,
 * a save button, a loader, a toolbar, a verification counter and message, and five groups that
 * each hold a container, a title text and a second text. The inflate overloads create the view
 * tree and hand it to bind. bind looks up each required child in a fixed order and stops at the
 * first one missing. Only when every lookup succeeds is the object built, and its final fields
 * then stay tied to that one tree.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CustomInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat capitalLetterContainer;

  @NonNull
  public final AppCompatTextView capitalLetterTitleTv;

  @NonNull
  public final AppCompatTextView capitalLetterTv;

  /**
   * A separate child found by id, unlike linearLayoutCompat, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat eightPlusContainer;

  @NonNull
  public final AppCompatTextView eightPlusTitleTv;

  @NonNull
  public final AppCompatTextView eightPlusTv;

  /**
   * Never searched for by id. bind fills it with the root cast to ConstraintLayout, so no layout
   * change can make it missing, but a root of another type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final AppCompatTextView messageTv;

  /**
   * One of two TextInputEditText fields; verificationEdt is the other, and each is looked up on
   * its own id.
   */
  @NonNull
  public final TextInputEditText newPassEdt;

  /**
   * Typed as the project's CustomInputLayout, so the view in the layout under this id must be that
   * class for the assignment from findChildViewById to hold.
   */
  @NonNull
  public final CustomInputLayout newPasswordInputLayout;

  @NonNull
  public final LinearLayoutCompat numberContainer;

  @NonNull
  public final AppCompatTextView numberTitleTv;

  @NonNull
  public final AppCompatTextView numberTv;

  /**
   * A nested binding for an included loader layout, not a plain view; its own children are reached
   * through it.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final CustomInputLayout recoverInputLayout;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final LinearLayoutCompat smallLetterContainer;

  @NonNull
  public final AppCompatTextView smallLetterTitleTv;

  @NonNull
  public final AppCompatTextView smallLetterTv;

  @NonNull
  public final LinearLayoutCompat symbolContainer;

  @NonNull
  public final AppCompatTextView symbolTitleTv;

  @NonNull
  public final AppCompatTextView symbolTv;

  /**
   * A nested binding for the included toolbar, built the same way as progressBar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A ConstraintLayout Flow helper rather than a widget. It is still required, so a layout without
   * the validation_flow id fails bind like any other missing child.
   */
  @NonNull
  public final Flow validationFlow;

  @NonNull
  public final AppCompatTextView verificationCounterTv;

  @NonNull
  public final TextInputEditText verificationEdt;

  @NonNull
  public final AppCompatTextView verificationMessageTv;

  /**
   * Private, so instances come only from bind. Every argument has already passed its null check or
   * is the root itself.
   */
  private FragmentRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat capitalLetterContainer,
      @NonNull AppCompatTextView capitalLetterTitleTv, @NonNull AppCompatTextView capitalLetterTv,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat eightPlusContainer,
      @NonNull AppCompatTextView eightPlusTitleTv, @NonNull AppCompatTextView eightPlusTv,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull AppCompatTextView messageTv,
      @NonNull TextInputEditText newPassEdt, @NonNull CustomInputLayout newPasswordInputLayout,
      @NonNull LinearLayoutCompat numberContainer, @NonNull AppCompatTextView numberTitleTv,
      @NonNull AppCompatTextView numberTv, @NonNull LoaderViewBinding progressBar,
      @NonNull CustomInputLayout recoverInputLayout, @NonNull AppCompatButton saveBtn,
      @NonNull LinearLayoutCompat smallLetterContainer,
      @NonNull AppCompatTextView smallLetterTitleTv, @NonNull AppCompatTextView smallLetterTv,
      @NonNull LinearLayoutCompat symbolContainer, @NonNull AppCompatTextView symbolTitleTv,
      @NonNull AppCompatTextView symbolTv, @NonNull ToolbarBinding toolbar,
      @NonNull Flow validationFlow, @NonNull AppCompatTextView verificationCounterTv,
      @NonNull TextInputEditText verificationEdt,
      @NonNull AppCompatTextView verificationMessageTv) {
    this.rootView = rootView;
    this.capitalLetterContainer = capitalLetterContainer;
    this.capitalLetterTitleTv = capitalLetterTitleTv;
    this.capitalLetterTv = capitalLetterTv;
    this.constraintLayout = constraintLayout;
    this.eightPlusContainer = eightPlusContainer;
    this.eightPlusTitleTv = eightPlusTitleTv;
    this.eightPlusTv = eightPlusTv;
    this.linearLayoutCompat = linearLayoutCompat;
    this.messageTv = messageTv;
    this.newPassEdt = newPassEdt;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.numberContainer = numberContainer;
    this.numberTitleTv = numberTitleTv;
    this.numberTv = numberTv;
    this.progressBar = progressBar;
    this.recoverInputLayout = recoverInputLayout;
    this.saveBtn = saveBtn;
    this.smallLetterContainer = smallLetterContainer;
    this.smallLetterTitleTv = smallLetterTitleTv;
    this.smallLetterTv = smallLetterTv;
    this.symbolContainer = symbolContainer;
    this.symbolTitleTv = symbolTitleTv;
    this.symbolTv = symbolTv;
    this.toolbar = toolbar;
    this.validationFlow = validationFlow;
    this.verificationCounterTv = verificationCounterTv;
    this.verificationEdt = verificationEdt;
    this.verificationMessageTv = verificationMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the caller attaches the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attach stays false; the manual addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name below.
    int id;
    // The lookups run in a fixed order, so when several ids are missing the error names the first
    // one checked. For example, if capital_letter_title_tv and message_tv are both missing, only
    // capital_letter_title_tv is reported.
    missingId: {
      id = R.id.capital_letter_container;
      // The result type comes from the assignment target, so a view of an incompatible class under
      // this id fails with ClassCastException, not with the missing-view error.
      LinearLayoutCompat capitalLetterContainer = ViewBindings.findChildViewById(rootView, id);
      if (capitalLetterContainer == null) {
        break missingId;
      }

      id = R.id.capital_letter_title_tv;
      AppCompatTextView capitalLetterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (capitalLetterTitleTv == null) {
        break missingId;
      }

      id = R.id.capital_letter_tv;
      AppCompatTextView capitalLetterTv = ViewBindings.findChildViewById(rootView, id);
      if (capitalLetterTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.eight_plus_container;
      LinearLayoutCompat eightPlusContainer = ViewBindings.findChildViewById(rootView, id);
      if (eightPlusContainer == null) {
        break missingId;
      }

      id = R.id.eight_plus_title_tv;
      AppCompatTextView eightPlusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eightPlusTitleTv == null) {
        break missingId;
      }

      id = R.id.eight_plus_tv;
      AppCompatTextView eightPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (eightPlusTv == null) {
        break missingId;
      }

      // Uses the root directly instead of a search, so id is not reassigned here and still holds
      // R.id.eight_plus_tv from the previous step.
      ConstraintLayout linearLayoutCompat = (ConstraintLayout) rootView;

      id = R.id.message_tv;
      AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.new_pass_edt;
      TextInputEditText newPassEdt = ViewBindings.findChildViewById(rootView, id);
      if (newPassEdt == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      CustomInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.number_container;
      LinearLayoutCompat numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.number_title_tv;
      AppCompatTextView numberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The loader binding is built only after its root view was found, so a missing progress_bar
      // is reported before LoaderViewBinding.bind runs.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.recover_input_layout;
      CustomInputLayout recoverInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoverInputLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.small_letter_container;
      LinearLayoutCompat smallLetterContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallLetterContainer == null) {
        break missingId;
      }

      id = R.id.small_letter_title_tv;
      AppCompatTextView smallLetterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smallLetterTitleTv == null) {
        break missingId;
      }

      id = R.id.small_letter_tv;
      AppCompatTextView smallLetterTv = ViewBindings.findChildViewById(rootView, id);
      if (smallLetterTv == null) {
        break missingId;
      }

      id = R.id.symbol_container;
      LinearLayoutCompat symbolContainer = ViewBindings.findChildViewById(rootView, id);
      if (symbolContainer == null) {
        break missingId;
      }

      id = R.id.symbol_title_tv;
      AppCompatTextView symbolTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTitleTv == null) {
        break missingId;
      }

      id = R.id.symbol_tv;
      AppCompatTextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built from the found toolbar view; any failure inside ToolbarBinding.bind leaves this
      // method through that call, not through the block below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.validation_flow;
      Flow validationFlow = ViewBindings.findChildViewById(rootView, id);
      if (validationFlow == null) {
        break missingId;
      }

      id = R.id.verification_counter_tv;
      AppCompatTextView verificationCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationCounterTv == null) {
        break missingId;
      }

      id = R.id.verification_edt;
      TextInputEditText verificationEdt = ViewBindings.findChildViewById(rootView, id);
      if (verificationEdt == null) {
        break missingId;
      }

      id = R.id.verification_message_tv;
      AppCompatTextView verificationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationMessageTv == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already stored as linearLayoutCompat.
      return new FragmentRecoverPasswordBinding((ConstraintLayout) rootView,
          capitalLetterContainer, capitalLetterTitleTv, capitalLetterTv, constraintLayout,
          eightPlusContainer, eightPlusTitleTv, eightPlusTv, linearLayoutCompat, messageTv,
          newPassEdt, newPasswordInputLayout, numberContainer, numberTitleTv, numberTv,
          binding_progressBar, recoverInputLayout, saveBtn, smallLetterContainer, smallLetterTitleTv,
          smallLetterTv, symbolContainer, symbolTitleTv, symbolTv, binding_toolbar, validationFlow,
          verificationCounterTv, verificationEdt, verificationMessageTv);
    }
    // id always holds the last id assigned before a break, which is the failed lookup, so
    // getResourceName turns that number into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
