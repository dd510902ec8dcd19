package ui.data.common;

import javax.swing.table.AbstractTableModel;

import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Table model built from a Table XML element with Title, ColumnSize, RowSize, ColumnHeaders and
 * Cell children.
 */
public class XmlTableModel extends AbstractTableModel
{
   /**
    * Number of rows, read from the RowSize element
    */
   int rowCount = 0;

   /**
    * Number of columns, read from the ColumnSize element
    */
   int columnCount = 0;

   /** Node name (corresponding to the Title tag) */
   private String m_title;

   /** Column headers, zero based index */
   private String[] columnHeaders = null;

   /** Cells - Row,Column */
   private SortableValue[][] cells = null;

   private Class[] columnClasses;

   final XmlNode xmlNode;

   /** Constructor */
   public XmlTableModel(XmlNode tableElement)
   {
      super();

      xmlNode = tableElement;

      /*
       * Process the child nodes of the table element
       */
      XmlNode curChild = tableElement.getFirstChild();
      while(curChild != null)
      {
         String nodeName = curChild.getName();
         // An empty element has no text child and gives an empty value.
         String nodeValue = curChild.getFirstChild() == null ? "" : curChild.getFirstChild().getValue();
         switch(nodeName)
         {
            case "Title": 
               m_title = nodeValue;
               break;
               
            case "ColumnSize": 
               columnCount = parseIntOrZero(nodeValue);
               break;
               
            case "RowSize": 
               rowCount = parseIntOrZero(nodeValue);
               break;
               
            // ColumnSize and RowSize must come before ColumnHeaders, or the arrays are sized 0.
            case "ColumnHeaders":
               // create the cell storage
               cells = new SortableValue[rowCount][columnCount];

               // create the header names
               columnHeaders = new String[columnCount];
               columnClasses = new Class[columnCount];
               int curColumn = 0;
               XmlNode curHeader = curChild.getFirstChild();
               // More header elements than ColumnSize throw ArrayIndexOutOfBounds.
               while(curHeader != null)
               {
                  columnClasses[curColumn] = String.class;
                  columnHeaders[curColumn++] = curHeader.getFirstChild() == null ? null : curHeader.getFirstChild().getValue();
                  curHeader = curHeader.getNextSibling();
               }
               break;
                              
            case "Cell":
               String rowString = curChild.getAttributeValue("Row");
               String columnString = curChild.getAttributeValue("Column");
               String preFormat = curChild.getAttributeValue("preFormat");
               String postFormat = curChild.getAttributeValue("postFormat");
               // Missing or bad Row or Column values become 0, so such cells overwrite cell (0,0).
               int row = parseIntOrZero(rowString);
               int column = parseIntOrZero(columnString);
               assert(cells != null);
               // A Cell before ColumnHeaders fails here because cells is still null.
               cells[row][column] = new SortableValue(this, preFormat, nodeValue, postFormat);
               break;
         }
         curChild = curChild.getNextSibling();
      }

      // column class hack
      // A column that contains a float value gets the Float class.
      if(cells != null)
      {
         // A column becomes Float.class as soon as one of its cells is a float.
         for(int curColumn = 0; curColumn < columnCount; curColumn++)
         {
            for(int curRow = 0; curRow < rowCount; curRow++)
            {
               SortableValue value = cells[curRow][curColumn];
               if(value != null && value.isFloat())
               {
                  columnClasses[curColumn] = Float.class;
                  break;
               }
            }
         }
      }
   }
   
   /**
    * If the string cannot be parsed, return 0 with HDI's error out
    */
   public int parseIntOrZero(String text)
   {
      int returnVal = 0;
      try
      {
         returnVal = Integer.parseInt(text);
      }
      catch(NumberFormatException nfe)
      {
         HSystem.out("Invalid XML table " + nfe.getMessage());
      }
      return returnVal;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getColumnCount()
    */
   public int getColumnCount()
   {
      return columnCount;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getRowCount()
    */
   public int getRowCount()
   {
      return rowCount;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.AbstractTableModel#getColumnName(int)
    */
   public String getColumnName(int column)
   {
      String headerText = columnHeaders[column];
      if(!Strings.isValid(headerText))
         headerText = "Value";
      
      return headerText;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   public Object getValueAt(int row, int column)
   {
      assert(cells != null);
      Object value = cells[row][column];
      // Empty cells are shown as an empty string.
      if(value == null)
         value = "";
      return value;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
    */
   public Class getColumnClass(int columnIndex)
   {
      // Always reports SortableValue, so columnClasses is never used here.
      return SortableValue.class;
   }

   /**
    * String representation of this model (i.e. just the Title)
    */
   public String toString()
   {
      return m_title;
   }
}
