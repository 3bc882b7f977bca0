// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.contacts;

import android.content.SharedPreferences;

/**
 * The contact the channel belongs to: a named user after identify, anonymous after reset.
 */
public class Contact
{
    private static final String KEY = "named_user_id";

    private final SharedPreferences preferences;

    public Contact(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    public void identify(String externalId)
    {
        if (externalId == null || externalId.isEmpty() || externalId.length() > 128)
            throw new IllegalArgumentException("Invalid external id: " + externalId);
        preferences.edit().putString(KEY, externalId).apply();
    }

    public void reset()
    {
        preferences.edit().remove(KEY).apply();
    }

    /** Null while the contact is anonymous. */
    public String getNamedUserId()
    {
        return preferences.getString(KEY, null);
    }
}
