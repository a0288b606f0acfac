package app.ui;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * HomeFragment's views, looked up by the fragment itself in onCreateView and set here one by one.
 */
public final class FragmentHomeBinding {
  public RelativeLayout layout1;

  public RelativeLayout layout2;

  public RelativeLayout layout3;

  public RelativeLayout layout4;

  public CardView cardView;

  public ImageButton button;

  public ImageButton button1;

  public TextView emailText;

  public TextView greetingText;

  public ShapeableImageView avatarImageView;

  /** Where ActionDispatcher puts the home native banner. */
  public ViewGroup adContainer;
}
