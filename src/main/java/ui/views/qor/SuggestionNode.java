/*
 * Section panel for one suggestion section key. When the model has a table with at least one row
 * for that key, it shows a QorSuggestionTreePanel. Otherwise it shows a centered gray "No
 * suggestions available" overlay above an empty panel. The toolbar is taken from the tree panel,
 * so a toolbar exists only in the first case.
 */
package ui.views.qor;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

public class SuggestionNode extends BaseSuggestionPanel {
    private boolean treeMode;
    private QorSuggestionTreePanel treeTable;

    public SuggestionNode(ViewContext baseTab, QorSuggestionsView view, String nodeName, String sectionKey, QorSuggestionsModel model, boolean treeMode) {
        super(baseTab, view, nodeName, sectionKey, model);
        this.sectionKey = sectionKey;
        this.treeMode = treeMode;
    }

    @Override
    protected Component createContent() {
        Component main;
        // getTable is checked first, so a missing table never reaches getRows. A table with zero
        // rows also falls through to the overlay.
        if (model.getTable(sectionKey) != null && model.getRows(sectionKey).size() > 0) {
            String TREE_TABLE = "Tree Table";
            treeTable = new QorSuggestionTreePanel(mainView, suggestionsView, model, sectionKey,
                    ResourceStrings.ReportQorSuggestionsTableSectionPanel_TREE_TABLE);
            main = treeTable;
        } else {

            // Create the overlay panel
            JPanel overlayPanel = OverlayPanel.createCenteredPanel();
            overlayPanel.add(OverlayPanel.createGrayLabel("No suggestions available",
                    ResourceStrings.ReportQorSuggestionsTableSectionPanel_NO_SUGGESTIONS_AVAILABLE));

            // Create main panel
            HPanel mainPanel = new HPanel(new GridBagLayout());

            // Create the overlay
            OverlayPanel overlay = new OverlayPanel(mainPanel, true);
            overlay.setOverlayComponent(overlayPanel);
            // The overlay is made visible straight away, so the message shows as soon as the panel
            // is displayed.
            overlay.setOverlayVisible(true);
            main = overlay;
        }
        return main;
    }

    /**
     * Returns null until createContent has built a tree panel, and also when the empty-state
     * overlay was used.
     */
    public QorSuggestionTreePanel getTreeTable() {
        return this.treeTable;
    }

    @Override
    protected ToolBar createToolBar2() {
        // treeTable is set only in createContent, so this returns null before the content is built
        // or when there were no rows.
        if (treeTable != null)
            return treeTable.createToolBar();
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }
}
