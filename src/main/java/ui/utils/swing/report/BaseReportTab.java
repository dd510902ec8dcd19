package ui.utils.swing.report;

import java.util.ArrayList;

import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabCollection;
import ui.views.BannerMessage;
import ui.views.BaseTab;
import ui.views.StaleBanner;

/**
 * Base class for displaying a report of content about some object.
 *
 * Any number of reports can appear in a <code>MultiReportTab</code> which
 * contains a list of the currently available reports.
 *
 */
public abstract class BaseReportTab extends HPanel implements TabCollection {

    /**
     * This flag indicates whether or not the report is out-of-date and needs to be
     * rerun to acquire information which is consistent with the current state of
     * the data it displays.
     */
    protected boolean stale = false;

    /**
     * Whether the user can close this report.
     */
    protected boolean closable;

    /**
     * A lock which can be set to prevent a report from being refreshed or regenerated.
     */
    public boolean frozen;

    /**
     * The path of the output file associated with this report.
     */
    protected String outputPath;

    /**
     * A warning bar that appears at the top of the report panel when it is out-of-date
     * with the data it is displaying information about.
     */
    protected StaleBanner noticeBar;

    /**
     * Constructor for BaseReportTab.
     * @param closable set to <code>true</code> of this report can be closed by the user
     */
    public BaseReportTab(boolean closable) {
        this.closable = closable;
        // Every report starts unfrozen, whatever the subclass sets up later.
        frozen = false;
    }

    /**
     * Mark a report stale, meaning it needs to be rerun to reflect the current state of
     * its data.  This causes a banner message to appear at the top of the
     * report.  The user can then click a link in the banner to rerun the report.
     * @param stale set to <code>true</code> if the report has become stale, <code>false</code> otherwise
     */
    public void setStale(boolean stale) {
        this.stale = stale;
        // refreshNotice dereferences noticeBar, so createNoticeBar must have run before the stale
        // flag is changed.
        refreshNotice();
    }

    /**
     * Determine if this report has become stale and needs to be rerun to take system changes
     * into account which have occurred.
     * @return <code>true</code> if this report is stale, <code>false</code> otherwise
     */
    public boolean isStale() {
        return stale;
    }

    /**
     * Determine if this report is frozen.  While a report is frozen, any data which
     * it currently contains will not be regenerated across system changes.
     * @return <code>true</code> if this report is frozen, <code>false</code> otherwise
     */
    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Unfreeze this report.
     */
    public void unfreeze() {
        frozen = false;
    }

    /**
     * Override to keep this report from being marked stale.
     */
    public boolean isRefreshBlocked() {
        // Returning true keeps MultiReportTab.propagateStale from changing this report's stale
        // flag.
        return false;
    }

    /**
     * Returns true if this Report can go away if a new one is requested and has data.
     */
    public boolean isTransient() {
        return false;
    }

    /**
     * Create a notice bar for this report
     */
    protected void createNoticeBar() {
        // Starts hidden. refreshNotice then shows it at once if the report is already stale.
        noticeBar = new StaleBanner(false);
        noticeBar.setVisible(false);
        refreshNotice();
    }

    /**
     * Determine if this report is closable, as determined at creation time.
     */
    public boolean isClosable() {
        return closable;
    }

    /**
     * Get the full path of the output file associated with this report.
     */
    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Returns the notice for out-of-date reports.
     */
    protected BannerMessage createOutOfDateNotice() {
        return new BannerMessage("Report is out of date because data has been modified.",
                                 RdiResource.BaseReportTab_REPORT_OUT_OF_DATE_BECAUSE_DATA_HAS);
    }

    /**
     * Returns the text/action for the Rerun link.
     */
    protected BannerMessage createRerunNotice() {
        // A fresh RerunAction bound to this report is made on each refresh of the banner.
        return new BannerMessage("Rerun", new RerunAction(this), RdiResource.BaseReportTab_RERUN);
    }

    /**
     * Update information in the banner.
     */
    protected void refreshNotice() {
        // The items are rebuilt on every call: the out-of-date text first, then the Rerun link.
        if (isStale()) {
            ArrayList msgs = new ArrayList();
            msgs.add(createOutOfDateNotice());
            msgs.add(createRerunNotice());
            noticeBar.setItems(msgs);
            noticeBar.setVisible(true);
        } else
            noticeBar.setVisible(false);
    }

    /**
     * Determine if it's a good idea to run this report.
     */
    protected boolean canRerun() {
        // Returns false while HSystem reports a long task running for this component.
        return !HSystem.checkLongTaskRunning(this);
    }

    /**
     * Rerun the report if possible.  Override this if the report can be rerun.
     */
    public void rerun() {
    }

    /**
     * Determine if it's a good idea to save this report.
     */
    protected boolean canSaveReport() {
        return !HSystem.checkLongTaskRunning(this);
    }

    /**
     * Let the user choose where to save the report and pass the path on to
     * onReportSaved.
     */
    public void saveReport() {
        // Uses the same long-task guard as rerun, so no file dialog opens while such a task runs.
        if (!canSaveReport())
            return;

        // Choose a location to save the report to.
        ArrayList filters = new ArrayList(1);
        filters.add(HFileView.createRpxFileFilter());
        // Suggests the tab name plus ".rpx" as the file name, e.g. tab "Timing" gives
        // "Timing.rpx". The title reads "Save <type> Report".
        String path = FileChooserDialogs.chooseFile(getBaseTab().getTopLevelFrame(), "Save " + getReportTypeName() + " Report",
                                                    filters, getTabName() + ".rpx", true);

        // Invoke report save hook if a file was chosen.
        if (Strings.isValid(path))
            onReportSaved(path);
    }

    /**
     * Return the type of this report.
     */
    abstract protected String getReportTypeName();

    /**
     * Report has been saved to path.  Subclasses need to override this to do the
     * right thing, e.g. save the contents of the GUI to an output file.
     */
    public void onReportSaved(String path) {
    }

    /**
     * Return a name for the tab corresponding to this report.  This is used to display a title
     * for the report in, for example, the tabbed pane in the workspace.
     */
    public abstract String getTabName();

    /**
     * Return the owner tab.
     *
     * @return owner tab for this report
     */
    public abstract BaseTab getBaseTab();
}
