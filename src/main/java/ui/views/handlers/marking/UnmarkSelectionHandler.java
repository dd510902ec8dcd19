package ui.views.handlers.marking;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Unmark current selection
 *
 */
public class UnmarkSelectionHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public UnmarkSelectionHandler(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	/**
	 * We can run this command on marked objects
	 * @return
	 */
	public boolean canRun() {
		return viewContext.getSelection().canUnmark(getSelectables());
	}

	/**
	 * run
	 */
	public void run() {
		// Synchronous while sourcing Tcl so following script commands see the change; otherwise
		// deferred to the event dispatch thread.
		if (HSystem.isSourcingTclFile()) {
			unmarkSelection();
		} else {
			// Run on the event dispatch thread
			SwingUtilities.invokeLater(() -> {
				unmarkSelection();
				HSystem.updateGui();
			});
		}
	}

	// Remove markers
	private void unmarkSelection() {
        // Unmarks the explicit selectables when present; otherwise falls back to the current
        // selection.
        if (getSelectables() != null && !getSelectables().isEmpty()) {
            viewContext.getSelection().removeColors(getSelectables().iterator(), viewContext);
        } else {
            viewContext.getSelection().clearColorsOfSelection(viewContext);
        }
	}

	public String getHandlerName() {
		return "UnmarkSelection";
	}
	
	/**
	 * This does not require TCL
	 * @return boolean
	 */
	public boolean requiresTcl() {
		return false;
	}
}
