package com.telrotro.devicespecific;

/**
 * Behaviour that differs by Android version; mApp picks one implementation by API level.
 */
public interface DeviceSpecific {
    String getName();
}
