/*
 * Models a binary container node in the build pipeline that owns a list of kernels and maps its
 * status to container icons. Adding or removing a kernel fires a framework event through
 * PlanAhead. Name lookups accept either a kernel's internal name or its display name.
 */
package ui.flow.model;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.frmwork.event.FrameworkEvent;
import ui.icon.HIcon;

public class BinaryContainer extends PipelineNode {

	/* Member variables */

	private ArrayList kernels = new ArrayList();

	public BinaryContainer(String name, String displayName) {
		super(name, displayName);
	}

	public BinaryContainer(String name, BuildStatus status) {
		super(name, status);
	}

	public BinaryContainer(String name) {
		super(name);
	}

	public BinaryContainer(String name, String displayName, BuildStatus status) {
		super(name, displayName, status);
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.SDACCEL_BINARY_CONTAINER;
	}

	public void addKernel(Kernel kernel) {

		kernels.add(kernel);
		// Sends code 501 with this container as source and the kernel as argument. Add and remove
		// both send the same code.
		FrameworkEvent e = new FrameworkEvent(501, this, kernel);
		PlanAhead.sharedInstance().fireEvent(e);
	}

	public void removeKernel(Kernel kernel) {

		// The event is fired even when the kernel was not in the list.
		kernels.remove(kernel);
		FrameworkEvent e = new FrameworkEvent(501, this, kernel);
		PlanAhead.sharedInstance().fireEvent(e);
	}

	public void removeKernelByName(String name) {

		// Stops at the first kernel whose name or display name equals the argument, so only one
		// match is removed. If nothing matches, no event is fired.
		Kernel k = null;
		for (Kernel x : (ArrayList<Kernel>)kernels) {
			if (x.getName().equals(name) || x.getDisplayName().equals(name)) {
				k = x;
				break;
			}
		}
		if (k != null) {
			removeKernel(k);
		}
	}

	/**
	 * Returns the field itself, so changes made through it skip the add and remove events.
	 */
	public ArrayList getKernels() {
		return kernels;
	}

	public boolean hasKernel(String name) {

		// Uses the same name-or-display-name rule as removeKernelByName.
		boolean result = false;
		for (Kernel k : (ArrayList<Kernel>)getKernels()) {
			if (k.getName().equals(name) || k.getDisplayName().equals(name)) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public HIcon getStatusIcon() {

		// FAILED, DONE and OUT_OF_DATE each get their own icon, while NOT_STARTED falls through to
		// the default.
		switch (getStatus()) {
		case FAILED:
			return HIcon.SDX_BINARY_CONTAINER_ERROR;
		case DONE:
			return HIcon.SDX_BINARY_CONTAINER_DONE;
		case OUT_OF_DATE:
			return HIcon.SDX_BINARY_CONTAINER_WARNING;
		default:
			return getDefaultIcon();
		}
	}

	@Override
	HIcon getDefaultIcon() {
		return HIcon.SDX_BINARY_CONTAINER;
	}
}
