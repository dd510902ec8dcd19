/*
 * Queued by FinishAction whenever Finish stops early; fires the page's FINISH button event 3301.
 */
package ui.dlg.ip;

/**
 * Re-enables the Finish button.
 */
class FinishRunnable implements Runnable
{
   final FinishAction  action;

   FinishRunnable(FinishAction action)
   {
      this.action = action;
   }
   @Override
   public void run()
   {
      action.page.fireButtonEvent(3301, "FINISH");
   }
}
