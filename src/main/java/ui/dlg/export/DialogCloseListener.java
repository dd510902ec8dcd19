package ui.dlg.export;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
	final NextStepsDialog owner;

	DialogCloseListener(NextStepsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent we) {
		if (owner.modalDialog != null) {
			owner.modalDialog.removeWindowListener(this);
		}
		owner.modalDialog = null;
		// The dialog is reshown only while the frame is not dead and still holds the same
		// project.
		if (!owner.owner.projectFrame.isDead()
				&& owner.owner.m_project.equals(owner.owner.projectFrame.getProject())) {
			owner.trackModalDialog();
			owner.showDialog();
		}
	}
}
