/*
 * Holds direct references to the views of the fragment_calendar layout, including a
 * CalendarPickerView and a nested LoaderViewBinding for the progress bar. inflate creates the
 * layout and hands its root to bind, which looks up every required child by id in a fixed order
 * and either builds the binding or throws with the name of the first id it could not find. All
 * fields are final and set once by the private constructor, so each instance wraps one view tree
 * in which every looked-up view was found.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

public final class FragmentCalendarBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLay;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  /**
   * Kept as a nested binding rather than a view, because the progress_bar view is passed to
   * LoaderViewBinding.bind.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatImageView resetImg;

  @NonNull
  public final AppCompatTextView toolbarTv;

  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLay, @NonNull CalendarPickerView calendarView,
      @NonNull AppCompatImageView closeImg, @NonNull AppCompatButton confirmBtn,
      @NonNull AppCompatTextView dateTv, @NonNull LinearLayoutCompat linearLayoutCompat2,
      @NonNull LoaderViewBinding progressBar, @NonNull AppCompatImageView resetImg,
      @NonNull AppCompatTextView toolbarTv) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.calendarView = calendarView;
    this.closeImg = closeImg;
    this.confirmBtn = confirmBtn;
    this.dateTv = dateTv;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.progressBar = progressBar;
    this.resetImg = resetImg;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation; the root is added by hand when
   * attachToParent is true, and a null parent then makes addView throw NullPointerException.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Any break leaves this labeled block and skips the constructor call, so the code after the
    // block runs only when a view is absent.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayoutCompat bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found as a plain View and handed to LoaderViewBinding.bind on the following line.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.reset_img;
      AppCompatImageView resetImg = ViewBindings.findChildViewById(rootView, id);
      if (resetImg == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      AppCompatTextView toolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a rootView that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, bottomLay, calendarView,
          closeImg, confirmBtn, dateTv, linearLayoutCompat2, binding_progressBar, resetImg,
          toolbarTv);
    }
    // Example: if confirm_btn is absent, id still holds R.id.confirm_btn, the lookups after it
    // never run, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
