package com.telrotro.devicespecific;

public class DeviceSpecificIceCreamSandwich extends DeviceSpecificHoneycomb {

    @Override
    public String getName() {
        return "DeviceSpecific_IceCreamSandwich";
    }
}
