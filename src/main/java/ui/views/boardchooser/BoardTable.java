/*
 * Table of boards backed by BoardTableModel2, which may sit inside sorting and filtering wrappers,
 * so each per-row query first maps the view row to the inner model row. The name and preview
 * columns use renderer-editors, with rollover support installed so their links respond to the
 * mouse. update makes the inner model rebuild from boardProvider. It then reselects the previously
 * selected board by equality and restores the saved column preference across the rebuild.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.util.Comparator;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.BoardPart;
import ui.data.DeviceCellRenderer;
import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

public class BoardTable extends ExtendedTable implements FilterPanel {
    /** A source of all the BoardParts. The table can thus remain up to date
     *  even after a part has been removed or added and update() called. */
    PartsProvider boardProvider;

    public BoardTable(final Project project, PartsProvider boardProvider, HResource resource) {
        super(resource);
        this.boardProvider = boardProvider;
        enableFiltering();
        setModel(new BoardTableModel2(this, project));
        setCellRendererManagerEnabled(false);
        // Renderer and editor are separate instances, so the editor's panel, listener and
        // connector map stay apart from those used to paint other cells.
        setDefaultRenderer(BoardNameColumn.class, new BoardEditorRenderer(project));
        setDefaultEditor(BoardNameColumn.class, new BoardEditorRenderer(project));
        setDefaultRenderer(PreviewColumn.class, new ThumbnailRenderer());
        setDefaultEditor(PreviewColumn.class, new ThumbnailRenderer());
        setDefaultRenderer(DeviceInfo2.class, new DeviceCellRenderer());
        RolloverTableUtils.install(this);
        // Single selection means getSelectedRow names the one board that update restores.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        installPopup();
        HTableUtils.sizeAllColumns(this);
    }

    public BoardPart getSelectedBoard() {
        int selected = getSelectedRow();
        return selected >= 0 ? getBoardAt(selected) : null;
    }

    @Override
    public void autoResized() {
        // After an automatic column resize the preferences are saved, and any selected row is
        // scrolled back into view.
        getTableColumnPreferenceKeeper().saveTableColumnPreference();
        int ri = getSelectedRow();
        if (ri >= 0) {
            scrollRowToVisible(ri);
        }
    }

    // interface FilterPanel
    @Override
    public void update() {
        // The preference is read before the model fires its structure change and is reapplied
        // afterwards, because the rebuild can recreate the columns.
        String tableProfile = TableUtils.getTablePreferenceByName(this);
        BoardPart selected = getSelectedBoard();
        ((FilterPanel)TableModelWrapperUtils.getActualTableModel(getModel())).update();
        // The board is found by equality over view rows, so it is located even if its position
        // changed; if it is gone, the selection is cleared.
        int rowIndex = indexOfBoard(selected);
        if (rowIndex >= 0) {
            selectRow(rowIndex);
            scrollRowToVisible(rowIndex);
        }
        else {
            clearSelection();
        }
        TableUtils.setTablePreferenceByName(this, tableProfile);
    }

    // interface FilterPanel
    @Override
    public void reset() {
        update();
    }

    public java.util.Map getAttributeValues() {
        return ((BoardTableModel2)HTableUtils.getInnerModel(this, BoardTableModel2.class)).getAttributeValues();
    }

    /**
     * The argument is a view index; it is mapped to the inner model row because sorting or
     * filtering can reorder rows.
     */
    public int getPinCount(int viewRow) {
        return ((BoardTableModel2)HTableUtils.getInnerModel(this, BoardTableModel2.class)).getPinCount(HTableUtils.getInnerModelRow(this, viewRow));
    }

    public int getConnectedPinCount(int viewRow) {
        return ((BoardTableModel2)HTableUtils.getInnerModel(this, BoardTableModel2.class)).getConnectedPinCount(HTableUtils.getInnerModelRow(this, viewRow));
    }
    
    public BoardPart getBoardAt(int viewRow) {
        return ((BoardTableModel2)HTableUtils.getInnerModel(this, BoardTableModel2.class)).getBoardAt(HTableUtils.getInnerModelRow(this, viewRow));
    }

    /**
     * Linear scan over view rows that returns the first equal board; a null or absent board gives
     * -1.
     */
    public int indexOfBoard(BoardPart board) {
        if (board != null) {
            int count = getRowCount();
            for (int i = 0; i < count; i++) {
                if (board.equals(getBoardAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected Comparator createRowComparator() {
        // Rows are sorted in natural order.
        return Strings.getNaturalComparator();
    }

    private void installPopup() {
        Action exportAction = new ExportAction2(this);
        ResourceStrings rs = ResourceStrings.BoardTable_EXPORT_TO_SPREADSHEET;
        // Name and short description are literal strings, while the long description comes from
        // the resource entry.
        exportAction.putValue(Action.NAME, "Export to Spreadsheet...");
        exportAction.putValue(Action.SHORT_DESCRIPTION, "Export to Spreadsheet");
        exportAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(rs));
        JPopupMenu popup = new ContextMenu();
        MenuItem item = new MenuItem(exportAction, rs);
        item.setEnabled(getRowCount() > 0);
        popup.add(item);
        setComponentPopupMenu(popup);
    }
}
