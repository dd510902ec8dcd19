/*
 * A page toolbar for a search panel and view that adds nothing to PageToolBar.
 */
package ui.data.coregen.psconfig;

import ui.views.BaseView;

public class MemoryMapView extends PageToolBar {
    
    public MemoryMapView(ParameterTreePanel searchPanel, BaseView view) {
        super(searchPanel, view);
        
    }
    
}
