// Stand-in for Play services' GoogleApiClient: carries the app's Context to the location and places stand-ins, which hand on to platform services, so connecting only marks it connected.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private final Context context;
    private boolean connected;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        // This stub marks the client connected at once and runs no callbacks; the library connects
        // asynchronously and reports through ConnectionCallbacks.
        connected = true;
    }

    /**
     * The real call answers with a ConnectionResult; the app does not read it.
     */
    public void blockingConnect() {
        connect();
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
