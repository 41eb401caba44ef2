package com.android.dos.data;

import android.content.Context;

import d.f.a.c_2;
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
          c_2.a(this.context).a();
          if (this.callback != null) {
              Unit result = (Unit)this.callback.invoke(true);
          }
      }
}
