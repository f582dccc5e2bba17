package com.telrotro.devicespecific;

public class DeviceSpecificKitKat extends DeviceSpecificJellyBean {

    @Override
    public String getName() {
        return "DeviceSpecific_KitKat";
    }
}
