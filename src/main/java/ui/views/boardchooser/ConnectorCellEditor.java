/*
 * Edits a connection cell through a text field with a completion popup whose entries are rebuilt
 * for each row from the compatible connectors of that row's source connector. An edit ends with
 * either the matching completion object or the raw text as the cell value, held by
 * ConnectorEditorDelegate.
 */
package ui.views.boardchooser;

import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.BoardComponent;
import ui.data.BoardComponentIterator;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class ConnectorCellEditor extends DefaultCellEditor implements PropertyChangeListener {

	/** Gives ConnectorEditorDelegate, in its own file, access to the protected EditorDelegate. */
	class EditorDelegateBase extends EditorDelegate {
	}

	ListDataIntelliHints completionHints;
	
	private ConnectionsTable table;
	
	/**
	 * Order matters: the superclass constructor creates editorComponent, which the hints need, and
	 * the delegate it installs is then replaced.
	 */
	public ConnectorCellEditor(ConnectionsTable table) {
		super(new JTextField());
		this.table = table;
		completionHints = new CompletionHints(this, (JTextField) editorComponent);
		this.table.addPropertyChangeListener(this);
		delegate = new ConnectorEditorDelegate(this);
	}
	
	@Override 
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,int row, int column) {
		assert table == this.table;
		BoardComponent connector = this.table.getSourceConnector(row);
		BoardComponentIterator cIter = connector.getBoard().getCompatibleConnectors(
				this.table.getProject(), connector);
		List completions = new ArrayList();
		// Read before the loop, which uses up the iterator; the browse entry is offered only when
		// at least one compatible connector exists.
		boolean showBrowseButton = cIter.hasNext();
		if (this.table.getConnectorMap().get(connector) != null)
			completions.add(this.table.disconnectLabel);
		for (BoardComponent con : (Iterable<BoardComponent>) cIter)
			completions.add(con);
		if (showBrowseButton)
			completions.add(this.table.browseLabel);
		completionHints.setCompletionList(completions);
		editorComponent.setBorder(SwingUtils.createEmptyBorder());
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	/**
	 * Takes the accepted hint object as the cell value and ends editing.
	 */
	void acceptHint(Object hint) {
		delegate.setValue(hint);
		delegate.stopCellEditing();
	}

	/**
	 * Any mouse event with at least one click starts editing, so a single click is enough.
	 */
	public boolean isCellEditable(EventObject events) {
		if (events instanceof MouseEvent) { 
			return ((MouseEvent)events).getClickCount() > 0;
		}
		return true;
	}

	/**
	 * Deferred so the table has finished the change before the hints are refreshed.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	    SwingUtilities.invokeLater(new HintsRefreshTask(this, evt));
	}
	
	public void cancelCellEditing() {
		if (this.stopCellEditing())
			super.cancelCellEditing();
	}
	
	/**
	 * Text that matches a completion's toString, ignoring case (for example 'fmc1' against
	 * 'FMC1'), commits that completion object. Other text is committed as a String only when
	 * Strings.isValid rejects it; otherwise editing continues.
	 */
	public boolean stopCellEditing() {
		String text= ((JTextField) editorComponent).getText();
		if (text != null) {
			Iterator iter = completionHints.getCompletionList().iterator();
			while(iter.hasNext()) {
				Object connector = iter.next();
				assert connector!= null;
				if (text.toString().toLowerCase().equals(connector.toString().toLowerCase())) {
					delegate.setValue(connector);
					return super.stopCellEditing();
				}
			}
		}
		delegate.setValue(text);
		return (!Strings.isValid((Object) text)) && super.stopCellEditing();
	}
}
