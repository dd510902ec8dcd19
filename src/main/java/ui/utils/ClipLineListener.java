/*
 * Closes the line whenever a STOP event arrives, whether the clip ran to its end or was stopped
 * early; OPEN, CLOSE and START events are ignored.
 */
package ui.utils;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Closes a ClipPlayer's clip once it has played, so its audio line is given back.
 */
class ClipLineListener implements LineListener {
    final ClipPlayer player;

    ClipLineListener(ClipPlayer player) {
        this.player = player;
    }

    public void update(LineEvent event) {
        if (event.getType() == LineEvent.Type.STOP) {
            event.getLine().close();
        }
    }
}
