/*
 * Binds the activity_group_editor layout: a LinearLayout root with two LinearLayout containers for
 * adding and listing group items, an edit ImageView and a name EditText inside a RelativeLayout.
 * inflate creates the root and hands it to bind. bind checks the five children in order and throws
 * naming the first one it cannot find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGroupEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so click handling is set on the container itself rather than on a
   * Button.
   */
  @NonNull
  public final LinearLayout activityGroupEditorButtonAddItem;

  @NonNull
  public final LinearLayout activityGroupEditorGroupItemList;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final RelativeLayout nameParentLay;

  /**
   * This is android.widget.EditText, not the app's own view.EditText used in other bindings, so
   * only the platform API is available on it.
   */
  @NonNull
  public final EditText txtName;

  private ActivityGroupEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityGroupEditorButtonAddItem,
      @NonNull LinearLayout activityGroupEditorGroupItemList, @NonNull ImageView imgEdit,
      @NonNull RelativeLayout nameParentLay, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.activityGroupEditorButtonAddItem = activityGroupEditorButtonAddItem;
    this.activityGroupEditorGroupItemList = activityGroupEditorGroupItemList;
    this.imgEdit = imgEdit;
    this.nameParentLay = nameParentLay;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding always wraps the inflated root; when attachToParent is true it is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_group_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so on a break id names the view that failed;
    // e.g. if img_edit is absent, both item containers were found and name_parent_lay and txt_name
    // were never searched for.
    missingId: {
      id = R.id.activity_group_editor__button_add_item;
      LinearLayout activityGroupEditorButtonAddItem = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupEditorButtonAddItem == null) {
        break missingId;
      }

      id = R.id.activity_group_editor__group_item_list;
      LinearLayout activityGroupEditorGroupItemList = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupEditorGroupItemList == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.name_parent_lay;
      RelativeLayout nameParentLay = ViewBindings.findChildViewById(rootView, id);
      if (nameParentLay == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityGroupEditorBinding((LinearLayout) rootView, activityGroupEditorButtonAddItem,
          activityGroupEditorGroupItemList, imgEdit, nameParentLay, txtName);
    }
    // Reports the failure as a resource name such as am.imwallet.android:id/txt_name instead of
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
