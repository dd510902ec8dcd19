/*
 * Builds a JIDE sortable tree table from a protobuf table definition (RouteTableModel) and
 * configures it from that definition's flags. The definition arrives either directly from a view
 * or by parsing a message read from a file, and in both cases goes through initTable. initTable
 * stores it in m_treeTableData, and applyTableSettings wraps it in a GenericTreeTableModel,
 * installs that model and then pushes each display option onto m_treeTable. Almost every getter
 * reads m_treeTableData without a null check, so those getters must run only after initTable has
 * stored a definition. reset swaps in new data but reapplies only the model, expand mode and
 * column widths.
 */
package ui.utils.swing.table.generic;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.MainDockableBarHolder;
import ui.MainWindow;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.common.codec.ProtobufStringReader;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.ColumnChooserMenuCustomizer;
import ui.utils.jide.table.ColumnTooltipMouseMotionListener;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.utils.swing.table.generic.model.GenericTreeTableModel;
import ui.utils.swing.table.generic.model.HGenericTreeTableRow;
import ui.utils.swing.table.generic.protobuf.ColumnType;
import ui.utils.swing.table.generic.protobuf.TreeTableProto;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.table.generic.protobuf.ExpandMode;
import ui.utils.swing.table.generic.protobuf.AutoResizeMode;

public class HGenericTreeTablePanel extends SelectableTreeTablePanel implements ColumnDraggableSupport {

    protected GenericTreeTableModel m_treeTableModel;
    protected RouteTableModel       m_treeTableData;
    protected HGenericTreeTableView m_view = null;

    /**
     * Neither this constructor nor the next calls initTable, so m_treeTableData and
     * m_treeTableModel stay null until a caller supplies a definition through initTable.
     */
    public HGenericTreeTablePanel(MainWindow mainWindow, HResource updateResources) {
        super(mainWindow, false, updateResources);
    }

    public HGenericTreeTablePanel(MainWindow mainWindow, boolean showExportDropdown, HResource resources) {
        super(mainWindow, showExportDropdown, resources);
    }

    public HGenericTreeTablePanel(HGenericTreeTableView view, MainDockableBarHolder holder, RouteTableModel treeTableData, boolean showExportDropdown, HResource updateResources) {
        super(holder, showExportDropdown, updateResources);
        // The view is stored before initTable because applyTableSettings calls
        // isExportToSpreadSheet, which consults m_view.
        this.m_view = view;
        initTable(treeTableData);
    }

    public HGenericTreeTablePanel(MainWindow mainWindow, String protobufFileName, HResource updateResources) {
        super(mainWindow, updateResources);
        // A missing or unreadable file ends construction early, which leaves the panel with no
        // table data, just like the two constructors above.
        if (!HFileUtils.existsAndReadable(protobufFileName)) {
            return;
        }
        ProtobufStringReader xnr = new ProtobufStringReader(protobufFileName);
        Pair rp = xnr.readMessage();
        TreeTableProto.Builder rb = TreeTableProto.newBuilder();
        try {
            // The pair carries the message length as obj1 and the raw bytes as obj2, so only the
            // first obj1 bytes are parsed. A parse failure is only logged, and the builder keeps
            // whatever was merged before the failure.
            rb.mergeFrom((byte[]) rp.getObj2(), 0, (Integer) rp.getObj1());
        } catch (Exception e) {
            HSystem.debug(e);
        }
        // Only the first table in the message is used, so the parsed message must contain at least
        // one table.
        initTable(rb.getTables(0));
    }

    /**
     * Can be called again with a new definition, in which case a fresh model is built and all
     * settings are reapplied.
     */
    public void initTable(RouteTableModel treeTableData) {
        m_treeTableData = treeTableData;
        applyTableSettings();
    }

    public GenericTreeTableModel getTreeTableModel() {
        return m_treeTableModel;
    }

    public RouteTableModel getTreeTableData() {
        return m_treeTableData;
    }

    /**
     * The model is installed before any m_treeTable option is set, and the header tooltips come
     * last because they iterate over the columns of the newly installed model. A null definition
     * leaves the table untouched.
     */
    private void applyTableSettings() {
        if (m_treeTableData == null) {
            return;
        }
        setSpreadSheetExportMenuItemDisplayed(isExportToSpreadSheet());
        m_treeTableModel = new GenericTreeTableModel(m_treeTableData);
        setModel(m_treeTableModel);
        m_treeTable.setExpandAllAllowed(isExpandAllAllowed());
        m_treeTable.setExportCollapsedRowsToExcel(isExportCollapsedRowsToExcel());
        m_treeTable.setSelectParentRowWhenCollapsing(isSelectParentRowWhenCollapsing());
        m_treeTable.setShowTreeLines(isShowTreeLines());
        m_treeTable.setShowLeafNodeTreeLines(isShowLeafNodeTreeLines());
        m_treeTable.setShowsRootHandles(isShowRootHandles());
        // Sorting needs more than one column definition as well as the sortable flag. For example,
        // a single-column layout stays unsortable even when getSortable() is true.
        m_treeTable.setSortable((m_treeTableData.getTableLayout().getColumnsLayout().getColumnDefinitionCount() > 1) && isSortable());
        m_treeTable.getTableHeader().setReorderingAllowed(isReorderingAllowedForHeader());
        fitColumnWidths();
        JScrollPane scrollPane = getScrollPane();
        if (scrollPane != null) {
            // Each scroll bar either never appears or appears only as needed. The pane may be
            // absent, in which case the policies are skipped.
            scrollPane.setHorizontalScrollBarPolicy((isHideHorizontalScrollBar()) ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
                    : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy((isHideVerticalScrollBar()) ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
                    : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        setAlwaysCalculateCellRect();
        setCompareCurrentSelection();
        setDragExpandDelay();
        setIndent();
        processDefaultExpandMode();
        setLeftMargin();
        setRespectRendererPreferredHeight();
        setSelectionMode();
        setTreeLineColor();
        setAutoResizeMode();
        // install special decorations
        RolloverTableUtils.install(m_treeTable);
        installHeaderTooltips();
    }

    /**
     * Runs only when the definition asks for it. A flat table (no nesting) is fitted through
     * HTableUtils, while a table with tree structure uses the table's own sizeAllColumns.
     */
    private void fitColumnWidths() {
        if (isFitAllColumnsDuringInit()) {
            if (m_treeTable.isFlat()) {
                HTableUtils.fitAllColumns(m_treeTable);
            } else {
                m_treeTable.sizeAllColumns();
            }
        }
    }

    /**
     * Clears the table first, then rebuilds the model from the new data and reapplies only the
     * expand mode and column widths. Selection mode, scroll bar policies, sorting flags and header
     * tooltips stay as initTable left them.
     */
    protected void reset(RouteTableModel treeTableData) {
        clearTable();
        m_treeTableData = treeTableData;
        m_treeTableModel = new GenericTreeTableModel(m_treeTableData);
        setModel(m_treeTableModel);
        processDefaultExpandMode();
        fitColumnWidths();
    }

    protected void setSelectionMode() {
        // isSingleSelection is the exact negation of isMultiSelection, so exactly one of these two
        // branches runs.
        if (isSingleSelection()) {
            m_treeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        if (isMultiSelection()) {
            m_treeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
    }

    protected String getTitle() {
        // An unset title yields the empty string rather than null.
        return (m_treeTableData.hasTitle()) ? m_treeTableData.getTitle() : "";
    }

    protected Image getIcon() {
        // A selectable type that resolves to an ObjectType takes priority over the explicit icon.
        // If the type does not resolve, the method falls back to the icon field, and it returns
        // null when neither applies.
        if (m_treeTableData.hasSelectableType()) {
            ObjectType type = ProtoTypeResolver.resolveType(m_treeTableData.getSelectableType());
            if (type != null) {
                return type.getTypeIcon().getImage();
            }
        }
        if (m_treeTableData.hasIcon()) {
            return HIcon.getImage(m_treeTableData.getIcon());
        }
        return null;
    }

    protected ColumnType getType() {
        // Returns null, not the enum's default value, when the type field is unset.
        return (m_treeTableData.hasType()) ? m_treeTableData.getType() : null;
    }

    protected ObjectType getRDISelectableType() {
        // Returns null both when the field is unset and when the resolver finds no matching type.
        return (m_treeTableData.hasSelectableType()) ?
                ProtoTypeResolver.resolveType(m_treeTableData.getSelectableType()) : null;
    }

    protected void setAlwaysCalculateCellRect() {
        // This flag can only switch the behaviour on; a false value leaves the table as it is.
        if (m_treeTableData.getAlwaysCalculateCellRect()) {
            m_treeTable.alwaysCalculateCellRect();
        }
    }

    protected boolean isDoubleClickEnabled() {
        return m_treeTableData.getDoubleClickEnabled();
    }

    protected boolean isExpandable() {
        return m_treeTableData.getIsExpandable();
    }

    protected boolean isExpandAllAllowed() {
        return m_treeTableData.getExpandAllAllowed();
    }

    protected boolean isExportCollapsedRowsToExcel() {
        return m_treeTableData.getExportCollapsedRowsToExcel();
    }

    /**
     * the view, if any, must allow the export as well
     */
    protected boolean isExportToSpreadSheet() {
        // Both sides must agree when a view exists. For example, a view that refuses export
        // combined with a definition that allows it gives false, and without a view the definition
        // alone decides.
        return (m_view != null) ? m_view.isExportToSpreadSheet() && m_treeTableData.getExportToSpreadSheet()
                : m_treeTableData.getExportToSpreadSheet();
    }

    /**
     * if true will fit the columns
     */
    protected boolean isFitAllColumnsDuringInit() {
        return m_treeTableData.getFitAllColumnsDuringInit();
    }

    protected boolean isHiddenHeader() {
        return m_treeTableData.getTableLayout().getColumnsLayout().getHiddenHeader();
    }

    protected boolean isMultiSelection() {
        return m_treeTableData.getMultiSelection();
    }

    /**
     * if true, columns reordering is allowed
     */
    protected boolean isReorderingAllowedForHeader() {
        return m_treeTableData.getTableLayout().getColumnsLayout().getReorderingAllowed();
    }

    protected boolean isSelectParentRowWhenCollapsing() {
        return m_treeTableData.getSelectParentRowWhenCollapsing();
    }

    protected boolean isShowLeafNodeTreeLines() {
        return m_treeTableData.getShowLeafNodeTreeLines();
    }

    protected boolean isScrollable() {
        return m_treeTableData.getScrollable();
    }

    protected boolean isHideVerticalScrollBar() {
        return m_treeTableData.getHideVerticalScrollBar();
    }

    protected boolean isHideHorizontalScrollBar() {
        return m_treeTableData.getHideHorizontalScrollBar();
    }

    protected boolean isShowTreeLines() {
        return m_treeTableData.getShowTreeLines();
    }

    protected boolean isShowRootHandles() {
        return m_treeTableData.getShowRootHandles();
    }

    protected boolean isSingleSelection() {
        // Derived from the multi-selection flag, so single and multi selection can never both be
        // true or both be false.
        return !m_treeTableData.getMultiSelection();
    }

    protected boolean isSortable() {
        return m_treeTableData.getSortable();
    }

    protected void setCompareCurrentSelection() {
        // Applied only when the field is present in the message, so an unset field keeps the
        // table's own default instead of the field's zero value.
        if (m_treeTableData.hasCompareCurrentSelection()) {
            m_treeTable.setCompareCurrentSelection(m_treeTableData.getCompareCurrentSelection());
        }
    }

    protected void setDragExpandDelay() {
        // Applied only when the delay is present in the message; otherwise the table keeps its
        // current delay.
        if (m_treeTableData.hasDragExpandDelay()) {
            m_treeTable.setDragExpandDelay(m_treeTableData.getDragExpandDelay());
        }
    }

    protected void processDefaultExpandMode() {
        // Any mode other than these three leaves the current expansion state unchanged. Because
        // reset also calls this method, new data gets the same initial expansion as the first
        // load.
        ExpandMode eMode = m_treeTableData.getDefaultExpandMode();
        if (eMode == ExpandMode.COLLAPSE_ALL) {
            m_treeTable.collapseAll();
        }
        if (eMode == ExpandMode.EXPAND_FIRST_LEVEL) {
            m_treeTable.expandFirstLevel();
        }
        if (eMode == ExpandMode.EXPAND_ALL) {
            m_treeTable.expandAll();
        }
    }

    protected void setLeftMargin() {
        if (m_treeTableData.hasLeftMargin()) {
            m_treeTable.setLeftMargin(m_treeTableData.getLeftMargin());
        }
    }

    protected void setRespectRendererPreferredHeight() {
        if (m_treeTableData.hasRespectRendererPreferredHeight()) {
            m_treeTable.setRespectRenderPreferredHeight(m_treeTableData.getRespectRendererPreferredHeight());
        }
    }

    /**
     * Deliberately empty, so tree line colour stays at the table default. It is protected so a
     * subclass can override it.
     */
    protected void setTreeLineColor() {
    }

    protected void setAutoResizeMode() {
        // When no mode is present, the JTable's current auto-resize mode is kept.
        if (!m_treeTableData.getTableLayout().getColumnsLayout().hasAutoResizeMode()) {
            return; // default
        }
        AutoResizeMode mode = m_treeTableData.getTableLayout().getColumnsLayout().getAutoResizeMode();
        switch (mode) {
            case AUTO_RESIZE_NEXT_COLUMN:
                m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            break;
            case AUTO_RESIZE_SUBSEQUENT_COLUMNS:
                m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            break;
            case AUTO_RESIZE_ALL_COLUMNS:
                m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            break;
            case AUTO_RESIZE_LAST_COLUMN:
                m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            break;
            // Any other enum value also leaves the current mode unchanged.
            default:
            break;
        }
    }

    protected void setIndent() {
        // Unlike its neighbours, this call has no presence check, so an unset indent applies the
        // field's default value.
        m_treeTable.setIndent(m_treeTableData.getIndent());
    }

    @Override
    public Selectable getObject(int rowIndex) {
        // Every row in the model must be an HGenericTreeTableRow; any other row type makes this
        // cast throw.
        return ((HGenericTreeTableRow) m_treeTableModel.getRowAt(rowIndex)).getSelectable();
    }

    @Override
    public Icon getIconForObject(Selectable obj) {
        // Uses the small variant of the object kind's type icon, as opposed to the full image that
        // getIcon returns.
        return obj.getKind().getTypeIcon().getSmallIcon();
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        MenuItem increaseFont = new MenuItem("Increase Font Size", RdiResource.HGenericTreeTablePanel_INCREASE_FONT_SIZE);
        MenuItem decreaseFont = new MenuItem("Decrease Font Size", RdiResource.HGenericTreeTablePanel_DECREASE_FONT_SIZE);
        // Each listener receives this panel so it can change the table's font size.
        increaseFont.addActionListener(new IncreaseFontSizeListener(this));
        decreaseFont.addActionListener(new DecreaseFontSizeListener(this));
        popup.add(increaseFont);
        popup.add(decreaseFont);
    }

    @Override
    protected SortableTable createTable() {
        // Stores the created table in m_treeTable as well as returning it, so the field and the
        // returned SortableTable are the same object.
        m_treeTable = new PanelTreeTable(this, getResource());
        return m_treeTable;
    }

    @Override
    public void processRightMouseEvent(MouseEvent e) {
    }

    @Override
    public boolean isColumnDraggable(int column) {
        // Delegates to the model, so a model must be installed before the table asks whether a
        // column can be dragged.
        return m_treeTableModel.isColumnDraggable(column);
    }

    private void installHeaderTooltips() {
        // A single listener serves the whole header, holding one tooltip per TableColumn.
        ColumnTooltipMouseMotionListener listener = new ColumnTooltipMouseMotionListener();
        m_treeTable.getTableHeader().addMouseMotionListener(listener);
        for (int i = 0; i < m_treeTable.getColumnCount(); i++) {
            String tooltip = m_treeTableModel.getColumnTooltip(i);
            // Columns whose tooltip fails Strings.isValid, and columns for which no TableColumn is
            // found, get no tooltip.
            if (Strings.isValid(tooltip)) {
                TableColumn column = HTableUtils.getTableColumn(m_treeTable, i);
                if (column != null) {
                    listener.setColumnTooltip(column, tooltip);
                }
            }
        }
    }

    @Override
    public void cleanup() {
        // The base class is cleaned up first, and this panel's table contents are cleared
        // afterwards.
        super.cleanup();
        clearTable();
    }

    @Override
    protected void initColumnChooser(TableModel model) {
        // The existing-installer check stops repeated calls from stacking duplicate header popup
        // menus on the same table.
        if (TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(m_sortableTable) == null) {
            TableHeaderPopupMenuInstaller installer = new TableHeaderPopupMenuInstaller(m_sortableTable);
            installer.addTableHeaderPopupMenuCustomizer(new ColumnChooserMenuCustomizer());
            installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
            installer.addTableHeaderPopupMenuCustomizer(new HeaderMenuCustomizer());
            // The column customizer is created and stored before it is added, so
            // getColumnCustomizer returns the instance that was actually installed.
            setColumnCustomizer(createTableHeaderPopupMenuCustomizer());
            installer.addTableHeaderPopupMenuCustomizer(getColumnCustomizer());
        }
        // The sortable layer is found by unwrapping the model chain. Each column's sortability is
        // then set from isColumnSortable, and the step is skipped when the chain has no such
        // layer.
        SortableTableModel sortableTableModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(model, SortableTableModel.class);
        if (sortableTableModel != null) {
            for (int i = 0; i < sortableTableModel.getColumnCount(); i++) {
                sortableTableModel.setColumnSortable(i, isColumnSortable(i));
            }
        }
    }

    public HGenericTreeTableView getView() {
        // Returns null for panels built by any constructor other than the view-based one.
        return m_view;
    }
}
