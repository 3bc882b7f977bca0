// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.messagecenter;

import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;

/**
 * The message center of the flying Airship: its inbox.
 */
public class MessageCenter
{
    private final Inbox inbox;

    public MessageCenter(Context context, AirshipChannel channel)
    {
        inbox = new Inbox(context, channel);
    }

    /** Throws while Airship is not flying. */
    public static MessageCenter shared()
    {
        return UAirship.shared().getMessageCenter();
    }

    public Inbox getInbox()
    {
        return inbox;
    }
}
