/*
 * Resets a design's bitstream-related properties as a long task: it gathers every property name
 * from the model, resets those whose lowercase name starts with bitstream, then resets four fixed
 * configuration properties. Each model read and reset is wrapped in a runnable and passed to
 * HUtils.runOnEDT. The task cannot be cancelled and reports indeterminate progress.
 */
package ui.views.packagetable;

import java.util.ArrayList;
import java.util.List;

import ui.frmwork.Task;
import ui.project.Design;
import ui.utils.HUtils;

class ResetTask implements Task
{
   final ResetAllAction action;

   ResetTask(final ResetAllAction action)
   {
      this.action = action;
   }

   @Override
   public String getTaskTitle()
   {
      return "Reset";
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Reset";
   }

   @Override
   public boolean canCancelTask()
   {
      return false;
   }

   @Override
   public void runTask()
   {
      final Design design = action.dialog.designView.getDesign();

      // collect the property names
      @SuppressWarnings("unchecked") final List<String> names = new ArrayList();
      // The loop reads names after collectBitstreamNames returns, so it sees only what the
      // runnable has added by then.
      collectBitstreamNames(design, names);

      // reset the bitstream properties and the configuration properties
      for (final String name : names)
      {
         // The prefix test ignores case, so for example both BITSTREAM.X and bitstream.y qualify.
         if (name.toLowerCase().startsWith("bitstream"))
         {
            resetProperty(design, name);
         }
      }
      // These four are reset whether or not the model listed them, each still subject to the
      // isResettable check.
      resetProperty(design, "CONFIG_MODE");
      resetProperty(design, "BITSTREAM.CONFIG.PERSIST");
      resetProperty(design, "CONFIG_VOLTAGE");
      resetProperty(design, "CFGBVS");
   }

   private void collectBitstreamNames(final Design design, final List names)
   {
      HUtils.runOnEDT(new AddNamesRunnable(this, names, design));
   }

   private void resetProperty(final Design design, final String name)
   {
      HUtils.runOnEDT(new ResetPropertyRunnable(this, design, name));
   }

   @Override
   public void endTask(final int exitStatus)
   {
   }

   @Override
   public boolean isIndeterminate()
   {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
