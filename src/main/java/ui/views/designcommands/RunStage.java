package ui.views.designcommands;

import ui.dlg.newruns.RunKind;

/**
 * 
 * Enum for the stage (synthesis or implementation) to run the wizard.
 *
 */
public enum RunStage {

  /**
   * Each stage maps to the run kind the wizard opens with; ANY lets the wizard offer every kind.
   */
  SYNTHESIS(RunKind.SYNTHESIS),
  IMPLEMENTATION(RunKind.IMPLEMENTATION),
  ANY(RunKind.ANY);

  private RunKind m_id;

  RunStage(RunKind id) {
    m_id = id;
  }

  RunKind getDialogId() {
    return m_id;
  }

}
