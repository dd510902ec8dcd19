/*
 * Wraps a repaint of the given FolderItem in a Runnable so it can be scheduled to run later.
 */
package ui.data.coregen.configpages;

import ui.data.coregen.editor.businterface.configpages.FolderItem;

public class ComponentRepainter implements Runnable
{
   final FolderItem owner;

   public ComponentRepainter(FolderItem folderItem) {
      owner = folderItem;
   }

   @Override
   public void run() {
      owner.repaint();
   }
}
