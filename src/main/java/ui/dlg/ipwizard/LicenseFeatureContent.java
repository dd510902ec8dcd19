package ui.dlg.ipwizard;

import java.awt.LayoutManager;

import ui.dlg.definition.base.PanelBase;

// ====================================================================
/**
 * The main panel of {@link LicenseFeaturePage}
 */
class LicenseFeatureContent extends PanelBase
{
	final LicenseFeaturePage page;
	/**
	 * Constructor.
	 */
	LicenseFeatureContent(LicenseFeaturePage page, LayoutManager layout)
	{
		// Only the layout and a page reference are kept; it adds no behaviour.
		super(layout);
		this.page = page;
	}

}   // End LicenseFeatureContent
