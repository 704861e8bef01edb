/*
 * Forwards every audio focus change code from AudioManager to the static
 * AudioFocusManager.handleFocusChange; it holds no state, and the int constructor argument is
 * ignored.
 */
package com.ixsafen.blazesdk.players.ui;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener() {}

    @Override
    public void onAudioFocusChange(int focusChange) {
        AudioFocusManager.handleFocusChange(focusChange);
    }

    public AudioFocusListener(int unused) {}
}
