/*
 * Opens the connect-probes dialog when the design has debug cores. Otherwise it shows the error as
 * a tip anchored to the navigator's connect-probes button, overriding the inherited error report.
 */
package ui.views.eco;

import java.awt.Window;

import javax.swing.JComponent;

import ui.data.Netlist;
import ui.dlg.connectprobes.ConnectProbesDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.jide.tip.TipHelper;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.scratchpad.NavigatorView;

public class EcoDebugCores extends EcoTipAction {
  public EcoDebugCores(ViewContext app) {
    super(app);
  }

  @Override
  protected void run() {
    if (!hasDebugCores()) {
      reportError("No debug cores found in design");
    } else {
      Window tlf = app.getTopLevelFrame();
      ConnectProbesDialog dlg = new ConnectProbesDialog(tlf, app);
      dlg.showDialog();
    }
  }

  @Override
  protected void reportError(String msg) {
    NavigatorView view = (NavigatorView)app.getDockedView(ViewType.ECO_NAVIGATOR);
    // Without a docked navigator view, the tip gets a null anchor.
    JComponent from = (view != null) ? view.getButton(ActionCommand.ECO_CONNECT_PROBES) : null;
    TipHelper.showTip(from, msg, (HResource)null);
  }

  private boolean hasDebugCores() {
    Netlist nl = app.getNetlist();
    // True when the debug core manager for the current netlist yields at least one core; the
    // iterator is only probed, not walked.
    return app.getProject().getDebugCoreMgr(nl).createCoreIter().hasNext();
  }
}
