/*
 * Builds one RunLogView for each run of the project at construction and sorts them into two
 * LogPanels: synthesis runs in one, and runs of every other mode in the other. Each RunLogView
 * gets this view as its listener, so when a log begins output, the view switches to that log's tab
 * and selects the log there. The flat logs list backs isEmpty, and cleanup empties both panels and
 * the list.
 */
package ui.views.log;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.RunType;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.editor.CodeEditor2;
import ui.views.save.ContentView;
import ui.views.save.PlanAheadTab;

/**
 * The Log view: one tab per run mode, each a LogPanel holding the logs of the project's runs of
 * that mode. A log that starts printing has its tab selected.
 */
public class LogView extends BaseView implements RunLogListener {

    private final TabbedPane tabbedPane;
    private final LogPanel synthesisPanel;
    private final LogPanel implementationPanel;
    /**
     * Every log shown in the panels.
     */
    private final ArrayList logs = new ArrayList();

    public LogView(ContentView contentView) {
        super(ViewType.LOG, contentView);
        ArrayList synthesisLogs = new ArrayList();
        ArrayList implementationLogs = new ArrayList();
        Project project = contentView.getProject();
        Iterator iter = project.getExperimentMgr().iterateRuns();
        while (iter.hasNext()) {
            ExperimentRun run = (ExperimentRun) iter.next();
            RunLogView log = new RunLogView(contentView, project, run, this);
            logs.add(log);
            // Any mode other than SYNTHESIS, not only IMPLEMENTATION, goes to the implementation
            // tab.
            if (log.getMode() == RunType.SYNTHESIS) {
                synthesisLogs.add(log);
            } else {
                implementationLogs.add(log);
            }
        }
        // The content view is always a PlanAheadTab, the only class made of it.
        PlanAheadTab tab = (PlanAheadTab) contentView;
        synthesisPanel = new LogPanel(tab, RunType.SYNTHESIS, synthesisLogs);
        implementationPanel = new LogPanel(tab, RunType.IMPLEMENTATION, implementationLogs);

        tabbedPane = new TabbedPane(PaResourceKeys.LogView_TABBED_PANE);
        tabbedPane.addTab(RunType.SYNTHESIS.getName(), synthesisPanel);
        tabbedPane.addTab(RunType.IMPLEMENTATION.getName(), implementationPanel);
        setLayout(new BorderLayout());
        add(tabbedPane);
    }

    /** The console editor of the log shown in the selected tab, or null. */
    public CodeEditor2 getLogEditor() {
        return getSelectedPanel().getConsoleEditor();
    }

    private LogPanel getSelectedPanel() {
        // Anything other than the implementation panel, including no selection, counts as the
        // synthesis panel.
        return tabbedPane.getSelectedComponent() == implementationPanel ? implementationPanel : synthesisPanel;
    }

    /** Shows the tab and the log that started printing. */
    @Override
    public void onOutputStarted(RunLogView owner) {
        // Uses the same mode split as the constructor: a log of any non-synthesis mode belongs to
        // the implementation panel.
        LogPanel panel = owner.getMode() == RunType.SYNTHESIS ? synthesisPanel : implementationPanel;
        tabbedPane.setSelectedComponent(panel);
        // The tab is selected before the log, so the log is chosen in the panel that is now
        // visible.
        panel.selectLog(owner);
    }

    /** True while no log has any output. */
    @Override
    public boolean isEmpty() {
        // Example: with three logs where only the second has output, the loop returns false at the
        // second one; a project with no runs gives an empty view.
        Iterator iter = logs.iterator();
        while (iter.hasNext()) {
            if (!((RunLogView) iter.next()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        synthesisPanel.cleanup();
        implementationPanel.cleanup();
        // The panels are cleaned first; clearing the list then makes isEmpty report true.
        logs.clear();
        super.cleanup();
    }
}
