/*
 * Declares callbacks for play, pause and seek events, where seek carries a progress value.
 */
package app.dialog;

public interface PlaybackCallback {

    void onPlay();

    void onPause();

    void onSeek(int progress);
}
