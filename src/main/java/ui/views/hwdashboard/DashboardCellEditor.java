/*
 * Cell editor for the dashboard check tree. It refuses every edit, and so every checkbox toggle,
 * while a command or long task is running; otherwise the base check-tree editor decides.
 */
package ui.views.hwdashboard;

import java.util.EventObject;

import javax.swing.tree.TreeCellRenderer;

import ui.utils.HSystem;
import ui.utils.swing.options.CheckTreeCellEditor;

class DashboardCellEditor extends CheckTreeCellEditor
{
  final HardwareDashboardPanel panel;

  DashboardCellEditor(HardwareDashboardPanel parent, TreeCellRenderer rf)
  {
    super(rf);
    panel = parent;
  }

  @Override
  public boolean isCellEditable(EventObject event)
  {
    // Do not allow for checkbox updation if a command is running
    if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning()) 
    {
      return false;
    }
        
    return super.isCellEditable(event);
  }
}
