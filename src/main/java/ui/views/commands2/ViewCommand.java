/*
 * Base command that shows one view, given as a TabInfo, in a tab: run brings the main window to
 * the front, asks the PlanAhead tab's view manager to show the view, then refreshes the GUI.
 * Subclasses narrow canRun and canShow and declare persistence; the handler name is ShowView and
 * no Tcl is needed.
 */
package ui.views.commands2;

import ui.PABaseTab;
import ui.utils.HSystem;
import ui.views.TabInfo;
import ui.views.ViewType;
import ui.views.commands.TabCommand;

/**
 * SHow a View.
 */
public class ViewCommand extends TabCommand {
    /**
     * The view this command shows; subclasses compare it with ViewType constants and pass it to
     * the view manager.
     */
    protected TabInfo m_view;

    public ViewCommand(PABaseTab tab, TabInfo view) {
        super(tab);
        m_view = view;
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean canShow() {
        // In labtools standalone mode only the listed views are offered; every other mode shows
        // all views.
        if (HSystem.isLabtoolsStandaloneMode()) {
            return m_view == ViewType.SELECTION || m_view == ViewType.CONSOLE || m_view == ViewType.HIGHLIGHT ||
                    m_view == ViewType.LOG || m_view == ViewType.MESSAGES ||
                    m_view == ViewType.GETTING_STARTED || m_view == ViewType.WORKSPACE ||
                    m_view == ViewType.CODE || m_view == ViewType.DEBUG ||
                    m_view == ViewType.PROBES ||
                    m_view == ViewType.HARDWARE ||
                    m_view == ViewType.HARDWARE_SIO_LINKS ||
                    m_view == ViewType.HARDWARE_SIO_SCANS ||
                    m_view == ViewType.HARDWARE_SIO_SCAN_PLOTS ||
                    m_view == ViewType.IBERT ||
                    m_view == ViewType.MIG;
        }
        return true;
    }

    @Override
    public void run() {
        // Bring the main window on top.
        tab.getMainWindow().toFront();

        tab.getPlanAheadTab().getViewManager().showView(m_view);

        // Update GUI
        m_mainWindow.updateGUI();
    }

    /** True when the view this command shows stays open; the subclasses of persistent views say so. */
    protected boolean isPersistentView() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "ShowView";
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }
}
