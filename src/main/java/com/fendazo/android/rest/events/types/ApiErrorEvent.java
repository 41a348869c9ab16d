/*
 * Bus event pairing a failed Retrofit call with its response, both kept exactly as passed to the
 * constructor.
 */
package com.fendazo.android.rest.events.types;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Posted for every failed call; response is null when no HTTP reply came.
 */
public class ApiErrorEvent<T> {

    private Call<T> call;
    private Response<T> response;

    public ApiErrorEvent(Call<T> call, Response<T> response) {
        this.call = call;
        this.response = response;
    }
}
