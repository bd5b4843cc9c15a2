/*
 * Turns change notifications into a device volume fraction from 0 to 1 and forwards it only when
 * it moves. onChange recomputes the level through computeVolume and compares it with the stored
 * volume. On a difference it stores the new value and calls publishVolume. publishVolume writes
 * the value into the state object and passes it, labelled "setDeviceVolume", to every session that
 * state lists. volume starts at 0, so the first nonzero reading is always published.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import f6.l_2;

import i6.c_2;
import i6.i_2;
import i6.j_2;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final a.a_2 volumeSource;
    public final VolumeChangeListener volumeState;
    public float volume;


    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = computeVolume();
        // The comparison is exact float equality. Any step of the stream level yields a new
        // fraction and is published.
        if (currentVolume != this.volume) {
            this.volume = currentVolume;
            publishVolume();
        }
    }
    public final void publishVolume() {
        float newVolume = this.volume;
        j_2 state = (j_2) this.volumeState;
        state.a = newVolume;
        // state.e is filled from c_2.c when it is null, so the loop below always has something to
        // read sessions from.
        if (state.e == null) {
            state.e = c_2.c;
        }
        for (l_2 session : state.e.a()) {
            k6.a_2 impressionReporter = session.e;
            i_2.a.a(impressionReporter.f(), "setDeviceVolume", newVolume, impressionReporter.a);
        }
    }
    public VolumeObserver(Handler handler, Context context, a.a_2 volumeSource, j_2 volumeState) {
        super(handler);
        this.context = context;
        Object systemService = context.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;
        this.volumeSource = volumeSource;
        this.volumeState = volumeState;
    }
    public final float computeVolume() {
        // stream 3 is the music stream
        int musicVol = audioManager.getStreamVolume(3);
        int musicMax = audioManager.getStreamMaxVolume(3);
        volumeSource.getClass();
        float result = 0.0F;
        // A max of zero or less would make the division meaningless, and a level of zero needs
        // none, so both give 0. For example, level 7 of max 15 gives about 0.467. A level above
        // max is clamped to 1.
        if (musicMax <= 0 || musicVol <= 0) {
            return result;
        } else {
            result = (float) musicVol / musicMax;
            if (result > 1.0F) {
                result = 1.0F;
            }
            return result;
        }
    }

}
