// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.messagecenter.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.urbanairship.messagecenter.Message;

/**
 * A WebView that shows an inbox message's body.
 */
public class MessageWebView extends WebView
{
    public MessageWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadMessage(Message message)
    {
        loadUrl(message.getMessageBodyUrl());
    }
}
