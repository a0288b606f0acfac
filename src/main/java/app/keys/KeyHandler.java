/*
 * Input node that takes Android key presses and releases, each returning a boolean.
 */
package app.keys;

import android.view.KeyEvent;

import app.node.InputNode;

public interface KeyHandler extends InputNode {

    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);

}
