/*
 * Builds per-project dashboard data from each run's report files and caches it by project.
 * Construction walks every project returned by the shared PlanAhead instance, and addProject
 * builds one project later. For each run step with a usable flow-step name, each report entry is
 * matched by spec name to timing, utilization, power, DRC or methodology. Its summary is loaded
 * through a load helper and flattened into a map keyed by SummaryMetric keys. The result is
 * wrapped in a ReportItem and stored in that project's DashboardData, which getReport reads back.
 */
package ui.data.summary;

import com.google.protobuf.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.PlanAhead;
import ui.cmd.DrcCommands;
import ui.data.common.codec.MessageCodec;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportList;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.power.PowerDataFactory;
import ui.data.reports.ReportLoader;
import ui.data.timing.TimingAnalysis;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.drc.proto.DrcSummary;
import ui.views.dashboard.ReportCategory;
import ui.views.dashboard.SummaryMetric;
import ui.views.power.summary2.PowerSummary;
import ui.views.timing.summary2.TimingSummary;
import ui.views.utilization.project.UtilizationSummary;

public class ReportCache {

	/**
	 * Maps each Project to the DashboardData built for it; building the same project again
	 * replaces the earlier entry.
	 */
	private HashMap projectCaches;

	/**
	 * The cache is filled eagerly, so constructing it parses the reports of every project from
	 * getAllProjects up front.
	 */
	public ReportCache() {
		initCaches();
	}

	/**
	 * Builds or rebuilds the dashboard data for one project and stores it, replacing any earlier
	 * entry for that project.
	 */
	public void addProject(Project project) {
		buildProjectReport(project);
	}

	private void initCaches() {
		// The map must exist before the loop below, since buildProjectReport writes into it.
		projectCaches = new HashMap();
		List projects = PlanAhead.sharedInstance().getAllProjects();
		Iterator it = projects.iterator();

		while (it.hasNext()) {
			Project p = (Project) it.next();
			buildProjectReport(p);
		}
	}

	/**
	 * Fills a fresh DashboardData over all runs and stores it only at the end, so the cache entry
	 * changes once, after every report has been read.
	 */
	private void buildProjectReport(Project proj) {
		DashboardData data = new DashboardData();

		// Copies the run list so the loop walks a snapshot of the manager's runs.
		List experiments = new ArrayList(proj.getExperimentMgr().getRuns());
		Iterator it = experiments.iterator();
		while (it.hasNext()) {
			ExperimentRun exp = (ExperimentRun) it.next();
			ExperimentRunStepIter steps = exp.getStepIterator();
			while (steps.hasNext()) {
				ExperimentRunStep step = steps.nextRunStep();
				String itemName = getItemName(step);
				// Steps whose flow-step name Strings.isValid rejects are skipped together with all
				// of their reports.
				if (Strings.isValid(itemName) == false) {
					continue;
				}

				// A null report iterator means the step has no reports to summarize.
				ExperimentReportList reports = step.createReportConfigIter();
				if (reports != null) {
					while (reports.hasNext()) {
						// A new section is made for each report entry; the entry helpers also
						// record their values in it under the entry's category.
						ReportSection section = new ReportSection(itemName);
						ExperimentReportEntry entry = reports.nextReportConfig();
						String reportPath = entry.getReportFullPath();
						File file = new File(reportPath);

						if (entry.getSpecName().equals(ReportCategory.TIMING.getReportSpecName())) {
							// fall back to the secondary path when the primary one yields no timing data
							if (Strings.isValid(reportPath) == false || (isTimingValid(reportPath) == false)) {
								reportPath = entry.getPbFile();
							}
							// If the fallback pb path is invalid too, no timing item is stored;
							// otherwise the item is stored even when timingEntry returns null
							// values because parsing failed.
							if (Strings.isValid(reportPath)) {
								// Arguments reach ReportItem as owner = run name, key = flow-step
								// name, revision = config name, displayName = the entry's display
								// name, the same order used for every category below.
								ReportItem item = new ReportItem(ReportCategory.TIMING, exp.getName(),
												itemName,
												entry.getConfigName(), entry.getDisplayName(),
												timingEntry(reportPath, section));
								// Items are keyed by the run name joined directly to the config
								// name, e.g. run impl_1 and config timing_1 give impl_1timing_1.
								data.putHandler(exp.getName() + entry.getConfigName(), item);
							}
						} else {
							// Non-timing categories need a valid path to an existing file, and a
							// spec name matching none of the four below is ignored; items are
							// still stored when the helper returns null.
							if (Strings.isValid(reportPath) && file.exists()) {
								if (entry.getSpecName().equals(
												ReportCategory.UTILIZATION.getReportSpecName())) {
									ReportItem item = new ReportItem(ReportCategory.UTILIZATION,
													exp.getName(),
													itemName,
													entry.getConfigName(), entry.getDisplayName(),
													utilizationEntry(reportPath, section));
									data.putHandler(exp.getName() + entry.getConfigName(), item);
								} else if (entry.getSpecName().equals(
												ReportCategory.POWER.getReportSpecName())) {
									ReportItem item = new ReportItem(ReportCategory.POWER,
													exp.getName(),
													itemName,
													entry.getConfigName(), entry.getDisplayName(),
													powerEntry(reportPath, section));
									data.putHandler(exp.getName() + entry.getConfigName(), item);
								} else if (entry.getSpecName().equals(ReportCategory.DRC.getReportSpecName())) {
									ReportItem item = new ReportItem(ReportCategory.DRC,
													exp.getName(),
													itemName,
													entry.getConfigName(), entry.getDisplayName(),
													drcEntry(reportPath, section, ReportCategory.DRC));
									data.putHandler(exp.getName() + entry.getConfigName(), item);
								} else if (entry.getSpecName().equals(
												ReportCategory.METHODOLOGY
																.getReportSpecName())) {
									ReportItem item = new ReportItem(ReportCategory.METHODOLOGY,
													exp.getName(),
													itemName,
													entry.getConfigName(), entry.getDisplayName(),
													drcEntry(reportPath, section, ReportCategory.METHODOLOGY));
									data.putHandler(exp.getName() + entry.getConfigName(), item);
								}
							}
						}
					}
				}
			}
		}
		projectCaches.put(proj, data);
	}

	private String getItemName(ExperimentRunStep step) {
		return step.getFlowStep().getName();
	}

	/**
	 * Parses the whole timing summary only to test that one can be built, so a valid path is
	 * parsed again by timingEntry.
	 */
	private boolean isTimingValid(String reportPath) {
		TimingSummary report = loadTiming(reportPath);
		if (report == null) {
			return false;
		}
		return true;
	}

	/**
	 * Flattens the timing summary into six metrics: worst and total slack for setup, hold and
	 * pulse width.
	 */
	private ReportValues timingEntry(String reportPath, ReportSection section) {
		TimingSummary rptgT = loadTiming(reportPath);
		if (rptgT == null) {
			return null;
		}
		// Each total is gated by its worst-slack flag, so when hasWorstNegativeSlack is false both
		// WNS and TNS become the string NA even though a total was read.
		boolean hasWns = rptgT.hasWorstNegativeSlack();
		float wns = rptgT.getWorstNegativeSlack();
		float tns = rptgT.getTotalNegativeSlack();

		boolean hasWhs = rptgT.hasWorstHoldSlack();
		float whs = rptgT.getWorstHoldSlack();
		float ths = rptgT.getTotalHoldSlack();

		boolean hasWpws = rptgT.hasWorstPulseWidthSlack();
		float wpws = rptgT.getWorstPulseWidthSlack();
		float tpws = rptgT.getTotalPulseWidthSlack();

		// Values are mixed: autoboxed Float where a metric is present and the String NA where it
		// is not, so readers must check the type.
		HashMap values = new HashMap();

		values.put(SummaryMetric.WNS.getKey(), hasWns ? wns : "NA");
		values.put(SummaryMetric.TNS.getKey(), hasWns ? tns : "NA");
		values.put(SummaryMetric.WHS.getKey(), hasWhs ? whs : "NA");
		values.put(SummaryMetric.THS.getKey(), hasWhs ? ths : "NA");
		values.put(SummaryMetric.WPWS.getKey(), hasWpws ? wpws : "NA");
		values.put(SummaryMetric.TPWS.getKey(), hasWpws ? tpws : "NA");

		ReportValues rptgValues = new ReportValues(values);
		section.putValues(ReportCategory.TIMING, rptgValues);
		return rptgValues;
	}

	/**
	 * Builds one ResourceMetric for each of the twelve resource types, LUT through PCIE, into a
	 * map under the UTILIZATION category.
	 */
	private ReportValues utilizationEntry(String reportPath, ReportSection section) {
		UtilizationSummary rptgU = loadUtilization(reportPath);
		if (rptgU == null) {
			return null;
		}
		HashMap values = new HashMap();
		// For used and available each block takes the value whose has-flag is set, otherwise the
		// float variant; percent is always read directly. E.g. with hasLUTUtilization false, used
		// comes from getLUTUtilizationFloat.
		ResourceMetric rm;

		// LUT
		rm = new ResourceMetric(
						rptgU.hasLUTUtilization() ? rptgU.getLUTUtilization() : rptgU.getLUTUtilizationFloat(),
						rptgU.hasLUTTotal() ? rptgU.getLUTTotal() : rptgU.getLUTTotalFloat(),
						rptgU.getLUTPercent());
		values.put(SummaryMetric.LUT.getKey(), rm);

		// LUTRAM
		rm = new ResourceMetric(
						rptgU.hasMemoryLUTUtilization() ? rptgU.getMemoryLUTUtilization() : rptgU.getMemoryLUTUtilizationFloat(),
						rptgU.hasMemoryLUTTotal() ? rptgU.getMemoryLUTTotal() : rptgU.getMemoryLUTTotalFloat(),
						rptgU.getMemoryLUTPercent());
		values.put(SummaryMetric.LUTRAM.getKey(), rm);

		// FF
		rm = new ResourceMetric(
						rptgU.hasFFUtilization() ? rptgU.getFFUtilization() : rptgU.getFFUtilizationFloat(),
						rptgU.hasFFTotal() ? rptgU.getFFTotal() : rptgU.getFFTotalFloat(),
						rptgU.getFFPercent());
		values.put(SummaryMetric.FF.getKey(), rm);

		// BRAM
		rm = new ResourceMetric(
						rptgU.hasBRAMUtilization() ? rptgU.getBRAMUtilization() : rptgU.getBRAMUtilizationFloat(),
						rptgU.hasBRAMTotal() ? rptgU.getBRAMTotal() : rptgU.getBRAMTotalFloat(),
						rptgU.getBRAMPercent());
		values.put(SummaryMetric.BRAM.getKey(), rm);

		// URAM
		rm = new ResourceMetric(
						rptgU.hasURAMUtilization() ? rptgU.getURAMUtilization() : rptgU.getURAMUtilizationFloat(),
						rptgU.hasURAMTotal() ? rptgU.getURAMTotal() : rptgU.getURAMTotalFloat(),
						rptgU.getURAMPercent());
		values.put(SummaryMetric.URAM.getKey(), rm);

		// DSP
		rm = new ResourceMetric(
						rptgU.hasDSP48Utilization() ? rptgU.getDSP48Utilization() : rptgU.getDSP48UtilizationFloat(),
						rptgU.hasDSP48Total() ? rptgU.getDSP48Total() : rptgU.getDSP48TotalFloat(),
						rptgU.getDSP48Percent());
		values.put(SummaryMetric.DSP.getKey(), rm);

		// IO
		rm = new ResourceMetric(
						rptgU.hasIOUtilization() ? rptgU.getIOUtilization() : rptgU.getIOUtilizationFloat(),
						rptgU.hasIOTotal() ? rptgU.getIOTotal() : rptgU.getIOTotalFloat(),
						rptgU.getIOPercent());
		values.put(SummaryMetric.IO.getKey(), rm);

		// GT
		rm = new ResourceMetric(
						rptgU.hasGTUtilization() ? rptgU.getGTUtilization() : rptgU.getGTUtilizationFloat(),
						rptgU.hasGTTotal() ? rptgU.getGTTotal() : rptgU.getGTTotalFloat(),
						rptgU.getGTPercent());
		values.put(SummaryMetric.GT.getKey(), rm);

		// BUFG
		rm = new ResourceMetric(
						rptgU.hasBUFGUtilization() ? rptgU.getBUFGUtilization() : rptgU.getBUFGUtilizationFloat(),
						rptgU.hasBUFGTotal() ? rptgU.getBUFGTotal() : rptgU.getBUFGTotalFloat(),
						rptgU.getBUFGPercent());
		values.put(SummaryMetric.BUFG.getKey(), rm);

		// MMCM
		rm = new ResourceMetric(
						rptgU.hasMMCMUtilization() ? rptgU.getMMCMUtilization() : rptgU.getMMCMUtilizationFloat(),
						rptgU.hasMMCMTotal() ? rptgU.getMMCMTotal() : rptgU.getMMCMTotalFloat(),
						rptgU.getMMCMPercent());
		values.put(SummaryMetric.MMCM.getKey(), rm);

		// PLL
		rm = new ResourceMetric(
						rptgU.hasPLLUtilization() ? rptgU.getPLLUtilization() : rptgU.getPLLUtilizationFloat(),
						rptgU.hasPLLTotal() ? rptgU.getPLLTotal() : rptgU.getPLLTotalFloat(),
						rptgU.getPLLPercent());
		values.put(SummaryMetric.PLL.getKey(), rm);

		// PCIE
		rm = new ResourceMetric(
						rptgU.hasPCIEUtilization() ? rptgU.getPCIEUtilization() : rptgU.getPCIEUtilizationFloat(),
						rptgU.hasPCIETotal() ? rptgU.getPCIETotal() : rptgU.getPCIETotalFloat(),
						rptgU.getPCIEPercent());
		values.put(SummaryMetric.PCIE.getKey(), rm);

		ReportValues rptgValues = new ReportValues(values);
		section.putValues(ReportCategory.UTILIZATION, rptgValues);
		return rptgValues;
	}

	/**
	 * Copies 21 on-chip power figures as autoboxed Float values under their SummaryMetric keys;
	 * unlike timing, no presence flags are checked.
	 */
	private ReportValues powerEntry(String reportPath, ReportSection section) {
		// Power is loaded through PowerDataFactory rather than a local helper; a null result
		// yields null values for the item.
		PowerSummary rptgP = PowerDataFactory.loadPowerSummary(reportPath);
		if (rptgP == null) {
			return null;
		}

		float clocks = rptgP.getOnchipClocks();
		float signals = rptgP.getOnchipSignals();
		float logic = rptgP.getOnchipLogic();
		float io = rptgP.getOnchipIo();
		float bram = rptgP.getOnchipBRAM();
		float dsp = rptgP.getOnchipDSP();
		float transceivers = rptgP.getOnchipTransceiver();
		float plStatic = rptgP.getOnchipQuiescentPl();
		float psStatic = rptgP.getOnchipQuiescentPs();
		float pcie = rptgP.getOnchipPCIE();
		float xadc = rptgP.getOnchipXADC();
		float ps7 = rptgP.getPs7();
		float ps = rptgP.getOnchipPS();
		float pll = rptgP.getOnchipPLL();
		float mmcm = rptgP.getOnchipMMCM();
		float phaser = rptgP.getOnchipPHASER();
		float gtx = rptgP.getOnchipGTX();
		float gth = rptgP.getOnchipGTH();
		float gtp = rptgP.getOnchipGTP();
		float gtz = rptgP.getOnchipGTZ();
		float totalPower = rptgP.getOnchipTotal();

		// Keys such as BRAM, DSP, PLL and IO also occur in utilization, but each category gets its
		// own map, so they do not clash.
		HashMap rptgValues = new HashMap();

		rptgValues.put(SummaryMetric.CLOCKS.getKey(), clocks);
		rptgValues.put(SummaryMetric.SIGNALS.getKey(), signals);
		rptgValues.put(SummaryMetric.LOGIC.getKey(), logic);

		rptgValues.put(SummaryMetric.BRAM.getKey(), bram);
		rptgValues.put(SummaryMetric.DSP.getKey(), dsp);

		rptgValues.put(SummaryMetric.PLL.getKey(), pll);
		rptgValues.put(SummaryMetric.MMCM.getKey(), mmcm);
		rptgValues.put(SummaryMetric.PHASER.getKey(), phaser);

		rptgValues.put(SummaryMetric.IO.getKey(), io);
		rptgValues.put(SummaryMetric.PCIE.getKey(), pcie);
		rptgValues.put(SummaryMetric.XADC.getKey(), xadc);
		rptgValues.put(SummaryMetric.PS7.getKey(), ps7);
		rptgValues.put(SummaryMetric.PS.getKey(), ps);
		rptgValues.put(SummaryMetric.TRANSCEIVER.getKey(), transceivers);

		rptgValues.put(SummaryMetric.PL_STATIC.getKey(), plStatic);
		rptgValues.put(SummaryMetric.PS_STATIC.getKey(), psStatic);

		rptgValues.put(SummaryMetric.GTX.getKey(), gtx);
		rptgValues.put(SummaryMetric.GTH.getKey(), gth);
		rptgValues.put(SummaryMetric.GTP.getKey(), gtp);
		rptgValues.put(SummaryMetric.GTZ.getKey(), gtz);

		rptgValues.put(SummaryMetric.TOTAL_POWER.getKey(), totalPower);

		ReportValues values = new ReportValues(rptgValues);

		section.putValues(ReportCategory.POWER, values);
		return values;
	}

	/**
	 * Turns the four violation counts into decimal strings, with the advisory count stored under
	 * the INFO key.
	 */
	private ReportValues drcEntry(String reportPath, ReportSection section,
					ReportCategory category) {
		DrcSummary rptgDrc = loadDrc(reportPath);
		if (rptgDrc == null) {
			return null;
		}
		String rptgDrcError = Integer.toString(rptgDrc.getErrorViolations());
		String rptgDrcCrit = Integer.toString(rptgDrc.getCriticalWarningViolations());
		String rptgDrcWarn = Integer.toString(rptgDrc.getWarningViolations());
		String rptgDrcInfo = Integer.toString(rptgDrc.getAdvisoryViolations());

		HashMap values = new HashMap();
		values.put(SummaryMetric.ERROR.getKey(), rptgDrcError);
		values.put(SummaryMetric.INFO.getKey(), rptgDrcInfo);
		values.put(SummaryMetric.WARNING.getKey(), rptgDrcWarn);
		values.put(SummaryMetric.CRITICAL_WARNING.getKey(), rptgDrcCrit);
		ReportValues rptgValues = new ReportValues(values);

		// The section and the returned item get separate ReportValues wrappers around the same
		// map, so a change to the map shows in both.
		section.putValues(category, new ReportValues(values));
		return rptgValues;
	}

	/**
	 * Asks TimingAnalysis for the encoded summary text of the report, decodes it with MessageCodec
	 * and parses it as a TimingSummary; the returned string is decoded directly, not opened as a
	 * file. An invalid string gives null, and so does an IOException while parsing, after it is
	 * logged through HSystem.debug.
	 */
	private TimingSummary loadTiming(String reportPath) {
		String pbPath = TimingAnalysis.getTimingProtobuf(reportPath);
		if (Strings.isValid(pbPath) == false) {
			return null;
		}

		Message.Builder builder = TimingSummary.newBuilder();
		String hexString = pbPath;
		byte[] hexBytes = MessageCodec.decodeBytes(hexString);

		try {
			builder.mergeFrom(hexBytes, 0, (hexBytes.length - 1));
			return (TimingSummary) builder.build();
		} catch (IOException e) {
			HSystem.debug(e);
		}
		return null;
	}

	/**
	 * Same decode-and-parse pattern as loadTiming, with the encoded text supplied by ReportLoader
	 * for a utilization report.
	 */
	private UtilizationSummary loadUtilization(String reportPath) {
		String hexString = ReportLoader.getUtilizationProto(reportPath);
		if (Strings.isValid(hexString) == false) {
			return null;
		}

		Message.Builder bldr = UtilizationSummary.newBuilder();
		byte[] hexBytes = MessageCodec.decodeBytes(hexString);

		try {
			bldr.mergeFrom(hexBytes, 0, (hexBytes.length - 1));
			return (UtilizationSummary) bldr.build();
		} catch (IOException e) {
			HSystem.debug(e);
		}

		return null;
	}

	/**
	 * Same pattern for DRC and methodology reports, with the encoded text supplied by DrcCommands.
	 */
	private DrcSummary loadDrc(String reportPath) {
		String hexString = DrcCommands.getDrcProtobuf(reportPath);
		if (Strings.isValid(hexString) == false) {
			return null;
		}

		Message.Builder builder = DrcSummary.newBuilder();
		byte[] hexBytes = MessageCodec.decodeBytes(hexString);

		try {
			builder.mergeFrom(hexBytes, 0, (hexBytes.length - 1));
			return (DrcSummary) builder.build();
		} catch (IOException e) {
			HSystem.debug(e);
		}
		return null;
	}

	/**
	 * Returns null for a project that was never built, since it has no entry in the map.
	 */
	public DashboardData getReport(Project p) {
		return (DashboardData) projectCaches.get(p);
	}
}
