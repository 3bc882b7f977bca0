// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.analytics;

import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named event with JSON properties.
 */
public class CustomEvent
{
    private final String eventName;
    private final Map<String, JsonValue> properties;

    private CustomEvent(Builder builder)
    {
        eventName = builder.eventName;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public static Builder newBuilder(String eventName)
    {
        return new Builder(eventName);
    }

    public String getEventName()
    {
        return eventName;
    }

    public Map<String, JsonValue> getProperties()
    {
        return properties;
    }

    public static class Builder
    {
        private final String eventName;
        private final Map<String, JsonValue> properties = new LinkedHashMap<>();

        private Builder(String eventName)
        {
            this.eventName = eventName;
        }

        public Builder addProperty(String name, JsonSerializable value)
        {
            properties.put(name, value.toJsonValue());
            return this;
        }

        /** An event needs a name of 1 to 255 characters. */
        public CustomEvent build()
        {
            if (eventName == null || eventName.isEmpty() || eventName.length() > 255)
                throw new IllegalArgumentException("Event name must be between 1 and 255 characters");
            return new CustomEvent(this);
        }
    }
}
