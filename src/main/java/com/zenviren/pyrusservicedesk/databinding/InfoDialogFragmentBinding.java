/*
 * Gives typed access to the info_dialog_fragment layout: a copy image, date, user name and ticket
 * number texts, the ticketNumberLl container and two plain views. Either inflate overload produces
 * the tree and delegates to bind. bind looks up all seven children in a fixed order and builds the
 * holder only when every one is present. The root is kept privately and exposed through getRoot.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class InfoDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyIb;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final LinearLayout ticketNumberLl;

  @NonNull
  public final TextView ticketNumberTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind and each public field is set once to a non-null
   * view.
   */
  private InfoDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyIb,
      @NonNull TextView createDateTextView, @NonNull LinearLayout ticketNumberLl,
      @NonNull TextView ticketNumberTextView, @NonNull TextView userNameTextView,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.copyIb = copyIb;
    this.createDateTextView = createDateTextView;
    this.ticketNumberLl = ticketNumberLl;
    this.ticketNumberTextView = ticketNumberTextView;
    this.userNameTextView = userNameTextView;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind must receive.
    // Parent, if given, only shapes the layout params until addView below.
    View root = inflater.inflate(R.layout.info_dialog_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out so that id is reported.
    int id;
    // The lookup order sets which id is reported. If both copyIb and view3 are missing, only
    // copyIb is named, since the first break leaves the block.
    missingId: {
      id = R.id.copyIb;
      ImageView copyIb = ViewBindings.findChildViewById(rootView, id);
      if (copyIb == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.ticketNumberLl;
      LinearLayout ticketNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberLl == null) {
        break missingId;
      }

      id = R.id.ticketNumberTextView;
      TextView ticketNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new InfoDialogFragmentBinding((ConstraintLayout) rootView, copyIb, createDateTextView,
          ticketNumberLl, ticketNumberTextView, userNameTextView, view2, view3);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
