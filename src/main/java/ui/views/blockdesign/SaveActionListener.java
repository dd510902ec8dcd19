package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
	final BlockCanvas owner;
	
	SaveActionListener(BlockCanvas owner) { this.owner=owner; }
	
	@Override
	public void actionPerformed(ActionEvent e) {
        // Runs the "save" command under the "rsb.save" key.
        this.owner.runCommand("save", "rsb.save");
	}
}
