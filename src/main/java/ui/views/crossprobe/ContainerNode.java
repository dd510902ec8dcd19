/*
 * Tree node for one run, captioned with the run name through ResultNode. It keeps the run's
 * process group, returned by getProcessGroup, and an out-of-context flag; both are fixed at
 * construction.
 */
package ui.views.crossprobe;

import ui.frmwork.debug.ProcessGroup;

/**
 * Node of one run under a group of runs of the same process group, captioned with the run name.
 */
public class ContainerNode extends ResultNode {

	private final ProcessGroup processGroup;

	/** True for an out-of-context run whose name does not already say so. */
	private final boolean outOfContext;

	/** A run that is not flagged out-of-context. */
	public ContainerNode(String run, ProcessGroup processGroup) {
		this(run, processGroup, false);
	}

	public ContainerNode(String run, ProcessGroup processGroup, boolean outOfContext) {
		super(run);
		this.processGroup = processGroup;
		this.outOfContext = outOfContext;
	}

	public ProcessGroup getProcessGroup() {
		return processGroup;
	}
}
