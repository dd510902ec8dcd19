/*
 * Renders the name column of the hardware tree table. The base name-column renderer sets the label
 * first. This class then appends a suffix in parentheses, chosen by the kind of row: the row's
 * user label, a fixed kind name when that label is empty, or the system monitor view name for lab
 * config rows. A shared helper then grays the part in parentheses.
 */
package ui.views.hardware;

import com.jidesoft.grid.Row;

import javax.swing.JTable;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.ViewType;
import ui.views.hardware.tree.HardwareTreeRow;

public class TreeNameRenderer extends NameColumnRenderer
{
  final HardwareTreePanel owner;

  public TreeNameRenderer (final HardwareTreePanel parent, AbstractSelectableTablePanel table)
  {
    super(table);
    owner = parent;
  }

  // Appends the nickname or the kind of the hardware core to the name.
  @Override
  protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
    
    // The row index comes from the table being painted, but the node is read from the owner's tree
    // table, so this lookup assumes they are the same table. Rows that are not HardwareTreeRow
    // keep the base text.
    Row node = owner.m_treeTable.getRowAt(row);
    if (node instanceof HardwareTreeRow)
    {
      HardwareTreeRow hnode = (HardwareTreeRow) node;
      if (hnode.isLabConfigNode())
      {
        setText(getText() + " (" + ViewType.SYSMON.getName() + ")");  
      }
      else if (hnode.isDebugNode())
      {
        // Branches are tested in order and the first matching kind wins, so a row matching several
        // predicates gets one suffix only. Example: a debug row named "hw_ila_1" with an empty
        // label becomes "hw_ila_1 (ILA)".
        String nick = ((DeviceOptions)hnode.getSelectable()).getUserLabel();
        setText(getText() + " (" + (nick.isEmpty() ? "ILA" : nick) + ")");
      }
      else if (hnode.isVio())
      {
        String nick = ((VioSelectable)hnode.getSelectable()).getUserLabel();
        setText(getText() + " (" + (nick.isEmpty() ? "VIO" : nick) + ")");
      }
      else if (hnode.isAxi())
      {
        String nick = ((AxiPort)hnode.getSelectable()).getUserLabel();
        // AXI rows here, and calibration rows below, have no fallback, so an empty label yields
        // "()".
        setText(getText() + " (" + nick + ")");
      }
      else if (hnode.isIbertNode())
      {
        String nick = ((IbertSelectable)hnode.getSelectable()).getUserLabel();
        setText(getText() + " (" + (nick.isEmpty() ? ViewType.IBERT.getName() : nick) + ")");
      }
      else if (hnode.isCalibrationNode())
      {
        String nick = ((CalibrationData)hnode.getSelectable()).getUserLabel();
        setText(getText() + " (" + nick + ")");
      }
      else if (hnode.isHbmNode())
      {
        String nick = ((HbmCell)hnode.getSelectable()).getUserLabel();
        setText(getText() + " (" + (nick.isEmpty() ? "HBM" : nick) + ")");
      }
      // Runs for every HardwareTreeRow, including rows where no branch matched and no parentheses
      // were added.
      SwingUtils.setTextInParensGray(this);
    }
  }
}
