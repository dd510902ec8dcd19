/*
 * Scroll pane for the element summary whose component name follows the owning section's title.
 */
package ui.views.timing.summary3;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class SummaryScrollPane extends JideScrollPane {
    final ElementSummarySectionPanel parentPanel;

    SummaryScrollPane(ElementSummarySectionPanel parentPanel, Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
        this.parentPanel = parentPanel;
    }

    @Override
    public String getName() {
        if (parentPanel == null) return super.getName(); // unbound while the base constructor runs
        // A section titled "Setup" names this pane "Setup_scrollPane".
        return parentPanel.getTitle() + "_scrollPane";
    }

}
