/*
 * Binds the fragment_chooser_list layout's views to typed fields. inflate creates the tree and
 * passes its top view to bind, which finds the recycler view, the cancel layout and the upload
 * info text and keeps them with the root. layMain is not looked up but is the root itself, so it
 * and getRoot return the same RelativeLayout.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the Chooser List fragment layout
 */
public final class FragmentChooserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chooserRecyclerView;

  @NonNull
  public final RelativeLayout layCancel;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final TextView txtUploadInfo;

  private FragmentChooserListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chooserRecyclerView, @NonNull RelativeLayout layCancel,
      @NonNull RelativeLayout layMain, @NonNull TextView txtUploadInfo) {
    this.rootView = rootView;
    this.chooserRecyclerView = chooserRecyclerView;
    this.layCancel = layCancel;
    this.layMain = layMain;
    this.txtUploadInfo = txtUploadInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own root, then adds it to parent by
    // hand. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chooser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooserListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the view just tried, and the code after the
    // block turns that id into its resource name for the exception.
    missingId: {
      id = R.id.chooser_recycler_view;
      RecyclerView chooserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooserRecyclerView == null) {
        break missingId;
      }

      id = R.id.lay_cancel;
      RelativeLayout layCancel = ViewBindings.findChildViewById(rootView, id);
      if (layCancel == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so this step cannot break out. id still holds the
      // lay_cancel value here, but the next step overwrites it before any failure can report it.
      RelativeLayout layMain = (RelativeLayout) rootView;

      id = R.id.txt_upload_info;
      TextView txtUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadInfo == null) {
        break missingId;
      }

      return new FragmentChooserListBinding((RelativeLayout) rootView, chooserRecyclerView, layCancel,
          layMain, txtUploadInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
