/*
 * Shows the general clock-configuration settings as a tree table with name, selector and
 * description columns, built from fixed parameter ids. The constructor creates an empty
 * GenSettingTreeTableModel, reloads with column preferences, sizes the columns and puts a
 * SelectedRowRenderer on each column. Each rebuild in beforeReload clears rowsByName and
 * re-creates the group and parameter rows through addParamRow and addGroupRow, which both need
 * m_treeTableModel to be set and record each row under its lower-cased name. Group rows wrap
 * MioFolderRow entries and parameter rows wrap ParamTreeNode entries resolved from paramModel and
 * paramMap; a parameter row may itself parent further rows. When a model is added, registered
 * selection listeners are told whether its captured state is empty.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.HTableUtils;

public class GenSettingTreePanel extends ParamTreeTablePanel implements ActionListener, ParamWidgetHost {

   /**
    * Group titles used as MioFolderRow names; GenSettingPage maps help tags to six of them so that
    * the view can select that group.
    */
   public static final String GENERAL_GROUP = "General";

   public static final String DMA_GROUP = "DMA Controller";

   public static final String GP_MASTER_GROUP = "GP Master AXI Interface";

   public static final String GP_SLAVE_GROUP = "GP Slave AXI Interface";

   public static final String HP_SLAVE_GROUP = "HP Slave AXI Interface";

   public static final String ACP_SLAVE_GROUP = "ACP Slave AXI Interface";

   public static final String INPUT_CROSS_TRIGGER_GROUP = "Input Cross Trigger";

   public static final String OUTPUT_CROSS_TRIGGER_GROUP = "Output Cross Trigger";

   /**
    * Title of the top-level group built by addPortFilterRows.
    */
   public static final String PORT_FILTER_GROUP = "PORT FILTER VIEW";

    public static final String ENABLE_CLOCK_TRIGGERS_GROUP = "Enable Clock Triggers";

    public static final String ENABLE_CLOCK_RESETS_GROUP = "Enable Clock Resets";

    public static final String ADDRESS_EDITOR_GROUP = "Address Editor";

   /**
    * Parameter rows by lower-case name, rebuilt on every reload.
    */
   private final HashMap rowsByName = new HashMap();

   private boolean columnsSized;

   /**
    * Creates a new Settings Tree Panel.
    */
   public GenSettingTreePanel(HACGCJModel model, boolean autoReload) {
        super(model, autoReload, PAResourceEtoH.GenSettingTreeTablePanel_GEN_SETTING_TREE_TABLE);
        String GEN_SETTING_TREE_TABLE = "Gen Setting Tree Table";
        // Registers this panel with the model so that onModelAdded and onModelRemoved receive its
        // notifications.
        model.addListener((ModelListener) this);
        // Initialize selection
        initSelection();
        
        // Create the table model.
        createModel();
        // Must stay after createModel: addParamRow and addGroupRow hand m_treeTableModel to every
        // ParamTreeRow they build, so the model has to exist before any rows are made.
        reloadWithColumnPreferences();

        // Set sizes for columns
        columnsSized = false;
        // Runs after the first reload; the widths it sets are keyed by GenSettingColumn indices,
        // not by header text.
        sizeAllColumns();
        
        // NAME, PARAM and DESC resolve to indices 0, 1 and 2, assigned in declaration order by
        // GenSettingColumn's static block. Each column gets its own SelectedRowRenderer, with this
        // panel passed in both argument positions.
        HTableUtils.getTableColumn(m_treeTable, GenSettingColumn.NAME.getColumnIndex()).setCellRenderer(new SelectedRowRenderer(this, this));
        HTableUtils.getTableColumn(m_treeTable, GenSettingColumn.PARAM.getColumnIndex()).setCellRenderer(new SelectedRowRenderer(this, this));
        HTableUtils.getTableColumn(m_treeTable, GenSettingColumn.DESC.getColumnIndex()).setCellRenderer(new SelectedRowRenderer(this, this));
   }

   @Override
   protected SortableTable createTable() {
        // Besides returning the table, this stores it in m_treeTable, which sizeAllColumns,
        // getTableColumn and the renderer setup in the constructor all read.
        m_treeTable = new ParamCellEditor(this, getResource());
        m_treeTable.setDragEnabled(true);
        return m_treeTable;
    }

   /**
    * Subclass hook called to create the appropriate model.
    */
   private void createModel() {
      // Create an empty model initially.
       ArrayList topNodes = new ArrayList();
       // Starts with no top-level nodes; the rows are added afterwards by the reload.
       m_treeTableModel = new GenSettingTreeTableModel(topNodes);
       setModel(m_treeTableModel);
   }

   /**
    * Sizes all columns.
    */
   @Override
   public void sizeAllColumns() {
      // Minimum widths of 280, 80 and 400 go to columns 0, 1 and 2 in that order, which gives the
      // description column the most room.
      ensureMinColumnWidth(GenSettingColumn.NAME.getColumnIndex(), 280);
      ensureMinColumnWidth(GenSettingColumn.PARAM.getColumnIndex(), 80);
      ensureMinColumnWidth(GenSettingColumn.DESC.getColumnIndex(), 400);
      // Line wrap is turned on only for the PARAM column (index 1), where the editor widgets are
      // shown.
      m_treeTable.setLineWrapEnabled(GenSettingColumn.PARAM.getColumnIndex(), true);
   }

   @Override
   protected TableColumn getTableColumn(int column) {
      // Looks the column up by its header text rather than by position. For example, column 2 is
      // DESC, so the column model is searched for the header "Description", and that column's
      // model index is passed on; a header with no match gives -1. A column value of 3 or more
      // fails in the list lookup itself.
      GenSettingColumn treeColumn = (GenSettingColumn) GenSettingColumn.getColumns().get(column);
      TableColumnModel model = m_treeTable.getColumnModel();
      return HTableUtils.getTableColumn(m_treeTable, treeColumn.findIndex(model));
   }

   /**
    * Rebuilds the group and parameter rows unless the table is sorted.
    *
    * @see ui.data.coregen.clockconfig.ParamTreeTablePanel#beforeReload()
    */
   @Override
   protected void beforeReload() {
        // When the table is sorted, the method returns at once and leaves both rowsByName and the
        // existing rows untouched.
        if (isSorted()) {
            return;
        }
       
       // Cleared first so that names from the previous build don't stay mapped to discarded rows.
       rowsByName.clear();
       // Group builders run in this order: General, the AXI interface tree, DMA, then cross
       // trigger.
       addGeneralRows();
       addSystemRows();
       addDmaRows();
       addCrossTriggerRows();
   }

   private void addSystemRows() {
      // The AXI_INTERFACES parameter row is top-level (null parent), and the GP master group is
      // nested beneath it.
      ParamTreeRow gpMasterRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.AXI_INTERFACES), null);
      addGpMasterRows(gpMasterRow);
      // gpSlaveRow stays null. The GP slave, HP slave and ACP groups therefore get the same null
      // parent that addGeneralRows and addDmaRows pass for their own groups.
      ParamTreeRow gpSlaveRow = null;
         addGpSlaveRows(gpSlaveRow);
      addHpSlaveRows(gpSlaveRow);
      addAcpRows(gpSlaveRow);
   }

   private void addGeneralRows() {
       // Despite its name, gpMasterRow here holds the General group row. Settings 0 to 13 and the
       // three subgroups below are all attached to it.
       ParamTreeRow gpMasterRow = addGroupRow(new MioFolderRow(GENERAL_GROUP), null);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_0), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_1), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_2), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_3), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_4), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_5), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_6), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_7), gpMasterRow);

       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_8), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_9), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_10), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_11), gpMasterRow);

       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_12), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GENERAL_SETTING_13), gpMasterRow);

        // Address Editor is nested inside General and holds three settings plus one subgroup
        // parameter row.
        ParamTreeRow addressGroupRow = addGroupRow(new MioFolderRow(ADDRESS_EDITOR_GROUP), gpMasterRow);
        addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ADDRESS_SETTING_0), addressGroupRow);
        addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ADDRESS_SETTING_1), addressGroupRow);
        addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ADDRESS_SETTING_2), addressGroupRow);
        // ADDRESS_SUB_GROUP is a parameter row that also acts as the parent of
        // ADDRESS_SUB_SETTING, which puts that setting one level deeper.
        ParamTreeRow addressSubRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ADDRESS_SUB_GROUP), addressGroupRow);
        addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ADDRESS_SUB_SETTING), addressSubRow);
       
       // The clock trigger and clock reset groups sit next to each other under General, with four
       // parameters each.
       ParamTreeRow clockTriggersRow = addGroupRow(new MioFolderRow(ENABLE_CLOCK_TRIGGERS_GROUP), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_0), clockTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_1), clockTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_2), clockTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_3), clockTriggersRow);

       ParamTreeRow resetsTriggersRow = addGroupRow(new MioFolderRow(ENABLE_CLOCK_RESETS_GROUP), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_0), resetsTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_1), resetsTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_2), resetsTriggersRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_3), resetsTriggersRow);
   }
   
   public void addDmaRows() {
        // DMA is a top-level group with four settings.
        ParamTreeRow dmaGroupRow = addGroupRow(new MioFolderRow(DMA_GROUP), null);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.DMA_SETTING_0), dmaGroupRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.DMA_SETTING_1), dmaGroupRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.DMA_SETTING_2), dmaGroupRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.DMA_SETTING_3), dmaGroupRow);
   }
   
   public void addGpMasterRows(ParamTreeRow parentNode) {
        ParamTreeRow gpMasterRow = addGroupRow(new MioFolderRow(GP_MASTER_GROUP), parentNode);
       // GP_MASTER_0 and GP_MASTER_1 are parameter rows that each parent two settings, giving
       // three levels under parentNode.
       ParamTreeRow gpMaster0Row = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_0), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_0_SETTING_0), gpMaster0Row);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_0_SETTING_1), gpMaster0Row);
       ParamTreeRow gpMaster1Row = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_1), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_1_SETTING_0), gpMaster1Row);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_MASTER_1_SETTING_1), gpMaster1Row);
   }

   public void addGpSlaveRows(ParamTreeRow parentNode) {
        // A flat group with two parameters under parentNode.
        ParamTreeRow gpSlaveRow = addGroupRow(new MioFolderRow(GP_SLAVE_GROUP),parentNode);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_SLAVE_0), gpSlaveRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.GP_SLAVE_1), gpSlaveRow);
   }
   
   public void addHpSlaveRows(ParamTreeRow parentNode) {
        ParamTreeRow hpSlaveRow = addGroupRow(new MioFolderRow(HP_SLAVE_GROUP),parentNode);
       // Each of the four HP slave parameter rows parents exactly one setting row.
       ParamTreeRow hpSlaveZeroRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_0), hpSlaveRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_0_SETTING), hpSlaveZeroRow);
       ParamTreeRow hpSlaveOneRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_1), hpSlaveRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_1_SETTING), hpSlaveOneRow);
       ParamTreeRow hpSlaveTwoRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_2), hpSlaveRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_2_SETTING), hpSlaveTwoRow);
       ParamTreeRow hpSlaveThreeRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_3), hpSlaveRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.HP_SLAVE_3_SETTING), hpSlaveThreeRow);
   }
   
   public void addAcpRows(ParamTreeRow parentNode) {
        ParamTreeRow acpRow = addGroupRow(new MioFolderRow(ACP_SLAVE_GROUP), parentNode);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ACP_SLAVE_SETTING_0), acpRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.ACP_SLAVE_SETTING_1), acpRow);
   }
   
   public void addCrossTriggerRows() {
        // Add top-level cross trigger row
        ParamTreeRow XTriggerRow = addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER),
                                                   null);
        // Both groups are created under XTriggerRow before any child is added. The four input ids
        // then fill inputRow and the four output ids fill outputRow.
        ParamTreeRow inputRow =
                                addGroupRow(new MioFolderRow(INPUT_CROSS_TRIGGER_GROUP),
                                                XTriggerRow);
        ParamTreeRow outputRow =
                                addGroupRow(new MioFolderRow(OUTPUT_CROSS_TRIGGER_GROUP),
                                                XTriggerRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_IN_0), inputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_IN_1), inputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_IN_2), inputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_IN_3), inputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_OUT_0), outputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_OUT_1), outputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_OUT_2), outputRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CROSS_TRIGGER_OUT_3), outputRow);
   }
   
   public void addPortFilterRows() {
       // Builds a top-level group from the same four clock reset and four clock trigger ids that
       // addGeneralRows places under its own groups.
       ParamTreeRow gpMasterRow = addGroupRow(new MioFolderRow(PORT_FILTER_GROUP), null);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_0), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_1), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_2), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_RESET_3), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_0), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_1), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_2), gpMasterRow);
       addParamRow(new ParamTreeNode(paramModel, paramMap, ClockParamIds.CLOCK_TRIGGER_3), gpMasterRow);
   }

   /**
    * Add a table row.
    * <p>
    * @param entry leaf entry to be added
    * @param parentNode
    */
    private ParamTreeRow addParamRow(ParamTreeNode entry, ParamTreeRow parentNode) {
      // Each row is bound to the current m_treeTableModel and attached under parentNode, where
      // null means top level. The row is returned so that callers can nest further rows under it.
      ParamTreeRow node = new ParamTreeRow(entry, m_treeTableModel);
      addRow(parentNode, node);
      // Keys are lower-cased names, so two names that differ only in case share one key. A later
      // row with the same key replaces the earlier one in the map.
      rowsByName.put(entry.getName().toLowerCase(), node);
      return node;
   }

   /**
    * Add a group table row.
    * <p>
    * @param entry group entry
    * @param parentNode
    */
    private ParamTreeRow addGroupRow(MioFolderRow entry, ParamTreeRow parentNode) {
      // Same steps as addParamRow, applied to a folder entry, so group titles are also registered
      // in rowsByName.
      ParamTreeRow node = new ParamTreeRow(entry, m_treeTableModel);
      addRow(parentNode, node);
      rowsByName.put(entry.getName().toLowerCase(), node);
      return node;
   }

   /**
    * Handles model being added.
    *
    * @see ui.customizerjni.ModelListener#onModelAdded(ui.customizerjni.HACGCJModel)
    */
   @Override
   public void onModelAdded(HACGCJModel model) {
         // isEmpty is true only when captureState() has no entries. For example, a size of 0 tells
         // every listener true, and a size of 2 tells them false.
         boolean isEmpty = true;
         if (model.captureState().size() > 0)
            isEmpty = false;
         // Every element of extraItems must be a SelectionListener, otherwise the cast throws.
         // After all listeners are notified, the UI is refreshed.
         for (Iterator i = extraItems.iterator(); i.hasNext();) {
            ((SelectionListener) i.next()).onSelectionChanged(isEmpty);
         }
         updateUI();
   }

   /**
    * Handles model being removed.
    *
    * @see ui.customizerjni.ModelListener#onModelRemoved(ui.customizerjni.HACGCJModel)
    */
   @Override
   public void onModelRemoved(HACGCJModel model) {}

    /**
     * @see ui.data.coregen.editor.ParamWidgetHost#addTo(ui.data.coregen.editor.LayoutRow, boolean, boolean, boolean, String, String, java.lang.String)
     */
    @Override
    public void addTo(LayoutRow row, boolean enabled, boolean dmPromoted,
                    boolean readOnly, String label, String tooltip,
                    String helpTag) {
 
    }

    /**
     * @see ui.dlg.common.selectablepanel.AbstractSearchablePanel#createSearchControls()
     */
    @Override
    protected JComponent createSearchControls() {
        // Returns an empty horizontal box, so this panel adds no search controls of its own.
        return Box.createHorizontalBox();
    }

    /**
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * @see ui.dlg.common.selectablepanel.AbstractSearchablePanel#getDefaultText()
     */
    @Override
    public String getDefaultText() {
        // Gives no default search text.
        return null;
    }

}
