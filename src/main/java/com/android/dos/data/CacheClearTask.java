package com.android.dos.data;

import android.content.Context;

import d.f.a.c_2;
import e.f.a.l;
import kotlin.Unit;

final class CacheClearTask implements Runnable {
      final Context context;
      final l callback;

      CacheClearTask(Context context, l callback) {
          this.context = context;
          this.callback = callback;
      }

      public final void run() {
          c_2.a(this.context).a();
          if (this.callback != null) {
              Unit result = (Unit)this.callback.a(true);
          }
      }
}
