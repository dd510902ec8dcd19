/*
 * SwingX highlighter that switches the rollover look on for rows matching
 * HighlightPredicate.ROLLOVER_ROW, the row under the mouse. RolloverListCellRenderer clears its
 * rollover flag on every render call, so only the row currently hovered keeps the effect.
 */
package ui.utils.swing.list;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Marks the rollover row on renderers of this package's type; any other component is left as it
 * is.
 */
public class RolloverHighlighter extends AbstractHighlighter {

	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------

	public RolloverHighlighter() {
		super(HighlightPredicate.ROLLOVER_ROW);
	}

	// ----------------------------------------------------------------------------
	// Protected
	// ----------------------------------------------------------------------------

	@Override
	protected Component doHighlight(Component component, final ComponentAdapter adapter) {
		// Only the renderer's flag changes here; setRollover may also recompute its foreground and
		// text.
		if (component instanceof RolloverListCellRenderer) {
			final RolloverListCellRenderer renderer = (RolloverListCellRenderer) component;
			renderer.setRollover(true);
		}
		return component;
	}

}
