/*
 * Wraps the fine_item layout, a LinearLayout root with one required child, fine_info, in an object
 * that exposes both. inflate creates the tree and defers to bind, which throws a
 * NullPointerException naming fine_info if that child is absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fineInfo;

  private FineItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fineInfo) {
    this.rootView = rootView;
    this.fineInfo = fineInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the ID recorded here is the only one the error path below can
      // report.
      id = R.id.fine_info;
      LinearLayout fineInfo = ViewBindings.findChildViewById(rootView, id);
      if (fineInfo == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout assumes that any view passed to bind has the same root
      // type as fine_item.
      return new FineItemBinding((LinearLayout) rootView, fineInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
