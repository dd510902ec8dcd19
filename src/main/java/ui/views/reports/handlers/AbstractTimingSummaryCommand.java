/*
 * Base for commands that open a timing summary report dialog. The command is offered only when the
 * design is non-empty and synthesized or implemented, and it runs only when a netlist exists. On
 * run it first checks that the project allows timing-driven flow and then shows the dialog.
 * Subclasses supply the dialog through createDialog; getDialog builds it on first use and keeps it
 * in a shared field until cleanup disposes it and clears the field, so the next run builds a fresh
 * one.
 */
package ui.views.reports.handlers;

import java.awt.Component;

import ui.data.common.ProjectSettings;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.report2.ReportDialogBase;
import ui.project.Design;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.save.DesignTask;

public abstract class AbstractTimingSummaryCommand
                  extends FloorplanBaseCommand
{
  /**
   * Cached dialog; null until the first getDialog call, and set back to null by cleanup.
   */
  protected ReportDialogBase dialog;

  public AbstractTimingSummaryCommand(ViewContext context)
  {
    super(context);
  } // AbstractTimingSummaryCommand()

  @Override
  public boolean canRun()
  {
    return hasNetlist();
  } // canRun()

  @Override
  public boolean canShow()
  {
    Design design = projectTab.getDesign();
    // Make sure the design is not empty.
    if (design.isEmpty())
    {
      return false;
    }

    return design.isSynthesized() || design.isImplemented();
  } // canShow()

  @Override
  public boolean canShowForPage(DesignTask task)
  {
    // Returns false, so the command is not offered for any page; subclasses override this with
    // their own page rule.
    return false;
  } // canShowForPage()

  @Override
  public void run()
  {
    // Returns before super.run(), so nothing at all runs when the project is non-timing-driven.
    if (!checkTimingSupported(projectTab.getMainWindow()))
    {
      return;
    }
    super.run();

    // The local shadows the field; getDialog also stores the dialog in the field.
    ReportDialogBase dialog = getDialog();
    dialog.showDialog();
  } // run()

  /**
   * Make sure the design supports timing-driven flow
   */
  public static boolean checkTimingSupported(Component parent)
  {
    // If the design does not support timing driven flow, notify user
    if (ProjectSettings.isNonTimingDriven())
    {
      String message = "This design does not support timing driven flow.";
      MessageDialogs.showMessage(parent,
          message,
          "Timing",
          2);
      return false;
    }

    return true;
  } // checkTimingSupported()

  protected abstract ReportDialogBase createDialog();

  public ReportDialogBase getDialog()
  {
    // A fresh dialog is created whenever BaseDialogUtils.isNotNull reports none, so a field
    // cleared by cleanup leads to a new one.
    if (!BaseDialogUtils.isNotNull(dialog))
    {
      dialog = createDialog();
    }

    return dialog;
  } // getDialog()

  @Override
  public void cleanup()
  {
    if (dialog != null)
    {
      dialog.cleanup();
      // Clearing the field makes the next getDialog build a new dialog instead of reusing the one
      // just cleaned up.
      dialog = null;
    }

    super.cleanup();
  } // cleanup()
} // class AbstractTimingSummaryCommand
