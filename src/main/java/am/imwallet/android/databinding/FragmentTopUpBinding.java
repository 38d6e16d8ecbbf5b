/*
 * Binds the fragment_top_up layout's back arrow, main list, loader and toolbar title to typed
 * fields. The inflate overloads create the view tree and delegate to bind. bind resolves each id
 * in turn, wraps the loader subtree in a LoaderViewBinding, and constructs the binding only when
 * all four are present; otherwise it throws with the name of the first missing id.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBackImg;

  @NonNull
  public final RecyclerView mainRecycler;

  /**
   * Holds a binding over the included loader layout rather than a plain View, built in bind from
   * the view found under R.id.progress_bar.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBackImg, @NonNull RecyclerView mainRecycler,
      @NonNull LoaderViewBinding progressBar, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.arrowBackImg = arrowBackImg;
    this.mainRecycler = mainRecycler;
    this.progressBar = progressBar;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not parent, comes back for bind; parent, if
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_back_img;
      AppCompatImageView arrowBackImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackImg == null) {
        break missingId;
      }

      id = R.id.main_recycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because only the nested binding's bind needs it; the null check
      // must come first so that bind never gets null.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new FragmentTopUpBinding((ConstraintLayout) rootView, arrowBackImg, mainRecycler,
          binding_progressBar, toolbarTitleTv);
    }
    // id still holds the lookup that failed, e.g. R.id.main_recycler if that list is absent, and
    // its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
