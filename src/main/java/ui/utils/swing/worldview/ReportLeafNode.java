/*
 * Property listener that places the world view button again after a change: it empties the lower
 * leading corner and puts the button in the lower trailing corner, and does nothing until the
 * scroll pane exists.
 */
package ui.utils.swing.worldview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ScrollPaneConstants;

/**
 * Keeps the world view button in the trailing lower corner when the scroll pane's orientation
 * changes.
 */
class ReportLeafNode implements PropertyChangeListener {
    final WorldViewPanel owner;

    ReportLeafNode(final WorldViewPanel p_owner) {
        owner = p_owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        if (owner.m_scrollPane == null) {return;}
        owner.m_scrollPane.setCorner(ScrollPaneConstants.LOWER_LEADING_CORNER, null);
        owner.m_scrollPane.setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, owner.worldViewButton);
    }
}
