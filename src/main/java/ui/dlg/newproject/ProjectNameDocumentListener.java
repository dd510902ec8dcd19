/*
 * Routes all three document notifications (insert, remove and attribute change) to
 * updateNextButton, so the Next button state follows every edit of the project name.
 */
package ui.dlg.newproject;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ProjectNameDocumentListener implements DocumentListener {
	
	final ProjectNameBasePage page;
	
	ProjectNameDocumentListener(ProjectNameBasePage page) {
		this.page = page;
	}
	
	public void removeUpdate(DocumentEvent e) {
		page.updateNextButton();
	}
	public void insertUpdate(DocumentEvent e) {
		page.updateNextButton();
	}
	public void changedUpdate(DocumentEvent e) {
		page.updateNextButton();
	}
}
