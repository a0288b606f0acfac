/*
 * Singleton PermissionResult subclass; its only instance, INSTANCE, is built at class load.
 */
package app.ui.loading;

public final class IdleLambda extends app.permission.PermissionResult {
    public static final IdleLambda INSTANCE;

    static {
        IdleLambda idleLambda = new IdleLambda();
        INSTANCE = idleLambda;
    }
}
