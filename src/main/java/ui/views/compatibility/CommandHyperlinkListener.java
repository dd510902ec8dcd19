/*
 * Turns a clicked hyperlink in an HtmlDescriptionPane into a packager command. The link's
 * description is read as a PackagerStep name, and that step's dialog command is looked up on the
 * packager tab and run if it is allowed to run. Before the command runs, the pane's runnable is
 * called while runCommandName holds the command key.
 */
package ui.views.compatibility;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.frmwork.CommandHandler;
import ui.views.packager.PackagerStep;

class CommandHyperlinkListener implements HyperlinkListener {

	final HtmlDescriptionPane owner;

	CommandHyperlinkListener(HtmlDescriptionPane ownerPane) {
		this.owner = ownerPane;
	}

	public void hyperlinkUpdate(HyperlinkEvent hle) {

		if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			final String target = hle.getDescription();

			PackagerStep dialogToExecute = null;
			try {
				// A description that names no PackagerStep constant throws here, and the exception
				// is swallowed. The step stays null, so the click does nothing.
				dialogToExecute = PackagerStep.valueOf(target);
			}
			catch(IllegalArgumentException e) {
			}
			if (dialogToExecute != null && dialogToExecute.hasSelectCommand()) {
				CommandHandler command = owner.owner.context.getPackagerTab().findCommand(dialogToExecute.getDialogCommand());
				if(command != null) {
					if (command.canRunCommand()) {
						if(owner.m_strRunnable != null) {
		 		  		    owner.runCommandName = dialogToExecute.getDialogCommand().getKey();
		 		  		    owner.m_strRunnable.run();
						}
						command.runCommand();
						owner.runCommandName = null;
					}
				}
			}
		}		
	}
}
