/*
 * Keeps two ordered lists of Selectable objects, one selected and one highlighted; the add methods
 * skip any object already present according to equals, so neither list gains duplicates through
 * them.
 */
package ui.frmwork;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;

/**
 * Holds list of highlighted and selected objects
 *
 */
public class SelectableLists {

    private ArrayList selected;

    private ArrayList highlighted;

    public SelectableLists() {
        selected = new ArrayList();
        highlighted = new ArrayList();
    }

    public void addSelected(Selectable obj) {
        // contains scans the whole list, so adding n objects to a list of m costs about n times m
        // comparisons.
        if (!selected.contains(obj)) {
            selected.add(obj);
        }
    }

    public void addAllSelected(Collection objs) {
        for (Iterator it = objs.iterator(); it.hasNext(); ) {
            // Every element must be a Selectable, or the cast throws ClassCastException partway
            // through, leaving earlier elements added.
            Selectable o = (Selectable)it.next();
            addSelected(o);
        }
    }

    public void addHighlighted(Selectable obj) {
        if (!highlighted.contains(obj)) {
            highlighted.add(obj);
        }
    }

    public void addAllHighlighted(Collection objs) {
        for (Iterator it = objs.iterator(); it.hasNext(); ) {
            Selectable o = (Selectable)it.next();
            addHighlighted(o);
        }
    }

    /**
     * Returns the live list, so additions made through it bypass the duplicate check.
     */
    public ArrayList getSelected() {
        return selected;
    }

    public ArrayList getHighlighted() {
        return highlighted;
    }
}
