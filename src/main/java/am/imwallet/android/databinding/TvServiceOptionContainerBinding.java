/*
 * Wraps the three child views of the tv_service_option_container layout in typed fields, under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind looks up the
 * image and the two text views in order and throws, naming the first id it cannot find, instead of
 * returning a partial holder.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TvServiceOptionContainerBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to RelativeLayout, so a root of another
   * type fails with ClassCastException after all three lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelectDevice;

  @NonNull
  public final AppCompatTextView txtDeviceCount;

  @NonNull
  public final AppCompatTextView txtDevicePrice;

  private TvServiceOptionContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelectDevice, @NonNull AppCompatTextView txtDeviceCount,
      @NonNull AppCompatTextView txtDevicePrice) {
    this.rootView = rootView;
    this.imgSelectDevice = imgSelectDevice;
    this.txtDeviceCount = txtDeviceCount;
    this.txtDevicePrice = txtDevicePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvServiceOptionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvServiceOptionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_service_option_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvServiceOptionContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so on a break it names the missing view. For example,
    // a tree without txt_device_price leaves id at R.id.txt_device_price.
    missingId: {
      id = R.id.img_select_device;
      ImageView imgSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectDevice == null) {
        break missingId;
      }

      id = R.id.txt_device_count;
      AppCompatTextView txtDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceCount == null) {
        break missingId;
      }

      id = R.id.txt_device_price;
      AppCompatTextView txtDevicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDevicePrice == null) {
        break missingId;
      }

      return new TvServiceOptionContainerBinding((RelativeLayout) rootView, imgSelectDevice,
          txtDeviceCount, txtDevicePrice);
    }
    // Reached only through a break; the resource name makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
