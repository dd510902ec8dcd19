/*
 * Builds an OK/Cancel dialog, modal or modeless, around a ThroughTargetPanel. The constructor
 * creates the points panel, places it above the reply buttons and packs the dialog. Callers then
 * pass targets in with setTargets, show the dialog, check isOK and read getTargets.
 */
package ui.views.timing.table.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.views.ViewContext2;
import ui.views.target.layout.ThroughTargetPanel;
import ui.views.target.specifier.TargetData;

/**
 * OK/Cancel dialog holding a panel of through points; subclasses supply another points panel
 * through createPointsPanel.
 */
public class ThroughPointDialog extends BaseDialog
{
	/**
	 * The view context the dialog was opened for; the points panel is built on it.
	 */
	protected ViewContext2 parentWindow;

	protected ThroughTargetPanel pointsPanel;

	public ThroughPointDialog(ViewContext2 aContext, String aTitle, boolean aModal)
	{
		super(aContext.getTopLevelFrame(), aTitle, aModal, DialogOption.OK_CANCEL_OPTION);
		// Set before createPointsPanel, which subclasses build on the context.
		parentWindow = aContext;
		// createPointsPanel runs inside the constructor, so an override must not rely on fields of
		// its own subclass, which are not set yet.
		pointsPanel = createPointsPanel();

		JPanel content = new JPanel(new BorderLayout());
		content.add(pointsPanel, BorderLayout.CENTER);
		content.add(createReplyPanel(), BorderLayout.SOUTH);
		setContentPane(content);
		// Packed only after the content is set, so the dialog takes the preferred size of the
		// panel and buttons.
		pack();
	}

	protected ThroughTargetPanel createPointsPanel()
	{
		return new ThroughTargetPanel("Through Points", parentWindow, true, true, this, null, null);
	}

	public void setTargets(TargetData[] aTargets)
	{
		pointsPanel.setTargets(aTargets);
	}

	public TargetData[] getTargets()
	{
		return pointsPanel.getTargets();
	}

	/**
	 * True when the dialog was last closed with OK.
	 */
	public boolean isOK()
	{
		return m_isOK;
	}

	public void cleanup()
	{
		pointsPanel.cleanup();
	}
}
