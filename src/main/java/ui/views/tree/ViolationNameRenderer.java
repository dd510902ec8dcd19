/*
 * Adds tree-specific text and icons to the name column of the violation tree table after the base
 * renderer has drawn the cell. Spec rows with children get a child count and an icon showing
 * whether every violation beneath is waivable. Folder rows get a severity or open/closed folder
 * icon, and single violation rows get a normal or hidden icon by waivability. Other columns keep
 * the base rendering.
 */
package ui.views.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.drc.Severity;
import ui.data.drc.ViolationItem;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.ViewContext2;

/**
 * A renderer to display violation names
 */
public class ViolationNameRenderer extends NameColumnRenderer
{
    public ViolationNameRenderer(ViolationTreePanel parent,
        AbstractSelectableTablePanel panel)
    {
        super(panel);

        m_table = parent;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int _row, int _column)
    {
        super.getTableCellRendererComponent(table, value, isSelected,
            hasFocus, _row, _column);

        // The view column is turned into a model index and then unwrapped through the model
        // wrappers, so a moved or sorted name column is still recognized.
        final int idx = m_table.m_treeTable.convertColumnIndexToModel(_column);

        final int column = TableModelWrapperUtils.getActualColumnAt(
            m_table.m_treeTableModel, idx);

        if (column == ViolationTreeTableModel.NAME_COLUMN)
        {

            ViolationTreeRow node = (ViolationTreeRow)m_table.m_treeTable
                .getRowAt(_row);

            // Keyed rows with children are spec rows; a name "X" with three children becomes "X
            // (3)", with the count grayed.
            if (node.isKeyed() && node.hasChildren())
            {
                int childCount = node.getChildrenCount();
                setText(getText() + " (" + childCount + ")");
                SwingUtils.setTextInParensGray(this);
                Severity nodeInfo = node.getNodeInfo();

                HIcon hIcon = null;

                // Stays true unless some child violation is not waivable; children that are not
                // ViolationTreeRow or have no row data are ignored, so a spec with no such
                // children also gets the hidden icon.
                boolean isWaivable = true;
                for (Object child : node.getChildren())
                {
                    if (!(child instanceof ViolationTreeRow))
                    {
                        continue;
                    }

                    ViolationTreeRow vioChild = (ViolationTreeRow)child;
                    if (!vioChild.hasRowData())
                    {
                        continue;
                    }
                    ViolationItem vio = vioChild
                        .getRowSelectable();
                    if (vio != null && !m_table.m_panel.isWaivable(vio))
                    {
                        isWaivable = false;
                        break;
                    }
                }

                // The hidden icon means all checked children are waivable; a single non-waivable
                // child switches to the normal DRC icon.
                if (isWaivable)
                {
                    hIcon = ViewContext2.getHiddenDrcIcon(hIcon,
                        nodeInfo);
                }
                else
                {
                    hIcon = ViewContext2.getDrcIcon(hIcon,
                        nodeInfo);
                }

                setIcon(hIcon.getSmallIcon());

                return this;
            }
            else if (node.isFolder())
            {
                Severity severity = node.getNodeInfo();
                HIcon hIcon = null;
                boolean isExpanded = node.isExpanded();
                // A folder without severity follows its expanded state; FATAL and ERROR share the
                // error group icon, and any other severity falls back to the open folder.
                if (severity == null)
                {
                    hIcon = isExpanded ? HIcon.OPENED_FOLDER
                        : HIcon.CLOSED_FOLDER;
                }
                else if (severity == Severity.FATAL ||
                        severity == Severity.ERROR)
                {
                    hIcon = HIcon.PROGRAM_GROUP_ERROR_OPEN;
                }
                else if (severity == Severity.CRITICAL_WARNING)
                {
                    hIcon = HIcon.PROGRAM_GROUP_CRITICAL_WARNING_OPEN;
                }
                else if (severity == Severity.WARNING)
                {
                    hIcon = HIcon.PROGRAM_GROUP_WARNING_OPEN;
                }
                else
                {
                    hIcon = HIcon.OPENED_FOLDER;
                }
                setIcon(hIcon.getSmallIcon());
            }
            else if (node.hasRowData())
            {
                Severity nodeInfo = node.getNodeInfo();
                HIcon hIcon = null;
                ViolationItem vio = node.getRowSelectable();
                // A violation row uses the hidden icon when it is waivable, the same rule spec
                // rows apply to all their children.
                if (m_table.m_panel.isWaivable(vio))
                {
                    hIcon = ViewContext2.getHiddenDrcIcon(hIcon,
                        nodeInfo);
                }
                else
                {
                    hIcon = ViewContext2.getDrcIcon(hIcon,
                        nodeInfo);
                }

                setIcon(hIcon.getSmallIcon());
            }
        }
        return this;
    }

    final ViolationTreePanel m_table;
}
