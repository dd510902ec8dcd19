package ui.views.packager;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.dlg.definition.base.BusInterface;

/**
 * Listens for changes in the text fields of the interface definition and
 * enables the save state of the ports table only while the bus definition
 * has ports.
 */
class FieldTextListener implements DocumentListener {
   private BusInterface document;

   public FieldTextListener(InterfaceDefinitionView owner, BusInterface document) {
		super();
		this.owner = owner;
		this.document = document;
	}

	@Override
	public void insertUpdate(DocumentEvent docEvent) {
		updateButtonState();
	}
	
	@Override
	public void changedUpdate(DocumentEvent docEvent) {
		updateButtonState();
	}
	@Override
	public void removeUpdate(DocumentEvent docEvent) {
		updateButtonState();
	}

    private void updateButtonState() {
        // Any edit to a text field re-checks the port count; zero or a negative count disables
        // saving in the ports table.
        if (document.getBusDefinition().getPortCount() <= 0) {
					this.owner.mainPanel.getPortsTable().setSaveEnabled(false);
		} else {
					this.owner.mainPanel.getPortsTable().setSaveEnabled(true);
		}
			
    }
    
    final InterfaceDefinitionView owner;
}
