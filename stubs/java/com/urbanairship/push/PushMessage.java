// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.push;

import android.os.Bundle;

/**
 * A received push: its payload.
 */
public class PushMessage
{
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle)
    {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle()
    {
        return pushBundle;
    }
}
