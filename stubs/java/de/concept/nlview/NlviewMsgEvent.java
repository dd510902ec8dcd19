/*
 * Stand-in for de.concept.nlview.NlviewMsgEvent, a message (warning or error text) from the renderer.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewMsgEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    private final String msg;

    public NlviewMsgEvent(Object source, String msg) {
        super(source);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
