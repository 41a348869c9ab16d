/*
 * Retrofit callback that reports outcomes on an EventBus: transport failures and any reply routed
 * to onError post ApiErrorEvent. The exception is a code listed in successCodes, which goes to
 * onSuccessCode instead.
 */
package com.fendazo.android.rest.events;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fendazo.android.rest.ApiCallback;
import com.fendazo.android.rest.events.types.ApiErrorEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BusCallback<T> extends ApiCallback<T> {

    private EventBus bus;
    private int[] successCodes;

    public BusCallback(Context context, EventBus bus, int... successCodes) {
        super(context);
        this.bus = bus;
        this.successCodes = successCodes;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The base handling runs first. The posted event's response is null because a failed call
        // has none, which lets listeners tell a failure from an error reply.
        super.onFailure(call, t);
        bus.post(new ApiErrorEvent<T>(call, null));
    }

    // Codes listed in successCodes go to onSuccessCode; any other code is posted as an error.
    @SuppressLint("LongLogTag")
    @Override
    protected void onError(Call<T> call, Response<T> response) {
        // With no codes passed, varargs supplies an empty array, so null appears only when a
        // caller passes null explicitly.
        if (successCodes != null) {
            for (int code : successCodes) {
                if (response.code() == code) {
                    onSuccessCode(call, response, code);
                    return;
                }
            }
        }
        bus.post(new ApiErrorEvent<>(call, response));
    }
    /**
     * The default does nothing, so a listed code is silently dropped unless a subclass overrides
     * this.
     */
    protected void onSuccessCode(Call<T> call, Response<T> response, int code) { }
}
