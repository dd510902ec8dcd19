/*
 * Carries one framework event: a numeric type for listeners to compare, a source, an optional
 * object, and a before/after flag. The flag starts false, so a new event is an after-event.
 * setBefore and setAfter change it on the same instance, which lets one object be fired on both
 * sides of a change.
 */
package ui.frmwork.event;

/**
 * An event of the Java side of the framework, fired through an EventDispatcher. The type is a
 * plain number that the listeners compare against; the source is the object that fired it and the
 * object, when given, is what the event is about. An event is an after-event unless it is marked
 * before, so one event object can be fired before and after a change.
 */
public class FrameworkEvent {

    private final int type;
    private final Object source;
    /**
     * Not final: setObject can replace it between firings, so a listener should read it while
     * handling the event and not keep a value from an earlier firing.
     */
    private Object object;
    private boolean before;

    public FrameworkEvent(int type, Object source) {
        // The object is left null, so getObject returns null until setObject is called.
        this(type, source, null);
    }

    public FrameworkEvent(int type, Object source, Object object) {
        this.type = type;
        this.source = source;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getSource() {
        return source;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isBefore() {
        return before;
    }

    public boolean isAfter() {
        return !before;
    }

    /**
     * Marks the event as sent before the change it reports.
     */
    public void setBefore() {
        before = true;
    }

    /**
     * Marks the event as sent after the change it reports.
     */
    public void setAfter() {
        before = false;
    }

    /**
     * Readies the event to be fired as a plain (after) event.
     */
    public void prepareDispatch() {
        // Calling this before a firing clears a before flag left set by an earlier setBefore on
        // the same instance.
        setAfter();
    }





    @Override
    public String toString() {
        return "FrameworkEvent[" + type + (before ? ", before" : ", after") + ", source=" + source
            + ", object=" + object + "]";
    }
}
