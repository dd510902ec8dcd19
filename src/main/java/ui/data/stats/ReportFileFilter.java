/*
 * Selects report files in a run directory by suffix, matching .ngc_xst.xrpt for a synthesis run
 * and _map.xrpt otherwise.
 */
package ui.data.stats;

import java.io.File;
import java.io.FilenameFilter;

import ui.data.experiment.ExperimentRun;

class ReportFileFilter implements FilenameFilter
{
  final ExperimentRun experiment;

  ReportFileFilter(ExperimentRun experiment)
  {
    this.experiment = experiment;
  }

  @Override
  public boolean accept(File dir, String filename)
  {
    if (experiment.isSynthesisRun())
      return filename.endsWith(".ngc_xst.xrpt");
    else
      return filename.endsWith("_map.xrpt");
  }
}
