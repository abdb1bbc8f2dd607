package app.task.pool.runnable;

import app.task.pool.Priority;

/**
 * A task that carries the priority it was built with.
 */
public abstract class PriorityRunnable implements Runnable {

  public final Priority priority;

  public PriorityRunnable(Priority priority) {
    this.priority = priority;
  }
}
