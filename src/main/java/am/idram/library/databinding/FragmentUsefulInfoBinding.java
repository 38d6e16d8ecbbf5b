/*
 * Binds a layout with a ScrollView root and a single text view: inflate always inflates without
 * attaching and optionally adds the root to the parent afterwards, then bind looks up the text
 * view by id and throws with its resource name if it is absent.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUsefulInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView info1Tv;

  private FragmentUsefulInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView info1Tv) {
    this.rootView = rootView;
    this.info1Tv = info1Tv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsefulInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsefulInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_useful_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsefulInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.info1_tv;
      AppCompatTextView info1Tv = ViewBindings.findChildViewById(rootView, id);
      if (info1Tv == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a view of any other type fails with ClassCastException.
      return new FragmentUsefulInfoBinding((ScrollView) rootView, info1Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
