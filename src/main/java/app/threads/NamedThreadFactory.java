/*
 * Creates threads whose names depend on level. Level 0 numbers "arch_disk_io_" threads from 0, and
 * level 1 numbers "ModernAsyncTask #" threads from 1. Level 2 is built from a caller's AtomicLong;
 * it wraps each task in BackgroundPriorityRunnable, runs it on a default-factory thread and gives
 * it a continuation-executor name.
 */
package app.threads;

import hb.BackgroundPriorityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
   public final int level;
   public final Number count;

   public NamedThreadFactory(int level) {
      this.level = level;
      // Level 1 starts its counter at 1, so its first thread is "ModernAsyncTask #1"; the int
      // constructor starts every other level at 0.
      switch (level) {
         case 1:
            this.count = new AtomicInteger(1);
            return;
         default:
            this.count = new AtomicInteger(0);
            return;
      }
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (this.level) {
         case 0: {
            Thread thread = new Thread(runnable);
            // getAndIncrement hands out each number once, even when several threads are created at
            // the same time.
            thread.setName("arch_disk_io_" + ((AtomicInteger) this.count).getAndIncrement());
            return thread;
         }
         case 1:
            return new Thread(runnable, "ModernAsyncTask #" + ((AtomicInteger) this.count).getAndIncrement());
         default: {
            Thread thread = Executors.defaultThreadFactory().newThread(new BackgroundPriorityRunnable(runnable));
            thread.setName("awaitEvenIfOnMainThread task continuation executor"
                  + ((AtomicLong) this.count).getAndIncrement());
            return thread;
         }
      }
   }

   /**
    * Factories built from the same AtomicLong draw from one shared sequence, so their threads are
    * numbered one after another.
    */
   public NamedThreadFactory(AtomicLong count) {
      this.level = 2;
      this.count = count;
   }
}
