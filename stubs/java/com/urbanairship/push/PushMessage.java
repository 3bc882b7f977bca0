// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.push;

import android.os.Bundle;

/**
 * A received push: its payload.
 */
public class PushMessage
{
    public static final String EXTRA_PUSH_ID = "com.urbanairship.push.CANONICAL_PUSH_ID";
    public static final String EXTRA_METADATA = "com.urbanairship.metadata";
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle)
    {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle()
    {
        return pushBundle;
    }

    /** The notification text, null for a silent push. */
    public String getAlert()
    {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getTitle()
    {
        return pushBundle.getString(EXTRA_TITLE);
    }
}
