/*
 * Report tree view whose horizontal toolbar holds the buttons for the view's key and, unless the
 * Synthetica look and feel is active, a toggle for showing only sections with content. That
 * toggle's selected state is passed to setUnusedOnlyFilter, and every other action goes to the
 * superclass handler.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class ResultToolBarPanel extends ReportTreeView implements ActionListener {
    final DesignAnalysisView analysisPanel;

    public ResultToolBarPanel(DesignAnalysisView analysisPanel, ReportContainer pope, NavigatorTree navigator) {
        super(pope, navigator);
        this.analysisPanel = analysisPanel;
        buildLayout();
    }

    @Override
    protected ToolBar createToolBar() {
        // If this runs while super(...) is still executing, analysisPanel has not been assigned
        // yet.
        if (analysisPanel == null) return null; // built again once bound
        m_toolBar = new ToolBar(ViewType.DESIGN_ANALYSIS_RESULTS, getDocument().getBaseTab());
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);

        addToolBarButtons(analysisPanel.getViewKey());

        if (!HLookAndFeel.isSyntheticaLNF()) {
            ToolBar.registerListener((ActionListener) this,
                    (AbstractButton) m_toolBar.addToggleButton("resourceutilizationhideunused",
                            "Show sections only with content",
                            ResourceStrings2.RDAResultTab_SHOW_SECTIONS_ONLY_WITH_CONTENT, true));
        }

        return m_toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The command string must match the one passed to addToggleButton above.
        if (event.getActionCommand().equals("resourceutilizationhideunused")) {
            AbstractButton unusedOnly = m_toolBar.getButton("resourceutilizationhideunused");
            analysisPanel.setUnusedOnlyFilter(unusedOnly.isSelected());
        } else {
            super.actionPerformed(event);
        }
    }
}
