/*
 * Splits Retrofit's callback into outcomes that subclasses handle. onResponse sends
 * HTTP-successful responses to onSuccess and every other response to onError. Transport failures
 * reach onFailure, which shows a long Toast with a fixed sentence plus the exception text.
 */
package com.fendazo.android.rest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    /**
     * Used only as the Toast's context.
     */
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(Call<T> call, Response<T> response);
    protected abstract void onError(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A null Throwable leaves the message null so only the base sentence shows; a null
        // getMessage() still appends " Ex: null".
        String message = t != null ?  " Ex: "+t.getMessage() : null;
        showErrorToast(message);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers codes 200–299, so a 404 or 500 goes to onError rather than
        // onFailure.
        if (response.isSuccessful()){
            onSuccess(call, response);
        } else {
            onError(call, response);
        }
    }

    @SuppressLint("LongLogTag")
    private void showErrorToast(String appendedMessage) {
        String message = appendedMessage != null ?
          "Something went wrong in communicating with the server. Please try again." + appendedMessage :
          "Something went wrong in communicating with the server. Please try again.";
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }
}
