/*
 * Dialog that shows a prepared ProbeList of project IPs above an OK/Cancel reply panel and hands
 * back the entries the user chose.
 */
package ui.dlg.export;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.utils.jide.ProbeList;
import ui.utils.swing.SwingUtils;

class IpSelectionDialog extends BaseDialog {

  private ProbeList ipList;

  final ExportSimulationDialog owner;

  public IpSelectionDialog(ExportSimulationDialog owner, Component parent,
      ProbeList availIps) {
  // Parented to the window that contains the given component. The list fills the centre and the
  // preferred size is a scaled 400 by 300.
  super(SwingUtilities.getWindowAncestor(parent), "Select IPs to export", true,
      DialogOption.OK_CANCEL_OPTION);
  this.owner = owner;
  this.ipList = availIps; 
  JPanel panel = new JPanel(new BorderLayout(6, 6));
  panel.add(ipList);
  panel.add(this.createReplyPanel(), BorderLayout.SOUTH);
  setContentPane(panel);
  setPreferredSize(SwingUtils.scaleSize(400, 300));
}

  public Object[] getSelectedValues() {
    return ipList.getSelectedValues();
  }
}
