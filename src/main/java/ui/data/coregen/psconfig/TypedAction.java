/*
 * Adds only a type string to NoOpAction, for subclasses to read when they act.
 */
package ui.data.coregen.psconfig;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Menu action bound to a subsystem or folder type, kept in m_type.
 */
class TypedAction extends NoOpAction {

    /**
     * Read by subclasses such as ActionWithId, which pass it to the segment search.
     */
    String m_type;

    TypedAction(SegmentTreePanel panel, String name, String type, JComponent component, Icon icon) {
        super(panel, name, component, icon);
        m_type = type;
    }
}
