// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A JSON value: null, a string, a number, a boolean, a list or a map of JSON values.
 */
public class JsonValue implements JsonSerializable
{
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value)
    {
        this.value = value;
    }

    /**
     * Wraps strings, numbers, booleans, null, maps with string keys, collections, arrays and
     * JsonSerializable; anything else is not JSON and throws.
     */
    public static JsonValue wrap(Object object) throws JsonException
    {
        if (object == null || object == JSONObject.NULL)
            return NULL;
        if (object instanceof JsonValue)
            return (JsonValue) object;
        if (object instanceof JsonSerializable)
            return ((JsonSerializable) object).toJsonValue();
        // Integer, Short and Byte all end up as Long here, so getValue gives a Long for them;
        // Airship's JsonValue keeps them as int.
        if (object instanceof String || object instanceof Boolean || object instanceof Integer
                || object instanceof Long || object instanceof Short || object instanceof Byte)
            return new JsonValue(object instanceof Number && !(object instanceof Long)
                    ? ((Number) object).longValue() : object);
        if (object instanceof Double || object instanceof Float)
        {
            double number = ((Number) object).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number))
                throw new JsonException("Invalid number: " + number);
            return new JsonValue(number);
        }
        if (object instanceof Character)
            return new JsonValue(object.toString());
        if (object instanceof Map)
        {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet())
            {
                if (!(entry.getKey() instanceof String))
                    throw new JsonException("Map keys must be strings: " + entry.getKey());
                map.put((String) entry.getKey(), wrap(entry.getValue()));
            }
            return new JsonValue(map);
        }
        if (object instanceof Collection || object instanceof Object[])
        {
            Collection<?> items = object instanceof Collection ? (Collection<?>) object : List.of((Object[]) object);
            List<JsonValue> list = new ArrayList<>();
            for (Object item : items)
                list.add(wrap(item));
            return new JsonValue(list);
        }
        throw new JsonException("Not a JSON value: " + object.getClass().getName());
    }

    /** The wrapped value: null, String, Long, Double, Boolean, List of JsonValue or Map of JsonValue. */
    public Object getValue()
    {
        return value;
    }

    @Override
    public JsonValue toJsonValue()
    {
        return this;
    }

    private Object toJson()
    {
        if (value instanceof Map)
        {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            {
                try
                {
                    json.put((String) entry.getKey(), ((JsonValue) entry.getValue()).toJson());
                }
                catch (org.json.JSONException e)
                {
                    throw new IllegalStateException(e);
                }
            }
            return json;
        }
        if (value instanceof List)
        {
            JSONArray json = new JSONArray();
            for (Object item : (List<?>) value)
                json.put(((JsonValue) item).toJson());
            return json;
        }
        return value == null ? JSONObject.NULL : value;
    }

    @Override
    public String toString()
    {
        Object json = toJson();
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof JsonValue && Objects.equals(value, ((JsonValue) other).value);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(value);
    }
}
