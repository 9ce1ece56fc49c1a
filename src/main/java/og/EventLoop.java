package og;

public abstract class EventLoop extends kotlinx.coroutines.CoroutineDispatcher {
   public static final int f;
   public long useCount;
   public boolean shared;
   public kotlin.collections.ArrayDeque unconfinedQueue;

   static {
      f = 0;
   }

   // unconfined uses are counted in the upper 32 bits
   public final void decrementUseCount(boolean unconfined) {
      // One unconfined use is 2^32 = 4294967296. Two confined uses plus one unconfined give useCount =
      // 4294967298.
      this.useCount -= unconfined ? 4294967296L : 1L;
      // Shutdown needs both a count at or below zero and shared set. shared is set only by a confined
      // incrementUseCount call.
      if (this.useCount <= 0L && this.shared) {
         this.shutdown();
      }

   }

   public final void dispatchUnconfined(DispatchedTask task) {
      kotlin.collections.ArrayDeque queue = this.unconfinedQueue;
      if (queue == null) {
         queue = new kotlin.collections.ArrayDeque();
         this.unconfinedQueue = queue;
      }

      queue.addLast(task);
   }

   public final void incrementUseCount(boolean unconfined) {
      this.useCount = (unconfined ? 4294967296L : 1L) + this.useCount;
      if (!unconfined) {
         this.shared = true;
      }

   }

   /**
    * Runs at most one queued task in FIFO order. Returns false when no queue exists yet or it is
    * empty.
    */
   public final boolean processUnconfinedEvent() {
      kotlin.collections.ArrayDeque queue = this.unconfinedQueue;
      if (queue == null) {
         return false;
      }
      DispatchedTask task = (DispatchedTask) (queue.isEmpty() ? null : queue.removeFirst());
      if (task == null) {
         return false;
      }
      task.run();
      return true;
   }

   public void reschedule(long timeMillis, DelayedTask task) {
      DefaultExecutor.INSTANCE.schedule(timeMillis, task);
   }

   public abstract Thread getThread();

   public abstract long processNextEvent();

   public abstract void shutdown();
}
