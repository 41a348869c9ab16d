// Stand-in for Play services' PendingResult: the answer of a call still being worked out; await blocks for it, setResultCallback hands it to the callback on the main thread.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public abstract R await(long time, TimeUnit units);

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
