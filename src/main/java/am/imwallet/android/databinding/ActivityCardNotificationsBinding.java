/*
 * Binds the card notifications layout, whose RelativeLayout root holds a RecyclerView, a
 * FragmentContainerView and a toolbar, and exposes them as final fields. inflate creates the
 * layout and forwards its root to bind. bind checks the three ids in order and either builds the
 * instance or throws, naming the first id it could not find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardNotificationRecycleView;

  /**
   * The fragment container is exposed as a view only; this class does not place any fragment in
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar4Binding toolbar;

  private ActivityCardNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardNotificationRecycleView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.cardNotificationRecycleView = cardNotificationRecycleView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_notifications, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path below can name the missing view.
    int id;
    missingId: {
      id = R.id.card_notification_recycle_view;
      RecyclerView cardNotificationRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (cardNotificationRecycleView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds a Toolbar4Binding built from the found view, not the view itself.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityCardNotificationsBinding((RelativeLayout) rootView,
          cardNotificationRecycleView, fragmentContainer, binding_toolbar);
    }
    // For example, a layout lacking fragment_container breaks out with id equal to
    // R.id.fragment_container, and the message ends with a name such as
    // package:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
