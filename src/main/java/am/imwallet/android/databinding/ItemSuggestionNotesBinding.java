/*
 * Wraps the item_suggestion_notes layout in an object whose final fields hold its RelativeLayout
 * root and one text view. The constructor is private, so an instance comes only from inflate or
 * bind. Both inflate overloads end in bind, so every path shares the same lookup and failure
 * rules.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestionNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, so it is the same object as rootView. bind casts the root for it
   * instead of searching, because findChildViewById looks only below the root.
   */
  @NonNull
  public final RelativeLayout layItem;

  @NonNull
  public final AppCompatTextView txtSuggestOptionName;

  private ItemSuggestionNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layItem, @NonNull AppCompatTextView txtSuggestOptionName) {
    this.rootView = rootView;
    this.layItem = layItem;
    this.txtSuggestOptionName = txtSuggestOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below, so the parent
    // still supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_suggestion_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionNotesBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-view error.
    RelativeLayout layItem = (RelativeLayout) rootView;

    int id;
    missingId: {
      // id is set before the lookup so that after a break it still holds the id of the view that
      // was absent.
      id = R.id.txt_suggest_option_name;
      AppCompatTextView txtSuggestOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestOptionName == null) {
        break missingId;
      }

      return new ItemSuggestionNotesBinding((RelativeLayout) rootView, layItem,
          txtSuggestOptionName);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
