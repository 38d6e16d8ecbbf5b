/*
 * Gives typed access to the chooser screen's views: a recycler, a close image, a title, a relative
 * layout and an included search field. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up each required child by id, wraps the search field's view in its own
 * SearchFieldBinding, and stores all of them in final fields. If any lookup fails, it throws and
 * names the id that was not found.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chooserRecycler;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SearchFieldBinding searchLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private FragmentChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chooserRecycler, @NonNull AppCompatImageView closeImg,
      @NonNull RelativeLayout relativeLayout, @NonNull SearchFieldBinding searchLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.chooserRecycler = chooserRecycler;
    this.closeImg = closeImg;
    this.relativeLayout = relativeLayout;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a root that is attached is added only once, by
    // addView below. Passing the parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_chooser, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooserBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that was not found.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block. For example, if close_img
    // is missing, id holds R.id.close_img and later ids are never searched.
    missingId: {
      id = R.id.chooser_recycler;
      RecyclerView chooserRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chooserRecycler == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The included search field is stored as its own binding, not as the raw view.
      SearchFieldBinding binding_searchLayout = SearchFieldBinding.bind(searchLayout);

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentChooserBinding((ConstraintLayout) rootView, chooserRecycler, closeImg,
          relativeLayout, binding_searchLayout, titleTv);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
