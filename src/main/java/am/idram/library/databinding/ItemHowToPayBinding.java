/*
 * Ties the item_how_to_pay layout to a holder exposing two text views, index and title, next to
 * its LinearLayoutCompat root. The inflate overloads build the view tree and delegate to bind.
 * bind looks up each child by id in a fixed order and returns a holder only when both are found.
 * The first id that cannot be found is turned into its resource name and thrown as a
 * NullPointerException, so callers get either a complete holder or an exception.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHowToPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView title;

  private ItemHowToPayBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView index,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.index = index;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Same instance bind was given, cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ItemHowToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHowToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that container without adding it; adding happens below only when asked.
    View root = inflater.inflate(R.layout.item_how_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHowToPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // index is checked before title, so if both are missing the exception names index.
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat, even
      // after both children were found.
      return new ItemHowToPayBinding((LinearLayoutCompat) rootView, index, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
