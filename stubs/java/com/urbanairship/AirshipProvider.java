// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs the Autopilot take-off when the app starts, before Application.onCreate. Declared in the
 * app's manifest (library manifests are not merged).
 */
public class AirshipProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        Autopilot.automaticTakeOff(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
