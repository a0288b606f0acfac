/*
 * Singleton PermissionResult subclass whose INSTANCE is created once at class load.
 */
package app.ui.loading;

public final class EmptyLambda extends app.permission.PermissionResult {
    public static final EmptyLambda INSTANCE;

    static {
        EmptyLambda emptyLambda = new EmptyLambda();
        INSTANCE = emptyLambda;
    }
}
