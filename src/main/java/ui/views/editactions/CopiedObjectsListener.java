/*
 * Collects the objects announced by a Tcl event into a list that it shares with the paste handler.
 * Each event's data pointer is wrapped and iterated, and every second entry is appended to the
 * list that PasteTask later positions and selects.
 */
package ui.views.editactions;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.Deletion;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class CopiedObjectsListener implements HTclEventListener {

    final ArrayList copiedObjects;
    final SystemPasteHandler owner;
    
    CopiedObjectsListener(SystemPasteHandler owner,ArrayList copiedObjects) {
        this.owner = owner;
        this.copiedObjects = copiedObjects;
    }

    public void handleTclEvent(HTclEvent event) {
        final Deletion _newObjects = new Deletion(event.getDataCPtr(), false);
        int clum = 0;
        // Counting starts at 0, so for a six-entry event indices 1, 3 and 5 are added, each cast
        // to Selectable.
        for (Component2 cType : (Iterable<Component2>) _newObjects.createIterator()) {
            // only the odd-indexed entries are collected
            if (clum % 2 != 0) {
                copiedObjects.add((Selectable)cType);
            }
            clum++;
        }
    }
    
}
