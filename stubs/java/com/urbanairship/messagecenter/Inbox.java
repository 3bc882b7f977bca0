// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.urbanairship.channel.AirshipChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The channel's messages. {@link #fetchMessages} loads them from the device API (the URL is the
 * app's string resource airship_device_url), as JSON {"messages": [{"message_id", "title",
 * "message_body_url", "message_sent", "unread"}]}; read flags set here and deleted messages stay
 * as they are across fetches.
 */
public class Inbox
{
    private static final String TAG = "Airship";

    public interface FetchMessagesCallback
    {
        void onFinished(boolean success);
    }

    private final Context context;
    private final AirshipChannel channel;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Airship inbox");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Messages and deleted ids live only in these in-memory collections in this stub, so they are
     * lost when the process ends; the Airship SDK keeps its inbox in a local database.
     */
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Set<String> deletedIds = new java.util.HashSet<>();

    Inbox(Context context, AirshipChannel channel)
    {
        this.context = context;
        this.channel = channel;
    }

    /** The callback runs on the main thread, with false if the channel or the API fails. */
    public void fetchMessages(FetchMessagesCallback callback)
    {
        executor.execute(() -> {
            boolean success;
            try
            {
                update(load());
                success = true;
            }
            catch (Exception e)
            {
                Log.w(TAG, "Fetching the inbox failed: " + e);
                success = false;
            }
            boolean result = success;
            if (callback != null)
                mainHandler.post(() -> callback.onFinished(result));
        });
    }

    public synchronized List<Message> getMessages()
    {
        return Collections.unmodifiableList(new ArrayList<>(messages.values()));
    }

    public synchronized Message getMessage(String messageId)
    {
        return messages.get(messageId);
    }

    /**
     * Deletions stay on the device in this stub; the Airship SDK also syncs deleted messages to
     * its server.
     */
    public synchronized void deleteMessages(Set<String> messageIds)
    {
        for (String id : messageIds)
        {
            messages.remove(id);
            deletedIds.add(id);
        }
    }

    private String load() throws Exception
    {
        String channelId = channel.getId();
        if (channelId == null)
            throw new IllegalStateException("No channel");
        int id = context.getResources().getIdentifier("airship_device_url", "string", context.getPackageName());
        if (id == 0)
            throw new IllegalStateException("No airship_device_url setting");
        String base = context.getString(id);
        URL url = new URL(base + (base.endsWith("/") ? "" : "/") + "api/user/" + channelId + "/messages/");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try
        {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Accept", "application/vnd.urbanairship+json; version=3;");
            connection.setRequestProperty("X-UA-Channel-ID", channelId);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream())
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        }
        finally
        {
            connection.disconnect();
        }
    }

    private synchronized void update(String body) throws Exception
    {
        JSONArray list = new JSONObject(body).getJSONArray("messages");
        Map<String, Message> fetched = new LinkedHashMap<>();
        for (int i = 0; i < list.length(); i++)
        {
            JSONObject json = list.getJSONObject(i);
            String id = json.getString("message_id");
            if (deletedIds.contains(id))
                continue;
            Message known = messages.get(id);
            boolean read = known != null ? known.isRead() : !json.optBoolean("unread", true);
            fetched.put(id, new Message(id, json.optString("title"), json.optString("message_body_url", null),
                    json.optLong("message_sent", 0L), read));
        }
        messages.clear();
        messages.putAll(fetched);
    }
}
