/*
 * Table row for one analysis item. It copies the item's column values as strings and its power
 * sources, and enables each source in the model so the legend can list it. Column 0 returns the
 * inherited value, column 1 the row itself, and later columns parse the stored string according to
 * the model's column class. getResultType supplies the source whose color PowerItemTreeTable
 * paints under a cell.
 */
package ui.views.powertree;

import java.util.ArrayList;

import ui.data.ahier.Netlist;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.power.SourceTypeIterator;
import ui.data.power.ValueType;
import ui.data.power.AnalysisItem;
import ui.data.power.PowerReport;
import ui.data.power.PowerSource;
import ui.views.ViewContext2;
import ui.views.powertable.PowerTreeTableRow;

public class PowerItemTreeTableRow extends PowerTreeTableRow
{
  private Netlist netlist;
  private ArrayList m_values;
  private AnalysisItem powerItem;
  private ArrayList resultTypes;

  public PowerItemTreeTableRow(PowerItemTreeTableModel model,
                               AnalysisItem powerItem,
                               PowerReport power,
                               ViewContext2 viewContext)
  {
    super(model, powerItem.getObject(viewContext.getDesign()), powerItem.getPower(), power);
    this.powerItem = powerItem;

    this.netlist = viewContext.getNetlist();
    
    StringVector values = powerItem.getColValues();
    m_values = new ArrayList();
    values.copyToList(m_values);

    SourceTypeIterator items = powerItem.getSourceTypeIterator();
    resultTypes = new ArrayList();
    
    // Sources are kept in iteration order, and getResultType reads index column-2, so the n-th
    // source belongs to the n-th value column.
    while (items.hasNext()) {
      PowerSource resultType = items.nextSourceType();
      resultTypes.add(resultType);
      model.enableResult(resultType);
    }
    
    // The value count must equal the heading count, which is getMaxColumns minus the two leading
    // columns; for example, five columns need three values.
    int columnCount = model.getMaxColumns()-2;
    if (columnCount != m_values.size()) {
      throw new IllegalArgumentException("[PowerItemTreeTableRow] number of column (" + columnCount
                                         + ") and value (" + m_values.size() + ") mismatch for " + getName(false));
    }
  }

  public AnalysisItem getPowerItem() {
    return powerItem;
  }

  public String getName(boolean fullName) 
  {
    // Without a selectable object the item's own name is used.
    if (selectable == null) {
      return powerItem.getName();
    }
    
    if (powerItem.isGroupItem()) {
      // Group rows append their hash code in hex to the group name, which tells apart rows that
      // share a group name.
      return powerItem.getGroupName()+Integer.toHexString(hashCode());
    }

    if (selectable instanceof Net) {
      return netlist.getHierName((Net)selectable);
    }

    return super.getName(fullName);
  }

  public String toString() {
    if (powerItem.isGroupItem()) {
      return powerItem.getGroupName();
    }
    return super.toString();
  }

  /** Determine result type for column/table value (one used to map color). */
  public PowerSource getResultType(int column) 
  {
    // Columns 0 and 1, and any column past the recorded sources, fall back to CALCULATED. With two
    // sources, column 3 gives the second source and column 5 gives CALCULATED.
    int index = column-2;

    if (index >= 0 && index < resultTypes.size()) {
      return (PowerSource) resultTypes.get(index);
    }

    return PowerSource.CALCULATED;
  }
  
  public Object getRowValueAt(int col)
  {
    switch (col) {
      case 0:
        return value;
      case 1:
        return this;
      default:

    // Values are stored as strings and are converted only when the model declares an integer or
    // float class for the column.
    String value = (String) m_values.get(col-2);
    Class columnClass = m_model.getColumnClass(col);
    if (columnClass.equals(ValueType.INTEGER.getJavaClass())) {
      try {
        Integer ivalue = Integer.valueOf(value);
        // Integers below -999999999 are shown as N/A, and text that does not parse is shown
        // unchanged.
        if (ivalue == null || ivalue.intValue() < -999999999) {
          return "N/A";
        }
        return ivalue;
      }
      catch (NumberFormatException ex) {
        return value;
      }
    }
    else if (columnClass.equals(ValueType.FLOAT.getJavaClass())) {
      try {
        Float fvalue = Float.parseFloat(value);
        // Floats below -1e9 are shown as N/A, so -1e10 gives N/A while -5 gives -5.0.
        if (fvalue == null || fvalue < -1e9) {
          return "N/A";
        }
        return fvalue;
      }
      catch (NumberFormatException ex) {
        return value;
      }
    }

    return value;
    }
  }

  public void cleanup()
  {
    super.cleanup();

    powerItem = null;
    power = null;
    selectable = null;
  }
}
