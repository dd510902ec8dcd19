/*
 * Clears the owner's refreshPending flag first, then refreshes its tabs around the active project
 * tab.
 */
package ui.views.save;

class TabRefreshRunnable implements Runnable
{
   final ContentView owner;
   
   TabRefreshRunnable (ContentView p_owner)
   {
      owner = p_owner;
   }
   @Override
   public void run()
   {
      owner.refreshPending = false;
      owner.updateTabs (owner.getActiveProjectTab());   
   }

}
