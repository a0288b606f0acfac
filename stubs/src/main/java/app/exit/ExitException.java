// Stand-in for the exception that kotlinx.coroutines' compiled code throws after collecting a StateFlow, whose
// collect never returns (kotlin's KotlinNothingValueException is not public API), under the name
// sharing/FlowStarter uses.
package app.exit;

public class ExitException extends RuntimeException {
    public ExitException(int code) {
        super("collect returned, which it never does (" + code + ")");
    }
}
