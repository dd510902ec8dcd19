package ui.dlg.addsource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * Table model over PortEntry rows with columns name, direction, bus, msb and lsb. A row's
 * direction is the selection in its own combo model rather than a stored field.
 */
class PortTableModel extends AbstractTableModel {
   private ArrayList rows;           // list of port entries
   ArrayList directions;             // list of available directions
   private boolean namesOk = true;
   private boolean rangesOk = true;

   /**
    * Column indices.
    */
   private static final int COL_NAME = 0;
   private static final int COL_DIRECTION = 1;
   private static final int COL_BUS = 2;
   private static final int COL_MSB = 3;
   private static final int COL_LSB = 4;
   private static final int COLUMN_COUNT = 5;
   final DefineModuleDialog dialog;

   /**
    * Constructs a port table model whose direction choices come from the module's type.
    */
   PortTableModel(DefineModuleDialog dialog, ModuleDef moduleDef) {
      super();
      this.dialog = dialog;
      rows = new ArrayList();
      directions = new ArrayList();
      // Copied once at construction; every row created later gets its own copy of this list.
      Collections.addAll(directions, moduleDef.getDirections());
   }

   @Override
   public int getRowCount() {
      return rows.size();
   }

   @Override
   public int getColumnCount() {
      return (COLUMN_COUNT);
   }

   /**
    * Checks consistency of all entries in the module description.
    *
    * @return true if the Module definition is internally consistent and valid.
    */
   public boolean validate() {
      ArrayList names = getPortNames();
      for (Iterator i = names.iterator(); i.hasNext(); ) {
         String name = (String) i.next();
         // Stops at the first failing name, shows a message and returns false.
         if (!Strings.isStringEnglishLanguage(name)) {
            SwingUtils.issueUseASCIIMessage(dialog, "Define Module", "for port name");
            return (false);
         }
      }
      return (namesOk && rangesOk);
   }

   /**
    * Gets a list of port names.
    *
    * @return the port names
    */
   public ArrayList getPortNames() {
      ArrayList a = new ArrayList();
      for (Iterator i = rows.iterator(); i.hasNext(); ) {
         PortEntry e = (PortEntry) i.next();
         a.add(e.m_name);
      }
      return (a);
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // MSB and LSB can be edited only while the row's bus flag is set.
      if (column == COL_MSB || column == COL_LSB) {
         return ((Boolean) getValueAt(row, COL_BUS));
      } else {
         return true;
      }
   }

   @Override
   public String getColumnName(int column) {
      switch (column) {
         case COL_NAME:
            return ("Port Name");
         case COL_DIRECTION:
            return "Direction";
         case COL_BUS:
            return "Bus";
         case COL_MSB:
            return "MSB";
         case COL_LSB:
            return "LSB";
         default:
            return "";
      }
   }

   @Override
   public Object getValueAt(int row, int col) {
      PortEntry e = (PortEntry) rows.get(row);
      ComboBoxModel cm = e.typeModel;
      switch (col) {
         case COL_NAME:
            return e.m_name;
         case COL_DIRECTION:
            return cm.getSelectedItem();
         case COL_BUS:
            return (e.busEnabled);
         case COL_MSB:
            return e.msb;
         case COL_LSB:
            return e.lsb;
         default:
            return "";
      }
   }

   @Override
   public void setValueAt(Object value, int row, int col) {
      // Null values are ignored, so the Boolean and Integer fields are never set to null here.
      if (value == null) {
         return;
      }
      PortEntry e = (PortEntry) rows.get(row);
      DefaultComboBoxModel cm = e.typeModel;
      boolean update = true;
      switch (col) {
         case COL_NAME:
            e.m_name = (String) value;
            break;
         // The combo editor changes the row's combo model directly, so nothing is stored here, but
         // the cell is still refreshed.
         case COL_DIRECTION:
            break;
         case COL_BUS:
            e.busEnabled = (Boolean) value;
            break;
         case COL_MSB:
            e.msb = (Integer) value;
            break;
         case COL_LSB:
            e.lsb = (Integer) value;
            break;
         default:
            update = false;
      }
      if (update) {
         fireTableCellUpdated(row, col);
         // Toggling bus changes whether MSB and LSB are editable, so those cells are redrawn too.
         if (col == COL_BUS) { // refresh msb and lsb cells
            fireTableCellUpdated(row, COL_MSB);
            fireTableCellUpdated(row, COL_LSB);
         }
      }
   }

   @Override
   public Class getColumnClass(int col) {
      // Classes come from row 0, so the table needs at least one row. This gives Boolean for bus
      // and Integer for msb and lsb.
      return (getValueAt(0, col).getClass());
   }

   /**
    * Gets the name of a port
    *
    * @param i port index
    */
   public String getName(int i) {
      return (((PortEntry) rows.get(i)).m_name);
   }

   /**
    * Sets the name of a port.
    *
    * @param i    port index
    * @param name new port name
    */
   public void setPortName(int i, String name) {
      if (i >= 0 && i < rows.size()) {
         PortEntry e = (PortEntry) rows.get(i);
         // Names set here are trimmed, unlike renamePort and setValueAt, which store them as
         // given. Null is stored as null.
         e.m_name = (name != null) ? name.trim() : null;
      }
   }

   /**
    * Gets the number of ports.
    *
    * @return number of ports
    */
   public int getSize() {
      return rows.size();
   }

   /**
    * Removes a port given its name.
    *
    * @param name port to remove
    */
   public void remove(String name) {
      // Only the first matching port is removed, and the loop exits right after the removal.
      for (Iterator i = rows.iterator(); i.hasNext(); ) {
         PortEntry e = (PortEntry) i.next();
         if (e.m_name.equals(name)) {
            rows.remove(e);
            break;
         }
      }
   }

   /**
    * Removes all entries.
    */
   public void clear() {
      rows.clear();
   }

   /**
    * Tests if a named port exists in the list.
    *
    * @param name the name to test
    * @return true if exists
    */
   public boolean contains(String name) {
      for (Iterator i = rows.iterator(); i.hasNext(); ) {
         PortEntry e = (PortEntry) i.next();
         if (e.m_name.equals(name)) {
            return (true);
         }
      }
      return (false);
   }

   /**
    * Gets the index given a string value.
    *
    * @param value name of object to search for
    * @return index if found; -1 otherwise
    */
   public int indexOf(String value) {
      // Returns the index of the first match when names repeat.
      int i = 0;
      for (Iterator it = rows.iterator(); it.hasNext(); ) {
         PortEntry e = (PortEntry) it.next();
         if (e.m_name.equals(value)) {
            return (i);
         }
         i++;
      }
      return (-1);
   }

   /**
    * Appends a port to the table, using the directions set when the table was constructed.
    *
    * @param name name of port
    */
   public void add(String name) {
      rows.add(new PortEntry(this, name));
   }

   /**
    * Renames a port.
    *
    * @param oldName old name
    * @param name    new name
    */
   public void renamePort(String oldName, String name) {
      int i = indexOf(oldName);
      if (i == -1) {
         return;
      }
      PortEntry e2 = (PortEntry) rows.get(i);
      e2.m_name = name;
   }

   public void swapPorts(String oldn, String newn) {
      // A name that is not found gives -1, and Collections.swap then throws
      // IndexOutOfBoundsException.
      swap(indexOf(oldn), indexOf(newn));
   }

   public void swap(int i1, int i2) {
      Collections.swap(rows, i1, i2);
   }

   public ComboBoxModel getPortModel(int i) {
      PortEntry e = (PortEntry) rows.get(i);
      return (e.typeModel);
   }

   protected void visitRows(Iterator iterator) {

   }

   protected void initPopup(JPopupMenu menu) {

   }

   public String getSelectedTypeAt(int i) {
      // An out-of-range index returns null instead of throwing.
      if (i >= 0 && i < rows.size()) {
         return ((String) ((PortEntry) rows.get(i)).typeModel.getSelectedItem());
      }
      return (null);
   }

   public void setSelectedTypeAt(int i, String item) {
      // An out-of-range index is ignored.
      if (i >= 0 && i < rows.size()) {
         ((PortEntry) rows.get(i)).typeModel.setSelectedItem(item);
      }
   }

}
