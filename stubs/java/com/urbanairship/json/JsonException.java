// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.json;

public class JsonException extends Exception
{
    public JsonException(String message)
    {
        super(message);
    }
}
