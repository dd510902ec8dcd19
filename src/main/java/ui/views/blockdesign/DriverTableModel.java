/*
 * Table model listing nets with their name, parent block and driving port. loadRows keeps only the
 * Net items from the iterator and replaces all rows at once; getValueAt works out the parent and
 * driver cells from the net each time it is asked.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.ExternalPort;
import ui.data.model.Net;
import ui.data.model.RsbDiagramTree;

class DriverTableModel extends ItemTableModel
{
  public DriverTableModel(int columnMaxWidth)
  {
    super(columnMaxWidth);
  }

  public void loadRows(Iterator iterator)
  {
    // Clearing first makes every load a full replacement rather than an append.
    rows.clear();
    
    while( iterator.hasNext() )
    {
      Component2 comp = (Component2)iterator.next();
      if( comp instanceof Net )
        rows.add((Net)comp);
    }

    // A TableModelEvent with only the source signals that all table data may have changed.
    fireTableChanged(new TableModelEvent(this));
  }
  
  public String getColumnName(int col)
  {
    switch (col)
    {
      case 0:  return "Name"; 
      case 1:  return "Parent";
      case 2:  return "Driver";
    }
    
    // Any column past 2 gets an empty header.
    return "";
  }

  public Class getColumnClass(int col) 
  {
    Class retVal = String.class; 

    switch (col)
    {
      case 0: retVal = String.class;break;
      case 1: retVal = String.class;break;
      case 2: retVal = String.class;break;
      // Columns 0 to 2 are all String; other columns fall back to ItemTableModel.
      default: retVal = super.getColumnClass(col);
    }
    
    return retVal;
  }

  public Object getValueAt(int row, int col)
  {
    Object retVal = "";
    
    Selectable nk = (Selectable) rows.get(row);
    
    switch( col ) 
    {
      case 0: retVal = nk.getName();
              break;
      case 1: if( nk instanceof Net )
              {
                Net net = (Net)nk;
                // Parent column: the relative name of the block that owns the net.
                Component2 comp = (Component2) net.getParent().getBlock();
                retVal = RsbDiagramTree.getRelativeName(comp);
              }
              break;
      case 2: if (nk instanceof Net) {
                Net net = (Net)nk;
                // When the driver is an ExternalPort on a non-root parent, the associated block
                // port is shown instead; a null driver leaves the cell as "".
                Attachment driver = net.findDriverPort();
                if(driver instanceof ExternalPort) {
                  ExternalPort port = (ExternalPort) driver;
                  if(!port.getParent().isRoot()){
                    driver = port.getAssociatedBlkPort();
                  }
                }
                if(driver!=null) {
                  retVal = RsbDiagramTree.getRelativeName(driver);
                }
              }
              break;
    }

    return retVal;
  }
}
