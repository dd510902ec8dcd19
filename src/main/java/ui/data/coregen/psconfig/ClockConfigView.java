package ui.data.coregen.psconfig;

import ui.views.BaseView;

/**
 * Tool bar of the clock configuration page.
 */
public class ClockConfigView extends PageToolBar {
	
	/**
	 * Uses only the base toolbar buttons.
	 */
	public  ClockConfigView (ParameterTreePanel searchPanel, BaseView baseView) {
		super(searchPanel, baseView);	
	}	

	
	
}
