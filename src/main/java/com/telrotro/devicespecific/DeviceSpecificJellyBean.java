package com.telrotro.devicespecific;

public class DeviceSpecificJellyBean extends DeviceSpecificIceCreamSandwich {

    @Override
    public String getName() {
        return "DeviceSpecific_JellyBean";
    }
}
