// Stand-in for Compose ui's Modifier.Node (newer than the Compose 1.0.0 served here), the base of the merged
// copy app/keys/KeyListener; it calls none of its members.
package app.modifier;

public abstract class NodeBase {
}
