/*
 * Calls IpCacheDialog.fireApplyAndCancel when run.
 */
package ui.dlg.ipsettings;

class RefreshRunnable implements Runnable {

   final IpCacheDialog owner;
   
   RefreshRunnable(IpCacheDialog owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.fireApplyAndCancel();
   }
   
}
