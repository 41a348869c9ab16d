/*
 * Gson envelope that nests a DeviceLoginRequest under the JSON key device, giving a body with a
 * single device member.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;

public class DeviceLoginWrapper {

    @SerializedName("device")
    private DeviceLoginRequest device;

    public DeviceLoginWrapper() {

    }

    public DeviceLoginWrapper(DeviceLoginRequest deviceLoginRequest) {
        device = deviceLoginRequest;
    }

    public DeviceLoginRequest getDevice() {
        return device;
    }
}
