/*
 * Single-method contract for running a Runnable, implemented by HandlerExecutor below.
 */
package common.libs.utils.biscuit;

public interface Executor {
    void execute(Runnable command);
}
