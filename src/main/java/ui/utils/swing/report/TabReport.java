/*
 * Holds the report's closable flag, stale flag and rebuild command, and uses the stale flag to
 * drive a banner. initBannerPanel must run before setStale for the banner to show. Each time the
 * report turns stale, setStale fills the banner with a new rerun message. The message's link leads
 * to rerunReport, which calls the requestRerun hook only when no long task is running.
 */
package ui.utils.swing.report;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.swing.panel.HPanel;
import ui.views.BannerAction;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

/**
 * A report shown in its own tab, rebuilt by running its Tcl command again. While the report is
 * stale a banner at its top offers to rerun it.
 */
public abstract class TabReport extends HPanel {

    /** Whether the user can close this report. */
    protected boolean closable;

    /** Whether the report is out of date with the data it shows. */
    protected boolean stale;

    /** The Tcl command that rebuilds this report. */
    protected String tclCommand;

    /** The banner shown while the report is stale; built by initBannerPanel. */
    protected StaleBanner bannerPanel;

    public TabReport(boolean closable) {
        this.closable = closable;
    }

    public abstract String getReportName();

    public abstract String getReportTypeName();

    public String getTclCommand() {
        return tclCommand;
    }

    public boolean isClosable() {
        return closable;
    }

    protected void initBannerPanel() {
        // The banner starts hidden; only setStale makes it visible.
        bannerPanel = new StaleBanner(false);
        bannerPanel.setVisible(false);
    }

    public boolean isStale() {
        return stale;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
        // Before initBannerPanel has run, the flag is still recorded but nothing is shown.
        if (bannerPanel == null)
            return;
        if (stale) {
            // A new one-item list is built on every stale call, so the message and its action are
            // always current.
            ArrayList msgs = new ArrayList();
            msgs.add(createBannerMessage());
            bannerPanel.setItems(msgs);
        }
        // Hiding the banner when the report is no longer stale leaves its items in place; they are
        // replaced on the next stale call.
        bannerPanel.setVisible(stale);
    }

    /** The banner text with a Rerun link that reruns this report. */
    protected BannerMessage createBannerMessage() {
        return new BannerMessage("Report is out of date. Rerun", new BannerAction() {
            public void actionPerformed(ActionEvent e) {
                rerunReport();
            }
        }, RdiResource.BaseReportTab_RERUN);
    }

    /** Whether the report may be updated now. */
    public boolean canUpdateReport() {
        // Updates are refused while HSystem reports a long task running for this panel.
        return !HSystem.checkLongTaskRunning(this);
    }

    /** Reruns the report if it may be updated now. */
    public void rerunReport() {
        if (canUpdateReport())
            requestRerun();
    }

    /** Override to rerun the report. */
    public void requestRerun() {
    }
}
