/*
 * Opens the IP settings dialog for the IP instance behind the selected port or bus interface in
 * the current diagram. canRun resolves the cursor to an instance through the design source. run
 * repeats that lookup, warns when the instance has no IP data, and otherwise hands the instance to
 * DialogLauncher.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.model.Attachment;
import ui.data.model.Interface;
import ui.data.model.RsbDiagramTree;
import ui.dlg.ip.DialogLauncher;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class CustomizeIpBlockCmd extends ViewCommand {
	public CustomizeIpBlockCmd(ViewContext2 view) {
		super(view);
	}

	@Override
	protected boolean canRun() {
		Selectable cursor = mainWindowContext.getSelection().getCursor();
		if (cursor instanceof Attachment) {
			CoreGenModule ipInst = mainWindowContext.getDesign().getDesignSource().requestIpInstForPort((Attachment)cursor);
			return ipInst != null;
		}
		else if (cursor instanceof Interface) {
			CoreGenModule ipInst = mainWindowContext.getDesign().getDesignSource().requestIpInstForBif((Interface)cursor);
			return ipInst != null;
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
		RsbDiagramTree design = mainWindowContext.getDesign().getDesignSource();
		CoreGenModule ipInst = null;
		if (cursor instanceof Attachment) {
			ipInst = design.requestIpInstForPort((Attachment)cursor);
		}
		else {
			// Relies on canRun having passed, since any cursor that is not an Attachment is cast
			// to Interface here.
			ipInst = design.requestIpInstForBif((Interface)cursor);
		}
		if (ipInst != null) {
			// An instance without IP data is reported as locked and is not opened.
			if (ipInst.getIPData() == null) {
				String msg = "'" + cursor.getName() + "' is locked and cannot be customized.";
				MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, HSystem.getAppName(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			DialogLauncher launcher = new DialogLauncher(mainWindowContext);
			// Launch mode is always true here, unlike CustomizeRsbBlockCmd, which sets it from
			// whether IP data exists.
			launcher.setLaunchMode(true);
            launcher.showSettings(ipInst, new CustomizeIpBlockCallback(this));
		}
	}
}
