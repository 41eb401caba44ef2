/*
 * Gson deserializer for int values that turns unparsable numbers into 0 instead of failing the
 * whole parse.
 */
package com.android.dos.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class IntDeserializer<T> implements JsonDeserializer {
      public static final IntDeserializer INSTANCE = new IntDeserializer();

      /**
       * getAsInt parses numeric strings, so "12" gives 12, while "" or "abc" throw
       * NumberFormatException and give 0; other exceptions propagate.
       */
      public final int deserializeInt(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
          try {
              return jsonElement.getAsInt();
          } catch (NumberFormatException e) {
              return 0;
          }
      }

      @Override
      public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
          return this.deserializeInt(jsonElement, type, jsonDeserializationContext);
      }
}
