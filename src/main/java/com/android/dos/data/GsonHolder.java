/*
 * Lazily builds one shared Gson on the first getGson call and reuses it after that. It is lenient,
 * writes nulls, special floats and complex map keys, and skips HTML escaping.
 */
package com.android.dos.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {
    private static Gson gson;

    public static final GsonHolder INSTANCE = new GsonHolder();

    private GsonHolder() {
    }

    public final Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.enableComplexMapKeySerialization();
            builder.setLenient();
            builder.disableHtmlEscaping();
            builder.serializeSpecialFloatingPointValues();
            builder.serializeNulls();
            // Bound to primitive int only; Integer fields use Gson's default adapter.
            builder.registerTypeAdapter(int.class, IntDeserializer.INSTANCE);
            gson = builder.create();
        }

        return gson;
    }
}
