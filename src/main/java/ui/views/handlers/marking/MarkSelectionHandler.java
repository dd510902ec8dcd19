package ui.views.handlers.marking;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Mark current selection
 *
 */
public class MarkSelectionHandler extends ViewCommand {

	// marking color
	protected Color m_color;
	
	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public MarkSelectionHandler(ViewContext2 viewContext) {
		super(viewContext);	
	}
	
	/**
	 * We can run this command if the selection can be marked
	 * @return
	 */
	public boolean canRun() {
		return viewContext.getSelection().containsSelectable(getSelectables());
	}

	/**
	 * run
	 */
	public void run() {
		markSelection();
	}
	
	// Setup marker
	private void markSelection() {
        // Falls back to the preference default color on first use; a color set by setColor takes
        // priority and stays for later runs.
        if (m_color == null) {
            m_color = Preferences.getInstance().getColor(RenderElement.MARK_DEFAULT);
        }

        // Marks the explicit selectables when present; otherwise marks the current selection from
        // the selection model.
        if (getSelectables() != null && !getSelectables().isEmpty()) {
            viewContext.getSelection().setColors(getSelectables(), m_color, viewContext);
        } else {
            viewContext.getSelection().markCurrentSelection(viewContext, m_color);
        }
	}

	public String getHandlerName() {
		return "MarkSelection";
	}
	
	/**
	 * This does not require TCL
	 * @return boolean
	 */	
	public boolean requiresTcl() {
		return false;
	}
	
	/**
	 * Get current color
	 */
	public Color getColor() {
		return m_color;
	}
	
	/**
	 * Set color
	 * @param color marker color
	 */
	public void setColor(Color color) {
		// A null color makes the next run reload the default color.
		m_color = color;
	}
}
