/*
 * Binds the item_requisites layout, exposing a nested RecyclerView and a title text view under a
 * LinearLayoutCompat root. inflate creates the tree from the layout and hands its root to bind.
 * bind resolves requisites_nested_recycler and then title_tv, returning the holder only when both
 * exist. The first missing id is reported through a NullPointerException carrying its resource
 * name.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRequisitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held only as a reference; this holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView requisitesNestedRecycler;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemRequisitesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView requisitesNestedRecycler, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.requisitesNestedRecycler = requisitesNestedRecycler;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and is not attached here; if attachToParent is
    // true with a null parent, the next addView throws.
    View root = inflater.inflate(R.layout.item_requisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequisitesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The recycler is checked first, so with both views absent the message names
      // requisites_nested_recycler.
      id = R.id.requisites_nested_recycler;
      RecyclerView requisitesNestedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (requisitesNestedRecycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemRequisitesBinding((LinearLayoutCompat) rootView, requisitesNestedRecycler,
          titleTv);
    }
    // Resolves the numeric id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
