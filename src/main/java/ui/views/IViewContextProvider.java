/*
 * Access to the project, main window and dialog parent window that a command or dialog working for
 * a tab needs.
 */
package ui.views;

import java.awt.Window;

import ui.MainWindow;
import ui.project.Project;

/**
 * What a command or dialog needs from the tab it works for: the project, the main window and the
 * window to parent dialogs on. Project tabs provide it.
 */
public interface IViewContextProvider
{
	/**
	 * The project the tab works on.
	 */
	Project getProject();

	MainWindow getMainWindow();

	/**
	 * Window to use as parent for dialogs opened for this tab.
	 */
	Window getTopLevelFrame();
}
