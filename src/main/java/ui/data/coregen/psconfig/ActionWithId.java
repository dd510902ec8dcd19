/*
 * A menu action that, when chosen, hands its type and its invoking component to the owning panel's
 * segment search.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/**
 * Adds segments of the given type: starts the segment search for it, like the popup action.
 * m_id is the row index the action was created for.
 */
class ActionWithId extends TypedAction {

    int m_id;

    ActionWithId(SegmentTreePanel panel, String name, String type, int id, JComponent component) {
        // Passes a null icon, so the menu entry shows its name only.
        super(panel, name, type, component, null);
        m_id = id;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // No point is passed; the chooser places itself at the pointer.
        owner.searchSegments(null, m_type, component);
    }
}
