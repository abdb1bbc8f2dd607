package app.task.pool;

import app.task.pool.runnable.PriorityRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on worker threads.
 */
public final class TaskPool {

  private static final TaskPool instance = new TaskPool();

  /**
   * A new thread starts whenever none is idle, so a task that waits for others never holds them
   * in a queue.
   */
  private final ExecutorService normalPool = Executors.newCachedThreadPool();

  private TaskPool() {
  }

  public static TaskPool get() {
    return instance;
  }

  public void execute(PriorityRunnable runnable, ThreadType threadType) {
    normalPool.execute(runnable);
  }
}
