package ui.views.ippackager;

import ui.data.common.ProjectSettings;
import ui.dlg.definition.create.ParameterDefinitionDialog;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 *
 * Displays the dialog for creating a parameter definition.
 *
 */
public class CreateParameterDefinitionHandler extends ViewCommand {

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public CreateParameterDefinitionHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	/**
	 * The run method for the command handler, which displays the parameter definition dialog.
	 */
	@Override
	protected void run() {
		ParameterDefinitionDialog dialog = new ParameterDefinitionDialog(projectTab);
		// Only the height is display-scaled; the width adds 150 unscaled pixels to the dialog's
		// preferred width.
		dialog.setPreferredSize(dialog.getPreferredSize().width + 150, SwingUtils.scaleSize(410.0F));
		dialog.showDialog();		
	}	
	
	/**
	 * Determines whether or not the command handler is visible.
	 *
	 * @return true if the command is visible
	 */
	@Override
	public boolean canShow() {
		// Shown only when the advanced IP GUI setting is on; canRun is always true.
		return ProjectSettings.isIpsGuiAdvanced();
	}

	/**
	 * Determines if the command handler can currently be executed.  For now, this command
	 * is always true.
	 *
	 * @return true if the command can be run
	 */
	@Override
	protected boolean canRun() {
		return true;
	}
	
	/**
	 * Get the handler name for this command handler.
	 *
	 */
	@Override
	public String getHandlerName() {
		return "CreateParameterDefinitionHandler";
	}
}
