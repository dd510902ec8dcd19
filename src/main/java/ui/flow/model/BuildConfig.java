package ui.flow.model;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.icon.HIcon;

public class BuildConfig extends PipelineNode {

	/* Member variables */

	private ArrayList binaryContainers = new ArrayList();
	private ArrayList reports = new ArrayList();
	private final BuildStep step;

	/* Class initialization */

	public BuildConfig(BuildStep step) {
		super(step.getName(), step.getDisplayName());
		this.step = step;
	}

	public void addBinaryContainer(BinaryContainer container) {
		binaryContainers.add(container);
	}

	public ArrayList getBinaryContainers() {
		return binaryContainers;
	}

	public void addDependency(RunTask runTask) {
		reports.add(runTask);
	}

	public ArrayList getDependencies() {
		return this.reports;
	}

	@Override
	public BuildStatus getStatus() {

		BuildStatus status = super.getStatus();
		for (BinaryContainer bnc : (ArrayList<BinaryContainer>)binaryContainers) {
			if (bnc.getStatus().getID() > status.getID()) {
				status = bnc.getStatus();
			}
		}
		return status;
	}

	public BuildStatus getAggregateStatus() {

		BuildStatus status = super.getStatus();
		for (RunTask runTask : (ArrayList<RunTask>)reports) {
			if (runTask.getStatus().getID() > status.getID()) {
				status = runTask.getStatus();
			}
		}
		return status;
	}

	@Override
	public String getDescription() {

		switch (step) {
		case EMULATION_HW:
			return "Check correctness of the logic generated for the custom compute units " +
					"before deployment on hardware";
		case EMULATION_SW:
			return "Ensure functional correctness and partition the application into kernels";
		case SYSTEM:
			return "Generate the FPGA binary for the device by running synthesis and " +
					"implementation on the design";
		default:
			return super.getDescription();
		}
	}

	@Override
	public HIcon getStatusIcon() {
		BuildStatus status = getStatus();
		return getIconForStatus(status);
	}

	public HIcon getIconForStatus(BuildStatus status) {

		switch (status) {
		case FAILED:
			return HIcon.SDX_BUILD_ERROR;
		case DONE:
			return HIcon.SDX_BUILD_DONE;
		case OUT_OF_DATE:
			return HIcon.SDX_BUILD_WARNING;
		default:
			return getDefaultIcon();
		}
	}

	@Override
	public HIcon getDefaultIcon() {
		return HIcon.SDX_BUILD;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.SDACCEL_BUILD_CONFIG;
	}
}
