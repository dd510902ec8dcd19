package ui.dlg.definition.base;

import java.awt.LayoutManager;

import ui.utils.swing.SwingUtils;

/**
 * A class that configures a panel with a border.
 */
@SuppressWarnings("serial")
public class BorderedPanel extends PanelBase
{

	/**
	 * Default constructor.
	 */
	protected BorderedPanel() {
		// Both constructors apply the same line border after PanelBase is set up.
		applyBorder();
	}
	
	

	/**
	 * Creates a bordered panel with the given layout.
	 * 
	 * @param layout
	 */
	public BorderedPanel(LayoutManager layout) {
		super(layout);
		
		applyBorder();
	}
	
	
	/**
	 * Applies a line border to the panel.
	 */
	private void applyBorder() {
		setBorder(SwingUtils.createLineBorder());
	}
}
