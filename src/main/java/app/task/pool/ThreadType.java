package app.task.pool;

/**
 * Pool a task is sent to.
 */
public enum ThreadType {
  NORMAL_THREAD
}
