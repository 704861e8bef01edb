/*
 * Play services failure listener that forwards each exception it receives to
 * SRSDKInitProvider.logTokenFetchFailure.
 */
package ag.obraria.sdk.utils;

import com.google.android.gms.tasks.OnFailureListener;

public final class InitFailureListener implements OnFailureListener {
    public InitFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        SRSDKInitProvider.logTokenFetchFailure(exc);
    }

    public InitFailureListener(int i) {
    }
}
