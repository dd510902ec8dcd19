/*
 * Sends the console toolbar's action commands to the console editor or view: expand, collapse,
 * find, copy, clear output and toggling the multiline input. Any other command is ignored.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;
import ui.views.editor.CodeEditor2;

class ToolbarActionListener implements ActionListener {
   final TclConsoleView owner;

   ToolbarActionListener(TclConsoleView view) {
      owner = view;
   }

   public void actionPerformed(ActionEvent event) {
      String command = event.getActionCommand();
      if (command.equals("expand_all")) {
         owner.getConsoleEditor().expandAll();
         owner.getConsoleEditor().updateScrollBars();
      } else if (command.equals("collapse_all")) {
         CodeEditor2 editor = owner.getConsoleEditor();
         editor.collapseAll();
         editor.gotoLine(0);
         owner.getConsoleEditor().updateScrollBars();
      } else if (command.equals("find")) {
         // From a toggle button, find opens or closes the search bar; from any other source it
         // always opens find.
         if (event.getSource() instanceof ResourceToggleButton) {
            if (owner.getConsoleEditor().isSearchBarShowing()) {
               owner.getConsoleEditor().closeSearchBar2();
            } else {
               owner.getConsoleEditor().find();
            }
         } else {
            owner.getConsoleEditor().find();
         }
      } else if (command.equals("copy")) {
         owner.getConsoleEditor().clipboardCopy();
      } else if (command.equals("remove")) {
         // Clearing goes through the view's confirmation step instead of clearing the output
         // directly.
         owner.confirmClearOutput();
      } else if (command.equals(TclConsoleView.SHOW_MULTILINE_CMD_KEY)) {
         if (owner.multilineInput.isVisible()) {
            owner.hideMultilineInput();
         } else {
            owner.showMultilineInput();
         }
      }

   }
}
