/*
 * Plays an audio file on the thread that runs it: run gets a Clip, attaches a ClipLineListener
 * holding this player, opens the file through a buffered audio stream and starts playback, which
 * continues after run returns.
 */
package ui.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

class ClipPlayer implements Runnable {
    final File file;

    ClipPlayer(final File file) {
        super();
        this.file = file;
    }

    public void run() {
        try {
            final Clip clip = AudioSystem.getClip();
            clip.addLineListener(new ClipLineListener(this));
            final InputStream inputStream = new FileInputStream(file);
            final AudioInputStream audioInputStream = AudioSystem
                    .getAudioInputStream(new BufferedInputStream(inputStream));
            clip.open(audioInputStream);
            clip.start();
        } catch (Exception e) {
            // Failures such as a missing file or an unsupported format are only passed to
            // HSystem.debug.
            HSystem.debug(e);
        }
    }
}
