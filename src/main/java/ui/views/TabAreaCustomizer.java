package ui.views;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

/** 
 * TabAreaCustomizer allows us to customize Jide's DocumentPane.TabbedPaneCustomizer
 *  so that we can remove both the top tabs and the arrows used to scroll through them.
 */

class TabAreaCustomizer implements DocumentPane.TabbedPaneCustomizer {
    final PlanAheadTab planAheadTab;
    
    TabAreaCustomizer(PlanAheadTab planAheadTab) {
        this.planAheadTab = planAheadTab;
    }
    
    public void customize(JideTabbedPane jideTabbedPane) {
        // Hiding the tab area also removes its scroll arrows; focusable false keeps the pane out
        // of keyboard traversal.
        jideTabbedPane.setShowTabArea(false);
        jideTabbedPane.setFocusable(false);
    }

}
