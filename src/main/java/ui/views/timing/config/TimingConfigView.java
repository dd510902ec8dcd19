/*
 * Report tab for timing config results that shows the report's timer settings. buildTree, reached
 * through createRootNode, makes a root node holding the general info tab and one Timer Settings
 * node backed by a TimerSettingsPanel. It registers each panel in childTabs and reportCards and
 * remembers that node in settingsNode. createToolbar supplies the toolbar, and setSettingsName
 * renames the settings object in place.
 */
package ui.views.timing.config;

import java.util.HashMap;
import java.util.Map;

import ui.data.timing.ReportKind;
import ui.data.timing.TimerSettings;
import ui.data.timing.TimingReport;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;
import ui.views.timing.summary3.TimerSettingsPanel;

/** Report tab that shows the timer settings of a timing config report.
 *
 * */
public class TimingConfigView extends TimingReportTab {
    /**
     * Set by buildTree. If it is already set when the superclass constructor returns, the
     * constructor adds it to navTree.
     */
    private TreeNode2 settingsNode;

    /** Id of the viewer the report was made for, from the report's parameters. */
    private String viewerId;


    public TimingConfigView(Object id, TimingResultsView parentTab, boolean addAsTopLevelTab) {
        super(id, parentTab, addAsTopLevelTab);
        if (settingsNode != null) {
          navTree.addNode(settingsNode);
        }
    }



    @Override
    public String getReportTypeName() {
        return "Timing Config";
    }
    @Override
    public String getTabTitle() {
        return "_timingconfig_view";
    }
    
    public void setSettingsName(String name){
        TimerSettings  settings = getTimingReport().getConfigTimingResults();
        // Does nothing when the report carries no config settings.
        if ( settings != null ){
            settings.setName(name);
        }
    }

    protected ReportNode buildTree() {
        TimingReport report = this.getTimingReport();
        ReportNode rootNode = null;

        // Any other report kind, or no report at all, yields a null root and leaves childTabs,
        // reportCards and settingsNode untouched.
        if (report != null  && report.getResultType() == ReportKind.TIMING_CONFIG_RESULTS) {
            viewerId = report.getTimingParams().getViewerId();

            TimerSettings settings = report.getConfigTimingResults();
            if (settings == null) {
                return null;
            }
            if (childTabs == null) {
                childTabs = new HashMap<>();
            }

            rootNode = new ReportNode(new NodeData("Root", null), true, false, true);
            addGeneralInfoTab(rootNode, settings);

            ReportSectionPanel sectionPanel;
            sectionPanel = new TimerSettingsPanel(getViewer(), "Timer Settings", settings);
            // Keyed by title, so a rebuild with the same title replaces the earlier panel instead
            // of adding a second one.
            childTabs.put(sectionPanel.getTitle(), sectionPanel);
            ReportNode node = new ReportNode(new NodeData(sectionPanel.getTitle(), null), false, false, true);
            rootNode.add(node);
            settingsNode = node;

            // Adds every panel held in childTabs, not only the one created above.
            for (Map.Entry<String, ReportSectionPanel> entry : childTabs.entrySet()) {
              reportCards.addReport(entry.getValue());
            }
        }
        return rootNode;
    }

    @Override
    protected ReportTreeView createToolbar(NavigatorTree parentTree) {
        return new TimingConfigToolBar(this, this, parentTree);
    }

    @Override
    protected TreeNode2 createRootNode() {
        return buildTree();
    }
}
