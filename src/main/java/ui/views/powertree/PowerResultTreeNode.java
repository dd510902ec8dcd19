/*
 * Navigation tree that keeps the power report together with its power unit name and format flag.
 * PowerTreeCellRenderer reads these package fields when it formats node values, and setPower
 * replaces the report and recomputes both cached values.
 */
package ui.views.powertree;

import ui.data.power.PowerReport;
import ui.frmwork.resource.HResource;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.tree.TreeCellRendererBase;

public class PowerResultTreeNode extends NavigatorTree
{
  PowerReport power;
  String unitName;
  boolean formatFlag;
  
  public PowerResultTreeNode(ReportContainer container,
                             TreeListener listener,
                             PowerReport powerReport,
                             HResource filter) {
    super(container, listener, filter);

    this.power = powerReport;
    // The unit and format flag are cached from the report here and recomputed in setPower whenever
    // the report changes.
    unitName = power.getPowerUnit(true);
    formatFlag = power.isFormatted();
  }

  public void setPower(PowerReport powerReport) {
    this.power = powerReport;
    unitName = power.getPowerUnit(true);
    formatFlag = power.isFormatted();
  }

  @Override
  protected TreeCellRendererBase createCellRenderer() {
    return new PowerTreeCellRenderer(this);
  }
}
