/*
 * Binds the notes layout, whose ConstraintLayout root holds a RecyclerView, an editable text field
 * and two text views. inflate creates the tree and delegates to bind. bind checks the four
 * children in turn and throws on the first absent one. The binding only stores references and
 * configures nothing.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the payment notes layout.
 */
public final class PaymentNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noteSuggestionRecycler;

  @NonNull
  public final AppCompatTextView notesCounterTv;

  @NonNull
  public final AppCompatEditText notesEdt;

  @NonNull
  public final AppCompatTextView notesTitle;

  /**
   * Stores the found views as they are; no adapter, layout manager, listener or text is set here,
   * so that is left to the caller.
   */
  private PaymentNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView noteSuggestionRecycler, @NonNull AppCompatTextView notesCounterTv,
      @NonNull AppCompatEditText notesEdt, @NonNull AppCompatTextView notesTitle) {
    this.rootView = rootView;
    this.noteSuggestionRecycler = noteSuggestionRecycler;
    this.notesCounterTv = notesCounterTv;
    this.notesEdt = notesEdt;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.payment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentNotesBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported.
    int id;
    // Lookups run recycler, counter, edit field, then title. If both notes_edt and notes_title are
    // absent, id still holds notes_edt at the break, so that name is reported.
    missingId: {
      id = R.id.note_suggestion_recycler;
      RecyclerView noteSuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteSuggestionRecycler == null) {
        break missingId;
      }

      id = R.id.notes_counter_tv;
      AppCompatTextView notesCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterTv == null) {
        break missingId;
      }

      id = R.id.notes_edt;
      // If the found view is not an AppCompatEditText, this assignment throws ClassCastException
      // rather than breaking out of the block.
      AppCompatEditText notesEdt = ViewBindings.findChildViewById(rootView, id);
      if (notesEdt == null) {
        break missingId;
      }

      id = R.id.notes_title;
      AppCompatTextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      return new PaymentNotesBinding((ConstraintLayout) rootView, noteSuggestionRecycler,
          notesCounterTv, notesEdt, notesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
