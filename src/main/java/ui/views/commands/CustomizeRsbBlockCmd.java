/*
 * Opens the IP customization dialog for the selected diagram block. run resolves the block to an
 * IP instance and refuses instances whose customizer cannot run under the current project options.
 * It then opens the dialog with a CustomizeRsbBlockRunnable callback that releases the instance.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.coregen.ProjectOptions;
import ui.data.model.Block;
import ui.data.model.IpInstance;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.dlg.ip.DialogLauncher;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class CustomizeRsbBlockCmd extends ViewCommand {
	public CustomizeRsbBlockCmd(ViewContext2 view) {
		super(view);
	}

	@Override
	protected boolean canRun() {
		Selectable cursor = mainWindowContext.getSelection().getCursor();
		if (cursor != null && cursor instanceof Block) {
			Block blk = (Block)cursor;
			// Only blocks that report a configuration GUI can run the command; any other cursor,
			// including null, gives false.
			return blk.hasConfigGui();
		}
		return false;
	}

	@Override
	public String getHandlerName() {
		return "CustomizeRSBBlock";
	}

	@Override
	protected void run() {
		Selectable cursor = mainWindowContext.getSelection().getCursor();
		if (cursor instanceof Block) {
			RsbDiagramTree design = mainWindowContext.getDesign().getDesignSource();
			if (design == null) {
				return;
			}
			RsbDiagramTree bd = design;
			IpInstance ip;
			// Variant repository blocks are looked up as containers, and every other block is
			// looked up by itself.
			if (cursor instanceof ReposBlock && ((ReposBlock)cursor).isVariant()) {
				ip = bd.requestIpInstForContainer((Block)cursor);
			}
			else {
				ip = bd.requestIpInstForBlk((Block)cursor);
			}
			// If no instance is found, the command ends without a message.
			if (ip == null) {
				return;
			}
			ProjectOptions options = m_project.getIpMgr().getCurrentProjectOptions();
			// The lock check applies only when IP data exists. An instance without IP data skips
			// it and opens with launch mode false.
			if (ip.getIPData() != null && !ip.canRunCustomizer(options)) {
				String msg = "'" + cursor.getName() + "' is locked. Customization changes are not allowed. You should upgrade the IP using 'Report IP Status' " +
						"from Reports menu.";
				MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, HSystem.getAppName(), JOptionPane.WARNING_MESSAGE);
				return;
			}

            DialogLauncher customMenuItemDialogLauncher = new DialogLauncher(mainWindowContext);
            if (ip.getIPData() == null)
                customMenuItemDialogLauncher.setLaunchMode(false);
            else
                customMenuItemDialogLauncher.setLaunchMode(true);
            customMenuItemDialogLauncher.showSettings(ip, new CustomizeRsbBlockRunnable(this, bd, cursor));
		}
	}
}
