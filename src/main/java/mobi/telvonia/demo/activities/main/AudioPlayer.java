/*
 * Plays speech audio from one URL or file path at a time through a MediaPlayer it creates and
 * releases itself, keeping the player and its source together so a repeated play of that source
 * resumes instead of reloading.
 */
package mobi.telvonia.demo.activities.main;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The app's one audio player (audio guides of exhibits and routes): plays one address or file
 * at a time.
 */
public class AudioPlayer {

    private MediaPlayer player;
    private String source;

    public void play(String url) {
        // Same source with a live player: resume from where pause left it.
        if (player != null && url != null && url.equals(source)) {
            player.start();
            return;
        }
        stop();
        source = url;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        // Playback starts only once the asynchronous preparation ends.
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e("AudioPlayer", "can't play " + url, e);
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            // Clearing the source makes the next play of it build a fresh player.
            source = null;
        }
    }
}
