/*
 * ViewContext2 for a design tab, used as parent context by the timing constraint panels' clock and
 * object dialogs.
 */
package ui.views;

import ui.MainWindow;
import ui.project.Design;
import ui.project.Project;

/**
 * A design tab that hosts views and the object pickers they open. The timing constraint panels
 * take it as the parent of their clock and object dialogs, which need the tab context.
 */
public class ViewHost extends ViewContext2 {

	public ViewHost(MainWindow mainWindow, Project project, Design design) {
		// Everything is passed to ViewContext2; this class adds no state.
		super(mainWindow, project, design);
	}
}
