/*
 * Copies edits from the clock sense panel's inputs into the panel's current SetClockSense command
 * and then asks the owning panel to refresh. Document events are matched to a field by comparing
 * the event's document with each text field's document. Item events are matched by source to the
 * unateness box.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.Polarity;
import ui.data.timing.sdc.SetClockSense;

class ClockSenseListener extends AbstractDocumentListener {

	final ClockSensePanel panel;

	ClockSenseListener(ClockSensePanel panel) {
		this.panel = panel;
	}

	@Override
	protected void documentChanged(DocumentEvent e) {
		Document doc = e.getDocument();
		// Events from any other document change nothing.
		if(doc == panel.clocksField.getTextField().getDocument()) {
			((SetClockSense)panel.command).setClockName(
                				panel.clocksField.getTextField().getText());
                        panel.owner.refreshCommand();
		} else if(doc == panel.objectsField.getTextField().getDocument()) {
			((SetClockSense)panel.command).setSecondValue(
                				panel.objectsField.getTextField().getText());
                        panel.owner.refreshCommand();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getSource() == panel.unatenessBox) {
			((SetClockSense)panel.command).setSense(
				(Polarity)panel.unatenessBox.getSelectedItem());
                        panel.owner.refreshCommand();
		}
	}
}
