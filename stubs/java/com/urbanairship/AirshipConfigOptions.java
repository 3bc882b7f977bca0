// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship;

import android.util.Log;

/**
 * Take-off settings. The production or the development values apply, as inProduction says.
 */
public class AirshipConfigOptions
{
    public final boolean inProduction;
    public final String appKey;
    public final String appSecret;
    public final int logLevel;
    public final String notificationChannel;
    public final int notificationIcon;
    public final int notificationAccentColor;
    public final String[] urlAllowListScopeOpenUrl;

    private AirshipConfigOptions(Builder builder)
    {
        inProduction = builder.inProduction;
        appKey = inProduction ? builder.appKey : builder.developmentAppKey;
        appSecret = inProduction ? builder.appSecret : builder.developmentAppSecret;
        logLevel = inProduction ? builder.productionLogLevel : builder.developmentLogLevel;
        notificationChannel = builder.notificationChannel;
        notificationIcon = builder.notificationIcon;
        notificationAccentColor = builder.notificationAccentColor;
        urlAllowListScopeOpenUrl = builder.urlAllowListScopeOpenUrl;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    /** Throws if the key or the secret in use is missing. */
    public void validate()
    {
        // Only a null or empty key or secret fails in this stub, while Airship's own validate also
        // rejects a key or secret that is not 22 letters, digits, dashes or underscores.
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty())
            throw new IllegalArgumentException("Application configuration is invalid: missing "
                    + (inProduction ? "production" : "development") + " app key or secret");
    }

    public static class Builder
    {
        private boolean inProduction;
        private String appKey;
        private String appSecret;
        private String developmentAppKey;
        private String developmentAppSecret;
        private int productionLogLevel = Log.ERROR;
        private int developmentLogLevel = Log.DEBUG;
        private String notificationChannel;
        private int notificationIcon;
        private int notificationAccentColor;
        private String[] urlAllowListScopeOpenUrl = new String[0];

        public Builder setInProduction(boolean inProduction) { this.inProduction = inProduction; return this; }

        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }

        public Builder setAppSecret(String appSecret) { this.appSecret = appSecret; return this; }

        public Builder setProductionLogLevel(int logLevel) { productionLogLevel = logLevel; return this; }

        public Builder setDevelopmentAppKey(String appKey) { developmentAppKey = appKey; return this; }

        public Builder setDevelopmentAppSecret(String appSecret) { developmentAppSecret = appSecret; return this; }

        public Builder setDevelopmentLogLevel(int logLevel) { developmentLogLevel = logLevel; return this; }

        public Builder setNotificationChannel(String channel) { notificationChannel = channel; return this; }

        public Builder setNotificationIcon(int icon) { notificationIcon = icon; return this; }

        public Builder setNotificationAccentColor(int color) { notificationAccentColor = color; return this; }

        public Builder setUrlAllowListScopeOpenUrl(String[] urls) { urlAllowListScopeOpenUrl = urls; return this; }

        public AirshipConfigOptions build()
        {
            return new AirshipConfigOptions(this);
        }
    }
}
