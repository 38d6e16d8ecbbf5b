/*
 * Binds the fragment_custom_calendar layout: a LinearLayout root holding a CalendarPickerView,
 * confirm, close and reset views, a selected-date text and a progress bar. inflate builds the tree
 * and hands its top view to bind. bind looks up all six children by id and returns them with the
 * root in an immutable holder, or throws on the first one absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

/**
 * View binding for the Custom Calendar fragment layout
 */
public final class FragmentCustomCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as am.imwallet.android.view.Button rather than android.widget.Button. The generic lookup
   * in bind is cast to this type at assignment, so the layout's btn_confirm must be an instance of
   * it.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtReset;

  @NonNull
  public final TextView txtSelectedDate;

  private FragmentCustomCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CalendarPickerView calendarView,
      @NonNull ImageView imgClose, @NonNull ProgressBar progressBar, @NonNull TextView txtReset,
      @NonNull TextView txtSelectedDate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.calendarView = calendarView;
    this.imgClose = imgClose;
    this.progressBar = progressBar;
    this.txtReset = txtReset;
    this.txtSelectedDate = txtSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's LinearLayout rather than parent, and
    // the tree is added to parent only on request. A true attachToParent with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_confirm to txt_selected_date, and each one overwrites id first. So with
    // both progress_bar and txt_reset absent, the message names only progress_bar.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_reset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      id = R.id.txt_selected_date;
      TextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      return new FragmentCustomCalendarBinding((LinearLayout) rootView, btnConfirm, calendarView,
          imgClose, progressBar, txtReset, txtSelectedDate);
    }
    // Thrown before any holder is constructed, so a failed bind never yields a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
