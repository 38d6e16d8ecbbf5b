/*
 * Gives typed access to the photo gallery screen: a RecyclerView, plus a toolbar view wrapped in a
 * nested Toolbar4Binding. The inflate methods create R.layout.activty_photo_galerry and pass the
 * root to bind. bind looks up both ids in order and throws naming the first one it cannot find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivtyPhotoGalerryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView photoGalleryRecyclerView;

  @NonNull
  public final Toolbar4Binding toolbar;

  private ActivtyPhotoGalerryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView photoGalleryRecyclerView, @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.photoGalleryRecyclerView = photoGalleryRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyPhotoGalerryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyPhotoGalerryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activty_photo_galerry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyPhotoGalerryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both views are absent the error names
      // photo_gallery_recycler_view.
      id = R.id.photo_gallery_recycler_view;
      RecyclerView photoGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound only after it has passed its null check, and the nested binding,
      // not the raw view, is what the instance keeps.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      return new ActivtyPhotoGalerryBinding((RelativeLayout) rootView, photoGalleryRecyclerView,
          binding_toolbar);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
