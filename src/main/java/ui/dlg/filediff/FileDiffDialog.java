/*
 * Compares two files side by side in a read-only DiffPane whose two editors scroll horizontally
 * together. showDialog runs the diff as a modal long task through FileDiffTask, which shows this
 * dialog when the task ends as done.
 */
package ui.dlg.filediff;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.TaskDialog;
import ui.views.BaseTab;
import ui.views.codeview.DiffPane;
import ui.views.editor.CodeEditor2;

public class FileDiffDialog extends BaseDialog {
	BaseTab m_baseTab;

	public FileDiffDialog(BaseTab tab, File left, File right) {
		// The title names both files, e.g. "File Compare: a.txt - b.txt".
		super(tab.getTopLevelFrame(), String.format("File Compare: %s - %s",
				left.getName(), right.getName()));

		m_baseTab = tab;

		buildContent(left, right);
	}

	protected DiffPane diffPanel;

	private void buildContent(File left, File right) {
		JPanel contentPane = new JPanel(new BorderLayout());

		diffPanel = new DiffPane(m_baseTab);
		contentPane.add(diffPanel, "Center");

		diffPanel.setReadOnly(true);
		diffPanel.openFromFile(left);
		diffPanel.openToFile(right);

		// Listeners go both ways; setting a bar to the value it already holds fires no new event,
		// so the pair settles after one update.
		syncScrollBars(diffPanel.getToCodeEditor(), diffPanel.getFromCodeEditor());
		syncScrollBars(diffPanel.getFromCodeEditor(), diffPanel.getToCodeEditor());

		setContentPane(diffPanel);
	}

	private void syncScrollBars(CodeEditor2 source, CodeEditor2 target) {
		JScrollBar sourceBar = source.getHorizontalScrollBar();
		JScrollBar targetBar = target.getHorizontalScrollBar();

		sourceBar.addAdjustmentListener(new ScrollSyncListener(this, targetBar,
				sourceBar));
	}

	public void showDialog() {
		TaskDialog dlg = new TaskDialog(m_baseTab.getTopLevelFrame(),
				new FileDiffTask(this));

		dlg.setModal(true);
		dlg.startLongTask();
	}

	// Shows the dialog itself, without running the diff task again.
	void showBaseDialog() {
		super.showDialog();
	}
}
