/*
 * A scroll pane that names itself after its owning dialog, adding "_scrollPane" to the dialog's
 * title; a title of "Path 1" gives "Path 1_scrollPane".
 */
package ui.views.timing.summary3;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class DetailScrollPane extends JideScrollPane {

   final PathDetailDialog parentDialog;

   DetailScrollPane(PathDetailDialog parentDialog, final Component contentPanel, int vertical, int horizontal) {
      super(contentPanel, vertical, horizontal);
      this.parentDialog = parentDialog;
   }

   @Override
   public String getName() {
      if (parentDialog == null) return super.getName(); // unbound while the base constructor runs
      return parentDialog.getTitle() + "_scrollPane";
   }
}
