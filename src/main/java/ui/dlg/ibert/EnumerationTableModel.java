/*
 * Read-only table model with one row per LabtoolItem in the probes list and three columns: display
 * name, radix description and value.
 */
package ui.dlg.ibert;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.LabtoolItem;
import ui.views.hardware.value.NumberBase;

class EnumerationTableModel  extends AbstractTableModel
{

	  private static final int COLUMN_NAME = 0;
	  private static final int COLUMN_RADIX = 1;
	  private static final int COLUMN_VALUE = 2;
	  private static final int COLUMN_COUNT = 3;
	  /**
	   * Raw list: every element must be a LabtoolItem, because getValueAt, setValueAt and
	   * getProbeAt cast without checking.
	   */
	  ArrayList probes = new ArrayList();
	  
	  
	  @Override
	  public int getRowCount()
	  {
	    return probes.size();
	  }

	  @Override
	  public int getColumnCount()
	  {
	    return 3;
	  }

	  @Override
	  public Object getValueAt(int i, int j)
	  {
	    LabtoolItem labtoolItem = (LabtoolItem)probes.get(i);
	    switch(j)
	    {
	    case 0: 
	      return labtoolItem.getDisplayName();

	    case 1: 
	      // The radix is read from the item's typed value and shown as its description text.
	      return labtoolItem.getTypedValue().getRadix().getDescription();

	    case 2: 
	      return labtoolItem.getValue();

	    default:
	      return null;
	    }
	  }

	  @Override
	  public String getColumnName(int col)
	  {
	    switch(col)
	    {
	    case 0: 
	      return "Name";

	    case 1: 
	      return "Radix";

	    case 2: 
	      return "Value";
	    }
	    // Any column outside 0 to 2 gets an empty header.
	    return "";
	  }

	  @Override
	  public boolean isCellEditable(int i, int j)
	  {
	    // Nothing can be edited from the table, so setValueAt runs only when it is called
	    // directly.
	    return false;
	  }

	  @Override
	  public Class getColumnClass(int i)
	  {
	    switch(i)
	    {
	    case 0: 
	    case 2: 
	      return String.class;
	    }
	    // The radix column falls through to Object.class.
	    return Object.class;
	  }

	  @Override
	  public void setValueAt(Object obj, int i, int j)
	  {
	    LabtoolItem itemInfo = (LabtoolItem ) probes.get(i);
	    switch(j)
	    {
	    
	    case 0: 
	       
	    {
			itemInfo.setName((String) obj);

		}

		break;

	    case 1:
	      // The radix arrives as text and is turned back into a NumberBase by NumberBase.parse.
	      itemInfo.setRadix(NumberBase.parse((String) obj));
	      break;

	    case 2:
	      itemInfo.setValue((String) obj);
	      break;
	    }
	     // Fires a full data change rather than a single-cell update, so the whole table repaints.
	     // An unknown column still fires it.
	     fireTableDataChanged();
	    
	  }

	  public LabtoolItem getProbeAt(int i)
	  {
	    // Out-of-range indices return null instead of throwing, for example -1 when a table has no
	    // selected row.
	    return i >= 0 && i < probes.size() ? (LabtoolItem)probes.get(i) : null;
	  }

	
}
