/*
 * Clears stored timing-report results of one report kind for a run, and passes timing-corner and
 * pessimism settings to native timing commands, returning their integer results. Before clearing,
 * the current design is set from the floorplan, and the native clear call is made between the
 * start and finish of a source command on the shared command processor.
 */
package ui.cmd;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.timing.ReportKind;
import ui.dlg.report2.TimingCorner;
import ui.frmwork.timingcmds;
import ui.sdc.SdcCommands;

/**
 * Global/stateless timing commands.
 */
public class TimingCommands
{

  public static void clearResults(Floorplan fplan, String runId,
                                  ReportKind reportKind)
  {
    SdcCommands.setCurrDesignFromFloorplan(fplan);
    CommandsProcessor.sharedInstance().startSourceCommand();
    // Only the one native clear that matches the report kind is called for the given run id.
    switch (reportKind) {
      case REPORT_TIMING_PATH_RESULTS:
        timingcmds.HTCTimingCommands_clearResultsWithoutEcho(runId);
        break;
      case TIMING_SUMMARY_RESULTS:
        timingcmds.HTCTimingCommands_clearTimingSummaryResultsWithoutEcho(runId);
        break;
      case ENDPOINT_SLACK_HISTOGRAM_RESULTS:
        timingcmds.HTCTimingCommands_clearSlackHistogramResultsWithoutEcho(runId);
        break;
      case CLOCK_INTERACTION_RESULTS:
        timingcmds.HTCTimingCommands_clearClockInteractionResultsWithoutEcho(runId);
        break;
      case CDC_RESULTS:
        timingcmds.HTCTimingCommands_clearClockDomainCrossingsResultsWithoutEcho(runId);
        break;
      case CHECK_TIMING_RESULTS:
        timingcmds.HTCTimingCommands_clearCheckTimingResultsWithoutEcho(runId);
        break;
      case PULSE_WIDTH_RESULTS:
        timingcmds.HTCTimingCommands_clearMinPulseWidthResultsWithoutEcho(runId);
        break;
      case DATA_SHEET_RESULTS:
        timingcmds.HTCTimingCommands_clearDataSheetResultsWithoutEcho(runId);
        break;
      case TIMING_CONFIG_RESULTS:
        timingcmds.HTCTimingCommands_clearTimingConfigResultsWithoutEcho(runId);
        break;
      case BUS_SKEW_RESULTS:
        timingcmds.HTCTimingCommands_clearBusSkewResultsWithoutEcho(runId);
        break;
      case EXCEPTION_RESULTS:
        timingcmds.HTCTimingCommands_clearExceptionsResultsWithoutEcho(runId);
        break;
      // A kind with no case here clears nothing, but the source-command start and finish still
      // run.
      default:
        break;
    }
    CommandsProcessor.sharedInstance().finishSourceCommand();
  }


  
  /**
   * Configures the timing corners.
   *
   * @param force_register  Whether to force the registration.
   */
  public static int configureTimingCorners(boolean force_register) {
    // The int returned is the native command's result, passed back unchanged.
    return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_0(force_register);
  }

  /**
   * Configures the timing corners with the given name and value.
   */
  public static int configureTimingCornersByName(String name, String value) {
    return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_1(name, value);
  }

  /**
   * Configures the timing corners with the given name and corner.
   */
  public static int configureTimingCornersFromEnum(String name, TimingCorner corner) {
    // Uses the same native overload as the by-name variant, with the corner's string form as the
    // value.
    return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_1(name, corner.toString());
  }


  /**
   * Configures the timing pessimism.
   */
  public static int configureTimingPessimism(boolean pessimistic) {
    return timingcmds.HTCTimingCommands_configTimingPessimism(pessimistic);
  }  
}
