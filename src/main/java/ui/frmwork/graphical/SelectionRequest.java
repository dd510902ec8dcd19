/*
 * Holds what to select, a Point or a Rectangle, and whether earlier selections are dropped.
 */
package ui.frmwork.graphical;

import java.util.EventObject;

/**
 * A request to select what lies at a point or in an area of a view. When it replaces the
 * selection, what was selected before is dropped.
 */
public class SelectionRequest extends EventObject {

    private final boolean replaceSelection;
    private final Object selection;

    public SelectionRequest(Object source, boolean replaceSelection, Object selection) {
        super(source);
        this.replaceSelection = replaceSelection;
        // Stored as given, not copied: changing the Point or Rectangle afterwards changes the
        // request.
        this.selection = selection;
    }

    /** The Point or Rectangle to select at. */
    public Object getSelection() {
        return selection;
    }

    public boolean isReplaceSelection() {
        return replaceSelection;
    }

    /** Same as isReplaceSelection: the request selects whatever is selected already. */
    public boolean isForced() {
        // Returns the same field as isReplaceSelection; the two getters never differ.
        return replaceSelection;
    }
}
