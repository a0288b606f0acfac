// Stand-in for androidx.arch.core's TaskExecutor, the base of the merged copies app/mainthread/HandlerHolder and
// MainThreadRunner, which implement none of the real class's abstract methods; they call none of its members.
package app.common;

public abstract class TaskRunner {
}
