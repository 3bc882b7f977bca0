// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.messagecenter;

/**
 * An inbox message: id, title, body URL and whether it was read.
 */
public class Message
{
    private final String messageId;
    private final String title;
    private final String messageBodyUrl;
    private final long sentDate;
    private volatile boolean read;

    Message(String messageId, String title, String messageBodyUrl, long sentDate, boolean read)
    {
        this.messageId = messageId;
        this.title = title;
        this.messageBodyUrl = messageBodyUrl;
        this.sentDate = sentDate;
        this.read = read;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessageBodyUrl()
    {
        return messageBodyUrl;
    }

    public long getSentDateMS()
    {
        return sentDate;
    }

    public boolean isRead()
    {
        return read;
    }

    public void markRead()
    {
        read = true;
    }

    public void markUnread()
    {
        read = false;
    }
}
