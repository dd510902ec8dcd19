/*
 * Command base whose commands are shown only while HSystem.isFrankMode() is true; subclasses
 * supply the action.
 */
package ui.report.command;

import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.views.BaseTab;

public abstract class BaseCommand extends CommandHandler {

	public BaseCommand(BaseTab baseTab) {
		super(baseTab);
	}
	
	@Override
	public boolean canShow(){
		return HSystem.isFrankMode();
	}
}
