// Stand-in for Play services' task success listener (play-services-tasks is not served): the
// one callback that app/dispatch2/MultiTask implements.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
