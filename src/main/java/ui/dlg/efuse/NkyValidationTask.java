/*
 * Background task that validates a .nky key file for a dialog and, once finished, pushes the
 * result back into it. runTask validates the file and collects key info, key details and the key
 * ID, plus DPA mode and options for the eFuse wizard with DPA support. endTask then loads the
 * dialog's key panel and notifies the dialog, or shows the collected errors. The key panel is
 * taken at construction from an EFuseWizard or a BbrKeyDialog.
 */
package ui.dlg.efuse;

import javax.swing.JDialog;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.views.messages.BackgroundTask;

public class NkyValidationTask extends BackgroundTask {

	private final LabDevice project;
	private final String nkyPath;
	private AesKeyPanel keyModel;
	private JDialog dialog;

	private StringVector errors;
	private StringVector keyInfo;
	private StringVector keyDetails;
	private String dpaMode;
	private String keyId;
	private String dpaOptions;
	private boolean valid;
	private boolean dpaSupported;

	public NkyValidationTask(LabDevice project, String nkyPath, JDialog dialog) {
		this.project = project;
		this.nkyPath = nkyPath;
		this.dialog = dialog;
		if (dialog instanceof EFuseWizard) {
			this.keyModel = ((EFuseWizard) dialog).getRegisterTable();
		} else if (dialog instanceof BbrKeyDialog) {
			this.keyModel = ((BbrKeyDialog) dialog).getKeyModel();
		}
		initFields();
	}

	private void initFields() {
		this.errors = new StringVector();
		this.keyInfo = new StringVector();
		this.keyDetails = new StringVector();
		this.dpaMode = "";
		this.keyId = "";
		this.dpaOptions = "";
		this.dpaSupported = ui.data.labtools.security.KeyFileUtils.isDpaSupported(project);
	}

	@Override
	public String getTaskTitle() {
		return "Validate NKY file";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Validate NKY file...";
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void runTask() {
		TaskStatus status = CommandsProcessor.getTaskStatus();
		// The progress has no known length, so the status is set to indeterminate.
		status.setDeterminate(false);

		// validateKeyFile fills errors; the other key queries run only when it succeeds, and the
		// task state ends as DONE or FAILED to match.
		valid = ui.data.labtools.security.KeyFileUtils.validateKeyFile(project, nkyPath, errors);
		if (this.valid) {
			keyInfo = ui.data.labtools.security.KeyFileUtils.getKeyInfo(this.project, this.nkyPath);
			keyDetails = ui.data.labtools.security.KeyFileUtils.getKeyDetails(this.project, this.nkyPath);
			keyId = ui.data.labtools.security.KeyFileUtils.getKeyId(this.project, this.nkyPath);
			// DPA details are only shown by the eFuse wizard
			if (this.dialog != null 
			        && (this.dialog instanceof EFuseWizard)
			           &&  dpaSupported) {
				dpaMode = ui.data.labtools.security.KeyFileUtils.getDpaMode(this.project, this.nkyPath);
				dpaOptions = ui.data.labtools.security.KeyFileUtils.getDpaOptions(this.project, this.nkyPath);
			} else {
				dpaMode = "";
			}

			status.setState(TaskStatus.DONE);
		} else {
			status.setState(TaskStatus.FAILED);
		}
	}

	private void notifyDialog() {
		if (dialog != null) {
			if (dialog instanceof EFuseWizard) {
				if (this.valid) {
					((EFuseWizard) dialog).setKeyInfo(this.dpaMode, this.keyId, this.dpaOptions);
				} else {
					((EFuseWizard) dialog).clearKeyInfo();
				}
			} else if (dialog instanceof BbrKeyDialog) {
				((BbrKeyDialog) dialog).refreshDpaState();
			}
		}
	}

	@Override
	public void endTask(int state) {
		boolean validationFailed = false;
		if (this.valid) {
			// Keys are loaded into the panel before the dialog is notified, so refreshDpaState in
			// BbrKeyDialog sees the new key source.
			keyModel.updateKeys(this.nkyPath, keyInfo, keyDetails);
			notifyDialog();
		} else {
			notifyDialog();
			// A failure with messages keeps the file name and shows the errors over the key panel,
			// while a failure with no messages clears the file name instead.
			if (errors.size() > 0) {
				keyModel.setFileName(nkyPath);
				validationFailed = true;
			} else {
				keyModel.setFileName("");
			}
		}
		if (validationFailed) {
			ui.data.labtools.security.KeyFileUtils.showErrors(keyModel, errors);
		}
	}
}
