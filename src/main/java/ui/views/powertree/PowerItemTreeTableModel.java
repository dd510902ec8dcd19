/*
 * Table model with two leading columns from the base model and then one column for each heading of
 * the power group, typed by the group's column data types. It also records which power sources
 * occur, so the panel can build a legend from getEnabledResults. Each row registers its sources
 * through enableResult while it is being constructed.
 */
package ui.views.powertree;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.StringVector;
import ui.data.power.ValueType;
import ui.data.power.TypeIterator;
import ui.data.power.PowerNetGroup;
import ui.data.power.PowerSource;
import ui.utils.Strings;
import ui.views.powertable.PowerTreeTableModel;

class PowerItemTreeTableModel extends PowerTreeTableModel
{
  private ArrayList m_columns;

  /** Determine the available results to keep track of color legends. */
  private boolean[] enabledResults;

  private ArrayList columnTypes;

  public PowerItemTreeTableModel(List top, PowerNetGroup powerRoot) 
  {
    super(top);

    // Source IDs from getID index this array directly, and there is one more slot than the number
    // of PowerSource values.
    enabledResults = new boolean[PowerSource.values().length+1];
    
    StringVector columns  = powerRoot.getColHeadings();
    m_columns = new ArrayList();
    columns.copyToList(m_columns);

    TypeIterator types = powerRoot.getColDataTypeIterator();
    columnTypes = new ArrayList();
    while (types.hasNext()) {
      ValueType type = types.nextType();
      columnTypes.add(type);
    }

    // CALCULATED is always enabled because it is the fallback source that getResultType in the row
    // returns for columns without a recorded source.
    enableResult(PowerSource.CALCULATED);
    
    // Headings and types must pair one to one, because getColumnName and getColumnClass both index
    // them with col-2.
    if (m_columns.size() != columnTypes.size()) {
      throw new IllegalArgumentException("[PowerItemTreeTableModel] number of column (" + m_columns.size()
                                         + ") and type (" + columnTypes.size() + ") mismatch for " + powerRoot.getName());
    }
  }

  /**
   * Two leading columns plus one per heading, so three headings give five columns.
   */
  protected int getMaxColumns()
  {
    return m_columns.size()+2;
  }

  public String getColumnName(int col)
  {
    String name = super.getColumnName(col);

    // A column the base model leaves unnamed takes its group heading, shifted by the two leading
    // columns; for example, column 4 uses heading 2.
    if (!Strings.isValid(name)) {
      name = (String) m_columns.get(col-2);
    }
    return name;
  }

  public Class getColumnClass(int col)
  {
    switch (col) {
      case 0:
      case 1:
        return super.getColumnClass(col);
    default:
    {
      // A null entry in the type list falls back to Object.class instead of failing.
      ValueType type = (ValueType) columnTypes.get(col-2);
      
      if (type != null) {
        return type.getJavaClass();
      }

      return Object.class;
    }
    }
  }

  public void enableResult(PowerSource resultType)
  {
    enabledResults[resultType.getID()] = true;
  }

  public ArrayList getEnabledResults()
  {
    ArrayList resultItems = new ArrayList();

    // Walks the IDs in ascending order, so the legend lists sources by ID and not in the order the
    // rows registered them.
    for (int i=0; i<enabledResults.length; i++) {
      if (enabledResults[i]) {
        resultItems.add(PowerSource.fromId(i));
      }
    }

    return resultItems;
  }
}
