/*
 * A check-tree cell editor for LayersPanel that refuses to start editing while HSystem reports a
 * running command or long task. Otherwise it uses CheckTreeCellEditor's own decision for the
 * event.
 */
package ui.views.blockdesign;

import java.util.EventObject;

import javax.swing.tree.TreeCellRenderer;

import ui.utils.HSystem;
import ui.utils.swing.options.CheckTreeCellEditor;

class BusyAwareTreeRenderer extends CheckTreeCellEditor {
    final LayersPanel owner;

    BusyAwareTreeRenderer(LayersPanel owner, TreeCellRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(EventObject evt) {
        if (HSystem.isCommandRunning()
                || HSystem.isLongTaskRunning()) {
            return false;
        }
        else {
            return super.isCellEditable(evt);
        }
    }
}
