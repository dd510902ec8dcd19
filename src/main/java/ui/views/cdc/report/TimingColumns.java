/*
 * Builds column definitions for timing tables from numeric column ids. createColumn maps each
 * known id, 0 through 19, to a default value class and header, either of which the caller may
 * override, and the add methods append the result to the inherited column list.
 */
package ui.views.cdc.report;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class TimingColumns extends ColumnModel
{

  /**
   * Appends the column for nId with its default class and header.
   */
  public void addDefaultColumn(int nId)
  {
    columns.add(createDefaultColumn(nId));
  }

  /**
   * Keeps the default class for nId but replaces the header with name.
   */
  public void addNamedColumn(int nId, String name)
  {
    columns.add(createColumn(nId, name, null));
  }

  public void addColumn(int nId, String sName, Class theClass)
  {
    columns.add(createColumn(nId, sName, theClass));
  }

  /**
   * An override replaces only its matching default: createColumn(5, "Margin", null) yields a Float
   * column headed "Margin", while createColumn(5, null, null) yields a Float column headed
   * "Slack". The id is stored on the definition, which is how PathTreeTableModel maps view columns
   * back to ids.
   */
  public static ColumnDefinition createColumn(int nColumnId, String sColumnName, Class theClass)
  {
    boolean sum = false;

    Class theColumnClass = null;
    String sName = null;

    switch (nColumnId)
    {
      case 0:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Id" : sColumnName;
        break;

      case 1:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Name" : sColumnName;
        break;

      case 2:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Type" : sColumnName;
        break;

      case 3:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Net" : sColumnName;
        break;

      case 4:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Skew" : sColumnName;
        break;

      case 5:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Slack" : sColumnName;
        break;

      case 6:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "From" : sColumnName;
        break;

      case 7:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "To" : sColumnName;
        break;

      case 8:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Total Delay" : sColumnName;
        break;

      case 9:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Logic Delay" : sColumnName;
        break;

      case 10:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Net Delay" : sColumnName;
        break;

      case 11:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Logic %" : sColumnName;
        // Ids 11 and 12 are the only ones created with the sum flag set.
        sum = true;
        break;

      case 12:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Net %" : sColumnName;
        sum = true;
        break;

      case 13:
        theColumnClass = theClass == null ? Integer.class : theClass;
        sName = sColumnName == null ? "Levels" : sColumnName;
        break;

      case 14:
        theColumnClass = theClass == null ? Integer.class : theClass;
        sName = sColumnName == null ? "High Fanout" : sColumnName;
        break;
      
      case 15:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Source Clock" : sColumnName;
        break;
      
      case 16:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Destination Clock" : sColumnName;
        break;
      
      case 17:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Constraint" : sColumnName;
        break;
      
      case 18:
        theColumnClass = theClass == null ? String.class : theClass;
        sName = sColumnName == null ? "Exception" : sColumnName;
        break;
      case 19:
        theColumnClass = theClass == null ? Float.class : theClass;
        sName = sColumnName == null ? "Requirement" : sColumnName;
        break;
    }

    // unknown column ids yield no definition
    if (theColumnClass == null)
    {
      // For example createColumn(20, "X", Float.class) still returns null, because the overrides
      // are read only inside a matching case.
      return null;
    }

    return new ColumnDefinition(nColumnId, theColumnClass, sName, false, sum);
  }

  /**
   * Shorthand for createColumn with no overrides, used by addDefaultColumn and by
   * PathTreeTableModel for its name column.
   */
  public static ColumnDefinition createDefaultColumn(int nColumnId)
  {
    return createColumn(nColumnId, null, null);
  }
}
