/*
 * Runs the wrapped Runnable on this thread at the lowest Java and Android scheduling priority.
 */
package com.jalvolia.zoom.sdk;

final class PriorityThread extends Thread {
   private Runnable r;

   PriorityThread(Runnable r) {
      super();
      this.r = r;
   }

   @Override
   public final void run() {
      this.setPriority(1);
      android.os.Process.setThreadPriority(19);
      this.r.run();
   }
}
