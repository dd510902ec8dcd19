/*
 * Shows and edits the families a component supports as a two-column table of family and life-cycle
 * pairs. Entries are loaded from the owner's current IP through FamilyEntryConverter. Removals,
 * row moves and cell edits write the table back to the component through ComponentCommands, either
 * here or in SupportTableModel.setValueAt. A toolbar checkbox and level combo box store an
 * automatic support level on the IP and disable manual adding while that level is on. The add menu
 * opens explicit and regular-expression dialogs, and both receive this panel's model and entries.
 */
package ui.views.packager2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.actions.MenuItem;
import ui.data.coregen.IPComponentDefinition;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.packager.IpPackagerView;

/**
 * The Device Support Table as part of the Packager
 *
 */
public class FamilySupportPanel extends AbstractTablePanel
{
    /**
     * The owner
     */
    final IpPackagerView owner;
    
    /**
     * Column Indices
     */
    private static final int COLUMN_FAMILY       = 0;
    private static final int COLUMN_LIFE_CYCLE   = 1;

    /**
     * Header texts indexed by model column. SupportTableModel compares column names against
     * "Family" to keep that column read-only and fixed in place.
     */
    static final String[] COLUMN_NAMES =
    {
        "Family",
        "Life Cycle"
    };
    /**
     * The name of the pseudo-device for all the device families and parts
     */

    public static final String ALL_FAMILIES_LABEL = "All Families and Parts";

    /**
     * A static list of the names of all known devices.
     */
    public static final ArrayList allDeviceNames = new ArrayList();
    static {
        // Collects each distinct name() from DeviceInfo.values() once, in the order returned, when
        // the class is loaded.
        DeviceInfo[] devInfos = DeviceInfo.values();
        for(int iDev = 0; iDev < devInfos.length; iDev++) {

            if(!FamilySupportPanel.allDeviceNames.contains(devInfos[iDev].name())) {
                FamilySupportPanel.allDeviceNames.add(devInfos[iDev].name());
            }
        }
    }
    
    private MenuItem addExplicitAction;
    private MenuItem addRegexAction;
    
    /**
     * Package-visible so AutoSupportActionListener and SupportLevelItemListener can read and
     * toggle these controls.
     */
    ResourceCheckBox autoSupportCheckBox;
    HComboBox levelComboBox;
   
    public void updateToolbar()
    {
        updateButtons();
    }
    
    @Override
    public void updateButtons() 
    {
        super.updateButtons();
        
        // The checkbox is null until initAutoSupportControls has run, so earlier calls keep the
        // superclass's state for the add button. After that, this check runs after
        // super.updateButtons() and decides the final state.
        if (autoSupportCheckBox != null) {
            getAddButton().setEnabled(!autoSupportCheckBox.isSelected());
        }
        
        revalidateToolBar();
    }
    
    /**
     * Constructor
     */
    public FamilySupportPanel(final IpPackagerView owner)
    {
    	super("", PAResourceEtoH.FamilySupportTable_DEVICE_SUPPORT_TABLE, false);
        this.owner = owner;
        
        // init() runs first. Then the auto-support controls go into the toolbar, and the
        // SupportTableModel is installed before configureTable() sets up the table.
        init();
        initAutoSupportControls();
        getTable().setModel(new SupportTableModel(this));

        configureTable();
        
        String tableTitle = "Device Support Table";
        
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    
    private void initAutoSupportControls() {
        autoSupportCheckBox = new ResourceCheckBox("Automatic family support", (HResource) null);
        autoSupportCheckBox.addActionListener(new AutoSupportActionListener(this));
        
        levelComboBox = new HComboBox((HResource) null);
        levelComboBox.setEnabled(false);
                
        // The listener is attached before the levels are added. Any item event fired while the
        // levels are added is ignored, because the checkbox is still cleared.
        levelComboBox.addItemListener(new SupportLevelItemListener(this));
        
        for(SupportLevel level : SupportLevel.values()) {
            levelComboBox.addItem(level);
        }
        
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(autoSupportCheckBox);
        panel.add(levelComboBox);
        
        getToolBar().add(panel);
        
        // Restores the stored level. For example, "level_beta" checks the box, enables the combo,
        // selects Level Beta and disables adding. A value that matches no SupportLevel, such as
        // "level_0", leaves auto support off.
        String currentLevel = owner.getCurrentIp().getAutoFamilySupportLevel();
        
        if(!Strings.isValid(currentLevel)) {
            return;
        }
        
        for(SupportLevel level : SupportLevel.values()) {
            if(level.m_levelValue.equals(currentLevel)) {
                autoSupportCheckBox.setSelected(true);
                levelComboBox.setEnabled(true);
                // The box is already checked here, so the level listener may store this same value
                // back on the IP.
                levelComboBox.setSelectedItem(level);
                getAddButton().setEnabled(false);
                
                break;
            }
        } 
    }
     
    @Override
    protected ExtendedTable createTable() 
    {
        return new SupportTable(this, getResource());
    }

    public void reloadEntries()
    {
        IPComponentDefinition ip = owner.getCurrentIp();

        StringVector supportedFamilies = new StringVector();
        // With no current IP the vector stays empty, and setEntries then clears the table.
        if(ip!=null)
        {
            ip.getSupportedFamilies(supportedFamilies);
        }

        // FamilyEntryConverter turns the stored strings into pairs, one per table row.
        setEntries(FamilyEntryConverter.toPairs(supportedFamilies).iterator());
    }

    @Override
    protected ArrayList getAddMenuItems()
    {
        // Builds the add button's menu. The items are kept in fields, and each one opens its
        // dialog through its own action.
        ArrayList result = new ArrayList();
        String text = "Add Family Explicitly...";
        addExplicitAction = new MenuItem(text, PAResourceEtoH.FamilySupportTable_ADD_FAMILY_EXPLICITLY);
        addExplicitAction.addActionListener(new AddExplicitFamilyAction(this));

        text = "Add Family using Regular Expression...";
        addRegexAction = new MenuItem(text, PAResourceEtoH.FamilySupportTable_ADD_FAMILY_USING_REGULAR_EXPRESSION);
        addRegexAction.addActionListener(new AddRegexFamilyAction(this));

        result.add(addExplicitAction);
        result.add(addRegexAction);

        return result;
    }
    
    @Override 
    protected boolean hasAddButton()
    {
        return true;
    }
    
    @Override
    protected boolean hasRemoveButton()
    {
        return true;
    }
    
    @Override
    protected void removeSelectedElements()
    {
        // Survivors are gathered in view order through getPairAtRow. Selected rows are recorded as
        // model indices, so deletion still works on a sorted table.
        int selectedRows[] = getTable().getSelectedRows();
        int rowsDeleted = 0;
        
        ArrayList entries = new ArrayList();
        ArrayList toDelete = new ArrayList();
        
        for ( int row = 0 ; row < getTable().getRowCount() ; row++ ) 
        {
            if (HCollectionUtils.contains(selectedRows, row))
            {
                toDelete.add(Integer.valueOf(getTable().getActualRowAt(row)));
            }
            else
            {
                entries.add(getPairAtRow(row));
            }
        }
        
        Collections.sort(toDelete);
        for(Iterator iter = toDelete.iterator(); iter.hasNext();) 
        {
            // Model indices are sorted in ascending order, so each earlier removal shifts later rows
            // up by one; e.g. selected rows 2 and 5 remove index 2, then 4.
            getTableModel().removeRow( ((Integer)iter.next()).intValue() - rowsDeleted++);
        }
        
        // Only the surviving entries are written back to the component. removeRow alone doesn't
        // reach it, because it doesn't pass through SupportTableModel.setValueAt.
        StringVector devices = FamilyEntryConverter.fromPairs(entries);

        ComponentCommands.setSupportedFamilies(owner.getCurrentIp(), devices);
        
        getTableModel().fireTableDataChanged();
    }
    
    @Override
    protected void moveSelectedElementsUp()
   {
       ArrayList current = toIndexList(getTable().getSelectedRows());
       
       if (current.size() == -1) return;
       
       // Rows are processed top-down so a block moves as a unit. With rows 2 and 3 selected, 2
       // swaps with 1 and then 3 swaps with 2, which leaves the block at 1 and 2. A selected top
       // row is not moved.
       Collections.sort(current);
       int[] newIndices = new int[current.size()];
       int count = 0;
       
       
       for (Iterator iter = current.iterator(); iter.hasNext();)
       {
           int selected = ((Integer)iter.next()).intValue();   
           if (selected == 0) continue;
           
           newIndices[count++] = selected - 1;
           swapRows(selected, selected - 1);
       }
       
       getTable().selectRows(newIndices);
   }
    
   @Override
   protected void moveSelectedElementsDown()
   {
       ArrayList current = toIndexList(getTable().getSelectedRows());
       
       if (current.size() == -1) return;
       
       // Sorted and then reversed so the lowest row moves first. With rows 3 and 4 of six
       // selected, 4 swaps with 5 and then 3 swaps with 4. The last row is not moved.
       Collections.sort(current);
       Collections.reverse(current);
       int[] newIndices = new int[current.size()];
       int count = 0;
       
       for (Iterator iter = current.iterator(); iter.hasNext();)
       {
           int selected = ((Integer)iter.next()).intValue();   
           
           if (selected == getTable().getRowCount() - 1) continue;
           
           newIndices[count++] = selected + 1;
           swapRows(selected, selected + 1);
        }
        
       getTable().selectRows(newIndices); 
    }
   
   private ArrayList toIndexList(int[] indexes)
   {
       ArrayList result = new ArrayList();
       for (int i : indexes)
       {
           result.add(Integer.valueOf(i));
       }
       
       return result;
   }
    
    
   /**
    * Exchanges both cells of two rows in the model. The first three writes skip
    * SupportTableModel's component update. Only the last write goes through setValueAt, so the
    * families are written once, after the swap is complete, and never from a half-swapped table.
    */
   void swapRows(int row1, int row2)
   {
       SupportTableModel model = getTableModel();
       
       Object row1Device = model.getValueAt(row1, 0);
       Object row1State = model.getValueAt(row1, 1);
       
       Object row2Device = model.getValueAt(row2, 0);
       Object row2State = model.getValueAt(row2, 1);


       model.setValueWithoutNotify(row2Device, row1, 0, false);
       model.setValueWithoutNotify(row1Device, row2, 0, false);
       model.setValueWithoutNotify(row2State, row1, 1, false);
       model.setValueWithoutNotify(row1State, row2, 1, true);

   }
    
    
    protected void configureTable() 
    {
        // Set up the table
        

        this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        // Sorting makes view rows and model rows differ, which is why getPairAtRow and
        // removeSelectedElements map rows through getActualRowAt.
        getTable().setMultiColumnSortable(true);// Allow for multi column sorting
    }
    
    /**
     * Sets all the entries - family and process - from a List
     * @param entryList The Iterator of Pair objects (family, process) to set in the table
     */
    public void setEntries(Iterator entryList)
    {
        SupportTableModel model = getTableModel();
        // Clears the model and then refills it. addPairRow uses addRow, so loading entries doesn't
        // write the families back to the component.
        model.setRowCount(0);
        while(entryList.hasNext())
        {
            model.addPairRow((Pair)entryList.next());
        }
        updateButtons();
    }
    
    /**
     * Gets the table model for this table
     * @return The model
     */
    public SupportTableModel getTableModel() 
    {
        // Get the Table Model, determining if we are a TableModelWrapper
        //   and return whatever we get back.
        Object actualTableModel = TableModelWrapperUtils.getActualTableModel(getTable().getModel(), SupportTableModel.class);
        return (SupportTableModel)actualTableModel;
    }
    
    

    Pair getPairAtRow(int row) 
    {
        // Maps the view row to its model row first, so the pair matches what the user sees even
        // when the table is sorted.
        int actualRow = getTable().getActualRowAt(row);
        Vector vector = getTableModel().getDataVector().elementAt(actualRow);
        return new Pair(String.valueOf(vector.elementAt(0)), 
                        String.valueOf(vector.elementAt(1)));        
    }
    
    
    /**
     * Get the list of entries from the table
     * @return The list of (family, state) pairs
     */
    public ArrayList getEntries() 
    {
        // Entries come out in model order, not in the sorted view order, and each cell is turned
        // into text with String.valueOf.
        ArrayList entries = new ArrayList();
        
        // Go through the model and save all the "useful" data
        for(Iterator rowIter = getTableModel().getDataVector().iterator() ; rowIter.hasNext(); )
        {
            Vector dataRow = (Vector)rowIter.next();

            String device = String.valueOf(dataRow.elementAt(0));
            String state = String.valueOf(dataRow.elementAt(1));
            
            Pair pair = new Pair(device, state);
            entries.add(pair);
        }
        return entries;
    }
    
    public void adjustPreferredSize()
    {
        boolean onWindows = HSystem.isWindows();
        // Parent size is the panel size plus the header height plus an offset of 2 on Windows or 4
        // elsewhere. For example, a 300x200 panel with a 20-pixel header on Windows gives 302x222.
        int offset = onWindows ? 2 : 4;
        getParent().setPreferredSize(new Dimension(getPreferredSize().width + offset,
                                                   getPreferredSize().height + 
                                                   getTable().getTableHeader().getPreferredSize().height +
                                                   offset
                                                   ));
    }
    
    void addIfVisible(final JPopupMenu menu, final JMenuItem item )
    {
        // Hidden items are left out of the menu. Null arguments trip the assertion only when
        // assertions are enabled.
        assert menu != null && item !=null;
        
        if( item.isVisible() )
        {
            menu.add(item);
        }
    }
}
