/*
 * Inflates or attaches search_field, whose CardView root holds a SearchView. bind needs only one
 * lookup, so it throws at once instead of using a labeled block.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SearchView searchEdt;

  /**
   * searchLayout and the private rootView refer to the same CardView object.
   */
  @NonNull
  public final CardView searchLayout;

  private SearchFieldBinding(@NonNull CardView rootView, @NonNull SearchView searchEdt,
      @NonNull CardView searchLayout) {
    this.rootView = rootView;
    this.searchEdt = searchEdt;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    SearchView searchEdt = ViewBindings.findChildViewById(rootView, R.id.search_edt);
    if (searchEdt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.search_edt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // findChildViewById searches only among rootView's children, so the root's own view is taken
    // by casting. This cast and the one below throw ClassCastException if the root is not a
    // CardView.
    CardView searchLayout = (CardView) rootView;

    return new SearchFieldBinding((CardView) rootView, searchEdt, searchLayout);
  }
}
