/*
 * Shows the Open Source popup centred over the main window, sized 400 by 200 and scaled for the
 * display. Pressing Enter in its source tree or double-clicking it calls the same
 * OpenSourceDialogListener, which closes the popup and runs the open-sources command. The command
 * is shown and runnable only when the project is not standalone, not pin planning and not in
 * labtools standalone mode.
 */
package ui.views.commands;

import java.awt.Dimension;
import java.awt.Point;

import ui.dlg.addsource.OpenSourcePopup;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class OpenSourceCommand extends ViewCommand
{
   public OpenSourceCommand(ViewContext2 viewCtx)
   {
      super(viewCtx);
   }

   @Override
   protected boolean canRun()
   {
      return canShow();
   }

   @Override
   public boolean canShow()
   {
      return !isProjectStandalone() && !m_project.isPinPlanning() && !HSystem.isLabtoolsStandaloneMode();
   }

   @Override
   protected void run()
   {
      OpenSourcePopup dlg = new OpenSourcePopup(mainWindowContext);
      dlg.setOwner(m_mainWindow);
      dlg.removeExcludedComponent(m_mainWindow);
      final OpenSourceDialogListener listener = new OpenSourceDialogListener(this, dlg);
      dlg.getSourceTree().getTreeTable().addKeyListener(new EnterKeyListener(this, listener));
      dlg.getSourceTree().getTreeTable().addMouseListener(new DoubleClickListener(this, listener));

      Point p = m_mainWindow.getLocationOnScreen();
      Dimension ms = m_mainWindow.getSize();
      int w = SwingUtils.scaleSize(400.0F);
      int h = SwingUtils.scaleSize(200.0F);
      dlg.setPreferredSize(new Dimension(w, h));
      // For example, a window at x 100 with width 1000 and a popup width of 400 gives x = 100 +
      // 500 - 200 = 400; y is worked out the same way from the height.
      dlg.showPopup(p.x + (ms.width / 2) - (w / 2), p.y + (ms.height / 2) - (h / 2), m_mainWindow);
   }

   @Override
   public boolean requiresTcl()
   {
      return false;
   }

   @Override
   public String getHandlerName()
   {
      return "OpenSource";
   }
}
