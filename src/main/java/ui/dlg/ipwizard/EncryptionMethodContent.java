package ui.dlg.ipwizard;

import java.awt.LayoutManager;

import ui.dlg.definition.base.PanelBase;

// ====================================================================
/**
 * The main panel of {@link EncryptionMethodPage}<br>
 */
class EncryptionMethodContent extends PanelBase
{
	final EncryptionMethodPage page;
	/**
	 * Constructor.
	 */
	EncryptionMethodContent(EncryptionMethodPage page, LayoutManager layout)
	{
		// Only the layout and a page reference are kept; it adds no behaviour.
		super(layout);
		this.page = page;
	}

}   // End EncryptionMethodContent
