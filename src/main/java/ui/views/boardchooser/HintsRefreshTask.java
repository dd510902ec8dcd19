/*
 * Runs on the event thread after a table property change and reopens the completion popup for the
 * editor.
 */
package ui.views.boardchooser;

import java.beans.PropertyChangeEvent;

import javax.swing.text.JTextComponent;

class HintsRefreshTask implements Runnable {
	final PropertyChangeEvent event;
	final ConnectorCellEditor cellEditor;
	
	HintsRefreshTask(ConnectorCellEditor cellEditor, PropertyChangeEvent event) {
		this.cellEditor= cellEditor;
		this.event= event;
	}
	
	public void run() {
		// Other table property changes are ignored; the cell editor property changes both when
		// editing starts and when it ends.
		if ("tableCellEditor".equals(event.getPropertyName())) {
			JTextComponent c = (JTextComponent) cellEditor.getComponent();
			String text = c.getText();
			c.setText("");// the text is cleared while the hints are shown, then restored
			cellEditor.completionHints.showHints(true);
			c.setText(text);
		}
	}
}
