package og;

public abstract class EventLoop extends kotlinx.coroutines.CoroutineDispatcher {
   public static final int f;
   public long c;
   public boolean d;
   public kotlin.collections.ArrayDeque e;

   static {
      f = 0;
   }

   // unconfined uses are counted in the upper 32 bits
   public final void d0(boolean unconfined) {
      // One unconfined use is 2^32 = 4294967296. Two confined uses plus one unconfined give c =
      // 4294967298.
      this.c -= unconfined ? 4294967296L : 1L;
      // Shutdown needs both a count at or below zero and d set. d is set only by a confined g0
      // call.
      if (this.c <= 0L && this.d) {
         this.shutdown();
      }

   }

   public final void e0(DispatchedTask task) {
      kotlin.collections.ArrayDeque queue = this.e;
      if (queue == null) {
         queue = new kotlin.collections.ArrayDeque();
         this.e = queue;
      }

      queue.addLast(task);
   }

   public final void g0(boolean unconfined) {
      this.c = (unconfined ? 4294967296L : 1L) + this.c;
      if (!unconfined) {
         this.d = true;
      }

   }

   /**
    * Runs at most one queued task in FIFO order. Returns false when no queue exists yet or it is
    * empty.
    */
   public final boolean i0() {
      kotlin.collections.ArrayDeque queue = this.e;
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

   public void j0(long timeMillis, DelayedTask task) {
      DefaultExecutor.j.o0(timeMillis, task);
   }

   public abstract Thread f0();

   public abstract long h0();

   public abstract void shutdown();
}
