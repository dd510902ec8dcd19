/*
 * Stand-in for de.concept.nlview.NlviewListener, the listener the schematic renderer notifies.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

import java.util.EventListener;

public interface NlviewListener extends EventListener {

    void pageNotify(NlviewPageNotifyEvent e);

    void selectionNotify(NlviewSelectionNotifyEvent e);

    void hierarchyUp(NlviewEvent e);

    void hierarchyDown(NlviewHierDownEvent e);

    void bindCallback(NlviewBindCallbackEvent e);

    void progressNotify(NlviewProgressNotifyEvent e);

    void viewportNotify(NlviewViewportNotifyEvent e);

    void messageOutput(NlviewMsgEvent e);
}
