/*
 * Callback that enables the given simulation page's Apply button each time it runs.
 */
package ui.dlg.settings;

class SimulationRefresher 
   implements Runnable
{
   final SimulationPage page;
   
   SimulationRefresher(final SimulationPage page) 
   {
      this.page = page;
   }
   
   @Override
   public void
   run()
   {
      page.enableApplyButton();
   }
};
