/*
 * Shows MIO pins 0 to 53 in a JIDE tree table, either grouped under peripheral folders or as a
 * flat sorted list, and writes bank I/O-type choices back to the parameter model. On a grouped
 * reload, beforeReload builds the folder and peripheral item rows and records each one in
 * objectMap under its lowercased name. rebuildPinRows then hangs one pin row per MIO index beneath
 * the matching item or child row, or adds the pins flat when the table is sorted. Model
 * notifications rebuild the pin rows and tell selection listeners whether editing is allowed.
 * actionPerformed reacts to the two bank combos in the voltage header by applying one IO type to
 * every pin of that bank in a single call.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.LayoutRow;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/*
 * Tree table panel listing the MIO pins grouped by peripheral.
 */
@SuppressWarnings("serial")
public class MioConfigTreePanel extends ParamTreeTablePanel implements ActionListener, ParamWidgetHost {

    /**
     * Folder captions for the top-level groups. addFolderRow also stores each folder in objectMap
     * under its lowercased caption.
     */
    private static String MEMORY_INTERFACES = "Memory Interfaces";
    private static String IO_PERIPHERALS = "I/O Peripherals";
    private static String APPLICATION_PROCESSOR = "Application Processor Unit";
    private static String PROGRAMMABLE_LOGIC = "Programmable Logic Test and Debug";
    private static String RESET = "Resets";

    /**
     * These are the editors of the two bank voltage parameters, set by createVoltagePanel.
     * actionPerformed compares event sources against them by identity, so no combo event is
     * handled until the header has been built.
     */
    private HComboBox bank0Combo;
    private HComboBox bank1Combo;
    /**
     * Built lazily by getHeaderPanel and reused after that.
     */
    private JComponent headerPanel;

    /**
     * Order matters here: the model is created empty before reloadWithColumnPreferences fills it.
     * ready is cleared only after that first load; while it is false, addItemRow queues no pending
     * parameters.
     */
    public MioConfigTreePanel(HACGCJModel model, boolean isGroupView) {
        super(model, isGroupView, PaResourceKeys.MIOConfigTreeTablePanel_MIO_CONFIG_TREE_TABLE);
        String name = "MIO Config Tree Table";
        model.addListener(this);
        initSelection();
        createModel();
        reloadWithColumnPreferences();
        ready = false;
        sizeAllColumns();
        // Columns are located by each property's declaration index. The peripheral column gets the
        // button renderer, while IO, signal, IO type, pull-up, speed and direction get the
        // selected-row renderer. The polarity column is not set here.
        TableColumn peripheralColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.PERIPHERAL
                .getColumnIndex());
        peripheralColumn.setCellRenderer(new ButtonCellRenderer(this, this));
        TableColumn ioColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.IO.getColumnIndex());
        ioColumn.setCellRenderer(new SelectedRowRenderer(this, this));
        TableColumn signalColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.SIGNAL.getColumnIndex());
        signalColumn.setCellRenderer(new SelectedRowRenderer(this, this));

        TableColumn ioTypeColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.IOTYPE.getColumnIndex());
        ioTypeColumn.setCellRenderer(new SelectedRowRenderer(this, this));

        TableColumn pullUpColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.PULLUP.getColumnIndex());
        pullUpColumn.setCellRenderer(new SelectedRowRenderer(this, this));
        TableColumn speedColumn = HTableUtils.getTableColumn(m_treeTable, PinProperty.SPEED.getColumnIndex());
        speedColumn.setCellRenderer(new SelectedRowRenderer(this, this));
        TableColumn directionColumn = HTableUtils
                .getTableColumn(m_treeTable, PinProperty.DIRECTION.getColumnIndex());
        directionColumn.setCellRenderer(new SelectedRowRenderer(this, this));
    }

    @Override
    protected SortableTable createTable() {
        // The table is stored in m_treeTable as well as returned, because the constructor and the
        // other methods use that field directly.
        m_treeTable = new MioConfigTreeTable(this, getResource());
        m_treeTable.setDragEnabled(true);
        return m_treeTable;
    }

    private void createModel() {
        // The model starts with no rows; the reload and rebuildPinRows add them later.
        List rows = new ArrayList();
        m_treeTableModel = new PinColumnTreeModel(rows);
        setModel(m_treeTableModel);
    }

    @Override
    protected void reloadWithColumnPreferences() {
        // rebuildPinRows runs after the superclass reload and needs objectMap to hold the item
        // rows by name. In grouped mode, a pin with no registered parent row is skipped.
        super.reloadWithColumnPreferences();
        rebuildPinRows();
    }

    @Override
    public void sizeAllColumns() {
        // Minimum widths are in pixels: 200 for peripheral and 150 for IO and IO type. IO type
        // cells also wrap long text onto several lines.
        ensureMinColumnWidth(PinProperty.PERIPHERAL.getColumnIndex(), 200);
        ensureMinColumnWidth(PinProperty.IO.getColumnIndex(), 150);
        ensureMinColumnWidth(PinProperty.IOTYPE.getColumnIndex(), 150);
        m_treeTable.setLineWrapEnabled(PinProperty.IOTYPE.getColumnIndex(), true);
    }

    private void rebuildPinRows() {
        // Clear Pin Rows
        for (int i = 0; i < 54; i++) {
            String name = ("MIO " + i).toLowerCase();
            MioPinRow row = (MioPinRow) objectMap.get(name);
            if (row != null) {
                removeRow(row);
                objectMap.remove(name);
            }
        }

        // Adding pass: in sorted mode each pin goes in flat at the top level. Otherwise a pin goes
        // under the item row whose name equals the pin's name, preferring an enabled child whose
        // allowed signals contain the pin's signal. A pin whose name has no registered row is not
        // added at all.
        for (int i = 0; i <= 53; i++) {
            MioTableRow pi = new MioTableRow(paramModel, paramMap, i);
            if (isSorted()) {
                addPinRow(null, pi);
            } else {
                MioPinRow parent = (MioPinRow) objectMap.get(pi.getName().toLowerCase());
                if (parent != null) {
                    MioPinRow childRow = findMatchingChild(parent, pi.getSignal());
                    if (childRow == null) {
                        childRow = parent;
                    }
                    addPinRow(childRow, pi);
                }
            }
        }
    }

    private void addPinRow(MioPinRow parent, MioTableRow pi) {
        // Pin rows are keyed by IO label, while item and folder rows are keyed by name. The
        // removal pass in rebuildPinRows looks rows up by these keys.
        MioPinRow r = new MioPinRow(pi, m_treeTableModel);
        addRow(parent, r, null);
        objectMap.put(pi.getIoLabel().toLowerCase(), r);
    }

    /**
     * Returns the first enabled child whose parameter definition allows the signal, or null when
     * row is null, has no children, or nothing matches. Each child's parameter key is the parent
     * name, an underscore and the child name, upper-cased, so parent "Abc" with child "Def" looks
     * up "ABC_DEF". Children without such a parameter are skipped. The test is a substring match
     * on the definition's "name" value, so a signal that is only part of a longer name also
     * matches.
     */
    private MioPinRow findMatchingChild(MioPinRow row, String signal) {
        List children;
        if (row == null) {
            return null;
        }
        children = row.getChildren();
        String rowName = row.getName();
        for (int i = 0; i < children.size(); i++) {
            String key = rowName + "_" + ((MioPinRow) children.get(i)).getName();
            key = key.toUpperCase();
            GuiParamEntry childParam = (GuiParamEntry) paramMap.get(key);
            if (childParam != null) {
                String allowedSignal = childParam.getDefinition().lookup("name");
                if (allowedSignal.contains(signal)) {
                    if (((MioPinRow) children.get(i)).isEnabled()) {
                        return (MioPinRow) children.get(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected TableColumn getTableColumn(int viewColumn) {
        // A view index is mapped to its property through the declaration-order list. That
        // property's column is then found by header text in the current column model, and its
        // model index is passed to HTableUtils, so the lookup follows the header even after
        // columns move.
        PinProperty property = (PinProperty) PinProperty.getColumns().get(viewColumn);
        TableColumnModel colmodel = m_treeTable.getColumnModel();
        TableColumn viewCol = HTableUtils.getTableColumn(m_treeTable, property.findModelIndex(colmodel));
        return viewCol;
    }

    @Override
    protected void beforeReload() {
        // The grouped tree is only built when the rows are not sorted.
        if (isSorted()) {
            return;
        }
        // objectMap is cleared first so that name keys from the previous build do not point at
        // removed rows.
        objectMap.clear();
        MioFolderRow pinRow = new MioFolderRow(MEMORY_INTERFACES);
        MioPinRow parent = addFolderRow(pinRow, null);
        // subparent1 holds the current first-level item and subparent2 the current second-level
        // one. Each new first-level item replaces subparent1, so the children added after it
        // attach beneath it.
        MioPinRow subparent1 = null;
        MioPinRow subparent2 = null;
        MioTableRow pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_ENABLE, ClockParamIds.MEM1_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB1_ENABLE, ClockParamIds.MEM1_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        // A row built from one parameter holds a setting and sits beneath the sub-item just added.
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB1_SETTING);
        addItemRow(pi, subparent2);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB2_ENABLE, ClockParamIds.MEM1_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB2_SETTING);
        addItemRow(pi, subparent2);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB3_ENABLE, ClockParamIds.MEM1_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB3_SETTING);
        addItemRow(pi, subparent2);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM1_SUB4_ENABLE, ClockParamIds.MEM1_SUB4_IO);
        subparent2 = addItemRow(pi, subparent1);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_ENABLE, ClockParamIds.MEM2_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB1_ENABLE, ClockParamIds.MEM2_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB2_ENABLE, ClockParamIds.MEM2_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB3_ENABLE, ClockParamIds.MEM2_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB4_ENABLE, ClockParamIds.MEM2_SUB4_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB5_ENABLE, ClockParamIds.MEM2_SUB5_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM2_SUB6_ENABLE, ClockParamIds.MEM2_SUB6_IO);
        subparent2 = addItemRow(pi, subparent1);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM3_ENABLE, ClockParamIds.MEM3_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.MEM3_SUB1_ENABLE, ClockParamIds.MEM3_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);

        // I/O peripherals
        MioFolderRow pinRow1 = new MioFolderRow(IO_PERIPHERALS);
        parent = addFolderRow(pinRow1, null);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH1_ENABLE, ClockParamIds.IO_PERIPH1_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH1_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH1_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH2_ENABLE, ClockParamIds.IO_PERIPH2_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH2_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH2_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH3_ENABLE, ClockParamIds.IO_PERIPH3_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH4_ENABLE, ClockParamIds.IO_PERIPH4_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH5_ENABLE, ClockParamIds.IO_PERIPH5_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH5_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH5_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH5_SUB2_ENABLE,
                ClockParamIds.IO_PERIPH5_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH5_SUB3_ENABLE,
                ClockParamIds.IO_PERIPH5_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH6_ENABLE, ClockParamIds.IO_PERIPH6_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH6_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH6_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH6_SUB2_ENABLE,
                ClockParamIds.IO_PERIPH6_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH6_SUB3_ENABLE,
                ClockParamIds.IO_PERIPH6_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH7_ENABLE, ClockParamIds.IO_PERIPH7_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH7_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH7_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH8_ENABLE, ClockParamIds.IO_PERIPH8_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH8_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH8_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH9_ENABLE, ClockParamIds.IO_PERIPH9_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH10_ENABLE, ClockParamIds.IO_PERIPH10_IO);
        subparent1 = addItemRow(pi, parent);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH11_ENABLE, ClockParamIds.IO_PERIPH11_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH11_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH11_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH11_SUB2_ENABLE,
                ClockParamIds.IO_PERIPH11_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH11_SUB3_ENABLE,
                ClockParamIds.IO_PERIPH11_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH12_ENABLE, ClockParamIds.IO_PERIPH12_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH12_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH12_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH12_SUB2_ENABLE,
                ClockParamIds.IO_PERIPH12_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH12_SUB3_ENABLE,
                ClockParamIds.IO_PERIPH12_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH13_ENABLE, ClockParamIds.IO_PERIPH13_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH13_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH13_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH14_ENABLE, ClockParamIds.IO_PERIPH14_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.IO_PERIPH14_SUB1_ENABLE,
                ClockParamIds.IO_PERIPH14_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        //
        // G P I O
        MioFolderRow pinRowGPIO = new MioFolderRow("GPIO");
        // The GPIO folder is given the I/O peripherals folder as its parent, so it nests one level
        // down rather than at the top. The GPIO items that follow attach to it.
        parent = addFolderRow(pinRowGPIO, parent);

        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO1_ENABLE, ClockParamIds.GPIO1_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO2_ENABLE, ClockParamIds.GPIO2_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO3_ENABLE, ClockParamIds.GPIO3_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO3_SUB1_ENABLE, ClockParamIds.GPIO3_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO3_SUB2_ENABLE, ClockParamIds.GPIO3_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO4_ENABLE, ClockParamIds.GPIO4_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO4_SUB1_ENABLE, ClockParamIds.GPIO4_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO4_SUB2_ENABLE, ClockParamIds.GPIO4_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO5_ENABLE, ClockParamIds.GPIO5_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO5_SUB1_ENABLE, ClockParamIds.GPIO5_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.GPIO5_SUB2_ENABLE, ClockParamIds.GPIO5_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);

        // parent is reset with a null parent, so the remaining groups are top-level folders again.
        MioFolderRow pinRow2 = new MioFolderRow(APPLICATION_PROCESSOR);
        parent = addFolderRow(pinRow2, null);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.APU1_ENABLE, ClockParamIds.APU1_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.APU2_ENABLE, ClockParamIds.APU2_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.APU3_ENABLE, ClockParamIds.APU3_IO);
        subparent1 = addItemRow(pi, parent);

        MioFolderRow pinRow3 = new MioFolderRow(PROGRAMMABLE_LOGIC);
        parent = addFolderRow(pinRow3, null);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_ENABLE, ClockParamIds.PL_DEBUG1_IO);
        subparent1 = addItemRow(pi, parent);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_SUB1_ENABLE,
                ClockParamIds.PL_DEBUG1_SUB1_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_SUB2_ENABLE,
                ClockParamIds.PL_DEBUG1_SUB2_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_SUB3_ENABLE,
                ClockParamIds.PL_DEBUG1_SUB3_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_SUB4_ENABLE,
                ClockParamIds.PL_DEBUG1_SUB4_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG1_SUB5_ENABLE,
                ClockParamIds.PL_DEBUG1_SUB5_IO);
        subparent2 = addItemRow(pi, subparent1);
        pi = new MioTableRow(paramModel, paramMap, ClockParamIds.PL_DEBUG2_ENABLE, ClockParamIds.PL_DEBUG2_IO);
        subparent1 = addItemRow(pi, parent);

        // Grouping runs after all the rows exist, and uses the editors of three first-memory
        // sub-item enable parameters.
        groupBankButtons();
    }

    /**
     * Item rows are keyed by lowercased name, which is how rebuildPinRows finds a pin's parent; a
     * later row with the same name replaces the map entry. While ready is true, the row's enable
     * and IO parameter ids are queued with addPendingParam.
     */
    private MioPinRow addItemRow(MioTableRow pi, MioPinRow parent) {
        MioPinRow row = new MioPinRow(pi, m_treeTableModel);
        addRow(parent, row);
        objectMap.put(pi.getName().toLowerCase(), row);
        if (ready) {
            addPendingParam(pi.getEnableParamId());
            addPendingParam(pi.getIoParamId());
        }
        return row;
    }

    /**
     * Folder rows are keyed the same way but queue no parameters.
     */
    private MioPinRow addFolderRow(MioFolderRow pi, MioPinRow parent) {
        MioPinRow row = new MioPinRow(pi, m_treeTableModel);
        addRow(parent, row);
        objectMap.put(pi.getName().toLowerCase(), row);
        return row;
    }

    private void groupBankButtons() {
        // Adding the three enable editors to one ButtonGroup makes them mutually exclusive, so
        // selecting one deselects the others. Each editor is cast to AbstractButton, so each of
        // these parameters must use a button editor.
        ButtonGroup bank0 = new ButtonGroup();
        AbstractButton bank001 = (AbstractButton) GuiParamRegistry.getInstance(paramModel)
                .getParam(ClockParamIds.MEM1_SUB2_ENABLE).getEditor();
        AbstractButton bank002 = (AbstractButton) GuiParamRegistry.getInstance(paramModel)
                .getParam(ClockParamIds.MEM1_SUB3_ENABLE).getEditor();
        AbstractButton bank003 = (AbstractButton) GuiParamRegistry.getInstance(paramModel)
                .getParam(ClockParamIds.MEM1_SUB1_ENABLE).getEditor();
        bank0.add(bank001);
        bank0.add(bank002);
        bank0.add(bank003);

    }

    private void afterReload() {}

    @Override
    public void onModelAdded(HACGCJModel model) {
        // Pin rows are rebuilt first. Listeners in extraItems then receive enabled=false when the
        // validation status contains "ERR:" or captureState returns a non-empty list, and true
        // otherwise. Any edit in progress is cancelled so its editor does not keep showing the
        // state from before the change, and then the UI is refreshed.
        rebuildPinRows();
        HACGCJModel xmlModel = model;
        boolean enabled = true;
        if (xmlModel.getParamValue(ClockParamIds.VALIDATION_STATUS).contains("ERR:")) {
            enabled = false;
        } else if (xmlModel.captureState().size() > 0) {
            enabled = false;
        }
        for (SelectionListener listener : (ArrayList<SelectionListener>) extraItems) {
            listener.onSelectionChanged(enabled);
        }
        if (m_treeTable.isEditing()) {
            TableCellEditor editor = m_treeTable.getCellEditor();
            editor.cancelCellEditing();
        }
        updateUI();
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {}

    @Override
    public void addTo(LayoutRow l, boolean h, boolean g, boolean f, String s1, String s2, String s3) {}

    private void applyIoType(String ioType, boolean bank0) {
        // Builds one name/value pair per pin and applies them all in one applyPairsWithFlag call.
        // Bank 0 covers MIO 0 to 15 (16 pairs) and the other bank covers 16 to 53 (38 pairs). Each
        // name is built from the index, so 16 gives "PCW_MIO_16_IOTYPE".
        StringPairVector pairs = new StringPairVector();
        if (bank0) {
            for (int i = 0; i <= 15; i++) {
                String ioTypeParam = "PCW_MIO_" + i + "_IOTYPE";
                StringPair pair = new StringPair();
                pair.setFirst(ioTypeParam);
                pair.setSecond(ioType);
                pairs.add(pair);
            }
        } else {
            for (int i = 16; i <= 53; i++) {
                String ioTypeParam = "PCW_MIO_" + i + "_IOTYPE";
                StringPair pair = new StringPair();
                pair.setFirst(ioTypeParam);
                pair.setSecond(ioType);
                pairs.add(pair);
            }
        }
        paramModel.applyPairsWithFlag(true, pairs, true);
    }

    @Override
    protected JComponent createSearchControls() {
        // An empty horizontal box, so this panel shows no search controls.
        Box box = Box.createHorizontalBox();
        return box;
    }

    /**
     * The header shown above the tree: the bank voltage row, built on first use and kept, so the
     * bank combos sit in one header only.
     */
    public JComponent getHeaderPanel() {
        if (headerPanel == null) {
            headerPanel = createVoltagePanel();
        }
        return headerPanel;
    }

    public JComponent createVoltagePanel() {

        // The combos are the bank voltage parameters' own editors, so choosing a value here edits
        // those parameters. Both are capped at 120 pixels wide, using bank 0's maximum height for
        // each. Rigid areas leave a 100-pixel gap between the two banks and 5 pixels before the
        // bank 1 combo, and the border pads 4 pixels top and bottom and 5 on the left.
        bank0Combo = (HComboBox) getParamItem(ClockParamIds.BANK0_VOLTAGE).getEditor();
        bank1Combo = (HComboBox) getParamItem(ClockParamIds.BANK1_VOLTAGE).getEditor();
        Dimension combodim = bank0Combo.getMaximumSize();
        bank0Combo.setMaximumSize(new Dimension(120, (int) combodim.getHeight()));
        HLabel bank0VoltageLabel = new HLabel("Bank 0 I/O Voltage", SwingConstants.LEFT,
                PaResourceKeys.MIOConfigTreeTablePanel_BANK_0_IO_VOLTAGE);
        bank1Combo.setMaximumSize(new Dimension(120, (int) combodim.getHeight()));
        HLabel bank1VoltageLabel = new HLabel("Bank 1 I/O Voltage", SwingConstants.LEFT,
                PaResourceKeys.MIOConfigTreeTablePanel_BANK_1_IO_VOLTAGE);
        Box vi = Box.createHorizontalBox();
        vi.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
        vi.add(bank0VoltageLabel);
        vi.add(bank0Combo);
        vi.add(Box.createRigidArea(new Dimension(100, 0)));
        vi.add(bank1VoltageLabel);
        vi.add(Box.createRigidArea(new Dimension(5, 0)));
        vi.add(bank1Combo);
        return vi;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The two checks are separate ifs that compare the source by identity. Bank 0's selection
        // goes to pins 0 to 15 and bank 1's to pins 16 to 53; an event from any other source does
        // nothing.
        if (bank0Combo == actionEvent.getSource()) {
            applyIoType((String) bank0Combo.getSelectedItem(), true);
        }
        if (bank1Combo == actionEvent.getSource()) {
            applyIoType((String) bank1Combo.getSelectedItem(), false);
        }
    }

    @Override
    public String getDefaultText() {
        return null;
    }

}
