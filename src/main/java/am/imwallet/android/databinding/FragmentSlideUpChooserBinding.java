/*
 * Maps the slide-up chooser layout onto typed fields: close and confirm buttons, a search field
 * inside its container, a RecyclerView, and title and subtitle texts. Each of the inflate
 * overloads hands its fresh root to bind. bind fetches all seven views by id and only then builds
 * the holder, so callers never see a holder with a missing field. Any absent view ends in an
 * exception that names its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  /**
   * The RecyclerView is only exposed here; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView chooserRecyclerView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Takes views that bind has already found and checked; the constructor is private, so bind is
   * the only way to create a holder.
   */
  private FragmentSlideUpChooserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnConfirm, @NonNull RecyclerView chooserRecyclerView,
      @NonNull EditText searchField, @NonNull RelativeLayout searchLay,
      @NonNull AppCompatTextView txtSubtitle, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.chooserRecyclerView = chooserRecyclerView;
    this.searchField = searchField;
    this.searchLay = searchLay;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideUpChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideUpChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment, if asked for, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slide_up_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideUpChooserBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Seven lookups run in the declared order: btn_close, btn_confirm, chooser_recycler_view,
    // search_field, search_lay, txt_subtitle, txt_title. If search_field and txt_title are both
    // absent, the block exits at search_field and only that id is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.chooser_recycler_view;
      RecyclerView chooserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooserRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_lay;
      // search_lay is looked up after search_field, so a missing container is reported only when
      // the field itself was found.
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All seven references are non-null at this point; the cast requires a LinearLayout root.
      return new FragmentSlideUpChooserBinding((LinearLayout) rootView, btnClose, btnConfirm,
          chooserRecyclerView, searchField, searchLay, txtSubtitle, txtTitle);
    }
    // Converts the int id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
