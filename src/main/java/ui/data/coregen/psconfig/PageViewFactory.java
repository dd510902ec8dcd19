/*
 * Picks the toolbar class for a configuration page from its exact, case-sensitive title. Titles
 * without a special toolbar get a plain PageToolBar.
 */
package ui.data.coregen.psconfig;

import ui.customizerjni.HACGCJModel;
import ui.views.BaseView;

public class PageViewFactory {
	public static PageToolBar createView (String title, 
			                                  ParameterTreePanel searchPanel, 
			                                  BaseView baseView) {
		// title must not be null. The conflict toolbar made here gets a null model.
		if (title.equals("I/O Configuration")) {
			return new ConflictView(searchPanel, baseView, null);
		}
		else if (title.equals("DDR Configuration")) {
			return new MemoryMapView (searchPanel, baseView);
		}
		else if (title.equals("Isolation Configuration")) {
			return new SubsystemView (searchPanel, baseView);
		}
		else if(title.equals("Clock Configuration")){
			return new ClockConfigView(searchPanel,baseView);
		}
		else if(title.equals("PS-PL Configuration")){
			return new SegmentView(searchPanel,baseView);
		}
		
		
		return new PageToolBar(searchPanel, baseView);
	}	
	
	public static PageToolBar createViewWithModel (String title, 
            ParameterTreePanel searchPanel, 
            BaseView baseView,
            HACGCJModel model) {
		// Only the I/O configuration title has a model-aware toolbar; any other title yields null,
		// so callers must check the result.
		if (title.equals("I/O Configuration")) {
		return new ConflictView(searchPanel, baseView, model);
		}
		else
			return null;
	}
}
