/*
 * Pairs a project with one of its netlists and passes both native addresses to the native layer,
 * which reports whether the netlist's last task failed.
 */
package ui.project;

import ui.data.Netlist;

/**
 * The status of one netlist of a project. Every flag is read from the project on each call.
 */
public class NetlistStatus {
  private final Project project;
  private final Netlist netlist;

  NetlistStatus(Project project, Netlist netlist) {
    this.project = project;
    this.netlist = netlist;
  }

  /** Whether the last task on the netlist failed */
  public boolean isFailed() {
    return projecti.Project_isNetlistFailed(project.getCPtr(), netlist.getCPtr());
  }
}
