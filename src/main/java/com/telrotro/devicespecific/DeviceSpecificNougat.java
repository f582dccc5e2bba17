package com.telrotro.devicespecific;

public class DeviceSpecificNougat extends DeviceSpecificKitKat {

    @Override
    public String getName() {
        return "DeviceSpecific_Nougat";
    }
}
