package ui.data.coregen.axinoc.connect;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pushes the interface-count spinner of a BifTablePanel into the customizer parameter NUM_
 * followed by the panel's busType. The value is written only when it differs from the model's
 * current value, so unchanged events cause no write.
 */
class ParamSpinnerListener implements ChangeListener {

	final BifTablePanel owner;

	ParamSpinnerListener(BifTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {

		String numVal = owner.spinnerModel.getValue().toString();

		if (!numVal.equals(owner.model.getParamValue("NUM_" + owner.busType)))
			owner.model.getCustomizer().setParamValue("NUM_" + owner.busType, numVal);

	}

}
