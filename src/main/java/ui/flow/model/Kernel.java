/*
 * A kernel node in the build pipeline, stored in BinaryContainer kernel lists. It maps FAILED,
 * DONE and OUT_OF_DATE to kernel-specific icons and NOT_STARTED to the plain kernel icon.
 */
package ui.flow.model;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.icon.HIcon;

public class Kernel extends PipelineNode {

	public Kernel(String name, String displayName) {
		super(name, displayName);
	}

	/**
	 * Without a display name, getDisplayName falls back to the name.
	 */
	public Kernel(String name, BuildStatus status) {
		super(name, status);
	}

	public Kernel(String name) {
		super(name);
	}

	public Kernel(String name, String displayName, BuildStatus status) {
		super(name, displayName, status);
	}

	@Override
	public HIcon getStatusIcon() {

		switch (getStatus()) {
		case FAILED:
			return HIcon.SDX_KERNEL_ERROR;
		case DONE:
			return HIcon.SDX_KERNEL_DONE;
		case OUT_OF_DATE:
			return HIcon.SDX_KERNEL_WARNING;
		default:
			return getDefaultIcon();
		}
	}

	@Override
	HIcon getDefaultIcon() {
		return HIcon.SDX_KERNEL;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.SDACCEL_KERNEL;
	}
}
