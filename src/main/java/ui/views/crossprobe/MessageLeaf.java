/*
 * Tree leaf for one message. It holds the message's severity and short details text and renders
 * the message as HTML, caching the result between calls. Under a FileNode parent it shows the
 * short details instead of the full summary and passes that parent fact to the formatter.
 */
package ui.views.crossprobe;

import ui.frmwork.debug.Message;
import ui.frmwork.debug.RuleParser;
import ui.utils.html.HTMLUtils;
import ui.views.save.PlanAheadTab;

public class MessageLeaf extends ResultNode implements MessageHolder {

	private Message message;
	private MessageSeverity severity;
	private String shortName;
	private PlanAheadTab m_planAheadTab;


	public MessageLeaf(PlanAheadTab planAheadTab, Message msg) {
		super(msg.getPrefixedSummary());
		this.m_planAheadTab = planAheadTab;

		message = msg;
		// Short details text, shown instead of the summary when the parent is a FileNode.
		shortName = message.getPrefixedDetails();
		severity = MessageSeverity.fromName(message.getType().getName());
		hasLocation = message.hasLocation();
	}


	@Override
	public MessageSeverity getSeverity() {
		return severity;
	}


	@Override
	public String getID() {
		return message.getPrefix();
	}


	@Override
	public Message getMessage() {
		return message;
	}


	@Override
	public boolean isHidden() {
		return message.isSuppressed();
	}


	@Override
	public boolean isUnmodified() {
		return message.isTypeChangeable();
	}


	@Override
	public int countOf(MessageSeverity type) {
		// A leaf counts only itself, as 1 or 0.
		return severity == type ? 1 : 0;
	}


	@Override
	public String toHtml(boolean printFormat, boolean isToolTip) {
		// Same rebuild rule as the group message node: nothing cached, a refresh running over a
		// message with files, or selection suppressed.
		if (cachedHtml == null || isPendingRefresh() || isTruncated() || CrossProbe.isSelectionSuppressed()) {
			String msg;

			if (hasLocation()) {
				RuleParser parser = message.getDetail();
				msg = CrossProbe.formatMessage(parser.getMatcher(), parser.getRules(),
						getParent() instanceof FileNode, isToolTip, m_planAheadTab);
			}
			else {
				String htmlMessage = getParent() instanceof FileNode ? shortName : getName();

				if (isToolTip) {
					htmlMessage = htmlMessage.replaceAll("\n", " ").trim();
				}

				htmlMessage = htmlMessage.trim();
				int msgLength = htmlMessage.length();
				// Longer text is cut to exactly the limit and a notice is appended: the one-line
				// notice for tooltips and the multi-line one otherwise.
				if (msgLength > CrossProbe.maxMessageLength) {
					String shortName = htmlMessage.substring(0, CrossProbe.maxMessageLength);
					if (isToolTip) {
						shortName += CrossProbe.truncationNotice;
						htmlMessage = shortName;
					}
					else {
						shortName += CrossProbe.truncationNoticeMultiline;
						htmlMessage = shortName;
					}
				}

				// Special characters are escaped only in this plain-text branch; location messages
				// are used as the formatter returns them.
				msg = HTMLUtils.replaceAllSpecialChars(htmlMessage);
			}

			cachedHtml = msg.trim();
		}

		return wrapHtml(printFormat, cachedHtml);
	}


	private boolean isPendingRefresh() {
		return false;
	}


	private boolean isTruncated() {
		return CrossProbe.isRefreshing() && message.getDetail().getMatcher().hasFiles();
	}

}
