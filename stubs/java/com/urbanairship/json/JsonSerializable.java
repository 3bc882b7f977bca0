// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.json;

public interface JsonSerializable
{
    JsonValue toJsonValue();
}
