/*
 * Deletes a list of file paths in parallel. deleteFiles starts one worker per available processor
 * on the task pool, and each worker keeps taking the next path from the synchronized nextFile,
 * which shares one index. A latch counts finished workers, and one more pool task waits on it
 * before calling onFinish, so the listener sees onStart, then progress values, then onFinish.
 */
package app.clean.scan;

import android.util.Log;

import app.task.pool.Priority;
import app.task.pool.TaskPool;
import app.task.pool.ThreadType;
import app.task.pool.runnable.PriorityRunnable;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 文件删除处理类
 */
public class FileDeleter {

  /**
   * 当前处理的文件的索引
   */
  public volatile int index = 0;

  /**
   * 获取指定文件列表下一个文件对象
   *
   * @param datas 指定文件列表
   * @return 下一个文件对象
   */
  public synchronized File nextFile(List<String> datas, DeleteListener listener) {
    // Progress is the share of paths handed out before this call, rounded to a whole number; e.g.
    // index 3 of 8 gives 37.5, formatted as "38". Any formatting or parse failure is ignored.
    try {
      NumberFormat numberFormat = NumberFormat.getInstance();
      //设置保留到小数点后几位
      numberFormat.setMaximumFractionDigits(0);
      //计算百分比结果保留任意位小数
      String result = numberFormat.format((float) index / (float) datas.size() * 100);
      if (listener != null) {
        listener.onProgress(Float.parseFloat(result));
      }
    } catch (Exception e) {
    }
    // Runs under the instance lock, so no two workers get the same index.
    if (index < datas.size()) {
      File file = new File(datas.get(index));
      index++;
      return file;
    } else {
      return null;
    }
  }

  /**
   * 删除文件
   *
   * 文件删除所放入的处理线程 使用并行，删除中出现的异常不做处理
   *
   * @param datas 待删除的文件列表
   * @param listener 删除进度的监听
   */
  public void deleteFiles(final List<String> datas,
                          final DeleteListener listener) {
    // Resetting index lets the singleton be reused for another list.
    index = 0;
    int n = Runtime.getRuntime().availableProcessors();
    Log.e("availableProcessors", "availableProcessors = " + n);
    if (n <= 0) {
      n = 8;
    }

    //创建一个倒计时器，计数器为Runtime.getRuntime().availableProcessors(); 返回可用处理器的Java虚拟机的数量.
    final CountDownLatch latch = new CountDownLatch(n);
    // listener is called here without a null check, so it must be non-null.
    listener.onStart();
    for (int i = 0; i < n; i++) {
      TaskPool.get().execute(new PriorityRunnable(Priority.HIGH) {
        @Override
        public void run() {
          File file;
          try {
            while (datas != null && datas.size() != 0
                && (file = nextFile(datas, listener)) != null) {
              if (file.isFile() && file.exists()) {
                file.delete();
              }
            }
          } catch (Exception e) {
          } finally {
            // 该线程处理完毕，就更新一下完成的线程数
            latch.countDown();
          }
        }
      }, ThreadType.NORMAL_THREAD);// 线程进入正常线程池
    }

    TaskPool.get().execute(new PriorityRunnable(Priority.HIGH) {
      @Override
      public void run() {
        try {
          //计数器大于0 则堵塞
          latch.await();
        } catch (InterruptedException e) {
          e.printStackTrace();
        } finally {
          if (listener != null) {
            listener.onFinish();
          }
        }
      }
    }, ThreadType.NORMAL_THREAD);// 线程进入正常线程池
  }

  /**
   * Holds the only instance; the constructor is private.
   */
  public static class InstanceHolder {
    public static FileDeleter instance = new FileDeleter();
  }

  private FileDeleter() {
  }

  public interface DeleteListener {

    void onStart();

    void onProgress(float percentage);

    void onFinish();
  }
}
