/*
 * Stand-in for de.concept.nlview.NlviewPageNotifyEvent, sent when the renderer shows another page or module.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewPageNotifyEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    private final int page;

    public NlviewPageNotifyEvent(Object source, int page) {
        super(source);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
