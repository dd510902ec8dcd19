/*
 * Toggles a LogFileViewer's file path panel when the Show File Path checkbox fires.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowFilePathListener implements ActionListener {
	
	final LogFileViewer view;
	
	ShowFilePathListener(LogFileViewer view)
    { 
        this.view = view; 
    }
	
    @Override
    public void actionPerformed(ActionEvent e) {
        view.togglePanelVisibility();
    }
}
