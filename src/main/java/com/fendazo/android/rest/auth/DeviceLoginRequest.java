/*
 * Gson request model describing a device for login, serialized as device_type, token and id; the
 * token constructor always sets the type to ANDROID.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.DeviceType;

public class DeviceLoginRequest {

    @SerializedName("device_type")
    private DeviceType deviceType;

    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private Long id;

    public DeviceLoginRequest() {

    }

    public DeviceLoginRequest(String token) {
        this.token = token;
        this.deviceType = DeviceType.ANDROID;
    }

    public Long getId() { return id; }
}
