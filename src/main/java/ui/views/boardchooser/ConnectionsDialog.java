package ui.views.boardchooser;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;

class ConnectionsDialog extends AbstractInfoDialog {
	private Map					connectorMap		= null;
	ConnectionsTable		connectionsTable = null;
	private Project 				m_project;
	
	/**
	 * Displays a ConnectionsTable dialog to manage a Map of BoardComponent key/value
	 * pairs indicating source/target connections. All connectors must be on the
	 * same board.
	 * 
	 * @param parent parent component for dialog
	 * @param connections map of source/target (key/value) connections
	 */
	public ConnectionsDialog(final Component parent, Project project, final Map connections) {
		super(parent, "Manage Board Connections");
		
		m_project = project;
		// The map is copied, so later changes to the caller's map do not affect the dialog.
		connectorMap = new HashMap(connections);		// defend against modification

		BoardPart tmpBoard = null;
		// Every key must be on the same board as the first key; an empty map passes.
		for(BoardComponent component : (Set<BoardComponent>) connectorMap.keySet()) {
			if(tmpBoard == null) tmpBoard = component.getBoard();
			else if(!tmpBoard.equals(component.getBoard())) {
				throw new IllegalArgumentException("all connectors must be on the same Board");
			}
		}
				
		init();
	}
	
	public Map getConnectorMap() {
		return this.connectionsTable.getConnectorMap();
	}

	protected String getInfoText() {
		return "Add, change, and remove board connections.";
	}
	
	protected HResource getInfoResource() {
		return PAResourceKey2.PartUtils_ADD_CHANGE_AND_REMOVE_BOARD_CONNECTIONS;
	}
	
	/**
	 * Also stores the table in connectionsTable, which getConnectorMap reads.
	 */
	protected Component createActionContent() {
		// column sizes will be calculated for whole table during autoResized() notification
        return this.connectionsTable = new AutoResizingConnectionsTable(this, m_project, connectorMap, getInfoResource());
	}
	
	/**
	 * Returns the longest connector name string in any possible visible connection.
	 * For speed, the search stops once a longer name has been found 100 times;
	 * therefore, results are approximate.
	 */
	final String getLongestConnectorName() {		
		// Current values are checked first, then compatible connectors for every connector on
		// every board.
		String longestConnName = "";
		int currLength = 0;
		int tooManyCheckedAlready = 0;
		final int longEnough = 100;
		
		Iterator<BoardComponent> connectors = connectorMap.values().iterator();
		
		while(connectors.hasNext()) {
			final BoardComponent currConnector = connectors.next();
			// Null connectors count as length 0 and never become the longest.
			final int currConnectorLength = (currConnector != null) ? currConnector.getName().length() : 0;
			// The counter increases only when a longer name is found, so the search stops after
			// 100 improvements, not 100 names.
			if(currConnectorLength > currLength) {
				longestConnName = currConnector.getName();
				currLength = currConnectorLength;
				if(++tooManyCheckedAlready == longEnough) return longestConnName;
			}
		}
		
		Iterator<BoardPart> boardIter = BoardPart.getBoardParts(m_project).iterator();
		while(boardIter.hasNext()) {
			final BoardPart currPart = boardIter.next();
			Iterator<BoardComponent> componentIter = currPart.getConnectors().iterator();
			while(componentIter.hasNext()) {
				Iterator<BoardComponent> compatibleIter = 
					currPart.getCompatibleConnectors(m_project, componentIter.next()).iterator();
				while(compatibleIter.hasNext()) {
					final BoardComponent currConnector = compatibleIter.next();
					final int currConnectorLength = (currConnector != null) ? currConnector.getName().length() : 0;
					if(currConnectorLength > currLength) {
						longestConnName = currConnector.getName();
						currLength = currConnectorLength;
						if(++tooManyCheckedAlready == longEnough) return longestConnName;
					}
				}
			}
		}
		
		return longestConnName;
	}
	
}
