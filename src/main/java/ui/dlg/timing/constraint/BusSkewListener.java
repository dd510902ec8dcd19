/*
 * Routes edits from the bus skew panel's widgets into the panel's current command, which the
 * handlers cast to BusSkewConstraint, then asks owner to refresh the command. Text edits and combo
 * selections choose start, end or through points by comparing the event's document or source with
 * the dialog's start and end widgets. The skew spinner sets the skew, and the setup/hold and
 * rise/fall widgets go through the panel's apply methods.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.BusSkewConstraint;

/**
 * Keeps the bus skew constraint in step with the widgets of the panel.
 */
class BusSkewListener extends AbstractDocumentListener {
	
	final BusSkewPanel panel;
	
	BusSkewListener(BusSkewPanel panel) {
		this.panel = panel;
	}

	@Override
	protected void documentChanged(DocumentEvent e) {
		Document changedDocument = e.getDocument();

		// Update the constraint.
		if (changedDocument == panel.getDialog().getStartPointField().getTextField().getDocument()) {
			panel.getDialog().applyStartPoint((BusSkewConstraint) panel.command);				
		} else if (changedDocument == panel.getDialog().getEndPointField().getTextField().getDocument()) {
			panel.getDialog().applyEndPoint((BusSkewConstraint) panel.command);
		} else {
			// Any document other than the start and end field documents is treated as a
			// through-point field.
			panel.getDialog().applyThroughPoints((BusSkewConstraint) panel.command);
		}
		panel.owner.refreshCommand();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Object source = e.getSource();

		if (source == panel.skewSpinner) {
			// The spinner value is rounded through AbstractPanel before it is stored as the skew.
			Float value = AbstractPanel.roundSpinnerValue(panel.skewSpinner);
			((BusSkewConstraint) panel.command).setSkew(value);
			panel.owner.refreshCommand();
			return;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Read in the source and work accordingly.
		Object source = e.getSource();
		
		if (source == panel.getDialog().getStartPointCombo()) {
			// update the starting points
			panel.getDialog().applyStartPoint((BusSkewConstraint) panel.command);				
		} else if (source == panel.getDialog().getEndPointCombo()) {
			// Update the end points
			panel.getDialog().applyEndPoint((BusSkewConstraint) panel.command);				
		} else if (source == panel.setupHoldCheck || source == panel.setupHoldCombo) {
			// The combo is enabled or disabled before applySetupHold runs because that method
			// reads the combo only when the check box is selected and the combo is enabled. In the
			// other order, the stale enabled state would be applied.
			if (source == panel.setupHoldCheck) {
				panel.setupHoldCombo.setEnabled(panel.setupHoldCheck.isSelected());
			}
			panel.applySetupHold((BusSkewConstraint) panel.command);
		} else if (source == panel.riseFallCheck || source == panel.riseFallCombo) {
			if (source == panel.riseFallCheck) {
				panel.riseFallCombo.setEnabled(panel.riseFallCheck.isSelected());
			}
			panel.applyRiseFall((BusSkewConstraint) panel.command);
		} else {
			// Any item source not matched above is taken to be a through-point widget.
			panel.getDialog().applyThroughPoints((BusSkewConstraint) panel.command);							
		}
		panel.owner.refreshCommand();
	}

}
