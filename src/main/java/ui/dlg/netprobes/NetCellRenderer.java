/*
 * List renderer for RouteDesignDialog's net lists. It keeps the default label text and adds the
 * icon that the design view supplies for each item.
 */
package ui.dlg.netprobes;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.Selectable;

class NetCellRenderer extends DefaultListCellRenderer
  {
    final RouteDesignDialog dialog;
    
    NetCellRenderer(RouteDesignDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public Component getListCellRendererComponent(JList l, Object value,
        int i, boolean isSelected, boolean b)
    {
      Component renderer =
          super.getListCellRendererComponent(l, value, i, isSelected, b); 
      // The cast requires every list value to be a Selectable. The icon is set on this renderer,
      // which is the component that super returned.
      setIcon(
          dialog.designView.getIconForObject((Selectable)value, true));
      return renderer;
    }
  }
