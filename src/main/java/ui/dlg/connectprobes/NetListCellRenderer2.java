package ui.dlg.connectprobes;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.Selectable;
import ui.data.ahier.Element2;

/**
 * Cell renderer that lets us render a netlist element and show its icon and its label
 */
class NetListCellRenderer2 extends DefaultListCellRenderer
{
   /**
    * Create an instance of this renderer to work with the specified dialog.
    * @param dialog  parent dialog
    */
   NetListCellRenderer2(ConnectProbesDialog dialog)
   {
      this.dialog = dialog;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public Component getListCellRendererComponent(JList  list, 
                                                 Object value,
                                                 int    cellIdx,
                                                 boolean isSelected,
                                                 boolean cellHasFocus
                                                )
   {
      // The default renderer runs first so selection colours, font and border are set. Only the
      // text and icon are replaced afterwards.
      Component  comp = super.getListCellRendererComponent(list, value, cellIdx, isSelected,
                                                           cellHasFocus);
            
      assert comp instanceof JLabel;
      // List values must be both an Element2 and a Selectable. With assertions off, a wrong type
      // fails at the casts below with ClassCastException.
      assert (value instanceof Element2) && (value instanceof Selectable);
      
      ((JLabel)comp).setText(dialog.view.getNetlist().nameOf((Element2)value));
      ((JLabel)comp).setIcon(dialog.view.getIconForObject((Selectable)value, true));
      
      return comp;
   }
   
   /** parent dialog */
   final ConnectProbesDialog   dialog; 
}
