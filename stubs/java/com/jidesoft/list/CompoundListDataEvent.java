/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/** Several list data events sent as one change. */
public class CompoundListDataEvent extends ListDataEvent {
    private final List<ListDataEvent> _events = new ArrayList<>();

    public CompoundListDataEvent(Object source) {
        super(source, CONTENTS_CHANGED, -1, -1);
    }

    public void addEvent(ListDataEvent event) {
        _events.add(event);
    }

    public List<ListDataEvent> getEvents() {
        return _events;
    }

    /** Sends each event of the compound event to the listeners of the model. */
    public static void fireListDataEvent(AbstractListModel model, CompoundListDataEvent event) {
        ListDataListener[] listeners = model.getListDataListeners();
        for (ListDataEvent e : event._events) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                switch (e.getType()) {
                    case INTERVAL_ADDED:
                        listeners[i].intervalAdded(e);
                        break;
                    case INTERVAL_REMOVED:
                        listeners[i].intervalRemoved(e);
                        break;
                    default:
                        listeners[i].contentsChanged(e);
                }
            }
        }
    }
}