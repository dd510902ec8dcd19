/*
 * Callback that adds the block design of a BlockDesignWindow to a shared list;
 * SetSourceEnabledHandler uses it to record designs handled by its save guard.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;

class SourceFileAddRunnable implements Runnable {

   final ArrayList list;
   final ViewContext2 tab;
   SourceFileAddRunnable(ArrayList list, ViewContext2 tab) {
     this.list = list;
     this.tab = tab;
   }

   @Override
   public void run() {
      // tab must be a BlockDesignWindow, or the cast throws ClassCastException.
      list.add(((BlockDesignWindow)tab).getBlockDesign());
   }
}
