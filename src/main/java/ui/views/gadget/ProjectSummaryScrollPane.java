/*
 * A scroll pane for the project summary tab that always reports the same component name, formed
 * from the view type's name plus a suffix.
 */
package ui.views.gadget;

import java.awt.Component;

import ui.utils.swing.HScrollPane;
import ui.views.ViewType;

class ProjectSummaryScrollPane extends HScrollPane {
    final TabContext tab;
    ProjectSummaryScrollPane(TabContext tab, Component component, int vsbPolicy, int hsbPolicy) {
        super(component, vsbPolicy, hsbPolicy);
        this.tab = tab;
    }
    @Override public String getName() {
        return ViewType.PROJECT_SUMMARY.getName() + "_scrollPane";
    }
    
}
