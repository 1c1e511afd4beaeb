package async;

import java.util.concurrent.Callable;

import bolts.Task;

/**
 * Runs work off the main thread, on the task library's background pool.
 */
public class BackgroundExecutor {

    /**
     * The task's result and any exception it throws are dropped, so callers never see either.
     */
    public static <T> void execute(Callable<T> task) {
        Task.callInBackground(task);
    }
}
