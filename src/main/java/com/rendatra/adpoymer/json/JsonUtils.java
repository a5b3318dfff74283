package com.rendatra.adpoymer.json;

import com.rendatra.adpoymer.annotation.FieldKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps JSON onto the model classes by their {@link FieldKey} keys. Absent keys keep the field's
 * default.
 */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) throws Exception {
        return fromObject(new JSONObject(json), type);
    }

    private static <T> T fromObject(JSONObject json, Class<T> type) throws Exception {
        T object = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            FieldKey key = field.getAnnotation(FieldKey.class);
            if (key == null || Modifier.isStatic(field.getModifiers()) || !json.has(key.key()) || json.isNull(key.key())) {
                continue;
            }
            field.setAccessible(true);
            field.set(object, convert(json.get(key.key()), field.getGenericType()));
        }
        return object;
    }

    private static Object convert(Object value, Type type) throws Exception {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (raw == String.class) {
            return String.valueOf(value);
        } else if (raw == int.class || raw == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        } else if (raw == long.class || raw == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
        } else if (raw == double.class || raw == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        } else if (raw == float.class || raw == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value));
        } else if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value));
        } else if (List.class.isAssignableFrom(raw)) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), item));
            }
            return list;
        }
        return fromObject((JSONObject) value, raw);
    }
}
