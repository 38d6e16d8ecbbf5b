/*
 * Wraps the fragment_bookmark_list layout, a LinearLayout root holding one required RecyclerView,
 * bookmarks_recycler_view. inflate creates the tree and calls bind, which returns the binding once
 * that single child is found and otherwise throws a NullPointerException naming its ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookmarksRecyclerView;

  private FragmentBookmarkListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookmarksRecyclerView) {
    this.rootView = rootView;
    this.bookmarksRecyclerView = bookmarksRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below and dereferences parent,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarks_recycler_view;
      RecyclerView bookmarksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksRecyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, even
      // though the RecyclerView was found.
      return new FragmentBookmarkListBinding((LinearLayout) rootView, bookmarksRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
