package app.ui.loading;

/**
 * A stateless singleton, so share INSTANCE instead of creating new objects.
 */
public final class IdleLambda extends RetryCallback {
    public static final IdleLambda INSTANCE;

    static {
        IdleLambda idleLambda = new IdleLambda();
        INSTANCE = idleLambda;
    }
}
