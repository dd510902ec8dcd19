/*
 * Runs the active project tab's bitstream configuration command when the banner link is clicked.
 * It first checks that the device family is supported and that a design with a floorplan is open;
 * either failure shows an information message and stops.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.device.Arch;
import ui.data.device.ConfigModeMgr;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.project.Design;
import ui.utils.swing.MessageDialogs;
import ui.views.BannerAction;
import ui.views.ViewContext;
import ui.views.ViewContext2;

class ConfigureBitstreamAction extends BannerAction {

    final BitstreamPage page;

    ConfigureBitstreamAction(BitstreamPage page) {
        super();
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        final ViewContext2 activeTab = PlanAhead.sharedInstance().getFirstActiveProjectTab();
        final ViewContext context = (activeTab != null) ? activeTab.asCompositeTab() : null;
        final Design design = ((context != null) && (context.getProject() != null)) ? context.getDesign() : null;
        final MainWindow mainWindow = (activeTab != null) ? activeTab.getMainWindow() : null;
        // The architecture comes from the open design, else from the project's default; with
        // neither, the family check is skipped.
        final Arch arch;
        if (design != null) {
            arch = design.getDeviceSpec();
        } else if ((activeTab != null) && (activeTab.getProject() != null)) {
            arch = activeTab.getProject().getDefaultArch();
        } else {
            arch = null;
        }

        if (arch != null) {
            if ((!ConfigModeMgr.supportsArch(arch))) {
                MessageDialogs.showTypedMessage(mainWindow, "Cannot change netlist-related bitstream properties for '" + arch.getPrettyName()
                    + "' devices. Try a different device family.", "Cannot Configure Bitstream Design Properties", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        // Passing this check also means context is non-null below, since design is only set when
        // context is.
        if ((design == null) || (design.getFloorplan() == null)) {
        	MessageDialogs.showTypedMessage(mainWindow, "Open a design with a netlist before changing these bitstream properties.", "Unable to find open Design", JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        // The command comes from the same tab context that supplied the design.
        CommandHandler handler = context.findCommand(ActionCommand.CONFIG_BITSTREAM);
        assert ((handler != null) && handler.canRunCommand() && handler.canShowCommand()) : "should never hit this";
        handler.runCommand();
	}
	
}
