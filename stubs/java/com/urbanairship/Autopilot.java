// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Takes off automatically at app start ([AirshipProvider]) with the Autopilot subclass that the
 * manifest names in the application meta-data {@value #AUTOPILOT_KEY}.
 */
public class Autopilot
{
    public static final String AUTOPILOT_KEY = "com.urbanairship.autopilot";
    private static final String TAG = "Airship";

    public Autopilot()
    {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context)
    {
        return null;
    }

    public void onAirshipReady(UAirship airship)
    {
    }

    public static synchronized void automaticTakeOff(Context context)
    {
        Application application = (Application) context.getApplicationContext();
        if (UAirship.isTakingOff())
            return;
        // One process has one application; a new one (a new app start in a test's JVM) lands the old Airship.
        if (UAirship.isFlying())
        {
            if (UAirship.getApplicationContext() == application)
                return;
            UAirship.land();
        }
        String className;
        try
        {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(AUTOPILOT_KEY);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            className = null;
        }
        if (className == null)
            return;
        Autopilot autopilot;
        try
        {
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            Log.e(TAG, "Unable to create autopilot " + className, e);
            return;
        }
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot::onAirshipReady);
    }
}
