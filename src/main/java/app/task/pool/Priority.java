package app.task.pool;

/**
 * Priority a task is built with.
 */
public enum Priority {
  HIGH
}
