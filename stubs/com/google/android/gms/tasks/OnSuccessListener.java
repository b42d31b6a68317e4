// Stand-in for Play services tasks (play-services-tasks), served only with the Play services
// location client, which needs the Play services app: the listener of a successful Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
