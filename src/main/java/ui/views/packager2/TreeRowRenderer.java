/*
 * Name-column renderer that starts from the base icon renderer's label, then adjusts icon, text
 * and style by the kind of object in the row. File groups get an open or closed folder by
 * expansion state, plus a file count. Other selectable groups get a folder or an IP icon. Files
 * whose resolved path is not an existing regular file, and whose name is not a URL, get a style
 * range. Finally any parenthesized text is grayed.
 */
package ui.views.packager2;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JTable;

import ui.data.ObjectKind;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.treetable.property.PortTreeRow;

public class TreeRowRenderer extends IconCellRenderer {

    public TreeRowRenderer(AbstractSelectableTablePanel selectableTable) {
        super(selectableTable);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // call the default label to pick up selection color etc
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof HTreeTableRow) {
            Selectable selectable = ((PortTreeRow) value).getSelectable();
            if (selectable != null && selectable instanceof FileGroup) {
                if (((PortTreeRow) value).isExpanded()) {
                    setIcon(HIcon.OPENED_FOLDER.getSmallIcon());
                } else {
                    setIcon(HIcon.CLOSED_FOLDER.getSmallIcon());
                }
                // The count covers all files in the group, so a group named src holding 3 files
                // reads src (3).
                String text = this.getText();
                int size = ((FileGroup) selectable).getAllFiles().size();
                this.setText(String.format("%s (%s)", text, size));
                // Cover's custom items
            } else if (selectable != null && selectable instanceof SelectableGroup && (value instanceof PortTreeRow)) {
                // Only the group named exactly Sub-Core References shows a closed folder, whatever
                // its expansion state. All other groups show the IP icon.
                if (selectable.getName().equals("Sub-Core References")) {
                    setIcon(HIcon.CLOSED_FOLDER.getSmallIcon());
                } else {
                    setIcon(HIcon.IP.getSmallIcon());
                }
            } else if (selectable != null && selectable.getKind() == (ObjectKind.IP_FILE)) {
                File2 file = ((File2) selectable);
                IPComponentDefinition topBlock = file.getTopComponentDefinition();
                assert (topBlock != null);
                // The file is resolved against the root directory of its top component definition
                // before its existence is checked.
                File resolved = FileGroupFacetTable.resolveFile(file, topBlock.getRootDirectory());
                // For existing regular files and URL names, any style ranges left from a
                // previously rendered cell are cleared, because this renderer component is reused.
                if (resolved.exists() && resolved.isFile() || BaseTreeTable.isUrl(file.getName())) {
                    this.clearStyleRanges();
                } else {
                    this.addStyleRange(new StyleRange(0, Color.BLACK, 4, Color.RED));
                }
            }
            SwingUtils.setTextInParensGray(this);
        }
        return this;

    }
}
