package ui.views.crossprobe;

import java.util.List;

public class GroupNode extends ResultNode {

	protected GroupNode(String name) {
		super(name);
	}


	/**
	 * Recurses through group, leaf and omitted children. Any other child adds its direct child
	 * count, whatever severity is asked for.
	 */
	@Override
	public int countOf(MessageSeverity type) {
		int nCount = 0;
		List<ResultNode> msgs = getChildren();
		for (ResultNode node : msgs) {
			if (node instanceof GroupNode || node instanceof MessageLeaf || node instanceof OmittedNode) {
				nCount += node.countOf(type);
			}
			else {
				nCount += node.getChildCount();
			}
		}

		return nCount;
	}


	/*
	 * GroupNodes don't have a severity of their own.  They can be a mixture of error, warning, etc.,
	 * so the most severe one present is reported.
	 */
	@Override
	public MessageSeverity getSeverity() {
		MessageSeverity severity = MessageSeverity.unknown;
		if (countOf(MessageSeverity.error) > 0) {
			severity = MessageSeverity.error;
		}
		else if (countOf(MessageSeverity.critical_warning) > 0) {
			severity = MessageSeverity.critical_warning;
		}
		else if (countOf(MessageSeverity.warning) > 0) {
			severity = MessageSeverity.warning;
		}
		else if (countOf(MessageSeverity.advisory) > 0) {
			severity = MessageSeverity.advisory;
		}
		else if (countOf(MessageSeverity.info) > 0) {
			severity = MessageSeverity.info;
		}
		else {
			// Reached even for an empty group, so unknown is never returned.
			severity = MessageSeverity.status;
		}

		return severity;
	}
}
