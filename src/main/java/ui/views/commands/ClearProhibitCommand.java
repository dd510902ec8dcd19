/*
 * Prohibit command in clear mode, registered as the "ClearProhibit" handler.
 */
package ui.views.commands;

import ui.views.ViewContext;

public class ClearProhibitCommand extends AbstractProhibitCommand {
	public ClearProhibitCommand( ViewContext mainWindow ) {
		super( mainWindow, false );
	}

	@Override
	public String getHandlerName() {
		return( "ClearProhibit" );
	}
}
