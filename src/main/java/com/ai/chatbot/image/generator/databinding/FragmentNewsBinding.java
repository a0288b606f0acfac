/*
 * Wraps the fragment_news layout so code can reach its views as typed fields instead of repeated
 * lookups. inflate builds the view tree and hands it to bind. bind resolves each required view by
 * ID and either returns a binding holding all of them or throws, naming the first one it could not
 * find. Every public field is final and set once in the private constructor, so a returned binding
 * never has a null view.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.chatbot.image.generator.R;

/**
 * Binding for fragment_news (NewsFragment and its listeners).
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the view passed to bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryList;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchToggle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been found.
   */
  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categoryList,
      @NonNull RecyclerView categoryRecycler, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar mainProgress,
      @NonNull RecyclerView newsRecycler, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout searchBar, @NonNull ImageView searchButton,
      @NonNull EditText searchEditText, @NonNull ImageView searchToggle,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryRecycler = categoryRecycler;
    this.divider = divider;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.mainProgress = mainProgress;
    this.newsRecycler = newsRecycler;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchToggle = searchToggle;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters
    // without attaching the view. Attaching is then done by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every bound view inside rootView; the first absent one is named in the exception.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the labelled
    // block, id still holds the missing view's ID for the error message. Example: if categoryList
    // and categoryRecycler are found but divider is not, the break leaves id at R.id.divider.
    int id;
    missingId: {
      id = R.id.categoryList;
      // Lookups search beneath rootView in a fixed order and stop at the first absent view, so
      // only that one is reported even if several are missing.
      LinearLayout categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) break missingId;
      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) break missingId;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) break missingId;
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) break missingId;
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) break missingId;
      id = R.id.mainProgress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) break missingId;
      id = R.id.newsRecycler;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) break missingId;
      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) break missingId;
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) break missingId;
      id = R.id.searchToggle;
      ImageView searchToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchToggle == null) break missingId;
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) break missingId;

      // Reached only when every lookup succeeded. The cast needs rootView itself to be a
      // LinearLayout; otherwise ClassCastException is thrown instead of the missing-view error.
      return new FragmentNewsBinding((LinearLayout) rootView, categoryList, categoryRecycler,
          divider, imageView, linearLayout, mainProgress, newsRecycler, progressBar, searchBar,
          searchButton, searchEditText, searchToggle, swipeRefresh);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
