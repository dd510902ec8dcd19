package ui.data.coregen.configpages;

/**
 * Runnable that repaints the owner's component when run, so the repaint can be queued for later.
 */
class ComponentRepainter implements Runnable
{
   final FolderItem owner;

   ComponentRepainter(FolderItem folderItem) {
      owner = folderItem;
   }

   @Override
   public void run() {
      owner.component.repaint();
   }
}
