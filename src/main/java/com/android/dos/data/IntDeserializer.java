package com.android.dos.data;

import d.j.c.u;
import d.j.c.v;
import d.j.c.w;

import java.lang.reflect.Type;

final class IntDeserializer<T> implements v {
      public static final IntDeserializer INSTANCE = new IntDeserializer();

      public final int deserializeInt(w jsonElement, Type type, u jsonDeserializationContext) {
          try {
              return jsonElement.b();
          } catch (NumberFormatException e) {
              return 0;
          }
      }

      @Override
      public Object deserialize(w jsonElement, Type type, u jsonDeserializationContext) {
          return this.deserializeInt(jsonElement, type, jsonDeserializationContext);
      }
}
