/*
 * Binds the placeholder_text resource, a RelativeLayout root holding one required TextView, into a
 * holder. The inflate overloads create the tree and pass it to bind. bind looks the text view up
 * by id and throws NullPointerException naming the id when it is absent, so the holder's field is
 * never null.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;

public final class PlaceholderTextBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView placeholderText;

  private PlaceholderTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.placeholderText = placeholderText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater returns the layout root
   * because attaching is done separately by addView.
   */
  @NonNull
  public static PlaceholderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.placeholder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout makes the final cast throw ClassCastException.
   */
  @NonNull
  public static PlaceholderTextBinding bind(@NonNull View rootView) {
    int id = AppResources.id.placeholderText;
    TextView placeholderText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (placeholderText == null) {
      // Builds the message from the resource name of placeholderText's id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PlaceholderTextBinding((RelativeLayout) rootView, placeholderText);
  }
}
