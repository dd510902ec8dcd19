/*
 * Base for packager commands that open a wizard on the IP of the active packager view. run gets
 * the current IP and asks the subclass for a wizard, and stops if none is returned. When the
 * wizard has interrupts disabled, its location text is shown instead. Otherwise the wizard is
 * shown as a TimingWizardDialog that ignores the window close button.
 */
package ui.views.ippackager;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ipwizard.PackagerContext;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;

public abstract class PackagerWizardCommand extends ui.views.commands.base.ViewCommand {

  protected PackagerWizardCommand(ViewContext2 viewContext2) {
    super(viewContext2);
  }

  protected boolean canRun() {
    return getIpView() != null;
  }

  /**
   * Subclasses may return null to cancel; busDef is null when no packager view is active.
   */
  abstract PackagerContext createWizard(IPComponentDefinition busDef);

  private IpPackagerView getIpView() {
    assert (projectTab != null);
    BaseView view = getActiveView();
    if (view instanceof IpPackagerView) {
      IpPackagerView ipView = (IpPackagerView) view;
      return ipView;
    }
    return null;
  }

  private IPComponentDefinition getSelectedBusDef() {
    return getIpView() != null ? getIpView().getCurrentIp() : null;
  }

  protected void run() {
    IPComponentDefinition busDef = getSelectedBusDef();
    PackagerContext releaseWizard = createWizard(busDef);

    if (releaseWizard == null)
      return;

    if (!releaseWizard.isInterruptEnabled()) {
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
          releaseWizard.getIpLocationText(),
          "Wizard is not available to be run",
          JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // Any wizard that reaches this point must be a TimingWizardDialog, or this cast throws
    // ClassCastException.
    TimingWizardDialog dialog = (TimingWizardDialog) releaseWizard;
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    TimingWizardDialog.showWizard(dialog);
  }

  public String getHandlerName() {
    return "IPPackagerWizardCommand";
  }
}
