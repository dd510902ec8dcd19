/*
 * Placeholder row that tells how many messages of a filter were left out and offers a link to show
 * them all. Its count is reported under unknown severity, so group tallies list omitted messages
 * apart from real ones.
 */
package ui.views.crossprobe;

import ui.frmwork.debug.MessageLink;

public class OmittedNode extends ResultNode {

	private final String filterName;
	private int omittedCount;
	private static final String SHOW_LIMITED_TEXT = "Show Limited Messages";


	public OmittedNode(String name, int count) {
		super(buildCaption(name, count));
		filterName = name;
		omittedCount = count;
	}


	private static String buildCaption(String filterName, int count) {
		StringBuilder content = new StringBuilder();
		content.append(count);
		content.append(" additional ");

		// The status filter name is shown bare; any other name is quoted.
		if (filterName.equals("status")) {
			content.append(filterName);
		}
		else {
			content.append("'").append(filterName).append("'");
		}

		content.append(" messages have been omitted. ").append(SHOW_LIMITED_TEXT);
		return content.toString();
	}


	@Override
	public String getCaption() {
		return buildCaption(filterName, omittedCount);
	}


	/**
	 * getCaption and countOf reflect the new count, but the name given to the base class at
	 * construction keeps the old caption.
	 */
	public void setOmittedCount(int count) {
		omittedCount = count;
	}


	@Override
	public MessageSeverity getSeverity() {
		return MessageSeverity.unknown;
	}


	@Override
	public int countOf(MessageSeverity type) {
		return MessageSeverity.unknown == type ? omittedCount : 0;
	}


	@Override
	public String toHtml(boolean printFormat, boolean isToolTip) {
		// Removes the plain link text from the caption and appends it again as a hyperlink
		// carrying the show-all message.
		String result = getCaption().replace(SHOW_LIMITED_TEXT, "")
				+ CrossProbe.hyperlink(SHOW_LIMITED_TEXT, MessageLink.serializeShowAllMsg());
		result = result.trim();

		return wrapHtml(printFormat, result);
	}
}
