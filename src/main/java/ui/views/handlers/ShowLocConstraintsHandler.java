package ui.views.handlers;

import javax.swing.SwingUtilities;

import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Show/Hide location constraints
 */
public class ShowLocConstraintsHandler extends FloorplanBaseCommand {

	/**
	 * Constructor
	 */
	public ShowLocConstraintsHandler(ViewContext viewContext) {
		super(viewContext);
	}
	
	/**
	 * We can always do this
	 * @return
	 */
	public boolean canRun() {
		return true;
	}

	/**
	 * We can show this if the design is not empty
	 * @return
	 */
	public boolean canShow() {
		return !viewContext.getDesign().isEmpty();
	}

	/**
	 * run
	 */
	public void run() {
		// Same threading rule as other handlers: synchronous while sourcing Tcl, otherwise on the
		// event dispatch thread with a GUI update.
		if (HSystem.isSourcingTclFile()) {
			// Toggles the placed-instance render element, so each run flips location constraints
			// between shown and hidden.
			m_mainWindow.toggleShowObject(RenderElement.PLACED_INSTANCE);
		} else {
			// Run on the event dispatch thread
			SwingUtilities.invokeLater(() -> {
				m_mainWindow.toggleShowObject(RenderElement.PLACED_INSTANCE);
				HSystem.updateGui();
			});
		}
	}

	public String getHandlerName() {
		return "ShowLocConstraints";
	}
}
