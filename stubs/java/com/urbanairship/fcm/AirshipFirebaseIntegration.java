// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.fcm;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.Map;

/**
 * Hands FCM tokens and Airship's FCM messages to the flying Airship; before take-off they are
 * dropped.
 */
public class AirshipFirebaseIntegration
{
    private AirshipFirebaseIntegration()
    {
    }

    /** Airship pushes carry Airship's push id or metadata. */
    public static boolean isAirshipPush(RemoteMessage message)
    {
        Map<String, String> data = message.getData();
        return data.containsKey(PushMessage.EXTRA_PUSH_ID) || data.containsKey(PushMessage.EXTRA_METADATA);
    }

    public static void processMessageSync(Context context, RemoteMessage message)
    {
        if (!UAirship.isFlying())
            return;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet())
            bundle.putString(entry.getKey(), entry.getValue());
        UAirship.shared().getPushManager().onPushReceived(new PushMessage(bundle));
    }

    public static void processNewToken(Context context, String token)
    {
        if (UAirship.isFlying())
            UAirship.shared().getPushManager().onPushTokenUpdated(token);
    }
}
