/*
 * Table cell renderer that keeps all of IconCellRenderer's setup and then switches the cell to the
 * default monospace font.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

class HighlightCellRenderer extends IconCellRenderer {
    final AddressTreeEditorTable owner;

        HighlightCellRenderer(AddressTreeEditorTable owner, AbstractSelectableTablePanel panel) {
            super(panel);
            this.owner = owner;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The font is set after the super call, so it replaces any font the superclass set.
            // The renderer itself is returned as the component.
            setFont(SwingUtils.getDefaultMonospaceFont());
            return this;
        }
    }
