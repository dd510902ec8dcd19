/*
 * Stand-in for de.concept.nlview.NlviewProxyListener: a listener that passes each event on to
 * the listeners added to it. Written from the project's callers; not the original library.
 */
package de.concept.nlview;

import java.util.concurrent.CopyOnWriteArrayList;

public class NlviewProxyListener implements NlviewListener {

    private final CopyOnWriteArrayList<NlviewListener> listeners = new CopyOnWriteArrayList<NlviewListener>();

    public void addNlviewListener(NlviewListener l) {
        if (l != null) {
            listeners.addIfAbsent(l);
        }
    }

    public void removeNlviewListener(NlviewListener l) {
        listeners.remove(l);
    }

    public void pageNotify(NlviewPageNotifyEvent e) {
        for (NlviewListener l : listeners) {
            l.pageNotify(e);
        }
    }

    public void selectionNotify(NlviewSelectionNotifyEvent e) {
        for (NlviewListener l : listeners) {
            l.selectionNotify(e);
        }
    }

    public void hierarchyUp(NlviewEvent e) {
        for (NlviewListener l : listeners) {
            l.hierarchyUp(e);
        }
    }

    public void hierarchyDown(NlviewHierDownEvent e) {
        for (NlviewListener l : listeners) {
            l.hierarchyDown(e);
        }
    }

    public void bindCallback(NlviewBindCallbackEvent e) {
        for (NlviewListener l : listeners) {
            l.bindCallback(e);
        }
    }

    public void progressNotify(NlviewProgressNotifyEvent e) {
        for (NlviewListener l : listeners) {
            l.progressNotify(e);
        }
    }

    public void viewportNotify(NlviewViewportNotifyEvent e) {
        for (NlviewListener l : listeners) {
            l.viewportNotify(e);
        }
    }

    public void messageOutput(NlviewMsgEvent e) {
        for (NlviewListener l : listeners) {
            l.messageOutput(e);
        }
    }
}
