// Stand-in for Google Play services tasks (play-services-tasks): hears a task complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
