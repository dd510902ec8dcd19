/*
 * Builds and maintains the tree table of memory-controller timing parameters. The constructor
 * registers with the model, creates a ColumnTreeTableModel, loads the saved column preferences and
 * sizes the columns, then sets row renderers on the name and chip select columns. beforeReload
 * clears the row map and the chip select flags and adds NAND, NOR and SRAM sections, each of which
 * gets timing rows only when its enable parameters equal 1. It then sizes or hides the CS time and
 * cycle columns to match. The flags cs0Enabled and cs1Enabled gather, across the three sections,
 * whether any section uses each chip select.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.HTableUtils;

public class TimingTreePanel extends ParamTreeTablePanel
        implements ActionListener, ParamWidgetHost {

    /**
     * Heading names passed to the three section rows.
     */
    private String nandTitle = "Nand Cycle Parameters";
    private String sramTitle = "SRAM Cycle Parameters";
    private String norTitle = "NOR Cycle Parameters";
    /**
     * beforeReload resets both flags, each add method ORs its section's chip select state into
     * them, and layoutColumns reads them to show or hide columns.
     */
    private boolean cs0Enabled = false;
    private boolean cs1Enabled = false;

    public TimingTreePanel(HACGCJModel paramModel, boolean rebuild) {
        super(paramModel, rebuild,
                ResourceStrings2.SMCTreeTablePanel_SMC_TREE_TABLE);
        String title = "SMC Tree Table";

        // Registers this panel for model callbacks such as onModelAdded.
        paramModel.addListener((ModelListener) this);
        initSelection();

        // Must run first, because addParamRow builds its rows against m_treeTableModel.
        createModel();
        // now load previous preferences if any
        reloadWithColumnPreferences();
        // finally, adjust for proper columns sizing
        ready = false;
        sizeAllColumns();

        // The renderers are placed by TimingColumn index on the name, CS0 and CS1 columns. The
        // cycle and description columns do not get this renderer.
        HTableUtils.getTableColumn(m_treeTable, TimingColumn.NAME.getColumnIndex()).setCellRenderer(
                new SelectedRowRenderer(this, this));
        HTableUtils.getTableColumn(m_treeTable, TimingColumn.CS0.getColumnIndex()).setCellRenderer(
                new SelectedRowRenderer(this, this));
        HTableUtils.getTableColumn(m_treeTable, TimingColumn.CS1.getColumnIndex()).setCellRenderer(
                new SelectedRowRenderer(this, this));
    }

    @Override
    protected SortableTable createTable() {
        m_treeTable = new TimingTreeTable(this, getResource());
        // make sure drag operations are disabled for this tree
        m_treeTable.setDragEnabled(false);
        // Sorting stays off so that each section heading and its timing rows keep the order in
        // which they were built.
        m_treeTable.setSortingEnabled(false);
        return m_treeTable;
    }

    private void createModel() {
        // The model starts with no rows, and the section rows are added later.
        ArrayList data = new ArrayList<>();
        m_treeTableModel = new ColumnTreeTableModel(data);
        setModel(m_treeTableModel);
    }

    @Override
    public void sizeAllColumns() {
        m_treeTable.setLineWrapEnabled(TimingColumn.CS0.getColumnIndex(), true);
        m_treeTable.setLineWrapEnabled(TimingColumn.DESC.getColumnIndex(), true);

        // Starting minimum widths of 200 for the name and 300 for the description. layoutColumns
        // sets the description minimum again according to chip select use.
        ensureMinColumnWidth(TimingColumn.NAME.getColumnIndex(), 200);
        ensureMinColumnWidth(TimingColumn.DESC.getColumnIndex(), 300);
    }

    @Override
    protected TableColumn getTableColumn(int col) {
        // Resolves the live TableColumn by header name instead of by position, so a moved column
        // is still found. When no header matches, -1 is passed on to HTableUtils.getTableColumn.
        TimingColumn targetCol =
                (TimingColumn) TimingColumn.getColumns().get(col);
        TableColumnModel model = m_treeTable.getColumnModel();
        TableColumn tableCol = HTableUtils.getTableColumn(m_treeTable, targetCol.getModelIndex(model));
        return tableCol;
    }

    @Override
    protected void beforeReload() {
        // Clearing first keeps rows and chip select state from the previous load out of this one.
        // The three add methods rebuild both flags from the model.
        objectMap.clear();
        cs0Enabled = false;
        cs1Enabled = false;

        addNandRows();
        addNorRows();
        addSramRows();

        // Must come after all three sections have been added, because it reads the flags they
        // accumulate.
        layoutColumns();
    }

    private void layoutColumns() {
        // Each column first gets its visible width and then may be hidden. hideColumn sets min,
        // max and preferred width to 0, which overrides the 10 to 200 limits set here.
        setColumnWidth(getTableColumn(TimingColumn.CS0.getColumnIndex()), 40);
        setColumnWidth(getTableColumn(TimingColumn.CS0_C.getColumnIndex()), 60);
        setColumnWidth(getTableColumn(TimingColumn.CS1.getColumnIndex()), 40);
        setColumnWidth(getTableColumn(TimingColumn.CS1_C.getColumnIndex()), 60);

        // A chip select that no section uses hides both its time column and its cycle column.
        if (!cs0Enabled) {
            hideColumn(getTableColumn(TimingColumn.CS0.getColumnIndex()));
            hideColumn(getTableColumn(TimingColumn.CS0_C.getColumnIndex()));
        }
        if (!cs1Enabled) {
            hideColumn(getTableColumn(TimingColumn.CS1.getColumnIndex()));
            hideColumn(getTableColumn(TimingColumn.CS1_C.getColumnIndex()));
        }
        // the description column takes the width left by the chip select columns
        if (cs1Enabled && cs0Enabled) {
            // Both chip selects in use give the description a minimum of 200, neither gives 550,
            // and exactly one gives 460.
            ensureMinColumnWidth(TimingColumn.DESC.getColumnIndex(), 200);
        } else if (!cs1Enabled && !cs0Enabled) {
            ensureMinColumnWidth(TimingColumn.DESC.getColumnIndex(), 550);
        } else {
            ensureMinColumnWidth(TimingColumn.DESC.getColumnIndex(), 460);
        }
    }

    private void addNandRows() {
        // Going by the code, noCS0 and noCS1 are true when the chip select is enabled.
        boolean noCS0;
        boolean noCS1;
        // The heading row has its own name and HTML description and no parameter entries, so its
        // CS cells stay empty.
        TimingParamRow row = new TimingParamRow(this.paramModel, 
                this.paramMap, nandTitle,
                "<html>Enable NAND Peripheral to Configure timing parameters.</html>", null);

        // NAND uses only chip select 0. noCS1 is fixed false, so NAND timing rows never show a CS1
        // value or editor.
        noCS0 = isParamEnabled(ClockParamIds.NAND_ENABLED);
        noCS1 = false;
        cs0Enabled |= noCS0;
        cs1Enabled |= false;

        // Headings go in at the top level with both chip selects off, and they serve as parents
        // for the timing rows below.
        TimingTreeRow parentRow = addParamRow(row, null, false, false);

        // While NAND is disabled, the heading has no children and shows only its description.
        if (noCS0) {

             // Each NAND row passes null as the CS1 id, so only firstItem can hold an entry.
             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_1, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_2, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_3, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_4, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_5, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_6, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             row = new TimingParamRow(paramModel, paramMap,
                     ClockParamIds.NAND_TIMING_7, null);
             addParamRow(row, parentRow, noCS0, noCS1);

             
        }
    }

    private void addSramRows() {
        boolean noCS0;
        boolean noCS1;

        TimingParamRow row = new TimingParamRow(paramModel, paramMap,
                sramTitle,
                "<html>Enable SRAM chip select to configure timing parameters of SRAM.</html>", null);

        noCS0 = isParamEnabled(ClockParamIds.SRAM_CS0_ENABLED);
        noCS1 = isParamEnabled(ClockParamIds.SRAM_CS1_ENABLED);
        // OR-ing lets any section turn a chip select column on; nothing turns it off again within
        // one reload.
        cs0Enabled |= noCS0;
        cs1Enabled |= noCS1;

        TimingTreeRow parentRow = addParamRow(row, null, false, false);

        // Child rows exist if either chip select is on, and the per-row flags then blank the other
        // side. For example, with CS0 on and CS1 off, rows give CS0 values and cycles while the
        // CS1 cells return null.
        if (noCS0 || noCS1) {
            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_1, ClockParamIds.SRAM_CS1_TIMING_1);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_2, ClockParamIds.SRAM_CS1_TIMING_2);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_3, ClockParamIds.SRAM_CS1_TIMING_3);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_4, ClockParamIds.SRAM_CS1_TIMING_4);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_5, ClockParamIds.SRAM_CS1_TIMING_5);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_6, ClockParamIds.SRAM_CS1_TIMING_6);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.SRAM_CS0_TIMING_7, ClockParamIds.SRAM_CS1_TIMING_7);
            addParamRow(row, parentRow, noCS0, noCS1);
        }
    }

    private void addNorRows() {
        boolean noCS0;
        boolean noCS1;

        TimingParamRow row = new TimingParamRow(paramModel, paramMap,
                norTitle,
                "<html>Enable NOR chip select to configure timing parameters of NOR.</html>", null);

        noCS0 = isParamEnabled(ClockParamIds.NOR_CS0_ENABLED);
        noCS1 = isParamEnabled(ClockParamIds.NOR_CS1_ENABLED);
        cs0Enabled |= noCS0;
        cs1Enabled |= noCS1;

        TimingTreeRow parentRow = addParamRow(row, null, false, false);

        // Same rule as the SRAM section, applied to the NOR enable and timing ids.
        if (noCS0 || noCS1) {
            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_1, ClockParamIds.NOR_CS1_TIMING_1);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_2, ClockParamIds.NOR_CS1_TIMING_2);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_3, ClockParamIds.NOR_CS1_TIMING_3);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_4, ClockParamIds.NOR_CS1_TIMING_4);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_5, ClockParamIds.NOR_CS1_TIMING_5);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_6, ClockParamIds.NOR_CS1_TIMING_6);
            addParamRow(row, parentRow, noCS0, noCS1);

            row = new TimingParamRow(paramModel, paramMap,
                    ClockParamIds.NOR_CS0_TIMING_7, ClockParamIds.NOR_CS1_TIMING_7);
            addParamRow(row, parentRow, noCS0, noCS1);

        }
    }

    private TimingTreeRow addSectionRow(MioFolderRow item, TimingTreeRow parent) {
        TimingTreeRow row = new TimingTreeRow(item, m_treeTableModel);
        addRow(parent, row);
        objectMap.put(item.getName().toLowerCase(), row);
        return row;
    }

    /**
     * Zero widths collapse the column but leave it in the column model, so getTableColumn can
     * still find it by name on the next reload.
     */
    private void hideColumn(TableColumn column) {
        if (column != null) {
            column.setMinWidth(0);
            column.setMaxWidth(0);
            column.setPreferredWidth(0);
            doLayout();
        }
    }

    /**
     * The 10 to 200 range also undoes an earlier hideColumn, so a chip select enabled again on a
     * later reload becomes visible.
     */
    private void setColumnWidth(TableColumn column, int width) {
        if (column != null) {
            column.setMinWidth(10);
            column.setMaxWidth(200);
            column.setPreferredWidth(width);
            doLayout();
        }
    }

    private void removeColumn(TableColumn column) {
        m_treeTable.getColumnModel().removeColumn(column);
    }

    /**
     * Returns true only when the value parses to exactly 1, so 0 and 2 both give false. A null or
     * non-integer value makes Integer.valueOf throw NumberFormatException.
     */
    public boolean isParamEnabled(String paramName) {
        int enabledValue = 1;

        String value = paramModel.getParamValue(paramName);
        return (Integer.valueOf(value) == enabledValue);
    }

    /**
     * A row whose name is null is added to the tree but gets no chip select flags and no map
     * entry. A later row with the same lower-cased name replaces the earlier map entry.
     */
    private TimingTreeRow addParamRow(TimingParamRow row,
            TimingTreeRow parent, boolean cs0Exists, boolean cs1Exists) {
        TimingTreeRow paramRow = new TimingTreeRow(row, m_treeTableModel);
        addRow(parent, paramRow);

        if (row != null && row.getName() != null) {
            row.setCs0Enabled(cs0Exists);
            row.setCs1Enabled(cs1Exists);
            objectMap.put(row.getName().toLowerCase(), paramRow);
        }
        return paramRow;
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        boolean empty = true;
        // Listeners receive true when captureState of the added model has size 0, and false when
        // it has any entry.
        if (model.captureState().size() > 0) {
            empty = false;
        }
        for (SelectionListener listener : (ArrayList<SelectionListener>) extraItems) {
            listener.onSelectionChanged(empty);
        }
        updateUI();
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
    }

    @Override
    public void addTo(
            LayoutRow subPanel,
            boolean optional,
            boolean checkbox,
            boolean showbreaks,
            String paramIP,
            String paramName,
            String paramDesc) {
    }

    @Override
    protected JComponent createSearchControls() {
        // Returns an empty horizontal box, so the panel adds no search controls of its own.
        return Box.createHorizontalBox();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
    }

    @Override
    public String getDefaultText() {
        return null;
    }
}
