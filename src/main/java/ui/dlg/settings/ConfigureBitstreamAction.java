/*
 * Runs the netlist-based bitstream configuration command for the design open in the first active
 * project tab. It uses the open design's device, or else the project's default architecture, to
 * reject device families that ConfigModeMgr does not support. Without an open design that has a
 * floorplan, it shows a message instead. The banner on the bitstream page shows this action only
 * when such a design is open.
 */
package ui.dlg.settings;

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
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ViewContext2 viewContext2 = PlanAhead.sharedInstance().getFirstActiveProjectTab();
      ViewContext viewContext = viewContext2 != null ? viewContext2.getDesignView() : null;
      Design design = viewContext != null && viewContext.getProject() != null ? viewContext.getDesign() : null;
      MainWindow mainWindow = viewContext2 != null ? viewContext2.getMainWindow() : null;
      // When no design is open, the project's default architecture is still checked, so the
      // unsupported-family message takes precedence over the no-design message.
      Arch arch = design != null ? design.getDeviceSpec() : (viewContext2 != null && viewContext2.getProject() != null ? viewContext2.getProject().getDefaultArch() : null);
      if (arch != null && !ConfigModeMgr.supportsArch(arch)) {
         MessageDialogs.showMessage(mainWindow, "Cannot change netlist-related bitstream properties for '" + arch.getPrettyName() + "' devices. Try a different device family.", "Cannot Configure Bitstream Design Properties", JOptionPane.INFORMATION_MESSAGE);
      } else if (design != null && design.getFloorplan() != null) {
         CommandHandler commandHandler = viewContext.findCommand(ActionCommand.CONFIG_BITSTREAM);
         // The assertion is checked only when assertions are enabled; otherwise runCommand is
         // called directly.
         assert commandHandler != null && commandHandler.canRunCommand() && commandHandler.canShowCommand() : "should never hit this";

         commandHandler.runCommand();
      } else {
         MessageDialogs.showMessage(mainWindow, "Open a design with a netlist before changing these bitstream properties.", "Unable to find open Design", JOptionPane.INFORMATION_MESSAGE);
      }

   }
}
