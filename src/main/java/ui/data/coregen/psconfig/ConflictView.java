/*
 * Adds a Conflict View toggle button to the page toolbar that switches the search panel's tree
 * table to show only entries in conflict. It listens to the model. The button is enabled only
 * while the model's captured state is non-empty. When that state empties, the button is disabled
 * and any active conflict filter is removed.
 */
package ui.data.coregen.psconfig;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.button.ResourceButton;
import ui.views.BaseView;

public class ConflictView extends PageToolBar implements ParamWidgetHost {
    
    HACGCJModel model;
    /**
     * Null until initView runs, which is why updateConflictButton checks it before use.
     */
    ResourceButton conflictButton = null;
    ConflictViewFilter conflictAction;
    
    public ConflictView(ParameterTreePanel searchPanel, BaseView view, HACGCJModel model) {
        super(searchPanel, view);
        this.model = model;
        this.model.addListener((ModelListener) this);
        initView();
    }
    
    private void initView() {
        // The filter action must exist before the button, because createActionButton binds the
        // button to it.
        conflictAction = new ConflictViewFilter(this, "groupView", searchPanel.getTreeTable());
        conflictButton = createActionButton("errorsonly", "Conflict View", HIcon.ERROR, (HResource) null, view, conflictAction, "_browser_view", 0);
        updateToolbar();
        // Sets the initial enabled state from the model at construction time instead of waiting
        // for a model event.
        updateConflictButton();
    }
    
    
    
    @Override
    public void addTo(LayoutRow row, boolean handleOffset, boolean isProgramPage,
            boolean hideLabel, String customLabel, String customTooltip, String systemPrefix) {
        // Currently no-op in this implementation
    }
    
    @Override
    public String getDefaultText() {
        return null;
    }
    
    @Override
    public void onModelAdded(HACGCJModel model) {
        updateConflictButton();
    }
    
    private void updateConflictButton() {
        if (model == null)
            return;
        
        if (conflictButton != null) {
            // When no conflicts remain, the filter is also reset, so the table does not stay
            // filtered behind a disabled button.
            if (!model.captureState().isEmpty()) {
                conflictButton.setEnabled(true);
            } else {
                conflictButton.setEnabled(false);
                conflictAction.resetFilter();
            }
        }
        
    }
    
    @Override
    public void onModelRemoved(HACGCJModel model) {
    }
}
