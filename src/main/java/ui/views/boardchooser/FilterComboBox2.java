package ui.views.boardchooser;

import ui.frmwork.resource.HResource;

/**
 * Filter combo box that registers itself with its panel and reports selection changes to it.
 */
public class FilterComboBox2 extends ItemBlockingComboBox {

	/**
	 * Each box adds itself to the panel's filterBoxes and listens for changes. The panel must
	 * therefore exist, with its list initialised, before any box is constructed.
	 */
	final FpgaChooserPanel panel;

	public FilterComboBox2(FpgaChooserPanel panel, HResource GUIResource) {
		super(GUIResource);
		this.panel = panel;
		panel.filterBoxes.add(this);
		addItemListener(panel);
	}
}
