/*
 * Selection model that reports no index as selected, so the route dialog's net lists show their
 * nets without ever highlighting a row.
 */
package ui.dlg.netprobes;

import javax.swing.DefaultListSelectionModel;

class NoSelectionModel extends DefaultListSelectionModel
  {
    final RouteDesignDialog dialog;
    
    NoSelectionModel(RouteDesignDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public boolean isSelectedIndex(int index)
    {
      return false;
    }
    
    
    @Override
    public boolean isSelectionEmpty()
    {
      return false;
    }
  }
