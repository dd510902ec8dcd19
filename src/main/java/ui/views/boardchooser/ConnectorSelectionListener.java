/*
 * Shows the board of the connector selected in the dialog's table whenever the table selection
 * changes, and clears the image when no connector is found for the row.
 */
package ui.views.boardchooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.BoardComponent;

class ConnectorSelectionListener implements ListSelectionListener {
	final ConnectorChooserDialog dialog;
	final BoardImagePanel imagePanel;
	
	ConnectorSelectionListener(ConnectorChooserDialog dialog, BoardImagePanel imagePanel) {
		this.dialog = dialog;
		this.imagePanel = imagePanel;
	}

	public void valueChanged(ListSelectionEvent evt) {
		int row = dialog.connectorTable.getSelectedRow();
		BoardComponent con = dialog.connectorTable.getConnector(row);
		imagePanel.setBoard((con != null) ? con.getBoard() : null);
	}	
}
