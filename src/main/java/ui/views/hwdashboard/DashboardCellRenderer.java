/*
 * Renders dashboard tree cells by taking the base renderer's text and appending a suffix in
 * parentheses, chosen by substrings of that text. For ILA, VIO and HBM names it looks the core up
 * by name and uses its user label, falling back to a fixed kind name when no core is found or the
 * label is empty. XADC or SysMon entries get the system monitor view name. The part in parentheses
 * is then grayed.
 */
package ui.views.hwdashboard;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.virtualio.VioSelectable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.options.BaseTreeCellRenderer;
import ui.utils.swing.options.CheckTree;
import ui.views.ViewType;

public class DashboardCellRenderer extends BaseTreeCellRenderer
{
  final HardwareDashboardPanel panel;

  public DashboardCellRenderer(HardwareDashboardPanel parent)
  {
    panel = parent;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean selected, boolean expanded, boolean leaf, int row,
      boolean hasFocus)
  {
    // Get the default component first
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    
    String name = getText();    
    // Matching is by substring and runs in order, so a name containing both "hw_ila" and "hw_vio"
    // is treated as ILA. Example: "hw_vio_1" with no matching core becomes "hw_vio_1 (VIO)".
    if (name.contains("hw_ila"))
    {
      String nick = "";
      DeviceOptions ila = LabTools.findHwIlaByName(name);
      if (ila != null)
      {
        nick = ila.getUserLabel();
      }
      name = name + " (" + (nick.isEmpty() ? "ILA" : nick) + ")";
      
    } else if (name.contains("hw_vio"))
    {
      String nick = "";
      VioSelectable vio = LabTools.findHwVioByName(name);
      if (vio != null)
      {
        nick = vio.getUserLabel();
      }
      name = name + " (" + (nick.isEmpty() ? "VIO" : nick) + ")";
      
    } else if (name.contains("hw_hbm"))
    {
      String nick = "";
      HbmCell hbm = LabTools.findHbmByName(name);
      if (hbm != null)
      {
        nick = hbm.getUserLabel();
      }
      name = name + " (" + (nick.isEmpty() ? "HBM" : nick) + ")";
      
    } else if (name.contains("XADC") || name.contains("SysMon"))
    {
      name = name + " (" + ViewType.SYSMON.getName() + ")";
    }
    // One component instance serves every cell, so the text is rebuilt from the base renderer on
    // each call rather than appended to the last result.
    setText(name);
    SwingUtils.setTextInParensGray(this);

    return this;
  }

  // Get the default icon
  @Override
  protected Icon getCellIcon(CheckTree tree, boolean expanded, boolean leaf, int row)
  {
    // A null tree yields no icon instead of delegating to the base lookup.
    return tree != null ? super.getCellIcon(tree, expanded, leaf, row) : null;
  }

}
