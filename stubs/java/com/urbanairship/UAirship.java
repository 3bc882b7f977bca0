// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.push.PushManager;

/**
 * The Airship instance. After {@link #takeOff} it is flying: its channel is created, and the ready
 * callback runs on the main thread once the app has started.
 */
public class UAirship
{
    private static final Object LOCK = new Object();
    private static volatile UAirship sharedAirship;
    private static volatile boolean takingOff;
    private static Context applicationContext;

    private final AirshipConfigOptions configOptions;
    private final PrivacyManager privacyManager;
    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final Analytics analytics;
    private final Contact contact;
    private final MessageCenter messageCenter;

    public interface OnReadyCallback
    {
        void onAirshipReady(UAirship airship);
    }

    private UAirship(Context context, AirshipConfigOptions configOptions)
    {
        this.configOptions = configOptions;
        SharedPreferences preferences = context.getSharedPreferences(
                "com.urbanairship.preferences." + configOptions.appKey, Context.MODE_PRIVATE);
        privacyManager = new PrivacyManager(preferences, PrivacyManager.Feature.ANALYTICS.bits);
        channel = new AirshipChannel(preferences);
        pushManager = new PushManager(context, configOptions, preferences);
        analytics = new Analytics(privacyManager);
        contact = new Contact(preferences);
        messageCenter = new MessageCenter(context, channel);
    }

    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback)
    {
        if (options == null)
            throw new IllegalArgumentException("Airship config options are missing");
        options.validate();
        synchronized (LOCK)
        {
            if (sharedAirship != null || takingOff)
                return;
            takingOff = true;
            applicationContext = application.getApplicationContext();
            UAirship airship = new UAirship(applicationContext, options);
            sharedAirship = airship;
            takingOff = false;
            airship.channel.register();
            if (readyCallback != null)
                new Handler(Looper.getMainLooper()).post(() -> readyCallback.onAirshipReady(airship));
        }
    }

    public static boolean isFlying()
    {
        return sharedAirship != null;
    }

    public static boolean isTakingOff()
    {
        return takingOff;
    }

    /**
     * Throws while Airship is not flying. On a device AirshipProvider has taken off before
     * Application.onCreate; Robolectric creates manifest providers only when first resolved
     * (robolectric#8461), so the first call for an application (a process's first, or a new app
     * start in a test's JVM) runs that provider step here.
     */
    public static UAirship shared()
    {
        // Under Autopilot's lock: a call from another thread waits until a take-off has ended.
        try
        {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application != null)
                Autopilot.automaticTakeOff((Application) application);
        }
        catch (ReflectiveOperationException ignored)
        {
        }
        UAirship airship = sharedAirship;
        if (airship == null)
            throw new IllegalStateException("Take off must be called before shared()");
        return airship;
    }

    public static Context getApplicationContext()
    {
        if (applicationContext == null)
            throw new IllegalStateException("Take off must be called first");
        return applicationContext;
    }

    /** Lands Airship, so that the next take-off starts afresh (an app start in a test). */
    public static void land()
    {
        synchronized (LOCK)
        {
            sharedAirship = null;
            applicationContext = null;
        }
    }

    public AirshipConfigOptions getAirshipConfigOptions()
    {
        return configOptions;
    }

    public PrivacyManager getPrivacyManager()
    {
        return privacyManager;
    }

    public AirshipChannel getChannel()
    {
        return channel;
    }

    public PushManager getPushManager()
    {
        return pushManager;
    }

    public Analytics getAnalytics()
    {
        return analytics;
    }

    public Contact getContact()
    {
        return contact;
    }

    public MessageCenter getMessageCenter()
    {
        return messageCenter;
    }
}
