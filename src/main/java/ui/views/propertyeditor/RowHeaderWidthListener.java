/*
 * Resizes the row header's parent container whenever the table reports a new "rowHeaderWidth".
 */
package ui.views.propertyeditor;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RowHeaderWidthListener implements PropertyChangeListener {
    final PropertyEditorPanel editor;

    RowHeaderWidthListener(PropertyEditorPanel panel) {
        this.editor = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("rowHeaderWidth".equals(event.getPropertyName())) {
            // The new value must be an Integer. It becomes the preferred width with a height of
            // -1; for example, 120 gives Dimension(120, -1).
            editor.rowHeader.getParent().setPreferredSize(new Dimension(((Integer) event.getNewValue()).intValue(), -1));
        }
    }
}
