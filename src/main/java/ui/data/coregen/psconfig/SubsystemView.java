/*
 * Adds the Add to Subsystems, Remove and Preset buttons to a page toolbar whose search panel must
 * be a SegmentTreePanel. All three buttons are registered with the panel as toggle components. The
 * constructor then refreshes the toolbar and asks the panel to update its enabled state, which now
 * includes these buttons.
 */
package ui.data.coregen.psconfig;

import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.swing.button.ResourceButton;
import ui.views.BaseView;

public class SubsystemView extends PageToolBar {
    
    ParameterTreePanel host;
    
    public SubsystemView(ParameterTreePanel searchPanel, BaseView view) {
        super(searchPanel, view);
        host = searchPanel;
        addToolbarButtons();
        updateToolbar();
        ((SegmentTreePanel)host).updateEnabledState();
    }
    
    void addToolbarButtons() {
        ResourceButton button = createButton("new", HIcon.createCornerArrowOverlayIcon(HIcon.ADD.getIcon()),
                "Add to Subsystems", PAResourceKey2.PSSToolBarXMPUPage_ADD_TO_SUBSYSTEMS, 0);
        // The add and preset buttons act through mouse listeners rather than actions, and both
        // have the Tcl requirement turned off.
        button.addMouseListener(new AddToSubsystemsListener(this));
        
        button.setRequiresTcl(false);
        
        // Remove is bound to the panel's "Remove Segment" action.
        ResourceButton remove = addButton("remove", "Remove selected Subsystem, Segment or Master", PAResourceKey2.PSSToolBarXMPUPage_REMOVE_SELECTED_SUBSYSTEM_SEGMENT, view, ((SegmentTreePanel)searchPanel).createAction("Remove Segment"), "_browser_view");
        
        ResourceButton preset = createButton("new", HIcon.createCornerArrowOverlayIcon(HIcon.IMPORT.getIcon()),
                "Preset", PAResourceKey2.PSSToolBarXMPUPage_PRESET, 0);
        preset.addMouseListener(new PresetListener(this));
        
        preset.setRequiresTcl(false);
        
        
        ((SegmentTreePanel)searchPanel).registerToggleComponent(button);
        ((SegmentTreePanel)searchPanel).registerToggleComponent(remove);
        ((SegmentTreePanel)searchPanel).registerToggleComponent(preset);

        
        
        addSeparator();
    }
}
