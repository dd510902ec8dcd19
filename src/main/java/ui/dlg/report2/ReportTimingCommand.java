package ui.dlg.report2;

import ui.data.common.collections.StringVector;
import ui.frmwork.sdccmdsi;

/**
 * A report_timing structure to hold parameters.
 */
class ReportTimingCommand {
  String fromBoth;
  String fromRise;
  String toFall;
  String fromFall;
  StringVector throughTargets, throughKeywords;
  String toBoth;
  String toRise;

  String pathDelayType;

  String clockExpansion;
  boolean doNotReportUnconstrained;
  boolean uniquePins;
  int pathsPerGroup;
  int pathsPerEndpoint;
  boolean runImmediately;
  String pathGroups, slackLessThan, slackGreaterThan;
  int maxPaths;
  String sortBy;
  boolean userIgnoredPaths;

  boolean ignoreErrors;
  boolean routableNets;
  boolean suspendLimits;
  String customOutput;

  String resultName;
  String fileName;
  boolean append;    // append to the file instead of overwriting it
  boolean showInputPins;

  @Override
  public String toString() {

    // throughTargets and throughKeywords must be non-null because getCPtr is called on them
    // directly. Null path group, slack, result and file names become "", while the other strings
    // pass as they are. The argument order follows the native function, not the field order; for
    // example, fromFall precedes the through lists and toFall follows toRise.
    return sdccmdsi.SDCCommands_writeReportTimingStr(fromBoth, fromRise, fromFall,
                                                     throughTargets.getCPtr(), throughKeywords.
                                                         getCPtr(), toBoth, toRise,
                                                     toFall, pathDelayType,
                                                     clockExpansion,
                                                     doNotReportUnconstrained, pathsPerGroup, pathsPerEndpoint,
                                                     pathGroups == null ? "" : pathGroups,
                                                     slackLessThan == null ? "" : slackLessThan,
                                                     slackGreaterThan == null ? "" : slackGreaterThan, sortBy,
                                                     maxPaths, showInputPins,
                                                     routableNets, uniquePins, userIgnoredPaths,
                                                     ignoreErrors, suspendLimits,
                                                     customOutput,
                                                     resultName == null ? "" : resultName,
                                                     fileName == null ? "" : fileName, append,
                                                     runImmediately);
  }

}
