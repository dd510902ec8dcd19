/*
 * Row of the port tree table that wraps either a folder or a named port, whichever its constructor
 * was given. Column 0 shows the name, and column 1 shows the physical port mapped to it in the
 * owner's mappedValues. Building the column 1 cell creates a text field with completion hints,
 * stores them in the owner's shared intelliHints, and attaches a CellTextListener so that typing
 * updates the mapping.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.coregen.IPPort;
import ui.dlg.definition.base.PortDirection;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.label.HLabel;

public class PortTreeRow extends HTreeTableRow {

	private FolderSelectable folder;
	private NamedSelectable item;
	final IconEditorModel owner;

	PortTreeRow(IconEditorModel owner, NamedSelectable item) {
		super(owner.m_treeTableModel);
		this.owner = owner;
		this.item = item;
	}

	PortTreeRow(IconEditorModel owner, FolderSelectable folder) {
		super(owner.m_treeTableModel);
		this.owner = owner;
		this.folder = folder;
	}

	boolean isFolder() {
		return folder != null;
	}

	boolean isData() {
		return item != null;
	}

	@Override
	public Selectable getSelectable() {
		return isFolder() ? folder : item;
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getName(boolean format) {
		return isData() ? item.getName() : folder.getName();
	}

	@Override
	public Object getRowValueAt(int column) {
		final String portName = isFolder() ? folder.getName() : (isData() ? item.getName() : null);

		switch (column) {
		case 0:
			return portName;
		case 1:
			// Null when the name has no port in portsByName or the port has no mapping yet.
			return owner.mappedValues.get(owner.portsByName.get(portName));
		default:
			// Any column past 1 returns the row itself.
			return this;
		}
	}

	public JComponent createCellComponent(int column) {
		String portName = isFolder() ? folder.getName() : item.getName();
		JComponent component = null;
		switch (column) {
		case 0:
			component = new HLabel(portName, (HResource) null);
			break;
		case 1:
			JTextField textField = new JTextField((String) owner.mappedValues.get(owner.portsByName.get(portName)));
			textField.setBorder(null);

			// owner.intelliHints is replaced on every build, so it always refers to the most
			// recently built cell, and both HintsMouseListener and the delayed task below read it.
			owner.intelliHints = new ListDataIntelliHints<String>(textField, Collections.emptyList());
			PortDirection direction = owner.getPortDirection(portName);
			// IN and OUT logical ports are offered only physical ports of the same direction; for
			// example, an IN port hides every OUT and INOUT candidate. Each visible name must be a
			// key of modulePortsByName. Ports with any other direction are offered all visible
			// names.
			if (direction == PortDirection.IN || direction == PortDirection.OUT) {
				ArrayList<String> filtered = new ArrayList<String>();
				for (String candidate : owner.visiblePortNames) {
					IPPort physicalPort = (IPPort) owner.modulePortsByName.get(candidate);
					// Only match possible completions if they have the right direction
					if (direction == PortDirection.fromName(physicalPort.getDirection())) {
						filtered.add(candidate);
					}
				}
				owner.intelliHints.setCompletionList(filtered);
			} else {
				owner.intelliHints.setCompletionList(owner.visiblePortNames);
			}

			owner.intelliHints.setCaseSensitive(false);
			owner.intelliHints.setHintsEnabled(true);
			owner.intelliHints.setAutoPopup(true);

			owner.intelliHints.getTextComponent().getDocument().addDocumentListener(new CellTextListener(owner, portName));
			owner.intelliHints.getTextComponent().addMouseListener(new HintsMouseListener(this));
			owner.intelliHints.setFollowCaret(true);
			if (owner.intelliHints.isAutoPopup()) {
				// Runs after the current event: shows the popup while the field is empty, then
				// puts the text back. Both setText calls pass through the CellTextListener, so the
				// mapping is removed and then put back.
				SwingUtilities.invokeLater(() -> {
					String text = owner.intelliHints.getTextComponent().getText();
					owner.intelliHints.getTextComponent().setText("");
					owner.intelliHints.showHints(true);
					owner.intelliHints.getTextComponent().setText(text);
				});
			}
			component = textField;
			break;
		}
		return component;
	}
}
