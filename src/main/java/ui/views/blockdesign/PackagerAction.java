/*
 * Swing action, labelled with the given string, that opens the IP packager on the component XML of
 * the held block's IP. It stops silently if the design is not writable or no IP data matches the
 * block's getVlnv value. The packager command receives the XML path before its run check and runs
 * only if that check passes.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IpData;
import ui.data.model.Block;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ippackager.PackagerOwner;

class PackagerAction
	extends AbstractAction {
	final Block master;
	final DesignController view;

	PackagerAction(DesignController _view, String s, Block block) {
		super(s);
		view = _view;
		master = block;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!view.designWindow.checkDesignWritable()) {
			return;
		}
		IpData ipx = view.designWindow.getProject().getIpMgr().findIPData(master.getVlnv());
		if (ipx == null) {
			return;
		}
		String pkgf = ipx.getComponentXMLPath();
		CommandHandler cmd = view.designWindow.findCommand(ActionCommand.IP_PACKAGER);
		if (cmd != null) {
			((PackagerOwner) cmd).setXmlPath(pkgf);
			if (cmd.canRunCommand()) {
				cmd.runCommand();
			}
		}
	}
}
