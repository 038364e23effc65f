/*
 * Holds one process-wide ThreadPoolExecutor behind a lazily created singleton, and callers run
 * background Runnables through execute. The pool is built once, in the private constructor, the
 * first time getInstance is called.
 */
package com.brivaro.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    //核心线程池
    private static final int CORE_POOL_SIZE = 5;
    // 最大线程数
    private static final int MAX_POOL_SIZE = 8;
    // 线程池维护线程所允许的空闲时间
    private static final int KEEP_ALIVE_TIME = 0;
    //线程池对象
    private ThreadPoolExecutor executor = null;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ThreadPoolManager instance = null;

    @SuppressLint("NewApi")
    private ThreadPoolManager() {
        // 创建一个线程池
        if (executor == null) {
            // The queue is unbounded, so it never refuses a task. ThreadPoolExecutor starts
            // threads beyond the core count only when the queue refuses, so at most five threads
            // run, and MAX_POOL_SIZE and KEEP_ALIVE_TIME never take effect.
            BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue);
        }
    }

    /**
     * 获取实例
     *
     * @return 线程池管理实例
     */
    public static ThreadPoolManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {//if lock
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {//if create
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行任务
     *
     * @param command 任务
     */
    public final void execute(Runnable command) {
        // When all five core threads are busy, tasks wait in the queue in FIFO order.
        executor.execute(command);
    }

    /**
     * 关闭当前线程池
     */
    private void shutdown() {
        executor.shutdown();
    }

}
