package com.telrotro.devicespecific;

public class DeviceSpecificPreHoneycomb implements DeviceSpecific {

    @Override
    public String getName() {
        return "DeviceSpecific_PreHoneycomb";
    }
}
