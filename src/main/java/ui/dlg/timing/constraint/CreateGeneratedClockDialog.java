/*
 * Panel context for CREATE_GENERATED_CLOCK that opens a GeneratedClockDialog editor at a scaled
 * preferred width. Callers can prefill the clock name and source through setClockSource.
 */
package ui.dlg.timing.constraint;

import ui.data.Selectable;
import ui.data.timing.sdc.SdcCommand;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class CreateGeneratedClockDialog extends PanelContext {

	public CreateGeneratedClockDialog(ViewContext context) {
		super(context, SdcCommand.CREATE_GENERATED_CLOCK);
		setPreferredWidth(SwingUtils.scaleSize(700.0F));
	}

	@Override
	protected AbstractEditPanel createConstraintPanel() {
		return new GeneratedClockDialog(mainView, this, false);
	}

	/**
	 * The cast relies on the editor panel being the GeneratedClockDialog from createConstraintPanel.
	 */
	public void setClockSource(String fileName, Selectable source) {
		((GeneratedClockDialog) constraintPanel).setClockNameAndSource(fileName, source);
	}

}
