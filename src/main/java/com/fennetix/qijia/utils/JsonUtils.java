package com.fennetix.qijia.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * JSON 工具类（Gson：字段名即 JSON 键名）
 */
public class JsonUtils {

    /**
     * One shared instance is used, since Gson is thread-safe. The factory applies to every bean
     * type this Gson reads.
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ScalarAsNullBeanFactory()).create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 空串或 null 得到 null；格式错误抛出 JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * A bean field that the server answers with a plain value (the detail answer's 200 carries the
     * captcha address as data) reads as null, so the answer's code still reaches its listener,
     * which reads such values from the raw text.
     */
    static class ScalarAsNullBeanFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            // Returning null leaves these types to Gson's own adapters: primitives, strings, boxed
            // numbers, collections, maps, arrays, enums and JSON trees.
            if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.getName().startsWith("java.")
                    || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                    || JsonElement.class.isAssignableFrom(raw)) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapper does not wrap itself again.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    // A scalar where an object is expected would otherwise make Gson throw.
                    // skipValue consumes it, so reading continues at the next field. JSON null,
                    // objects and arrays go to the delegate.
                    if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
                        in.skipValue();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }
}
