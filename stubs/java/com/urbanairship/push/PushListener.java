// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.push;

public interface PushListener
{
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
