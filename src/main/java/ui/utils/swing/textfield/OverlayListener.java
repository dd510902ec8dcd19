package ui.utils.swing.textfield;

/**
 * Supplies the tool tip text for an {@link OverlayTextField2}.
 *
 */
public interface OverlayListener {
	/**
	 * Tip text for the overlay label; when a listener is set, it takes precedence over the field's
	 * own tool tip.
	 */
	public String getToolTipText();
}
