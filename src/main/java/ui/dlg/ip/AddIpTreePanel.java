/*
 * Tree panel for AddIpPopup that keeps a reference to its popup and picks which saved column
 * layout key CoreTreePanel uses. It switches to a single-column key when
 * ProjectSettings.isEnableIpiPr824820 is true.
 */
package ui.dlg.ip;

import java.util.function.Predicate;

import ui.data.common.ProjectSettings;
import ui.views.ViewContext2;
import ui.views.actions.CatalogFilterOptions;
import ui.views.actions.CoreTreePanel;

class AddIpTreePanel extends CoreTreePanel {
	
	final AddIpPopup popup;
	
	AddIpTreePanel(final AddIpPopup _popup, final ViewContext2 _viewContext, final CatalogFilterOptions options, final boolean showLicensingState, final Predicate filter){
		super(_viewContext, options, showLicensingState, filter);
		popup = _popup;
	}

	@Override
	protected String getColumnsKey() {
		
	    if (ProjectSettings.isEnableIpiPr824820()) {
	    	return "ADD_IP_POPUP_SINGLE_COL";
	    }
	    
	    return "ADD_IP_POPUP_COLUMNS";
	}
	
}
