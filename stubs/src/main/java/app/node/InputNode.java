// Stand-in for Compose ui's DelegatableNode (the Modifier.Node API, newer than the Compose 1.0.0 served here),
// which the merged copy app/keys/KeyHandler extends; it calls none of its members.
package app.node;

public interface InputNode {
}
