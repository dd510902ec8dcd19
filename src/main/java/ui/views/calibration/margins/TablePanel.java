/*
 * A panel that shows margin calibration data as a tree table, with an overlay message when there
 * are no rows. createTable supplies a MarginTreeTable bound to this panel. The constructor sets a
 * ContentView model and wraps the scroll pane in an overlay panel. reset rebuilds the model,
 * toggles the overlay and the search panel, and tells the dashboard whether any rows exist. The
 * dashboard passed in supplies the root-row label prefix, the status text, the editable flag and
 * the export parent frame. cleanup sets it to null, and reset, the context menu and
 * showEmptyMessage all dereference it.
 */
package ui.views.calibration.margins;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.dashboard.mig.MigDashboardPanel;

public class TablePanel extends SelectableTreeTablePanel implements ColumnDraggableSupport {

    ////////////////////////////////////////////////////
    //Constants and Variables
    ////////////////////////////////////////////////////

    protected final String pointsSuffix = " (ps)";
    protected final String TAB = " (taps)";
    /**
     * MarginTreeTableRow reads this for root labels, and reset reads it for status, editability
     * and mode. cleanup sets it to null.
     */
    protected MigDashboardPanel calibrationModel;
    private ContentView treeModel;
    private static final int COLUMN_TREE = 0;
    private static final int COLUMN_FIELD_1 = 1;
    private static final int COLUMN_FIELD_2 = 2;
    private static final int COLUMN_FIELD_3 = 3;
    private static final int COLUMN_FIELD_4 = 4;

    private OverlayPanel overlayPanel;

    /**
     * The one-argument constructor sets this to true.
     */
    boolean isSimpleMode;

    public TablePanel(MigDashboardPanel dataModel) {
        this(dataModel, true);
    }

    public TablePanel(MigDashboardPanel dataModel, boolean isSimpleMode) {
        super(null, PaResourceKeys.MigSelectableTreeTablePanel_TREE_TABLE);
        String title = "Tree Table";
        this.isSimpleMode = isSimpleMode;
        this.calibrationModel = dataModel;
        buildTable();
    }

    private void buildTable() {
        treeModel = new ContentView(this, new ArrayList<>());
        setModel(treeModel);

        m_treeTable.expandAll();
        m_treeTable.setSortable(false);
        m_treeTable.setAutoResizeMode(JideTable.AUTO_RESIZE_ALL_COLUMNS);

        HTableUtils.fitAllColumns(m_treeTable);

        // Wrapping the scroll pane lets a message be drawn over the table when it is empty.
        overlayPanel = new OverlayPanel(m_scrollPane, false);
        add(overlayPanel);
    }

    @Override
    public Selectable getObject(int i) {
        return null;
    }

    @Override
    public Icon getIconForObject(Selectable selectable) {
        return new ImageIcon();
    }

    @Override
    protected void initPopup(JPopupMenu popupMenu) {
    }

    @Override
    protected SortableTable createTable() {
        m_treeTable = new MarginTreeTable(this, getResource());
        return m_treeTable;
    }

    @Override
    public void processRightMouseEvent(MouseEvent e) {
        JPopupMenu menu = new ContextMenu();
        String label = "Export to Spreadsheet...";
        // The export action writes out m_treeTable, with the dashboard host's top-level frame as
        // its parent.
        menu.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(calibrationModel.getHost().getTopLevelFrame(), m_treeTable),
                PaResourceKeys.MigSelectableTreeTablePanel_EXPORT_TO_SPREADSHEET));
        SwingUtils.showPopup(menu, e);
    }

    protected void reset() {
        // The old rows are cleared before a fresh ContentView is set. The tree is then expanded
        // and the columns refit to the new content.
        clearTable();
        treeModel = new ContentView(this, new ArrayList<>());
        setModel(treeModel);
        expandAll();
        HTableUtils.fitAllColumns(m_treeTable);
        m_treeTable.getTableHeader().repaint();
        // The overlay shows only when the new model has no rows.
        if (treeModel.getRowCount() > 0) {
            overlayPanel.setOverlayVisible(false);
        } else {
            showEmptyMessage();
            overlayPanel.setOverlayVisible(true);
        }
        // The search panel is shown only while the dashboard is editable. The dashboard's mode is
        // set to true exactly when rows exist.
        setSearchPanelShowing(calibrationModel.isEditable());
        calibrationModel.setMode(treeModel.getRowCount() > 0);
    }

    private void showEmptyMessage() {
        String statusStr = calibrationModel.getStatus();
        // When the dashboard's status fails Strings.isValid, a fixed message takes its place.
        if (!Strings.isValid(statusStr)) statusStr = "Cannot read calibration pattern margin data";
        overlayPanel.setOverlayText(statusStr, (HResource) null);
    }

    public boolean isColumnDraggable(int columnIndex) {
        // Column 0 cannot be dragged, so the tree column stays first.
        return columnIndex != COLUMN_TREE;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        clearTable();
        // After this, isCalibrationEnabled returns false because it checks for null.
        calibrationModel = null;
    }

    final boolean isCalibrationEnabled() {
        // The tracking flag is returned only when ProjectSettings reports support and the
        // dashboard is still set; otherwise the result is false.
        if (ProjectSettings.isMigPicoSupported() && calibrationModel != null) {
            return calibrationModel.isTrackingEnabled();
        }
        return false;
    }
}
