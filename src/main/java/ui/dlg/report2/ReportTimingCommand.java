package ui.dlg.report2;

import ui.data.common.collections.StringVector;
import ui.frmwork.sdccmdsi;

/**
 * A report_timing structure to hold parameters.
 */
class ReportTimingCommand {
  String fromClocks;
  String fromPins;
  String throughNets;
  String throughPins;
  StringVector fromObjects, toObjects;
  String toClocks;
  String toPins;

  String pathCategory;

  String reportSection;
  boolean showAllPaths;
  boolean showSlack;
  int maxPaths;
  int maxPathsPerGroup;
  boolean reportTiming;
  String fromCells, throughCells, toCells;
  int pathType;
  String sortKey;
  boolean diff;

  boolean detailed;
  boolean uniquePaths;
  boolean verboseOutput;
  String outputFormat;

  String resultName;
  String fileName;
  boolean append;    // append to the file instead of overwriting it
  boolean reportOnlyWaived;

  @Override
  public String toString() {

    // fromObjects and toObjects must be non-null because getCPtr is called on them directly. Null
    // cell, result and file names become "", while the other strings pass as they are. The
    // argument order follows the native function, not the field order; for example, throughPins
    // precedes the object lists and throughNets follows toPins.
    return sdccmdsi.SDCCommands_writeReportTimingStr(fromClocks, fromPins, throughPins,
                                                     fromObjects.getCPtr(), toObjects.
                                                         getCPtr(), toClocks, toPins,
                                                     throughNets, pathCategory,
                                                     reportSection,
                                                     showAllPaths, maxPaths, maxPathsPerGroup,
                                                     fromCells == null ? "" : fromCells,
                                                     throughCells == null ? "" : throughCells,
                                                     toCells == null ? "" : toCells, sortKey,
                                                     pathType, reportOnlyWaived,
                                                     uniquePaths, showSlack, diff,
                                                     detailed, verboseOutput,
                                                     outputFormat,
                                                     resultName == null ? "" : resultName,
                                                     fileName == null ? "" : fileName, append,
                                                     reportTiming);
  }

}
