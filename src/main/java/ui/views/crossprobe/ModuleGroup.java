/*
 * Top-level tree node for one process group that keeps the group, returned by getProcessGroup.
 */
package ui.views.crossprobe;

import ui.frmwork.debug.ProcessGroup;

/**
 * Top-level node of one process group, captioned with the group's name, so that it is found
 * again by that name.
 */
public class ModuleGroup extends ResultNode {

	private final ProcessGroup processGroup;

	public ModuleGroup(ProcessGroup processGroup) {
		// processGroup must not be null, since its name is read here for the caption.
		super(processGroup.getName());
		this.processGroup = processGroup;
	}

	public ProcessGroup getProcessGroup() {
		return processGroup;
	}
}
