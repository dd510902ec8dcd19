/*
 * Information dialog telling the user that the open design is out of date because its source files
 * changed, offering Reload or Cancel. OK turns on the design's ignore-changes flag, reloads the
 * design later on the event thread and then turns the flag off. Cancel turns the flag on and
 * leaves it set. Each path checks the design for null first.
 */
package ui.views;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

class DesignOutOfDateDialog extends AbstractInfoDialog {
	final ViewContext2 view;

	DesignOutOfDateDialog(ViewContext2 view) {
		super(view.getTopLevelFrame(), "Design Modified on Disk");
		this.view = view;
		createPanels();
		// The preferred size is scaled through SwingUtils rather than fixed at 400 by 180 pixels.
		setPreferredSize(SwingUtils.scaleSize(400, 180));
	}

	@Override
	protected String getInfoText() {
		return "The " + view.m_design.getTypeName()
				+ " design is out of date because its source files have changed. You must reload this design before making modifications to it.";
	}

	@Override
	protected HResource getInfoResource() {
		String infoText = "design is out of date because its source files have changed. You must reload this design before making modifications to it.";
		return PAResourceKey2.ProjectTab_DESIGN_OUT_OF_DATE_BECAUSE_ITS_SOURCE;
	}

	@Override
	protected Component createActionContent() {
		return new JPanel();
	}

	/**
	 * Relabels the inherited OK button as Reload, adds a tooltip naming the design type, then
	 * sizes the OK and Cancel buttons together.
	 */
	@Override
	protected void addReplyPanelButtons(JPanel replyPanel) {
		super.addReplyPanelButtons(replyPanel);

		String ok = "Reload";
		String now = "now.";
		this.m_okButton.setText("Reload", PAResourceKey2.ProjectTab_RELOAD);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(PAResourceKey2.ProjectTab_RELOAD);
		stringBuilder.append(" '");
		stringBuilder.append(view.m_design.getTypeName());
		stringBuilder.append("' ");
		stringBuilder.append(PAResourceKey2.ProjectTab_NOW);
		this.m_okButton.setToolTipText(stringBuilder.toString());

		ArrayList arrayList = new ArrayList(Arrays.asList(new ResourceButton2[] { this.m_okButton, this.getCancelButton() }));

		this.processReplyButtonsPreferredSize(arrayList);
	}

	/**
	 * The reload runs through invokeLater, after the dialog's own OK handling, and the flag is
	 * cleared only if a design still exists at that point.
	 */
	@Override
	public void onOK() {
		super.onOK();
		if (view.m_design != null) {
			view.m_design.setIgnoreChanges(true);
		}
		SwingUtilities.invokeLater(() -> {
			view.refreshDesign();
			if (view.m_design != null) {
				view.m_design.setIgnoreChanges(false);
			}
		});
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if (view.m_design != null) {
			view.m_design.setIgnoreChanges(true);
		}
	}
}
