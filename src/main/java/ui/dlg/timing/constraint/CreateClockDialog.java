package ui.dlg.timing.constraint;

import ui.data.Selectable;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class CreateClockDialog extends PanelContext {

	public CreateClockDialog(ViewContext context) {
		super(context, SdcCommand.CREATE_CLOCK);
	}

	@Override
	protected AbstractEditPanel createConstraintPanel() {
		return new ClockCreationDialog(mainView, this, false);
	}

	/**
	 * The editor panel must be the ClockCreationDialog from createConstraintPanel, or this cast fails.
	 */
	public void setClockSource(String fileName, Selectable source) {
		((ClockCreationDialog) constraintPanel).setClockFields(fileName, source);
	}

}
