package app.ui.loading;

/**
 * Singleton callback with no fields, reached only through INSTANCE.
 */
public final class UnitLambda extends app.permission.PermissionResult {
    public static final UnitLambda INSTANCE;

    static {
        UnitLambda unitLambda = new UnitLambda();
        INSTANCE = unitLambda;
    }
}
