package tv;

// Stand-in for the TV's audio service, as far as Robolectric leaves it out (a shadow that TvRun
// installs): a suggested volume adjustment moves the music stream, as a TV's AudioService does.

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class TvAudio extends ShadowAudioManager {
    @Implementation
    protected void adjustSuggestedStreamVolume(int direction, int suggestedStreamType, int flags) {
        adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
    }
}
