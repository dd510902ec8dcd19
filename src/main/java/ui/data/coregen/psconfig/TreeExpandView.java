/*
 * A vertical toolbar whose Collapse All and Expand All buttons act on a selectable tree table
 * panel.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.resource.PAResourceKey2;

public class TreeExpandView extends PageToolBar {
    
    
    public TreeExpandView(SelectableTreeTablePanel panel, JComponent owner) {
        super(owner);
        // The panel is set after the super call because this constructor receives only the owner
        // component, and createToolbar runs explicitly afterwards.
        this.searchPanel = panel;
        createToolbar();
    }
    
    @Override
    protected void createToolbar() {
        setOrientation(javax.swing.JToolBar.VERTICAL);
        
        // One action instance serves both buttons.
        ExpandCollapseAction expand = new ExpandCollapseAction(this);
        
        addButton("collapse_all", "Collapse All",
                PAResourceKey2.PSSToolBarXMPUPopup_COLLAPSE_ALL, view, expand, "_browser_view");
        addButton("expand_all", "Expand All",
                PAResourceKey2.PSSToolBarXMPUPopup_EXPAND_ALL, view, expand, "_browser_view");
        addSeparator();
        // Sets the buttons' initial enabled state once they exist.
        updateActionStates();
    }
    
}
