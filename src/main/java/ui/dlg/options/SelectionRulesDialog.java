/*
 * An options page that hosts one SelectionRulesPanel. initComponents() wraps the panel in a
 * BorderLayout container for the page, applyPage() tells it to save its preferences, and
 * onCancel() tells it to reset its rules. The panel is created once with the page and reused for
 * every apply and cancel.
 */
package ui.dlg.options;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;

//##############################################################################
public class SelectionRulesDialog extends OptionsPage
//##############################################################################
{
  //============================================================================
  public SelectionRulesDialog()
  //============================================================================
  {
    // TITLE is static, so it is already set when it is passed to the OptionsPage constructor,
    // before instance fields are initialized.
    super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
  }

  //============================================================================
  @Override
  public void initComponents()
  //============================================================================
  {
    super.initComponents();

    JPanel p = new JPanel();

    p.setLayout(new BorderLayout());

    // CENTER lets the rules panel take all the space of the wrapper.
    p.add(rulesPanel, BorderLayout.CENTER);

    addMainComponent(p);
  }

  //============================================================================
  @Override
  protected boolean applyPage()
  //============================================================================
  {
    rulesPanel.savePreferences();
    // Always returns true; savePreferences() has no way to report a failure here.
    return true;
  }

  //============================================================================
  @Override
  protected void onCancel()
  //============================================================================
  {
    // Cancel is handled entirely by the panel's resetRules().
    rulesPanel.resetRules();
  }

  //============================================================================
  // Fields
  //============================================================================

  // The selection rules panel
  private SelectionRulesPanel rulesPanel = new SelectionRulesPanel(this);

  // The tree item title
  private static final String TITLE = "Selection Rules";
}
