/*
 * A report node named after its ReportKind that can open itself. The open method dispatches on the
 * kind to a FedCommands action or the math-engine dialog, and the status maps to report icons.
 */
package ui.flow.model;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.flow.actions.FedCommands;
import ui.icon.HIcon;
import ui.views.mathengine.OpenMathEngineDialog;

public class Report extends PipelineNode {

	private final ReportKind reportType;

	public Report(ReportKind kind) {
		// No display name is passed, so getDisplayName returns the kind's name.
		super(kind.getName());
		reportType = kind;
	}

	public Report(ReportKind kind, BuildStatus status) {
		super(kind.getName(), status);
		reportType = kind;
	}

	public void open() {
		// Kinds without their own case fall through to the profile summary.
		switch (reportType) {
		case APPLICATION_TIMELINE:
			FedCommands.openTimelineTrace();
			break;
		case SYSTEM_ESTIMATE:
			FedCommands.showSystemEstimate();
			break;
		case HLS_REPORT:
			FedCommands.openDesignReport();
			break;
		case AI_REPORT:
			OpenMathEngineDialog.openProtoReport();
			break;
		default:
			FedCommands.openProfileSummary();
			break;
		}
	}

	@Override
	public HIcon getStatusIcon() {

		// FAILED, DONE and OUT_OF_DATE get report-specific icons, and NOT_STARTED uses the plain
		// report icon.
		switch (getStatus()) {
		case FAILED:
			return HIcon.SDX_REPORT_ERROR;
		case DONE:
			return HIcon.SDX_REPORT_DONE;
		case OUT_OF_DATE:
			return HIcon.SDX_REPORT_WARNING;
		default:
			return getDefaultIcon();
		}
	}

	@Override
	HIcon getDefaultIcon() {
		return HIcon.SDX_REPORT;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.SDACCEL_REPORT;
	}
}
