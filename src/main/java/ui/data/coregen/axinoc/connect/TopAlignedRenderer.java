/*
 * Wraps another cell renderer and top-aligns the label it returns, so text stays at the top of
 * tall rows instead of being vertically centred.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TopAlignedRenderer implements TableCellRenderer {
    final TableCellRenderer delegate;
    final QosParamTreePanel owner;

    TopAlignedRenderer(
            final QosParamTreePanel treeTable, final TableCellRenderer renderer
    ) {
        super();
        this.owner = treeTable;
        this.delegate = renderer;
    }

    @Override
    public Component getTableCellRendererComponent(
            final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // The cast requires the delegate to return a JLabel; any other component causes a
        // ClassCastException.
        final JLabel comp = (JLabel) this.delegate.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column
        );

        comp.setVerticalAlignment(SwingConstants.TOP);

        return comp;
    }
}
