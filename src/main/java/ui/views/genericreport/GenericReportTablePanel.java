/*
 * Shows one table of a generic report, addressed by a handle into a ReportRendering, as a sortable
 * table with an optional notes pane beneath it. The constructor reads the report's footnotes first
 * to set showNotes. init() then builds the model from the rendering: rows, String column
 * definitions and per-column alignment styles. It wraps the table in a split pane with the notes
 * panel and adds a toolbar with search and a notes toggle. Each row carries a Selectable target
 * resolved from its target type, and the popup menu offers instance, net or package-pin actions
 * for that target.
 */
package ui.views.genericreport;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnCellStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import ui.actions.CellController;
import ui.actions.DciMenuBuilder;
import ui.actions.DebugNetMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.device.PackagePin;
import ui.data.netlist.Net;
import ui.data.ClipboardUtils;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.ViewContext2;

public class GenericReportTablePanel extends SelectablePanel implements ActionListener {
    private ReportRendering rendering;
    private long handle;
    ReportTableModel model;
    private ToolBar toolBar;
    private static final String TABLE_KEY = "_generic_reports_table";
    protected JideSplitPane splitPane;
    private HScrollPane tableScrollPane;
    private JComponent bottomPanel;
    protected JComponent contentPanel;
    private JLabel notesTitleLabel;
    private MultilineLabel notesLabel;
    private ResourceToggleButton notesToggleButton;
    private boolean showNotes = false;

    public GenericReportTablePanel(ViewContext2 viewContext2, ReportRendering reportRendering, long l) {
        super(viewContext2, PAResourceEtoH.GenericReportSelectableTablePanel_GENERIC_REPORT_TABLE);
        String title = "Generic Report Table";
        rendering = reportRendering;
        handle = l;
        // showNotes has to be decided before init(), because createSplitPane and createToolBar
        // read it through isNotesVisible to set the initial visibility of the notes panel and its
        // toggle.
        String notesText = rendering.getFootnotes(handle);
        if (notesText != null && !notesText.isEmpty())
            showNotes = true;
        setLayout(new BorderLayout());
        init();

        // The text is set only after init(), since notesLabel is created inside init() by
        // createSplitPane.
        if (notesText != null && !notesText.isEmpty())
            setNotesText(notesText);
    }

    public void init() {
        // The model is built first so that installFirstColumnRenderer and sizeAllColumns find the
        // report's columns already in place.
        createModel();
        setModel(model);
        splitPane = createSplitPane();
        if (splitPane != null)
            add(splitPane, BorderLayout.CENTER);
        createToolBar();
        // Under the Synthetica look and feel the toolbar is only turned horizontal and is not
        // added to this panel; otherwise it stays vertical on the west edge.
        if (HLookAndFeel.isSyntheticaLNF())
            toolBar.setOrientation(SwingConstants.HORIZONTAL);
        else
            add(toolBar, BorderLayout.WEST);
        installFirstColumnRenderer();
        sizeAllColumns();
    }

    protected JideSplitPane createSplitPane() {
        JideSplitPane split = new ThemedSplitPane(0);
        ((JideBoxLayout) split.getLayout()).setResetWhenInvalidate(true);

        // The table pane is added as VARY so it takes the spare height, and the notes panel as
        // FLEXIBLE below it; the notes panel starts hidden when the report has no footnotes.
        HScrollPane scrollPane = new HScrollPane(table);
        SwingUtils.setEmptyBorder(scrollPane);
        tableScrollPane = scrollPane;
        // Gives the viewport the table's background so the area below the last row matches the
        // rows.
        table.getParent().setBackground(table.getBackground());
        split.add(scrollPane, JideBoxLayout.VARY);

        bottomPanel = createNotesComponent();
        split.add(bottomPanel, JideBoxLayout.FLEXIBLE);
        bottomPanel.setVisible(isNotesVisible());

        return split;
    }

    @Override
    public Selectable getObject(int i) {
        Selectable selectable = model.getSelectable(i);
        return selectable;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        // When nothing is selected the row index is -1 and no object is looked up.
        int viewRow = table.getSelectedRow();
        // The selected view row is mapped back to the model row, because sorting reorders view
        // rows; with no selection the target is null and the menu stays empty.
        Selectable selectable = viewRow < 0 ? null : model.getSelectable(TableModelWrapperUtils.getActualRowAt(table.getModel(), viewRow));
        if (selectable instanceof AHInstance) {
            NetlistMenuItems items = new NetlistMenuItems(view, view.getNetlist(), (AHInstance) selectable);
            menu.add(items.createPropertiesItem());
            menu.addSeparator();
            items.buildMenu(menu);
            menu.addSeparator();
            menu.add(items.getSelectItem());
            menu.addSeparator();
            menu.add(items.createInstanceItem());
        } else if (selectable instanceof Net) {
            DebugNetMenu menus = new DebugNetMenu(view, (AHNet) selectable);
            menu.add(menus.createPropertiesItem());
            menu.addSeparator();
            menu.add(menus.getSelectItem());
            menu.addSeparator();
            DebugNetMenu.addDebugNetItems(view.getNetlist(), menus, menu);
            if (view.getFloorplan() != null)
                menu.add(menus.createFloorplanItem());
        } else if (selectable instanceof PackagePin) {
            // For package pins, the menu acts on the selected model objects plus every PORT object
            // in the current selection; it is built only when a design view exists.
            Collection selected = new ArrayList(getSelectedModelObjects());
            selected.addAll(getSelection().findObjects(ObjectType.PORT));

            ViewContext fptab = view.getDesignView();
            if (fptab != null) {
                DciMenuBuilder dci = new DciMenuBuilder(fptab, selected);
                CellController cellsMenu = new CellController(view, selected);

                menu.add(dci.createPrimaryItem());
                String copyTitle = "Copy all content from selected rows";
                menu.add(new MenuItem(ClipboardUtils.createCopyRowsAction(table), PAResourceEtoH.GenericReportSelectableTablePanel_COPY_ALL_CONTENT_FROM_SELECTED_ROWS));
                menu.addSeparator();

                cellsMenu.addPlacementItems(menu);

            }
        }
    }

    @Override
    protected void removeObjects(Iterator iterator) {
        // Rebuilds the rows from the report data; the iterator's contents are not read.
        createRows();
    }

    protected ExtendedTable createReportTable() {
        table = new ExtendedTable(model, getResource());
        table.setSortable(true);
        // String cells default to IconCellRenderer, but createModel later gives columns 1 and up a
        // plain renderer, so only column 0 keeps icon rendering through ReportCellRenderer.
        table.setDefaultRenderer(String.class, new IconCellRenderer(this));
        // Reinstalls the first-column renderer whenever the table's model is replaced.
        table.addPropertyChangeListener(new ModelChangeListener(this));
        setTransferHandler(createTransferHandler());

        return table;
    }

    protected ReportTableModel createModel() {
        // Rows are read before columns; the column definitions go in as the delegate model that
        // supplies names and classes.
        model = new ReportTableModel(view, createRows());
        model.setDelegateModel(createColumns());
        String title = "Generic Report Table";
        // The style provider applies createCellStyles' array by column index, so each column gets
        // the alignment the report asks for.
        ColumnCellStyleProvider styleProvider = new ColumnCellStyleProvider(model);
        CellStyle[] styles = createCellStyles();
        styleProvider.setCellStyles(styles);
        table.setCellStyleProvider(styleProvider);
        table.setModel(model);

        // The SortableTableModel is searched for through the wrapper chain around the table model;
        // the comparator context is installed only when one is found.
        TableModel actualTableModel = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
        if (actualTableModel != null)
            ((SortableTableModel) actualTableModel).setColumnComparatorContextProvider(GenericReportView.columnComparatorContext);

        // Starts at 1 so column 0 keeps its own renderer; for a 3-column report, columns 1 and 2
        // get a DefaultTableCellRenderer.
        for (int column = 1; column < table.getColumnCount(); column++)
            HTableUtils.getTableColumn(table, column).setCellRenderer(new DefaultTableCellRenderer());

        return model;
    }

    protected ColumnModel createColumns() {
        ColumnModel columnModel = new ColumnModel();
        // Every column is declared as String, named by the rendering, with its model index equal
        // to its position.
        int columnCount = rendering.getColumnCount(handle);
        for (int column = 0; column < columnCount; ++column) {
            String colName = rendering.getColumnName(handle, column);
            ColumnDefinition colDef = new ColumnDefinition(column, String.class, colName);
            columnModel.addColumn(colDef);
        }
        return columnModel;
    }

    protected CellStyle[] createCellStyles() {
        int columnCount = rendering.getColumnCount(handle);
        CellStyle[] styles = new CellStyle[columnCount];

        for (int column = 0; column < columnCount; ++column) {
            CellStyle style = new CellStyle();
            // The rendering's alignment value goes straight to the cell style, one style per
            // column index.
            style.setHorizontalAlignment(rendering.getColumnAlignment(handle, column));
            styles[column] = style;
        }
        return styles;
    }

    /**
     * Builds one ReportRow per report row, holding every cell as a String in column order; for
     * example, 2 rows of 3 columns take 6 getCellValue calls.
     */
    protected ArrayList createRows() {
        int columnCount = rendering.getColumnCount(handle);
        int rowCount = rendering.getRowCount(handle);
        ArrayList rows = new ArrayList(rowCount);

        for (int row = 0; row < rowCount; ++row) {
            int targetType = rendering.getTargetType(handle, row);
            Selectable selectable = null;
            Object targetValue = getValueForColumn(targetType, row);
            // The target object is kept only when it is a Selectable; any other value leaves the
            // row with a null target.
            if (targetValue instanceof Selectable)
                selectable = (Selectable) targetValue;
            ArrayList rowData = new ArrayList(columnCount);

            for (int column = 0; column < columnCount; ++column) {
                String cellValue = rendering.getCellValue(handle, row, column);
                rowData.add(cellValue);
            }
            rows.add(new ReportRow(this, model, selectable, rowData));
        }
        return rows;
    }

    @Override
    public Filterable getFilterable() {
        return table;
    }

    protected Object getValueForColumn(int targetType, int row) {
        // The row's type code is compared with each code the rendering defines, in this order, and
        // the first match decides which getter is used.
        if (targetType == rendering.getTargetTypeHdlNet()) {
            return rendering.getTargetNet(handle, row);
        } else if (targetType == rendering.getTargetTypeHdlBusNet()) {
            return rendering.getTargetBusNet(handle, row);
        } else if (targetType == rendering.getTargetTypeHdlInstance()) {
            return rendering.getTargetInstance(handle, row);
        } else if (targetType == rendering.getTargetTypeHdlInstTerm()) {
            return rendering.getTargetInstTerm(handle, row);
        } else if (targetType == rendering.getTargetTypeHdlBusInstTerm()) {
            // Bus instance-terminal rows get no target object.
            return null;
        } else if (targetType == rendering.getTargetTypeHdDmSite()) {
            return rendering.getTargetSite(handle, row);
        } else if (targetType == rendering.getTargetTypeHdSgSignal()) {
            return rendering.getTargetSignal(handle, row);
        } else if (targetType == rendering.getTargetTypeHdSgSigBus()) {
            return rendering.getTargetBus(handle, row);
        } else if (targetType == rendering.getTargetTypeFile()) {
            return rendering.getTargetFile(handle, row);
        } else if (targetType == rendering.getTargetTypeHdArPkgPin()) {
            return rendering.getTargetPkgPin(handle, row);
        } else {
            // A code that matches none of the known types yields whatever getTargetTypeUnset
            // returns.
            return rendering.getTargetTypeUnset();
        }
    }

    protected void createToolBar() {
        toolBar = new ToolBar(ViewType.GENERIC_REPORTS_RESULTS, view);
        toolBar.setOrientation(SwingConstants.VERTICAL);
        // The search button is tied to this panel and to the TABLE_KEY entry.
        AbstractSearchablePanel.createSearchButton(this, toolBar, this, TABLE_KEY);

        // Sets a shared static caption flag before the toggle is added.
        HResourceUtils.ms_tipUseCaption = "Show notes";
        // The command string must equal the one tested in actionPerformed; the toggle starts
        // pressed, and is shown, only when the report has notes.
        notesToggleButton = toolBar.addToggleButton("showbottomgenericreportpanel", ToolBar.loadIcon("toggle_description"), "Show notes", PAResourceEtoH.GenericReportSelectableTablePanel_SHOW_NOTES, isNotesVisible());
        ToolBar.attachListener(this, notesToggleButton);
        notesToggleButton.setVisible(isNotesVisible());

        updateToolbar();
    }

    public void updateToolbar() {
        toolBar.updateToolbar();
        toolBar.revalidateButtons();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // Only the notes toggle command is handled; it flips the notes panel's visibility, and
        // other commands are ignored.
        if (command.equals("showbottomgenericreportpanel"))
            bottomPanel.setVisible(!bottomPanel.isVisible());
    }

    protected boolean isNotesVisible() {
        return showNotes;
    }

    protected JComponent createNotesComponent() {
        notesTitleLabel = new HLabel((HResource) null);
        // The title uses a bold version of this panel's font.
        notesTitleLabel.setFont(getFont().deriveFont(Font.BOLD));

        notesLabel = createNotesLabel();

        PortingUtils.removeFocus(notesTitleLabel);
        PortingUtils.removeFocus(notesLabel);

        return wrapNotesPanel(notesTitleLabel, notesLabel);
    }

    protected JPanel wrapNotesPanel(JComponent titleComponent, JComponent contentComponent) {
        JPanel notesPanel = new JPanel(new BorderLayout(0, 0));
        // The border is the Synthetica panel border with one pixel of empty space inside it.
        notesPanel.setBorder(BorderFactory.createCompoundBorder(SyntheticaBorders.createPanelBorder(true), SwingUtils.createEmptyBorder(1, 1, 1, 1)));

        notesPanel.add(titleComponent, BorderLayout.PAGE_START);
        // The content label scrolls within the centre of the panel, while the title stays fixed at
        // the top.
        JScrollPane notesScrollPane = new JScrollPane(contentComponent);
        notesScrollPane.setBorder(SwingUtils.createEmptyBorder());

        notesPanel.add(notesScrollPane, BorderLayout.CENTER);
        return notesPanel;
    }

    protected MultilineLabel createNotesLabel() {
        MultilineLabel lbl = new ResourceMultilineLabel((HResource) null);
        return lbl;
    }

    /**
     * Requires createNotesComponent to have run, since it creates both labels.
     */
    protected void setNotesTitle(String title) {
        notesTitleLabel.setText(title);
    }

    protected void setNotesText(String notes) {
        notesLabel.setText(notes);
    }

    protected String getNotesText() {
        return notesLabel.getText();
    }

    protected ReportRendering getReportData() {
        return rendering;
    }

    /**
     * Column 0 gets ReportCellRenderer, which shows each row's target icon; it is package-visible
     * so that ModelChangeListener can call it again after a model change.
     */
    final void installFirstColumnRenderer() {
        table.getColumnModel().getColumn(0).setCellRenderer(new ReportCellRenderer(this, this));
    }

    protected long getReportId() {
        return handle;
    }

    /**
     * Table creation is routed through createReportTable so the panel's table is the sortable
     * ExtendedTable configured there.
     */
    @Override
    protected SortableTable createTable() {
        return createReportTable();
    }
}
