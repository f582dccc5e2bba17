package com.onesignal;

/**
 * Stand-in for the OneSignal SDK's OSNotification, with the one-letter fields the app reads:
 * a = the Android notification id, b = the payload (b.f = its launch URL).
 */
public class OSNotification {
    public int a;
    public Payload b = new Payload();

    public static class Payload {
        public String f;
    }
}
