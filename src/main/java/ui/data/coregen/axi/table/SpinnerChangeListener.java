/*
 * Writes the spinner's value to NUM_<type> only when it differs from the model's current text, so
 * the setValue call in loadPorts, which copies the model's own count, writes nothing back.
 */
package ui.data.coregen.axi.table;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener implements ChangeListener {

	final InterfaceTablePanel owner;

	SpinnerChangeListener(InterfaceTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		String value = owner.countSpinnerModel.getValue().toString();
		String oldValue = owner.model.getParamValue("NUM_" + owner.interfaceType);

		if (!value.equals(oldValue)) {
			owner.model.applyStringPairSilently("NUM_" + owner.interfaceType, value);
		}
	}

}
