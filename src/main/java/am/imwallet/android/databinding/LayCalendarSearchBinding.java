/*
 * Wraps lay_calendar_search, a LinearLayout with a date selector, a calendar icon, a filter icon
 * and a search field. inflate builds the tree and passes its root to bind. bind checks five
 * children in a fixed order and throws with the first missing resource name. laySelect and getRoot
 * return the same root view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayCalendarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final AppCompatImageView imgFilterSearch;

  @NonNull
  public final LinearLayout laySelect;

  @NonNull
  public final LinearLayout laySelectDate;

  /**
   * Typed as the app's own EditText from am.imwallet.android.view, not android.widget.EditText. If
   * search_field in the layout is another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText searchField;

  @NonNull
  public final AppCompatTextView txtSelectedDate;

  private LayCalendarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCalendar,
      @NonNull AppCompatImageView imgFilterSearch, @NonNull LinearLayout laySelect,
      @NonNull LinearLayout laySelectDate, @NonNull EditText searchField,
      @NonNull AppCompatTextView txtSelectedDate) {
    this.rootView = rootView;
    this.imgCalendar = imgCalendar;
    this.imgFilterSearch = imgFilterSearch;
    this.laySelect = laySelect;
    this.laySelectDate = laySelectDate;
    this.searchField = searchField;
    this.txtSelectedDate = txtSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayCalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view stands alone and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.lay_calendar_search, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCalendarSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the exception below names the specific view that was not
    // found.
    int id;
    missingId: {
      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_filter_search;
      AppCompatImageView imgFilterSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterSearch == null) {
        break missingId;
      }

      // laySelect is the root itself, taken by cast because the child search never matches the
      // root. A non-LinearLayout root throws ClassCastException.
      LinearLayout laySelect = (LinearLayout) rootView;

      id = R.id.lay_select_date;
      LinearLayout laySelectDate = ViewBindings.findChildViewById(rootView, id);
      if (laySelectDate == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.txt_selected_date;
      AppCompatTextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      return new LayCalendarSearchBinding((LinearLayout) rootView, imgCalendar, imgFilterSearch,
          laySelect, laySelectDate, searchField, txtSelectedDate);
    }
    // Only reached after a break. The saved id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
