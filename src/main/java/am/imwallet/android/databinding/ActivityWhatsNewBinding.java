/*
 * Caches the views of the activity_whats_new layout: a confirm button, the layout holding it, a
 * title and a RecyclerView. bind resolves the four IDs in order and builds the instance only when
 * all of them exist; otherwise it throws a NullPointerException naming the first missing one.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RelativeLayout layButton;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Only the view reference is held; nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView whatsNewRecyclerView;

  private ActivityWhatsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull RelativeLayout layButton,
      @NonNull AppCompatTextView txtTitle, @NonNull RecyclerView whatsNewRecyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layButton = layButton;
    this.txtTitle = txtTitle;
    this.whatsNewRecyclerView = whatsNewRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so after a break id names the view not found. For
    // example, a missing R.id.txt_title stops the search before whats_new_recycler_view is
    // checked.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lay_button;
      RelativeLayout layButton = ViewBindings.findChildViewById(rootView, id);
      if (layButton == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.whats_new_recycler_view;
      RecyclerView whatsNewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws a ClassCastException.
      return new ActivityWhatsNewBinding((RelativeLayout) rootView, btnConfirm, layButton, txtTitle,
          whatsNewRecyclerView);
    }
    // Resolving the name goes through the root view's Resources, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
