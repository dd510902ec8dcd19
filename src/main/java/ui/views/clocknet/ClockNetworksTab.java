/*
 * Wraps one clock networks report in a report tab. The tab shows the report's panel under a banner
 * and stores the Tcl command that reproduces the report. It passes rerun requests and base-tab
 * lookups to the owning view, and its stale flag follows the report's own. Report updates are
 * allowed only when the long-task state permits them.
 */
package ui.views.clocknet;

import java.awt.BorderLayout;

import ui.data.timing.ClockNetworks;
import ui.utils.HSystem;
import ui.utils.swing.report.TabReport;
import ui.views.BannerMessage;
import ui.views.BaseTab;
import ui.views.ViewContext;

public class ClockNetworksTab extends TabReport {
    private ClockNetworks report;
    private ClockNetworksPanel panel;
    private ClockNetworksView owner;
    
    public ClockNetworksTab(ViewContext appContext, ClockNetworks report, ClockNetworksView owner) {
        super(true);
        this.report = report;
        this.owner = owner;
        
        // GUI
        this.setLayout(new BorderLayout());
        // The panel is given both this tab and the report, so it is built only after both fields
        // are set.
        add(panel = new ClockNetworksPanel(appContext, this, report), BorderLayout.CENTER);
        
        initBannerPanel();
        add(bannerPanel, BorderLayout.NORTH);
        
        // The braces keep a name with spaces as one Tcl word; a report named clk_a gives
        // report_clock_networks -name {clk_a}.
        tclCommand = "report_clock_networks -name {" + report.getName() + '}';
    }
    
    public void updateToolbar() {
        panel.updateToolbar();
    }
    
    public ClockNetworks getReport() { return this.report; }
    
    @Override
    public String getReportName() { return this.report.getName(); }
    @Override
    public String getReportTypeName() { return "Clock Networks"; }

    public BaseTab getBaseTab() {
        return this.owner.getBaseTab();
    }

    /**
     * Always false, whatever the report holds.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * The panel is released and detached before the base class cleans up the tab.
     */
    public void cleanup() {
        panel.cleanup();
        remove(panel);
        super.cleanup();
    }

    public void refreshStaleState() {
        setStale(report.isStale());
    }

    // methods to customize default behavior of TabReport
    
    /* overrides the inherited implementation to flag without a Tcl command */
    @Override
    protected BannerMessage createBannerMessage() {
        BannerMessage message = super.createBannerMessage();
        message.setRequiresTcl(false);
        return message;
    }
    
    /* called to rerun the report */
    @Override
    public void requestRerun() {
        this.owner.rerunReport(this); 
    }

    /* override so that we only update the report if no other tcl task is running */
    @Override
    public boolean canUpdateReport() {
        // Updates are allowed when no long task runs. When one is really running, the base class
        // decides; otherwise the answer is whether the TCW is running.
        return !HSystem.isLongTaskRunning() ||
                (HSystem.isLongTaskReallyRunning() ?
                    super.canUpdateReport() : 
                    HSystem.isTCWRunning());
    }

    public ClockNetworksPanel getPanel() {
        return panel;
    }
}
