package com.telrotro.devicespecific;

public class DeviceSpecificHoneycomb extends DeviceSpecificPreHoneycomb {

    @Override
    public String getName() {
        return "DeviceSpecific_Honeycomb";
    }
}
