/*
 * Binds tabs_bg, a RelativeLayout holding an icon and a label. tabsLayout and the private root are
 * the same object, obtained by a cast, so only tabs_icon and tabs_text are looked up. The binding
 * exists only when both are found.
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

public final class TabsBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabsIcon;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final AppCompatTextView tabsText;

  private TabsBgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabsIcon,
      @NonNull RelativeLayout tabsLayout, @NonNull AppCompatTextView tabsText) {
    this.rootView = rootView;
    this.tabsIcon = tabsIcon;
    this.tabsLayout = tabsLayout;
    this.tabsText = tabsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout params, while attaching is left to the explicit addView
    // so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.tabs_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBgBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tabs_icon present and tabs_text absent, control reaches the break with id
    // equal to R.id.tabs_text, skips the return, and the throw below reports that name.
    missingId: {
      id = R.id.tabs_icon;
      ImageView tabsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabsIcon == null) {
        break missingId;
      }

      // There is no id check for the root, so a root of another class ends in ClassCastException
      // here rather than in the named NullPointerException.
      RelativeLayout tabsLayout = (RelativeLayout) rootView;

      id = R.id.tabs_text;
      AppCompatTextView tabsText = ViewBindings.findChildViewById(rootView, id);
      if (tabsText == null) {
        break missingId;
      }

      return new TabsBgBinding((RelativeLayout) rootView, tabsIcon, tabsLayout, tabsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
