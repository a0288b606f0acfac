/*
 * Queues each submitted command, wrapped in a DispatchTask that also holds this executor, and
 * passes queued tasks to an underlying executor one at a time. A task is passed on only while
 * currentTask is null. scheduleNext polls the next task into currentTask, or sets it to null when
 * the queue is empty. So scheduleNext must be called again after each task, or currentTask stays
 * set and the queue never advances.
 */
package app.concurrent

import app.executor.BackgroundExecutor
import app.task.DispatchTask
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executes tasks serially. If any other thread attempts to acquire lock on lock which is
 * already in use then the thread halts until the lock is available.
 */
class SerialExecutor private constructor(val mode: Int, val executor: Executor) :
  Executor {
  /**
   * Both modes run the same queueing and scheduling steps and differ only in the DispatchTask
   * arguments.
   */
  constructor(dbExecutor: BackgroundExecutor) : this(1, dbExecutor)
  constructor(executor: Executor) : this(0, executor)

  val tasks = ArrayDeque<Runnable>()
  var currentTask: Runnable? = null
  val lock: Any = Any()

  fun scheduleNext() {
    when (mode) {
      0 -> {
        synchronized(lock) {
          currentTask = tasks.poll()
          currentTask?.let { executor.execute(it) }
        }
      }
      else -> {
        synchronized(lock) {
          currentTask = tasks.poll()
          currentTask?.let { executor.execute(it) }
        }
      }
    }
  }

  override fun execute(command: Runnable) {
    when (mode) {
      0 -> {
        synchronized(lock) {
          tasks.offer(
            DispatchTask(
              19,
              command,
              this
            )
          )
          // Checked under the same lock that scheduleNext takes, so two concurrent callers cannot
          // both start a task.
          if (currentTask == null) {
            scheduleNext()
          }
        }
      }
      else -> {
        synchronized(lock) {
          tasks.add(
            DispatchTask(
              24,
              this,
              command
            )
          )
          if (currentTask == null) {
            scheduleNext()
          }
        }
      }
    }
  }
}
