/*
 * Stand-in for de.concept.nlview.NlviewBindCallbackEvent, sent for a mouse gesture that a bind command tied to a callback.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewBindCallbackEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;
    private final String oid;

    public NlviewBindCallbackEvent(Object source, String type, int downX, int downY, int upX, int upY,
            String oid) {
        super(source);
        this.type = type;
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.oid = oid;
    }

    /** The gesture name as bound, e.g. "stroke-ne-1" or "click-1". */
    public String getType() {
        return type;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getX() {
        return upX;
    }

    public int getY() {
        return upY;
    }

    /** The object under the gesture, as an object list string ("" for none). */
    public String getOid() {
        return oid;
    }
}
