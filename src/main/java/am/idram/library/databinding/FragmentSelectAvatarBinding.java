/*
 * Binds the avatar selection screen's layout to typed fields for two lists, two image buttons, a
 * title, a container and a loading indicator. Instances come only from bind, which the inflate
 * methods call after inflating the layout. bind looks up each view in a fixed order and throws
 * with the resource name of the first one it cannot find. The loading indicator is held as its own
 * nested binding, and the root is a ConstraintLayout.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once from a view found by bind, so a caller can keep the binding for
 * the life of the view tree.
 */
public final class FragmentSelectAvatarBinding implements ViewBinding {
  @NonNull
  public final RecyclerView avatarBackgroundRecycler;
  @NonNull
  public final RecyclerView avatarRecycler;
  @NonNull
  public final AppCompatImageView closeImg;
  @NonNull
  public final LinearLayoutCompat container;
  /**
   * A binding for the included loader layout, not a view; the loader's own children are reached
   * through it.
   */
  @NonNull
  public final LoaderViewBinding progressBar;
  @NonNull
  public final AppCompatImageView selectImg;
  @NonNull
  public final AppCompatTextView titleTv;
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private FragmentSelectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarBackgroundRecycler, @NonNull RecyclerView avatarRecycler,
      @NonNull AppCompatImageView closeImg, @NonNull LinearLayoutCompat container,
      @NonNull LoaderViewBinding progressBar, @NonNull AppCompatImageView selectImg,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.avatarBackgroundRecycler = avatarBackgroundRecycler;
    this.avatarRecycler = avatarRecycler;
    this.closeImg = closeImg;
    this.container = container;
    this.progressBar = progressBar;
    this.selectImg = selectImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attaching is done by hand just
    // below so the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The first null lookup leaves the labelled block; for example, a layout without close_img
      // fails after both lists were found and the error names close_img.
      id = R.id.avatar_background_recycler;
      RecyclerView avatarBackgroundRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackgroundRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_recycler;
      RecyclerView avatarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecycler == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found as a plain View because it is the root of an included layout, then wrapped by
      // LoaderViewBinding.bind.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.select_img;
      AppCompatImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentSelectAvatarBinding((ConstraintLayout) rootView, avatarBackgroundRecycler,
          avatarRecycler, closeImg, container, binding_progressBar, selectImg, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
