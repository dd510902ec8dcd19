/*
 * Read-only table model whose rows are the Sensor objects of one LabConfig, shown as four string
 * columns: name, current value, minimum and maximum, with unit symbols. setPlot reloads the rows
 * from the plot and fires a structure change. setRowsFromIterator refills them from a
 * SensorIterator, keeping only sensors of the current plot. getValueAt converts the table's view
 * row to a model index through ExtendedTable.getActualRowAt before reading a sensor.
 */
package ui.views.sysmon2;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.sysmon.SensorIterator;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;

public class SensorTableModel extends AbstractTableModel
{
  public static final int COL_SENSOR = 0;
  public static final int COL_CURRENT = 1;
  public static final int COL_MIN = 2;
  public static final int COL_MAX = 3;
  public static final int COL_ERROR = 4;

  /**
   * Holds Sensor instances; getValueAt and setRowsFromIterator cast elements to Sensor.
   */
  private ArrayList rows = new ArrayList();
  private LabConfig plot;
  private ExtendedTable table;

  public SensorTableModel(ExtendedTable table, LabConfig plot)
  {
    this.table = table;
    setPlot(plot);
  }

  public void setPlot(LabConfig plot)
  {
    this.plot = plot;
    // A null plot leaves the model with no rows.
    rows.clear();
    if (this.plot != null)
    {
      rows.addAll(this.plot.getSensorList());
    }
    fireTableStructureChanged();
  }

  public int getRowCount()
  {
    return rows.size();
  }

  public ArrayList getRows()
  {
    return rows;
  }

  public String getColumnName(int column)
  {
    switch (column)
    {
      case COL_SENSOR:
        return "Sensor";

      case COL_CURRENT:
        return "Current";

      case COL_MIN:
        return "Min";

      case COL_MAX:
        return "Max";

      default:
        // Also returned for COL_ERROR and any index past it.
        return "Error";
    }
  }//getColumnName

  public Class getColumnClass(int column)
  {
    switch (column)
    {
      case COL_SENSOR:
      case COL_CURRENT:
      case COL_MIN:
      case COL_MAX:
        return String.class;
    }//switch(column)

    return super.getColumnClass(column);
  }//getColumnClass

  public int getColumnCount()
  {
    return 4;
  }//getColumnCount 

  public Object getValueAt(int row, int column)
  {
    int actualRow = table.getActualRowAt(row);

    if (row >= rows.size()) return null;

    String data = "";
    Sensor sensor = (Sensor) rows.get(actualRow);
    switch (column)
    {
      case COL_SENSOR:
        data = sensor.getName();
        break;

      case COL_CURRENT:
        // Each column passes its own index, 1 to 3, to getUnitSymbol. For example, a last value of
        // 42 with symbol "C" reads "42C".
        data = "" + sensor.getLastValue()+sensor.getUnitSymbol(1);
        break;

      case COL_MIN:
      {
        String s = sensor.getMinValue();
        // An invalid min string leaves the cell as the empty string rather than a bare unit.
        if (Strings.isValid(s))
          data = s + sensor.getUnitSymbol(2);
        break;
      }

      case COL_MAX:
      {
        String s = sensor.getMaxValue();
        if (Strings.isValid(s))
          data = s + sensor.getUnitSymbol(3);
        break;
      }

    } //switch(column)
    return data;
  }//getValueAt 

  public Selectable getSelectable(int idx)
  {
    // An index at or past the end gives null instead of throwing.
    return (idx < rows.size() ? (Selectable) rows.get(idx) : null);
  }

  public void setRowsFromIterator(Iterator it)
  {
    rows.clear();
    // Any other iterator type leaves rows empty. Sensors with no plot, or with another plot, are
    // skipped.
    if (it instanceof SensorIterator)
    {
      while (it.hasNext())
      {
        Sensor sensor = (Sensor) it.next();

        LabConfig sPlot = sensor.getHwSysMon();
        if ((sPlot != null) && (sPlot.equals(plot)))
        {
          rows.add(sensor);
        }//if(sPlot)
      }//while(it)
    }//if(it)
    // Fires a whole-table data change that keeps the column structure, unlike setPlot.
    fireTableChanged(new TableModelEvent(this));
  }

  public void removeRow(int row)
  {
    rows.remove(row);
    fireTableRowsDeleted(row, row);
  }//removeRow

    /**
     * This method and the three mutators below fire no table event, so the caller must notify
     * listeners after using them.
     */
    public void clearRows() {
        rows.clear();
    }

    public boolean containsSensor(Sensor sensor) {
        return rows.contains(sensor);
    }

    public void removeSensor(Sensor sensor) {
        rows.remove(sensor);
    }

    public void addSensorFirst(Sensor sensor) {
        rows.add(0, sensor);
    }

    public void insertSensor(int position, Sensor sensor) {
        rows.add(position, sensor);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }
}//class SensorTableModel
