package app.ui.loading;

/**
 * Holds no state; every caller uses the single INSTANCE.
 */
public final class EmptyLambda extends RetryCallback {
    public static final EmptyLambda INSTANCE;

    static {
        EmptyLambda emptyLambda = new EmptyLambda();
        INSTANCE = emptyLambda;
    }
}
