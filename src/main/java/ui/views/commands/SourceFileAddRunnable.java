package ui.views.commands;

import java.util.ArrayList;

import ui.views.ViewContext;
import ui.views.blockdesign.BlockDesignWindow;

/**
 * Save callback that adds the window's block design to a shared list. This marks that the save
 * went through.
 */
class SourceFileAddRunnable implements Runnable {

   final ArrayList list;
   final ViewContext tab;
   SourceFileAddRunnable(ArrayList list, ViewContext tab) {
     this.list = list;
     this.tab = tab;
   }

   @Override
   public void run() {
      list.add(((BlockDesignWindow)tab).getBlockDesign());
   }
}
