/*
 * Builds a typed holder for the item_verification_option layout: a RelativeLayout root with a
 * description text view, two image views and a title text view. inflate creates the view tree and
 * passes it to bind. bind locates the four children in a fixed order and builds the holder only
 * when every one is found. Otherwise it throws a NullPointerException naming the first id that
 * matched nothing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVerificationOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemVerificationOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView iconImg,
      @NonNull AppCompatImageView logoImg, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.iconImg = iconImg;
    this.logoImg = logoImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root that receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only shapes layout params. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_verification_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go description_tv, icon_img, logo_img, title_tv. id is reassigned before each one,
      // so a break leaves the failing id in place. If icon_img and logo_img are both absent, the
      // message names icon_img and the last two lookups never run.
      id = R.id.description_tv;
      // Only descendants of rootView are searched. A view of another class under this id throws
      // ClassCastException at this assignment.
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      // iconImg and logoImg are separate ids, so both images must exist in the layout for binding
      // to succeed.
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.logo_img;
      AppCompatImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found.
      return new ItemVerificationOptionBinding((RelativeLayout) rootView, descriptionTv, iconImg,
          logoImg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
