/*
 * Builds a typed holder for the item_tuition_parent layout: a FrameLayout root, exposed as
 * container, holding a RecyclerView, an image view and a title text view. inflate creates the tree
 * and hands it to bind. bind casts the root first, then looks up the three children in order. It
 * returns the holder only when all are found; otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTuitionParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. The root itself fills this role, so bind casts it rather than
   * searching, because findChildViewById looks only below the root.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * bind only locates this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatImageView showMore;

  @NonNull
  public final AppCompatTextView title;

  private ItemTuitionParentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recycler, @NonNull AppCompatImageView showMore,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
    this.showMore = showMore;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuitionParentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuitionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView does any attaching and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tuition_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuitionParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is the first step in the block, so a root that is not a FrameLayout throws
      // ClassCastException before any child lookup.
      FrameLayout container = (FrameLayout) rootView;

      // Order is recycler, show_more, title, with id set before each lookup so a break keeps the
      // failing id. If show_more is missing, title is not searched.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.show_more;
      AppCompatImageView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root was already checked as a FrameLayout, so this second cast cannot fail.
      return new ItemTuitionParentBinding((FrameLayout) rootView, container, recycler, showMore,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text carries the resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
