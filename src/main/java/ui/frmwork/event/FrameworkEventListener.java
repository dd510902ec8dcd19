/*
 * Single callback: an implementation gets the event and reads its fields itself.
 */
package ui.frmwork.event;

/**
 * Receives the framework events fired through an EventDispatcher.
 */
public interface FrameworkEventListener {

    void handleEvent(FrameworkEvent event);
}
