/*
 * Two-column table model for port mappings, with the logical port name in column 0 and the
 * physical port name in column 1, stored as strings in a row vector. Its owning PortTable reads it
 * through getPortMap and indexOfPort and writes to it with addRow and setValueAt.
 */
package ui.dlg.coregen.icon;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.utils.Strings;

public class PortTableModel extends DefaultTableModel {
    
    final PortTable owner ;
    
    public PortTableModel(PortTable owner) {
        // Starts with zero rows; rows are added later through addPort or addRow.
        super(0, 2);
        this.owner = owner;
    }
    
    
    // Retrieve the Logical/Physical port columns names
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return ("Logical Port");
                
            case 1:
                return ("Physical Port");
                
            default:
                return ("");
        }
    }//
    
    public void addPort(AbstractionDefinitionPort port) {
        if(owner.isPortMapped(port.getName()))
            this.addRow(new String[] {port.getName(), ""});
    }



  //logPortName -> physicalPortName, for rows with a valid physical port only
  public HashMap getPortMap(){
    
    // Example: rows (clk, aclk) and (rst, "") yield {clk=aclk}; with duplicate logical names the
    // later row's value wins.
    final Vector entries = getDataVector();
    final HashMap assoc = new HashMap(entries.size());
    
    Vector entry;
    String logPortName, phyPortName ;
    
    for(Object entry_o : entries){
      entry = (Vector)entry_o;
      
      logPortName = entry.elementAt(0).toString();
      phyPortName = entry.elementAt(1).toString();


      
      if(Strings.isValid(phyPortName))
        assoc.put(logPortName, phyPortName);
    }
    
    return assoc;
  }//


  /**
   * Linear search comparing each row's column-0 text exactly; the first match wins and -1 means
   * absent.
   */
  public int indexOfPort(String name){
    final Vector entries = getDataVector();

    for(int i = 0 ; i < entries.size() ; i ++ ){
      if(((Vector)entries.elementAt(i)).elementAt(0).toString().equals(name))
        return i;
    }
    return -1;
 }//


  public void clearColumn(int column){
    final Vector entries = getDataVector();

    // Writes through setValueAt, so each cleared cell fires a change event.
    for (int i = 0 ; i < entries.size() ; i++)
      setValueAt("", i , column);
  }
  
  //no cell is editable
  @Override
    public boolean isCellEditable(int row, int column){
      // Nothing can be edited in the table view; values change only through the model's methods.
      return false;
  } 
}
