/*
 * Coverage panel built around a tree table whose model is the frame's coverage nodes. The
 * constructor builds that model, installs and initialises it, and publishes the table to the frame
 * as coverageTreeTable. It also adds header menus for resizing, selecting and a customizer of its
 * own. Right-clicking the body offers only export to a spreadsheet; getObject returns null and
 * each icon is a blank ImageIcon.
 */
package ui.frmwork.tracker;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.SelectTablePopupMenuCustomizer;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class TreeTablePanel extends SelectableTreeTablePanel
{
	final TrackerFrame owner;

	TreeTablePanel(TrackerFrame a_owner)
	{
		super(null, null);
		owner = a_owner;
		// The CoverageNodes model starts from an empty list and is stored on the frame before it
		// is attached, so the frame can reach it from the start.
		owner.coverageNodes = new CoverageNodes(owner, new ArrayList<>());
        m_treeTable.setModel(owner.coverageNodes);
		owner.coverageNodes.init();
		// The cast requires the header's default renderer to be a DefaultTableCellRenderer;
		// centring it affects every header cell of this table.
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)m_treeTable.getTableHeader().getDefaultRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
	    // Columns are fitted after the model is set and initialised, so the widths reflect its
	    // columns.
	    HTableUtils.fitAllColumns(m_treeTable);
		owner.coverageTreeTable = m_treeTable;
		owner.coverageTreeTable.setColumnSelectionAllowed(true);
		owner.coverageTreeTable.getTableHeader().setReorderingAllowed(true);
		// The header menu customizers are added in this order, with this class's own customizer
		// last.
		TableHeaderPopupMenuInstaller installer = new TableHeaderPopupMenuInstaller(owner.coverageTreeTable);
		installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
		installer.addTableHeaderPopupMenuCustomizer(new SelectTablePopupMenuCustomizer());
		installer.addTableHeaderPopupMenuCustomizer(createTableHeaderPopupMenuCustomizer());
	}

    @Override
    public Selectable getObject(int a_row)
    {
        return null;
    }

    @Override
    public Icon getIconForObject(Selectable a_obj)
    {
        return new ImageIcon();
    }

    @Override
    protected void initPopup(JPopupMenu a_popup)
    {
    	
    }

    @Override
    protected SortableTable createTable()
    {
    	// createTable assigns m_treeTable as well as returning it, so the field refers to the
    	// CoverageTreeTable; a null resource is passed.
    	m_treeTable = new CoverageTreeTable(this, null);
        return m_treeTable;
    }

    @Override
    public void processRightMouseEvent(MouseEvent e)
    {
    	JPopupMenu popup = new ContextMenu();
    	String actionName = "Export to Spreadsheet...";
        
        // The popup holds only the export action that HTableUtils builds for this tree table and
        // the frame.
        Action c = HTableUtils.getExportToSpreadSheetAction(owner.frame,
                 m_treeTable);
        popup.add(new MenuItem(c, null));
        
        SwingUtils.showPopup(popup, e);
    }
}
