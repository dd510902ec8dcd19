package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
	final BlockCanvas owner;
	
	SaveActionListener(BlockCanvas owner) { this.owner=owner; }
	
	@Override
	public void actionPerformed(ActionEvent e) {
        // Runs the diagram's "save" command with the file name "rsb.save".
        this.owner.queryCommandWithArg("save", "rsb.save");
	}
}
