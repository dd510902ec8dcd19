/*
 * Stand-in for de.concept.nlview.NlviewProgressNotifyEvent, sent while the renderer works through a long command.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewProgressNotifyEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    private final int percent;

    public NlviewProgressNotifyEvent(Object source, int percent) {
        super(source);
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
