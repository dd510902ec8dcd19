/*
 * Shows a component in a scroll pane inside a searchable panel and links it to the options
 * dialog's search button. The component must implement ResourceHolder, whose resource goes to the
 * superclass, and Filterable, which getFilterable returns; otherwise the casts throw
 * ClassCastException.
 */
package ui.utils.swing.options;

import java.awt.Component;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.RobotCheckBoxTree;

public class SearchableContentPanel extends AbstractSearchablePanel {

    private Component content;
    final OptionsDialog panel;

    public SearchableContentPanel(OptionsDialog panel, Component comp) {
        super(((ResourceHolder) comp).getResource());
        this.panel = panel;
        this.content = comp;
        HScrollPane scrollPane = new HScrollPane(content, false, true);
        if (HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(scrollPane);
        }
        add(scrollPane);
        // Asking for the search button also creates the dialog's toolbar, which the tree-button
        // methods below require. A FilterTree is tested before a RobotCheckBoxTree.
        registerSearchPanel(panel.getSearchButton(), this);
        if (content instanceof FilterTree) {
            panel.addTreeButtons((FilterTree) content);
        } else if (content instanceof RobotCheckBoxTree) {
            panel.addFilterTreeButtons((RobotCheckBoxTree) content);
        }
    }

    @Override
    public Filterable getFilterable() {
        return (Filterable) content;
    }
}
