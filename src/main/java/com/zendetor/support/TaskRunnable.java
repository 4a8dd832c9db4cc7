package com.zendetor.support;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * One runnable that dispatches on opcode. Target and payload are cast differently for each opcode,
 * so a mismatched pair throws ClassCastException inside run. (The library roles that shared
 * this class stand in LibraryTaskRunnable.)
 */
public final class TaskRunnable implements Runnable {
   public final int opcode;
   public final Object target;
   public final Object payload;

   public TaskRunnable(int opcode, Object target, Object payload) {
      this.opcode = opcode;
      this.target = target;
      this.payload = payload;
   }

    @Override
    public final void run() {
        int code = this.opcode;

        switch(code) {
            case 4:
                // 10 is Process.THREAD_PRIORITY_BACKGROUND; it is set before the wrapped work
                // runs.
                android.os.Process.setThreadPriority(10);
                ((Runnable)this.payload).run();
                break;
            case 9:
                StringHelper.throwIfNotNull(this.payload);
                break;
            default:
                // Resumes the continuation with the target throwable as its failure.
                Continuation continuation = (Continuation)this.payload;
                Throwable error = (Throwable) this.target;
                IntrinsicsKt.intercepted(continuation).resumeWith(ResultKt.createFailure(error));
        }

    }

   /**
    * Same fields as the first constructor, with the argument order reversed.
    */
   public TaskRunnable(Object payload, Object target, int opcode) {
      this.opcode = opcode;
      this.payload = payload;
      this.target = target;
   }
}
