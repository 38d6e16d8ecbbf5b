/*
 * Wraps the fragment_recipients layout and exposes its close icon, two recycler lists, the search
 * field and the title as typed fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every child by id and builds the object only when all of them are present. The fields are
 * fixed at construction, so a binding stays tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecipientsBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. Because bind casts the passed root to RelativeLayout, a root
   * of another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final RecyclerView familyRecycler;

  @NonNull
  public final RecyclerView personTypeRecycler;

  /**
   * Holds the nested binding for the included search field rather than a raw view, so callers
   * reach that field's children through it.
   */
  @NonNull
  public final SearchFieldBinding searchLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private FragmentRecipientsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull RecyclerView familyRecycler,
      @NonNull RecyclerView personTypeRecycler, @NonNull SearchFieldBinding searchLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.familyRecycler = familyRecycler;
    this.personTypeRecycler = personTypeRecycler;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater use the parent for layout
    // params, and the view is then added by hand. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.family_recycler;
      RecyclerView familyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (familyRecycler == null) {
        break missingId;
      }

      id = R.id.person_type_recycler;
      RecyclerView personTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personTypeRecycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null.
      SearchFieldBinding binding_searchLayout = SearchFieldBinding.bind(searchLayout);

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentRecipientsBinding((RelativeLayout) rootView, closeImg, familyRecycler,
          personTypeRecycler, binding_searchLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
