/*
 * Builds the right-hand side of an SSN result tab as a card layout with four titled cards: three
 * HTML panes filled from the result's summary, message and link texts, and the I/O bank tree
 * table. The card names are the SsnDetailPanel titles, and valueChanged shows the card whose name
 * equals the selected node's user object text, so tree entries and cards stay paired only while
 * those titles agree. One hyperlink handler is shared by all three panes; the owning panel adds
 * and removes it through installListeners and uninstallListeners.
 */
package ui.views.eventmaps;

import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.device.IoBank;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * Card panel holding the summary, messages, links and I/O bank details panels.
 * 
 */
class SummaryCardPanel extends JPanel implements TreeSelectionListener
{
	//~ Instance fields ----------------------------------------------------------------------------

	SsnBankTreePanel treeTable;
	private HtmlTextPane summaryPane;
	private HtmlTextPane messagesPane;
	private HtmlTextPane linksPane;
	private HyperlinkHandler hyperlinkHandler;
	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * Package private constructor used by {@link SsnDetailPanel}.
	 */
	SummaryCardPanel(SsnDetailPanel panel)
	{
		super();

		owner = panel;
		hyperlinkHandler = new HyperlinkHandler(owner);
		setBorder(
			SwingUtils.createMatteBorder(0, 1, 0, 0, HColorUtils.getSyntheticaThickBorderColor()));
		setLayout(new CardLayout());

		// summary panel
		String summaryTitle = SsnDetailPanel.SUMMARY_TITLE;
		String summaryText = removeHeading(owner.ssnResult.getSummary());

		add(
			new SsnCardPanel(
				panel, summaryTitle, new HScrollPane(summaryPane = new HtmlTextPane(summaryText,
							null)), false, false), SsnDetailPanel.SUMMARY_TITLE);

		// messages panel
		String messagesTitle = SsnDetailPanel.MESSAGES_TITLE;
		String messagesText = removeHeading(owner.ssnResult.getMessage()).replace("<p>", "");
		int numMessages = owner.ssnResult.getMessageCount();
		
		// A message count of 3 gives the card title "Messages (3)" and a count of zero gives plain
		// "Messages"; the card is still registered under the bare title so that tree selection can
		// find it.
		add(
			new SsnCardPanel(
				panel, messagesTitle + ((numMessages > 0) ? (" (" + numMessages + ")") : ""),
				new HScrollPane(messagesPane = new HtmlTextPane(messagesText, null)), false, false),
			SsnDetailPanel.MESSAGES_TITLE);

		// links panel
		String linksTitle = SsnDetailPanel.LINKS_TITLE;
		String linksText = removeHeading(owner.ssnResult.getLink()).replace("<p>", "");
		add(
			new SsnCardPanel(
				panel, linksTitle, new HScrollPane(linksPane = new HtmlTextPane(linksText, null)),
				false, false), SsnDetailPanel.LINKS_TITLE);

		// I/O bank panel
		String bankDetailsTitle = SsnDetailPanel.IO_BANK_TITLE;
		// Package-visible because SsnDetailPanel drives this table directly for row removal,
		// scrolling and expand or collapse.
		treeTable = new SsnBankTreePanel(panel.viewHost, owner.ssnResult);
		add(new SsnCardPanel(panel, bankDetailsTitle, treeTable, false, false),
				SsnDetailPanel.IO_BANK_TITLE);
	}

	//~ Methods ------------------------------------------------------------------------------------

	/**
	 * Removes the first <code>h1</code> heading from the given HTML text.
	 */
	private String removeHeading(String ssnText) {
		// The text must contain both tags, opening before closing. Example: "<h1>T</h1>rest" gives
		// start 0 and end 5; adding 5 skips the five characters of the closing tag, so the result
		// is "" plus "rest". Only the first heading is removed.
		int start = ssnText.indexOf("<h1>");
		int end = ssnText.indexOf("</h1>");
		String result = ssnText.substring(0, start) + ssnText.substring(end + 5);

		return result;
	}

	/**
	 * Adds the hyperlink handler to the summary, messages and links panes.
	 * 
	 * @see SsnDetailPanel#installListeners()
	 */
	public void installListeners() {
		summaryPane.addHyperlinkListener(hyperlinkHandler);
		messagesPane.addHyperlinkListener(hyperlinkHandler);
		linksPane.addHyperlinkListener(hyperlinkHandler);
	}

	/**
	 * Removes the hyperlink handler from the summary, messages and links panes.
	 * 
	 * @see SsnDetailPanel#uninstallListeners()
	 */
	public void uninstallListeners() {
		// summary tab
		summaryPane.removeHyperlinkListener(hyperlinkHandler);

		// messages tab
		messagesPane.removeHyperlinkListener(hyperlinkHandler);

		// links tab
		linksPane.removeHyperlinkListener(hyperlinkHandler);
	}

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		assert owner.tree.getSelectionCount() <= 1;

		TreePath path = owner.tree.getSelectionPath();

		if (path != null) {
			assert path.getLastPathComponent() instanceof DefaultMutableTreeNode;

			Object component = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			assert component != null;

			// The user object, not the node, is compared, so the Messages entry matches even when
			// its node displays a count.
			if (component.toString().equals(SsnDetailPanel.SUMMARY_TITLE)) {
				((CardLayout) getLayout()).show(this, SsnDetailPanel.SUMMARY_TITLE);
			} else if (component.toString().equals(SsnDetailPanel.MESSAGES_TITLE)) {
				((CardLayout) getLayout()).show(this, SsnDetailPanel.MESSAGES_TITLE);
			} else if (component.toString().equals(SsnDetailPanel.IO_BANK_TITLE)
							|| (component instanceof IoBank)) {
				((CardLayout) getLayout()).show(this, SsnDetailPanel.IO_BANK_TITLE);

				// expand the selected bank's row
				if (component instanceof IoBank) {
					// An IoBank selection also shows the I/O bank card and expands that bank's row
					// in the table.
					int row = treeTable.getRowIndex((IoBank) component);
					treeTable.getTreeTable().expandRow(row, true);
				}
			} else if (component.toString().equals(SsnDetailPanel.LINKS_TITLE)) {
				((CardLayout) getLayout()).show(this, SsnDetailPanel.LINKS_TITLE);
			}
		}
	}
}
