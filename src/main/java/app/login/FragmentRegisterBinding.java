package app.login;

import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for the fragment_register layout, filled field by field by RegisterFragment: the submit
 * button, the birth-date text and its picker button, and the gender group.
 */
public final class FragmentRegisterBinding {
  public RelativeLayout submitLayout;
  public TextView textView;
  public ImageButton button;
  public RadioGroup group;
}
