/*
 * Looks up an IP license by its key in a task that cannot be cancelled and shows the result in a
 * license status dialog. runTask builds a status panel, a description and a notice and stores them
 * in fields. endTask runs after it and reads those fields to fill the dialog. If the end state is
 * not DONE, endTask instead reports failure through the owning action.
 */
package ui.views.ipactions;

import javax.swing.JPanel;

import ui.data.common.TaskStatus;
import ui.data.coregen.IpData;
import ui.data.coregen.IpLicense;
import ui.data.coregen.IpLicenseInfo;
import ui.dlg.ip.LicenseStatusDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.utils.swing.SwingUtils;

class LicenseStatusTask implements Task {
    final ShowLicenseStatusAction owner;
    final String licenseKey;
    final IpData ipInfo;

    /**
     * These three fields are set by runTask only when both license objects are valid; otherwise
     * they stay null.
     */
    protected JPanel licensePanel;
    protected String m_description;
    protected String licenseNote;

    LicenseStatusTask(ShowLicenseStatusAction view, String licenseKey, IpData ipInfo) {
	this.owner = view;
	this.licenseKey = licenseKey;
	this.ipInfo = ipInfo;
    }

    @Override
    public String getTaskTitle() {
	return ActionCommand.SHOW_LICENSE_STATUS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
	return "Contacting license server...";
    }

    @Override
    public boolean canCancelTask() {
	return false;
    }

    @Override
    public void runTask() {
	TaskStatus status = new TaskStatus(getTaskInitialMessage());
	IpLicense licenseInfo = new IpLicense(licenseKey);
	IpLicenseInfo linfo = new IpLicenseInfo(licenseInfo);

	// Both the license and the info built from it must be valid; if either is not, no panel is
	// built and the status is set to FAILED.
	if (licenseInfo.isValid() && linfo.isValid()) {
	    status.changeStatus("Retrieving IP License Information...");
	    // license key and status
	    licensePanel = LicenseStatusDialog.createStatusPanel(licenseInfo, linfo);
	    m_description = linfo.getDescription();
	    licenseNote = linfo.getNotice();
	    status.changeStatus("Displaying IP License Status...");
	} else {
	    status.setState(TaskStatus.FAILED);
	}

    }

    @Override
    public void endTask(int state) {
	// Any end state other than DONE reports failure with the initial message and shows no dialog.
	if (state != TaskStatus.DONE) {
	    owner.reportFailure(state, getTaskInitialMessage());
	    return;
	}
	LicenseStatusDialog table = new LicenseStatusDialog(owner.m_mainWindow, ipInfo.getName());
	table.setDescription(m_description);
	table.setFooterText(licenseNote);
	table.setContentPanel(licensePanel);

	// The dialog size is 500 by 400 before SwingUtils.scaleSize scales it.
	table.setPreferredSize(SwingUtils.scaleSize(500, 400));
	table.showDialog();
    }

    @Override
    public boolean isIndeterminate() {
	return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
	return false;
    }

}
