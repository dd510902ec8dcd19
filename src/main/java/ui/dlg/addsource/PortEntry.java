package ui.dlg.addsource;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

/**
 * Single port entry (name, direction choices and bus range).
 */
class PortEntry {
   /**
    * Port name.
    */
   public String m_name;

   /**
    * Direction choices for this port.
    */
   public DefaultComboBoxModel typeModel;
   /**
    * Boxed but never null from construction: starts as false with msb and lsb at 0.
    */
   public Boolean busEnabled;
   public Integer msb;
   public Integer lsb;

   final PortTableModel model;

   /**
    * Constructs a port entry with the given name.
    */
   public PortEntry(PortTableModel tableModel, String name) {
      model = tableModel;
      m_name = name;
      typeModel = new DefaultComboBoxModel();
      // Each entry owns a separate copy of the directions, so adding a choice to one row leaves
      // the others unchanged. The first element added becomes the selection.
      for (Iterator it = model.directions.iterator(); it.hasNext(); ) {
         typeModel.addElement((String) it.next());
      }
      msb = 0;
      lsb = 0;
      busEnabled = false;
   }
}
