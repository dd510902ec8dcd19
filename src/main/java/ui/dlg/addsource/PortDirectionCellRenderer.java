/*
 * Default cell renderer that only keeps a reference to its module dialog; nothing is overridden,
 * so cells draw exactly as the default renderer draws them.
 */
package ui.dlg.addsource;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the direction column of the port table; PortDirectionCellEditor edits it.
 */
class PortDirectionCellRenderer extends DefaultTableCellRenderer {
    final DefineModuleDialog dialog;

    PortDirectionCellRenderer(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }
}
