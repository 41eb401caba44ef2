/*
 * Runnable that clears Glide's disk cache off the main thread, then reports the result to an
 * optional callback.
 */
package com.android.dos.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class CacheClearTask implements Runnable {
      final Context context;
      final Function1 callback;

      CacheClearTask(Context context, Function1 callback) {
          this.context = context;
          this.callback = callback;
      }

      public final void run() {
          Glide.get(this.context).clearDiskCache();
          if (this.callback != null) {
              // Reached only after clearDiskCache returns normally, so true means the clear
              // finished.
              Unit result = (Unit)this.callback.invoke(true);
          }
      }
}
