/*
 * Plain panel that hosts the toolbar's memory planner message and link.
 */
package ui.views.signaltree;

import javax.swing.JPanel;

class PlannerPanel extends JPanel {
    final SignalsView signalsView;

    PlannerPanel(SignalsView view) {
        super();
        this.signalsView = view;
    }
}
