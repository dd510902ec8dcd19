/*
 * Base node of the message tree, built on DefaultMutableTreeNode with the caption as its user
 * object. Severity totals are never stored. countOf sums the children recursively, getSeverity
 * returns the first severity in a fixed order with a nonzero count, and buildSummary turns the
 * same counts into text. A plain node holds no messages of its own, so its totals come only from
 * subclasses below it.
 */
package ui.views.crossprobe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.html.HTMLUtils;

/**
 * A node of the message tree: a caption, its child nodes and the number of messages of each
 * severity below it. A plain node is a group; subclasses hold single messages.
 */
public class ResultNode extends DefaultMutableTreeNode {

	/** The node's caption. */
	private final String name;

	/** The HTML last built by toHtml, reused while the node is unchanged. */
	protected String cachedHtml;

	/** True when the node's message points at a source location. */
	protected boolean hasLocation;

	/** The root node, with an empty caption. */
	public ResultNode() {
		this("");
	}

	public ResultNode(String name) {
		// The name also becomes the node's user object.
		super(name);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The caption of the group node this node hangs under; empty at the root. */
	public String getGroupName() {
		// No parent, or a parent that is not a ResultNode, gives an empty string.
		return (parent instanceof ResultNode) ? ((ResultNode) parent).getName() : "";
	}

	public String getCaption() {
		return name;
	}

	public boolean hasLocation() {
		return hasLocation;
	}

	/** The child nodes, in order; empty for a leaf. */
	public List<ResultNode> getChildren() {
		// DefaultMutableTreeNode leaves children null until a child is inserted, so a fresh leaf
		// returns the shared empty list.
		if (children == null) {
			return Collections.emptyList();
		}
		// A new list on every call, so changing it does not change the tree; every child must be a
		// ResultNode or the cast fails.
		List<ResultNode> list = new ArrayList<ResultNode>(children.size());
		for (Object child : children) {
			list.add((ResultNode) child);
		}
		return list;
	}

	/** The number of messages of the given severity below this node. */
	public int countOf(MessageSeverity type) {
		int count = 0;
		for (ResultNode node : getChildren()) {
			// Children with 2 and 1 errors give this node 3; a leaf without an override returns 0.
			count += node.countOf(type);
		}
		return count;
	}

	/** The most severe severity of the messages below this node. */
	public MessageSeverity getSeverity() {
		// Ordered from most to least severe: with 0 errors, 0 critical warnings and 2 warnings,
		// the loop returns warning.
		MessageSeverity[] order = { MessageSeverity.error, MessageSeverity.critical_warning,
				MessageSeverity.warning, MessageSeverity.advisory, MessageSeverity.info };
		for (MessageSeverity severity : order) {
			if (countOf(severity) > 0) {
				return severity;
			}
		}
		// Reached when none of the five listed severities has a message below, as for an empty
		// group.
		return MessageSeverity.status;
	}

	/** The severity the renderers show for this node. */
	public MessageSeverity getDisplaySeverity() {
		return getSeverity();
	}

	/** The counts of the messages below this node by severity, as in "2 errors, 1 warning". */
	protected String buildSummary() {
		MessageSeverity[] order = { MessageSeverity.error, MessageSeverity.critical_warning,
				MessageSeverity.warning, MessageSeverity.advisory, MessageSeverity.info, MessageSeverity.status };
		StringBuilder sb = new StringBuilder();
		for (MessageSeverity severity : order) {
			int n = countOf(severity);
			if (n > 0) {
				// A separator goes only between entries, so 2 errors and 1 warning give two
				// formatted counts joined by ", "; all counts zero give an empty string.
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(MessageSeverity.formatCount(severity, n));
			}
		}
		return sb.toString();
	}

	/** The caption as HTML. */
	public String toHtml(boolean printFormat, boolean isToolTip) {
		// Uses getCaption, so a subclass caption also has its special characters replaced by
		// HTMLUtils before wrapping.
		return wrapHtml(printFormat, HTMLUtils.replaceAllSpecialChars(getCaption()));
	}

	/** The text as is for printing, else inside html tags for a Swing label. */
	protected String wrapHtml(boolean printFormat, String text) {
		// A Swing label renders text that starts with <html> as HTML; print output gets the text
		// bare.
		return printFormat ? text : "<html>" + text + "</html>";
	}

	@Override
	public String toString() {
		// Code that calls toString, such as a tree renderer, shows the same caption as getCaption,
		// overrides included.
		return getCaption();
	}
}
