/*
 * Tree table for the IP status view that picks each cell's renderer and editor from the column's
 * UpgradeColumn kind, and that kind depends on whether the project is read-only. Every lookup
 * builds new renderer objects and passes them the owning panel so they can reach its project and
 * selection. Right clicks go to the panel. Tooltips on checked upgrade boxes explain why some
 * scoped IPs can't be opted out. When there is no view or no project, stock renderers and editors
 * are used.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableCellRenderer;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.coregen.IPSummaryInst;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * TreeTable for Module (IP) Status tab
 */
@SuppressWarnings("serial")
class IPStatusTreeTable extends HTreeTable {

    IPStatusTreeTable(IpStatusTablePanel o, HResource res) {
        super(res);
        owner = o;
    }
    
    @Override
    protected void processRightMouseEvent(MouseEvent e) {
        // Hands right clicks to the owning panel instead of handling them in the table.
        owner.processRightMouseEvent(e);
    }
    
    /**
     * Create a TableCellRenderer for the given cell.
     * 
     * @param row
     *            index
     * @param column
     *            index
     * @return renderer
     */
    
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // These guards come first because the column mapping below calls
        // getProject().isReadOnly().
        if (owner.view == null) {
            return super.createCellRenderer();
        }
        if (owner.m_planAheadTab.getProject() == null) {
            return super.createCellRenderer();
        }
        // Maps the view column to a model column before the column kind is chosen, so a moved
        // column keeps its renderer.
        int innerCol = AbstractSelectableTablePanel.getInnerModelColumnIndex(this, column);
        row = owner.m_treeTable.convertRowIndexToModel(row);
        TableModelWrapperUtils.getActualRowAt(owner.m_treeTable.getModel(), row, owner.m_treeTableModel);
        
        // fromIndex takes the read-only flag, so the same index can map to a different column kind
        // in a read-only project.
        UpgradeColumn column3 = UpgradeColumn.fromIndex(innerCol, owner.m_planAheadTab.getProject().isReadOnly());
        TableCellRenderer renderer = null;
        switch (column3) {
        case UPGRADE_CHECKBOX:
            renderer = new UpgradeCheckBoxRenderer(this);
            break;
        case STATUS:
            renderer = new UpgradeStatusRenderer(owner);
            break;
        case RECOMMENDATION:
            renderer = new UpgradeCellRenderer(owner);
            break;
        case CHANGE_LOG:
            renderer = new IpLogLinkRenderer(owner);
            break;
        case INST_NAME:
            renderer = new NameCellRenderer(this, owner);
            break;
        // TARGET_LIC returns at once, so its renderer is never wrapped in the tree renderer, even
        // when it is the expandable column.
        case TARGET_LIC:
            renderer = new InstallStatusRenderer(owner);
            return renderer;
        default:
            renderer = new IconCellRenderer(owner);
            break;
        }

        // the expandable column wraps the renderer in the tree renderer
        if (column == getExpandableColumnViewIndex()) {
            // The cast relies on createCellRenderer returning a TreeTableCellRenderer, which then
            // delegates the cell body to the renderer chosen above.
            TreeTableCellRenderer treeRenderer = (TreeTableCellRenderer) createCellRenderer();
            treeRenderer.setActualCellRenderer(renderer);
            renderer = treeRenderer;
        }

        return renderer;
    }
    
    
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        if (owner.view == null) {
            return super.createTableColumnCellEditor(column);
        }
        if (owner.m_planAheadTab.getProject() == null) {
            return super.createTableColumnCellEditor(column);
        }
        // Several renderer classes double as editors so that clicks on link cells reach their
        // buttons; only the checkbox column gets this checkbox editor.
        UpgradeCheckBoxEditor editor = new UpgradeCheckBoxEditor(this);
        int innerCol = AbstractSelectableTablePanel.getInnerModelColumnIndex(this, column);
        UpgradeColumn column2 = UpgradeColumn.fromIndex(innerCol, owner.m_planAheadTab.getProject().isReadOnly());
        switch (column2) {
        case RECOMMENDATION:
            return new UpgradeCellRenderer(owner);
        case TARGET_LIC:
            return new InstallStatusRenderer(owner);
        case CHANGE_LOG:
            return new IpLogLinkRenderer(owner);
        case UPGRADE_CHECKBOX:
            return editor;
        case STATUS:
            return new UpgradeStatusRenderer(owner);

        }
        // other columns use the default editor
        return super.createTableColumnCellEditor(column);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // The model index of the column under the pointer is compared with UPGRADE_CHECKBOX's
        // number, so the check still holds after columns are reordered.
        int colIdx = columnAtPoint(event.getPoint());
        TableColumn column = owner.m_treeTable.getColumnModel().getColumn(colIdx);
        int col = column.getModelIndex();
        Object rowObject = null;
        int row = rowAtPoint(event.getPoint());
        rowObject = owner.m_treeTable.getRowAt(row);
        IPSummaryInst ip = null;
        // Rows that are not IpTreeTableRow, or that have no summary, get the default tooltip.
        if (rowObject instanceof IpTreeTableRow) {
            ip = ((IpTreeTableRow) rowObject).getSummaryInst();
        }
        
        if (ip != null) {
            if (col == UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber()) {
                Object value = ((IpTreeTableRow) rowObject).getRowValueAt(UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber());
                // Only a checked box on a scoped IP gets an explanation. For example, a scoped IP
                // on the upgrade blacklist shows the first message and a scoped IP that is not
                // fully generated shows the second; when both hold, the blacklist message wins.
                if ((value instanceof Boolean) && ((Boolean) value)) {
                    if (ip.isScoped()) {
                        if (ip.isUpgradeBlacklistIp()) {
                            String string = "IP cannot be opted out of upgrade";
                            return string;
                        }
                        if (!ip.isFullyGenerated()) {
                            String string = "IP cannot be opted out of upgrade because its not fully generated";
                            return string;
                        }
                    }
                }
            }
        }
        
        return super.getToolTipText(event);
    }

    /**
     * Panel that owns this table; its view, project tab and tree table are read on every renderer,
     * editor and tooltip lookup.
     */
    final IpStatusTablePanel owner;
}
