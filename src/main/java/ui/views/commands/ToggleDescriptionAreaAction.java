/*
 * Command that is always shown and runnable and that flips the boolean SHOW_DESCRIPTION_AREA
 * preference each time it runs.
 */
package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.views.BaseTab;

public class ToggleDescriptionAreaAction extends CommandHandler
{

	public ToggleDescriptionAreaAction(BaseTab tab)
	{ super(tab); }

	@Override
	public boolean canShow()
	{ return true; }

	@Override
	public boolean canRun()
	{ return true; }

	@Override
	public void run()
	{
		// The flag defaults to false when unset, so the first run stores true.
		boolean showDescriptionArea = Preferences.getInstance().getPreference("SHOW_DESCRIPTION_AREA", false);
		Preferences.getInstance().setPreference("SHOW_DESCRIPTION_AREA", !showDescriptionArea);
	}

	@Override
	public String getHandlerName()
	{
		return "toggle_description_area";
	}

}
