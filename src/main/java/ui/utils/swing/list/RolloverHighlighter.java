package ui.utils.swing.list;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Marks the rollover row on renderers of this package's type; any other component is dropped by
 * returning null.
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
		if (component instanceof RolloverListCellRenderer) {
			final RolloverListCellRenderer renderer = (RolloverListCellRenderer) component;
			renderer.setRollover(true);
		} else {
			// Returning null tells the highlighter chain there is no component to show for this
			// cell.
			component = null;
		}
		return component;
	}

}
