/*
 * Two-column logical/physical port table whose PortTableModel is wrapped in a
 * FilterableTableModel, so the view may hide rows. Ports are loaded with setPorts, which also
 * fills the owner panel's logicalPortByName map; getSelectedPort and findPort resolve names back
 * to port objects through that shared map, and clearTable empties both the rows and the map.
 * Mappings arrive through addOrUpdatePort, and isPortMapped is what the owner's filters query.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.PortMap;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;

class PortTable extends ExtendedTable {
    private static final int LOGICAL_PORT_COLUMN = 0;
    private static final int PHYSICAL_PORT_COLUMN = 1;
    
    /**
     * Kept so the filtered wrapper can be refreshed after rows are removed directly from the inner
     * model.
     */
    private FilterableTableModel filterModel;
    
    final InterfacePortMappingPanel owner;
    
    PortTable( InterfacePortMappingPanel panel, HResource tip) {
        super(tip);
        owner = panel;
        createModel(); // creates the filterModel
        
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }
    
    
    private void createModel(){
        // The view sees only this wrapper; callers that need the real rows unwrap it with
        // getPortTableModel.
        filterModel = new FilterableTableModel(new PortTableModel(this));
        setModel(filterModel);
    }
    
    
    public FilterableTableModel getFilterModel(){
        return filterModel;
    }
    
    public void setPorts( ArrayList ports){
        clearTable();
        
        PortTableModel model = getPortTableModel();
        
        for ( Object o : ports){
            AbstractionDefinitionPort p = (AbstractionDefinitionPort)o;
            model.addPort(p);
            // Registers every port in the shared map, even those addPort does not turn into a row,
            // so findPort can still return them.
            owner.logicalPortByName.put(p.getName(), p);
        }
        
        // Keeps the current width but limits the visible height to five rows, e.g. with a 16-pixel
        // row height the viewport is 80 pixels tall.
        setPreferredScrollableViewportSize(new Dimension(
                getPreferredScrollableViewportSize().width, getRowHeight() * 5));
        setMaximumSize( getPreferredScrollableViewportSize() );
        revalidate();
        
    }
    
    public AbstractionDefinitionPort getSelectedPort(){
        if (!getSelectionModel().isSelectionEmpty()){
            
            // The selected row is a view index; while filters hide rows it can differ from the row
            // in the inner model.
            int row = getSelectedRow();
            // Return selected row from ACTUAL table index
            row = TableModelWrapperUtils.getActualRowAt(getModel(), row, PortTableModel.class);
            String portName = (String)getPortTableModel().getValueAt(row, LOGICAL_PORT_COLUMN);
            // Null if the name in the row was never registered by setPorts.
            return (AbstractionDefinitionPort)owner.logicalPortByName.get(portName);
        }
        return null;
    }
    
    
    
    public PortTableModel getPortTableModel() {
        return (PortTableModel) TableModelWrapperUtils.getActualTableModel( getModel(), PortTableModel.class);
    }
    
    //returns a port description by its name
    //null if the name is invalid or unknown
    public AbstractionDefinitionPort findPort(String key){
        
        // Invalid or unknown names return null rather than looking up the map.
        if(!Strings.isValid(key) || !owner.logicalPortByName.containsKey(key))
            return null;
        
        return (AbstractionDefinitionPort)owner.logicalPortByName.get(key);
        
    }
    
    public void addOrUpdatePort( PortMap pmap ){
        
        // indexOfPort gives -1 for a logical name not yet in the table, which triggers a new row;
        // otherwise only the physical column of the first matching row is overwritten.
        if(getPortTableModel().indexOfPort(pmap.getLogicalName())== -1)
            getPortTableModel().addRow(new String[] {pmap.getLogicalName(), pmap.getPhysicalName()});
        else
            setPhysicalPort(pmap.getLogicalName(), pmap.getPhysicalName());
        
    }
    
    
    //For a mapping of the form
    // logPortName = physPortName
    //we update the Physical port that maps to an existing
    //Logical port of a the table
    
    public void setPhysicalPort(String logicalPortName, String physicalPortName){
        PortTableModel model = getPortTableModel();
        
        // The logical name must already be in the table, as addOrUpdatePort checks before calling
        // this.
        int logical_port_row = model.indexOfPort(logicalPortName);
        
        model.setValueAt(physicalPortName, logical_port_row, PHYSICAL_PORT_COLUMN);
        
    }


    //name of a specific logical port to be checked
    public boolean isPortMapped(String logicalPortName){
        
        // The map holds only rows with a valid physical name, e.g. rows (clk, aclk) and (rst, "")
        // give {clk=aclk}.
        HashMap assoc =  getPortTableModel().getPortMap();

         // Matching a value means the name is used as a physical port: with {clk=aclk}, both "clk"
         // (as a key) and "aclk" (as a value) count as mapped, but "rst" does not.
         if(assoc.containsValue(logicalPortName) )
            return true;  

         else if(  assoc.containsKey(logicalPortName) && Strings.isValid( (String) assoc.get(logicalPortName))) 
            return true;
               
         return false;
    }//end method

    
    //clear previous port mapping
    public void clearTable(){
        // Rows are cleared straight from the data vector, which fires no model event, so the
        // wrapper is refreshed explicitly on the next line.
        getPortTableModel().getDataVector().clear();
        filterModel.refresh();
        
        // The shared name map is cleared together with the rows so lookups never return ports from
        // a previous load.
        owner.logicalPortByName.clear();
    }

    //blanks both columns in every row of the table
    public void resetPortValues(){
        // Rows themselves stay in place; only their cells become empty strings.
        getPortTableModel().clearColumn(PHYSICAL_PORT_COLUMN);
        getPortTableModel().clearColumn(LOGICAL_PORT_COLUMN);
    }
    
    public HashMap getPortMap(){
        return getPortTableModel().getPortMap();
    }
	
	
}
