/*
 * A tree group node that also stands for one message of its own: it reports that message's
 * severity and flags, and renders the message text followed by a tally of the similar and omitted
 * messages beneath it. The constructor maps the message type name to a severity and records
 * whether the message has a location. toHtml formats the text into cachedHtml once and rebuilds it
 * only under the conditions it tests. The tally is recomputed on every call through buildSummary
 * and countOf.
 */
package ui.views.crossprobe;

import java.util.Iterator;
import java.util.List;

import ui.frmwork.debug.Message;
import ui.frmwork.debug.RuleParser;
import ui.utils.html.HTMLUtils;
import ui.views.save.PlanAheadTab;

public class FileNode2 extends GroupNode implements MessageHolder {

	private final MessageSeverity severity;
	private Message message;
	private PlanAheadTab m_planAheadTab;


	public FileNode2(PlanAheadTab planAheadTab, Message msg) {
		super(msg.getPrefixedSummary());
		this.m_planAheadTab = planAheadTab;
		message = msg;
		severity = MessageSeverity.fromName(message.getType().getName());
		hasLocation = message.hasLocation();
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
		// Counts this node's own message once if its severity matches, then walks only the direct
		// children. A matching leaf or omitted node adds its own countOf; any other matching child
		// adds its child count without descending. Example: own severity warning, two warning
		// leaves and a warning group with three children give 1 + 1 + 1 + 3 = 6.
		int nCount = type == severity ? 1 : 0;
		List<ResultNode> msgs = getChildren();
		Iterator iter = msgs.iterator();
		while (iter.hasNext()) {
			ResultNode node = (ResultNode)iter.next();
			nCount += node.getSeverity() == type ? (node instanceof MessageLeaf || node instanceof OmittedNode ? node.countOf(type) : node.getChildCount()) : 0;
		}

		return nCount;
	}


	@Override
	public String toHtml(boolean printFormat, boolean isToolTip) {
		// Rebuilds when nothing is cached, while a refresh runs over a message whose matcher has
		// files, or while selection is suppressed.
		if (cachedHtml == null || isPendingRefresh() || isTruncated() || CrossProbe.isSelectionSuppressed()) {
			String msg;
			// Messages with a location are formatted from their parsed rules; the rest use the
			// summary text, trimmed, escaped and cut to the maximum length.
			if (hasLocation()) {
				RuleParser parser = message.getDetail();
				msg = CrossProbe.formatMessage(parser.getMatcher(), parser.getRules(),
						getParent() instanceof FileNode, isToolTip, m_planAheadTab);
			}
			else {
				String htmlMessage = getName();
				if (isToolTip) {
					// Tooltips are single-line, so newlines become spaces.
					htmlMessage = htmlMessage.replaceAll("\n", " ").trim();
				}

				htmlMessage = htmlMessage.trim();
				int msgLength = htmlMessage.length();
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

				msg = HTMLUtils.replaceAllSpecialChars(htmlMessage);
			}

			// A trailing line break is removed so the tally follows on the same line.
			if (msg.endsWith("<br>")) {
				cachedHtml = msg.substring(0, msg.length() - 4).trim();
			}
			else {
				cachedHtml = msg.trim();
			}
		}

		StringBuilder msgWithTally = new StringBuilder();
		// In print format the tally is added unstyled; otherwise it is wrapped in a gray span.
		msgWithTally.append(cachedHtml).append(printFormat ? "" : "<span style=\"color:gray\">").append(" (")
				.append(this.buildSummary()).append(")").append(printFormat ? "" : "</span>");
		return wrapHtml(printFormat, msgWithTally.toString());
	}


	@Override
	protected String buildSummary() {
		int nErrors = countOf(MessageSeverity.error);
		int nWarnings = countOf(MessageSeverity.warning);
		int nAdvisories = countOf(MessageSeverity.advisory);
		int nCrits = countOf(MessageSeverity.critical_warning);
		int nInfos = countOf(MessageSeverity.info);
		int nStatus = countOf(MessageSeverity.status);
		int nUnknowns = countOf(MessageSeverity.unknown);

		// Subtracts one for this node's own message so only the others are tallied. Example: one
		// own error plus three child warnings give 4 - 1 = 3 more like this. Unknown counts are
		// left out here and reported as omitted messages instead.
		int numSims = nErrors + nWarnings + nCrits + nAdvisories + nInfos + nStatus - 1;

		StringBuilder sb = new StringBuilder();
		if (numSims > 0) {
			sb.append(numSims).append(" more like this");
		}

		if (nUnknowns > 0) {
			sb.append(", ").append(nUnknowns).append(" omitted message" + (nUnknowns == 1 ? "" : "s"));
		}

		return sb.toString();
	}


	/**
	 * Always false, so on its own it never forces a rebuild.
	 */
	private boolean isPendingRefresh() {
		return false;
	}


	private boolean isTruncated() {
		return CrossProbe.isRefreshing() && message.getDetail().getMatcher().hasFiles();
	}
}
