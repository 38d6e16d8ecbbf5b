/*
 * Binds the activity_groups layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up the ImageView, TabLayout and SwipeDisabledViewPager by id and
 * stores them with the root in final fields. Callers then read the fields and take the whole tree
 * from getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.util.SwipeDisabledViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class ActivityGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addGroupBtn;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final SwipeDisabledViewPager viewpager;

  /**
   * Private, so an instance can come only from bind, after every view has been found non-null.
   */
  private ActivityGroupsBinding(@NonNull LinearLayout rootView, @NonNull ImageView addGroupBtn,
      @NonNull TabLayout tabs, @NonNull SwipeDisabledViewPager viewpager) {
    this.rootView = rootView;
    this.addGroupBtn = addGroupBtn;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent, which
    // is the view bind needs; the parent only supplies layout parameters. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the exception below, so the return runs only when all three
    // views exist; with both tabs and viewpager absent, the error names tabs, the first one tried.
    missingId: {
      id = R.id.add_group_btn;
      ImageView addGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (addGroupBtn == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SwipeDisabledViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGroupsBinding((LinearLayout) rootView, addGroupBtn, tabs, viewpager);
    }
    // id still holds the failed lookup and is resolved here to a name of the form package:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
