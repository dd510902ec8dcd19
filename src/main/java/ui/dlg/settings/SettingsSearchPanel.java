/*
 * Lays out a scrollable column with a bold Project Settings label over the project tree and a Tool
 * Settings label over the options tree, and uses the filter field as the search panel. The labels
 * and trees are static fields of SettingsDialog: layoutPanels writes the two labels there and
 * reads both trees, so the trees must exist before it runs. Filtering works on SettingsDialog's
 * static pageList.
 */
package ui.dlg.settings;

import com.jidesoft.swing.PartialEtchedBorder;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

/**
 * The panel with the search field and the settings trees
 */
class SettingsSearchPanel extends AbstractSearchablePanel {
    final SettingsFilterHost owner;

    SettingsSearchPanel(SettingsFilterHost filterHost, HResource searchable) {
        super(searchable);
        this.owner = filterHost;
    }

    public void layoutPanels() {
        JPanel top = new HPanel();
        top.setLayout(new BorderLayout());

        JPanel treeProjectPanel = new HPanel();
        SettingsDialog.projectLabel = new HLabel("<html><b>Project Settings</b></html>", HLabel.LEADING, ResourceStrings2.SettingsDialog_PROJECT_SETTINGS);
        SettingsDialog.projectLabel.setOpaque(true);
        // Opaque, with the window background colour from Preferences painted behind the label.
        SettingsDialog.projectLabel.setBackground(Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND));
        SettingsDialog.projectLabel.setBorder(SwingUtils.createEmptyBorder(5, 5, 3, 0));
        treeProjectPanel.setLayout(new BorderLayout());
        treeProjectPanel.add(SettingsDialog.projectLabel, BorderLayout.NORTH);
        treeProjectPanel.add(SettingsDialog.projectTree, BorderLayout.CENTER);
        SettingsDialog.projectTree.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));

        // The project block goes NORTH and the tools block goes CENTER, so any extra height goes
        // to the tools tree.
        top.add(treeProjectPanel, BorderLayout.NORTH);

        JPanel treeToolsPanel = new HPanel();
        SettingsDialog.optionsLabel = new HLabel("<html><b>Tool Settings</b></html>", HLabel.LEADING, ResourceStrings2.SettingsDialog_TOOL_SETTINGS);
        SettingsDialog.optionsLabel.setOpaque(true);
        SettingsDialog.optionsLabel.setBackground(Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND));
        // Unlike the project label, the tool label has an etched border compounded with the same
        // empty padding.
        SettingsDialog.optionsLabel.setBorder(BorderFactory.createCompoundBorder(new PartialEtchedBorder(0, 1), SwingUtils.createEmptyBorder(5, 5, 3, 0)));
        treeToolsPanel.setLayout(new BorderLayout());
        treeToolsPanel.add(SettingsDialog.optionsLabel, BorderLayout.NORTH);
        treeToolsPanel.add(SettingsDialog.optionsTree, BorderLayout.CENTER);

        top.add(treeToolsPanel, BorderLayout.CENTER);

        // put the tree in a scrollpane
        HScrollPane scrollPane = new HScrollPane(top, false);
        // One scroll step equals the line height of the panel's font.
        scrollPane.getVerticalScrollBar().setUnitIncrement(top.getFontMetrics(top.getFont()).getHeight());
        add(scrollPane);
        // Turns on the search panel once the trees have been added.
        setSearchPanelShowing(true);
    }

    @Override
    public Filterable getFilterable() {
        return SettingsDialog.pageList;
    }

    @Override
    protected JComponent createSearchPanel() {
        return getFilterField();
    }
}
