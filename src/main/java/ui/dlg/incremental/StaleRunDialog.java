/*
 * Asks whether to open results that are out of date. For a single run, it shows the reported
 * reasons with an optional "more info" link. For several runs, it shows a general notice. The
 * first run in the list decides the title, wording and buttons. A synthesis run gets three
 * buttons: Open Design, Run Synthesis and Cancel. Any other run gets Yes with No or Cancel.
 * onApply closes the dialog after the base handling, so Run Synthesis also closes it.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.PlanAhead;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HTextPanel;
import ui.views.StaleInfoPanel;
import ui.views.save.DesignTask;

public class StaleRunDialog extends MessageDialog
{
	public StaleRunDialog(Project project, ExperimentRun staleRun)
	{
		super(
				PlanAhead.sharedInstance().getMainWindow(project), 2,
				(staleRun.isImplementation() ? "Implementation" : "Synthesis")
						+ " is Out-of-date");
		this.staleRuns.add(staleRun);
		m_project = project;
		init();
	}

	/**
	 * The list must not be empty, because get(0) is called while building the title. The list
	 * object itself is kept as staleRuns.
	 */
	public StaleRunDialog(Project project, ArrayList runs) {
		super(
				PlanAhead.sharedInstance().getMainWindow(project), 2,
				(((ExperimentRun) runs.get(0)).isImplementation() ? "Implementation"
						: "Synthesis") + " is Out-of-date");
		this.staleRuns = runs;
		m_project = project;
		init();
	}

	/**
	 * The initializer runs after the super call and before either constructor body, so the
	 * single-run constructor can add to the list before init() builds the content.
	 */
	private ArrayList staleRuns = new ArrayList();
	private Project m_project;

	protected String getInfoText()
	{
		// Returns null; the message text is built in createInfoContent.
		return null;
	}

	protected HResource getInfoResource()
	{
		return null;
	}

	protected Component createInfoContent()
	{
		GridPanel panel = new GridPanel(false, SwingUtils.createEmptyInsets());

		int i = 0;
		if (this.staleRuns.size() == 1) {
			String resStrImpl = "You are opening an implemented design that is now out-of-date because";
			String resStrSynth = "You are opening a synthesized design that is now out-of-date because";

			ui.data.stale.StaleReasons details = new ui.data.stale.StaleReasons();
			ExperimentRun run = (ExperimentRun) this.staleRuns.get(0);

			// If no reasons are reported, only the closing question is shown.
			if (run.isStaleWithReasons(this.m_project, details)) {
				String text = null;
				HResource resource = null;

				text = run.isImplementation() ? "You are opening an implemented design that is now out-of-date because: "
						: "You are opening a synthesized design that is now out-of-date because: ";
				resource = run.isImplementation() ? ResourceStrings2.StaleRunDialog_YOU_OPENING_IMPLEMENTED_DESIGN
						: ResourceStrings2.StaleRunDialog_YOU_OPENING_SYNTHESIZED_DESIGN;

				panel.createLabel(0, i++, text, resource, true);

				// The tab name is the design's display name followed by " is Out-of-date", using
				// the netlist-planning name for synthesis.
				String tabName = DesignTask.RESULTS_ANALYSIS.getDesignName()
						+ " is Out-of-date";
				if (!run.isImplementation()) {
					tabName = DesignTask.NETLIST_PLANNING.getDesignName()
							+ " is Out-of-date";
				}
				StaleInfoPanel infoPanel = new StaleInfoPanel(
						details,
						PlanAhead.sharedInstance()
								.getMainWindow(this.m_project).getPlanAheadTab(), tabName);

				// The summary is lowercased and a trailing period removed, so it reads on from the
				// heading: "Constraints changed." becomes "constraints changed".
				String explanation = details.getSummary().toLowerCase();
				if (explanation.endsWith("."))
				{

					explanation = explanation.substring(0,
							explanation.length() - 1);
				}
				// With a details action, the plain text sits beside a link in column 1 of the same
				// row. Without one, the text is quoted.
				if (infoPanel.getDetailsAction() != null)
					panel.createLabel(0, i, explanation, (HResource) null, false);
				else {
					panel.createLabel(0, i, "'" + explanation + "'", (HResource) null,
							false);
				}
				if (infoPanel.getDetailsAction() != null) {
					HyperlinkButton detailsButton = new HyperlinkButton(
							"more info", ResourceStrings2.StaleRunDialog_MORE_INFO);
					detailsButton.setMnemonic(' ');
					detailsButton.addActionListener(infoPanel.getDetailsAction()
							.getAction());
					detailsButton.setBorder(SwingUtils.createEmptyBorder(0, 4,
							0, 0));

					panel.addComponent(1, i++, 1, 17, 0, 1.0D, detailsButton);
				} else {
					// The row counter advances on either path, so the question always lands on the
					// next row.
					i++;
				}
			}

			String okText = "OK to open the out-of-date design?";
			HResource okRes = ResourceStrings2.StaleRunDialog_OK_TO_OPEN_OUT_OF_DATE_DESIGN;
			// For synthesis, the question also offers re-running, to match the extra button.
			if (!run.isImplementation()) {
				okText = "Would you like to open the out-of-date design or re-run synthesis?";

				okRes = ResourceStrings2.StaleRunDialog_WOULD_YOU_LIKE_TO_OPEN_OUT_OF_DATE;
			}

			HTextPanel okLabel = new HTextPanel(okText, okRes);

			// The border spaces the question below the explanation.
			okLabel.setBorder(SwingUtils.createEmptyBorder(14, 0, 0, 0));

			panel.addComponent(0, i, okLabel, true);
		} else {
			String resStrImpl = "You are opening implemented designs that are now out-of-date.";
			String resStrSynth = "You are opening synthesized designs that are now out-of-date.";

			String text = null;
			HResource resource = null;
			// In the multi-run case, only the first run's type is checked for the wording.
			if (((ExperimentRun) this.staleRuns.get(0)).isImplementation()) {
				text = "You are opening "
						+ DesignTask.RESULTS_ANALYSIS.getDesignName()
								.toLowerCase() + "s that are now out-of-date.";
				resource = ResourceStrings2.StaleRunDialog_YOU_OPENING_IMPLEMENTED_DESIGNS;
			} else {
				text = "You are opening "
						+ DesignTask.NETLIST_PLANNING.getDesignName()
								.toLowerCase() + "s that are now out-of-date.";
				resource = ResourceStrings2.StaleRunDialog_YOU_OPENING_SYNTHESIZED_DESIGNS;
			}
			panel.createLabel(0, i++, text, resource, true);

			String okText = "Would you like to go ahead with opening the designs?";
			HResource okRes = ResourceStrings2.StaleRunDialog_WOULD_YOU_LIKE_TO_GO_AHEAD_WITH_OPENING;

			HTextPanel okLabel = new HTextPanel(okText, okRes);

			okLabel.setBorder(SwingUtils.createEmptyBorder(14, 0, 0, 0));

			panel.addComponent(0, i, okLabel, true);
		}

		return panel;
	}

	protected void addReplyPanelButtons(JPanel replyPanel)
	{
		// The first run alone decides which set of buttons is shown.
		ExperimentRun run = (ExperimentRun) this.staleRuns.get(0);

		if (run.isSynthesisRun()) {
			addRunSynthesisButtons(replyPanel);
			return;
		}

		this.m_okButton = createButton("Yes",
				ResourceStrings2.StaleRunDialog_YES);
		this.m_okButton.setActionCommand("ok");
		replyPanel.add(this.m_okButton);

		// This line is reached only for non-synthesis runs: implementation runs get No, and any
		// other kind gets Cancel.
		this.m_cancelButton = (run.isImplementation() ? createButton("No",
				ResourceStrings2.StaleRunDialog_NO) : createButton(
				"Cancel", ResourceStrings2.StaleRunDialog_CANCEL));
		this.m_cancelButton.setActionCommand("cancel");
		replyPanel.add(this.m_cancelButton);

		this.m_okButton.addActionListener(this);
		this.m_okButton.setDefaultCapable(true);
		this.m_cancelButton.addActionListener(this);

		processReplyButtonsPreferredSize(new ArrayList<ResourceButton2>(Arrays
				.asList(new ResourceButton2[] { this.m_okButton,
						this.m_cancelButton })));

		// Setting OK as the root pane's default button lets the Enter key trigger it.
		getRootPane().setDefaultButton(this.m_okButton);
	}

	protected void addRunSynthesisButtons(JPanel replyPanel)
	{
		replyPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// The static ms_tipUseCaption is assigned just before each createButton call and keeps the
		// last value, "Launch Synthesis", afterwards.
		HResourceUtils.ms_tipUseCaption = "Open out-of-date Synthesis Design";
		this.m_okButton = createButton("Open Design",
				ResourceStrings2.StaleRunDialog_OPEN_DESIGN);

		this.m_okButton.setActionCommand("ok");
		replyPanel.add(this.m_okButton);

		HResourceUtils.ms_tipUseCaption = "Launch Synthesis";
		this.m_applyButton = createButton("Run Synthesis",
				ResourceStrings2.StaleRunDialog_RUN_SYNTHESIS);

		// Run Synthesis is the only button with the "apply" command.
		this.m_applyButton.setActionCommand("apply");
		replyPanel.add(this.m_applyButton);

		this.m_cancelButton = createButton("Cancel",
				ResourceStrings2.StaleRunDialog_NO);
		this.m_cancelButton.setActionCommand("cancel");
		replyPanel.add(this.m_cancelButton);

		this.m_okButton.addActionListener(this);
		this.m_okButton.setDefaultCapable(true);

		this.m_applyButton.addActionListener(this);
		this.m_cancelButton.addActionListener(this);

		processReplyButtonsPreferredSize(new ArrayList<ResourceButton2>(Arrays
				.asList(new ResourceButton2[] { this.m_okButton,
						this.m_applyButton, this.m_cancelButton })));

		getRootPane().setDefaultButton(this.m_okButton);
	}

	public void onOK()
	{
		super.onOK();
	}

	protected void onApply()
	{
		// Closes the dialog explicitly after the base apply handling.
		super.onApply();
		closeDialog();
	}
}
