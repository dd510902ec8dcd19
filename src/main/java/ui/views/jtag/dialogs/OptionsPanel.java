/*
 * Builds the options dialog of an SVF target view. The title is fixed as 'Options', and the owner
 * and plan tab are handed on to OptionsDialog. The SVF target view passed in is kept in the plan
 * field.
 */
package ui.views.jtag.dialogs;

import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.views.PlanAheadTab2;

/**
 * Options dialog for an SVF target view.
 */
@SuppressWarnings("serial")
public class OptionsPanel extends OptionsDialog {
  private static final String TITLE = "Options";

  // ///////////////////////////////////////////////////////////////////////////
  // Variables
  // ///////////////////////////////////////////////////////////////////////////
  private SvfTargetView plan;

  // ///////////////////////////////////////////////////////////////////////////
  // Constructor
  // /////////////////////////////////////////////////////////////////////////////
  public OptionsPanel(DialogOwner2 owner, PlanAheadTab2 planPanel, SvfTargetView plan) {
    // All dialog setup other than storing the view is left to OptionsDialog.
    super(owner, planPanel, TITLE);
    this.plan = plan;
  }

}
