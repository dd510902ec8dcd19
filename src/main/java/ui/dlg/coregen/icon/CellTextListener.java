package ui.dlg.coregen.icon;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import ui.data.coregen.AbstractionDefinitionPort;

/**
 * Keeps the owner's mapping tables in step with a mapping cell's text as it is edited. The
 * listener is bound to one logical port, named by itemName.
 */
class CellTextListener implements DocumentListener {
	final IconEditorModel owner;
	String itemName;

	CellTextListener(IconEditorModel owner, String itemName) {
		this.owner = owner;
		this.itemName = itemName;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		// If the text cannot be read, it is treated as empty, and an empty text removes the
		// current mapping.
		String newText = "";
		try {
			newText = e.getDocument().getText(0, e.getDocument().getLength());
		} catch (BadLocationException e1) {

			e1.printStackTrace();
		}

		syncMapping(newText);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		String newText = "";
		try {
			newText = e.getDocument().getText(0, e.getDocument().getLength());
		} catch (BadLocationException e1) {

			e1.printStackTrace();
		}

		syncMapping(newText);

	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		String newText = "";
		try {
			newText = e.getDocument().getText(0, e.getDocument().getLength());
		} catch (BadLocationException e1) {

			e1.printStackTrace();
		}

		syncMapping(newText);
	}

	/**
	 * Handles three cases in turn: adding a new mapping, clearing one, and replacing one. Only a
	 * text that names a known entry of portNames counts as a valid target. For example,
	 * with a mapping "a", typing "b" swaps the port to "b"; when showingMappedPorts is set, "b" leaves
	 * the free list and "a" goes back into it.
	 */
	private void syncMapping(String newText) {
		String oldName = (String) owner.mappedValues.get(owner.portsByName.get(itemName));

		AbstractionDefinitionPort port = owner.portsByName.get(itemName);
		// A new mapping is made only when the port had none and the text matches a name exactly.
		if (oldName == null && owner.portNames.contains(newText)) {
			owner.portValues.put(port, newText);
			owner.mappedValues.put(port, newText);
			if (IconEditorModel.showingMappedPorts)
				owner.visiblePortNames.remove(newText);

		}
		if (newText.equals("") && owner.portNames.contains(oldName)) {
			owner.portValues.remove(port);
			owner.mappedValues.remove(port);
			if (IconEditorModel.showingMappedPorts) {
				// The old name goes back into the free list only if no other port is still mapped
				// to it.
				if (!owner.mappedValues.containsValue(oldName)) {
					owner.visiblePortNames.add(oldName);
				}
			}

		}

		if (!newText.equals(oldName) && owner.portNames.contains(newText)
				&& owner.portNames.contains(oldName)) {
			owner.portValues.remove(port);
			owner.mappedValues.remove(port);
			owner.portValues.put(port, newText);
			owner.mappedValues.put(port, newText);
			if (IconEditorModel.showingMappedPorts) {
				owner.visiblePortNames.remove(newText);
				owner.visiblePortNames.add(oldName);
			}
		}
		// Revalidates the table so that it shows the changed mapping.
		owner.m_treeTable.revalidate();

	}
}
