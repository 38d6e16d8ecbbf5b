/*
 * Binds the country selection screen's layout to typed fields: a close image, a title, a list of
 * countries, a search field held as its own binding and a RelativeLayout container. The inflate
 * methods inflate the layout and pass the root to bind, which is also the entry point for an
 * already inflated view. bind looks up every view in a fixed order and throws, naming the id, at
 * the first one it cannot find.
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

public final class FragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView closeImg;
  @NonNull
  public final RecyclerView countriesRecycler;
  /**
   * A binding for the included search field layout rather than a view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final SearchFieldBinding searchLayout;
  @NonNull
  public final AppCompatTextView titleTv;
  @NonNull
  public final RelativeLayout webViewContainer;
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind calls it only once every view has been found, so all fields are non-null.
   */
  private FragmentSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull RecyclerView countriesRecycler,
      @NonNull SearchFieldBinding searchLayout, @NonNull AppCompatTextView titleTv,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.countriesRecycler = countriesRecycler;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters only; attaching happens next, and only
    // when asked for.
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the id of a failed lookup survives the break.
    int id;
    missingId: {
      // The first lookup that returns null breaks out, and the code after the block reports that
      // id; for example a missing countries_recycler is reported even though close_img was found.
      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.countries_recycler;
      RecyclerView countriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (countriesRecycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Found as a plain View because it roots an included layout, then wrapped by
      // SearchFieldBinding.bind.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchFieldBinding binding_searchLayout = SearchFieldBinding.bind(searchLayout);

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentSelectCountryBinding((ConstraintLayout) rootView, closeImg,
          countriesRecycler, binding_searchLayout, titleTv, webViewContainer);
    }
    // getResourceName yields the full package:type/entry name so the message names the id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
