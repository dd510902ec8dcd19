/*
 * Runs the customize command when a selected row of the core tree is double-clicked, after
 * checking the selection cursor. Advertisement-only cores get an information dialog with a
 * clickable link. Cores with a restriction label, or that do not fit the project part, get an
 * error dialog. Non-core cursors run the command directly, and compact (search) mode ignores
 * clicks.
 */
package ui.views.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.HtmlPane;
import ui.views.ViewContext2;

class DoubleClickListener extends MouseAdapter {
   
   
   DoubleClickListener(final CoreTreePanel coreTreeTablePanel) {
      this.view = coreTreeTablePanel;
   }
   
   @Override
   public void mouseClicked(final MouseEvent evt) {
      // no customization from search mode
      if (view.compactMode) {
         return;
      }
      final ViewContext2 ws = view.view;
      if (SwingUtils.isDoubleClick(evt)) {
         final SelectionModel sm = ws.getSelection();
         
         final Selectable objectClicked = view.getDropTarget(evt.getPoint());
         // A double-click on empty space or on an unselected row is ignored.
         if (objectClicked == null || !sm.isSelectedItem(objectClicked)) {
            return;
         }
         
         final CommandHandler handler = ws.findCommand(ActionCommand.CUSTOMIZE_CORE);
         // With a customize handler present and checkBackgroundProgressBar reporting true, nothing
         // below runs; with no handler the dialogs still appear but no command starts.
         if (handler != null && ws.checkBackgroundProgressBar()) {
            return;
         }
         final Selectable cursor = sm.getCursor();
         // The branch follows the selection cursor, which need not be the clicked row when several
         // rows are selected.
         if ((cursor != null) && (cursor instanceof IpDataSummary)) {// cores only
            if (((IpDataSummary) cursor).isAdvertisementIP()) {
               final String message = "Core is available for purchase.";
               final String link = HTMLUtils.createHyperLink((((IpDataSummary) cursor).getAdvertisementURL()), (((IpDataSummary) cursor).getAdvertisementURL()));
               
               final String text = Strings.insertNewLines((((IpDataSummary) cursor).getName()) + " is not yet installed. To find out more about this core, or to purchase, follow the link: ", Strings.getDefaultLineLength());
               final HtmlPane pane = new HtmlPane((text + link), ResourceStrings.CoreTreeTablePanel_CORE_AVAILABLE_FOR_PURCHASE);
               pane.addHyperlinkListener(new HyperlinkOpener(this));
               MessageDialogs.showMessageDialog(ws.getTopLevelFrame(), pane, ActionCommand.CUSTOMIZE_CORE.getShortName(true), JOptionPane.INFORMATION_MESSAGE);
            } else if (Strings.isValid(CoreTreePanel.getCoreLabel((IpDataSummary) cursor, view.getCoreContext()))) {
               final String message = CoreTreePanel.getCoreLabel((IpDataSummary) cursor, view.getCoreContext());
               // replaceFirst puts the core name in place of the first "IP" in the label, e.g. "IP
               // is restricted" for core "fifo" becomes "fifo is restricted".
               final String text = "Cannot run " + ActionCommand.CUSTOMIZE_CORE.getShortName(true) + " on the selected IP.\n" + message.replaceFirst("IP", cursor.getName());
               MessageDialogs.showErrorDialog(view, text, ActionCommand.CUSTOMIZE_CORE.getShortName(true), JOptionPane.ERROR_MESSAGE);
            } else if (!view.isCompatibleWithProject((IpDataSummary) cursor)) {
               final String text = "Cannot run " + ActionCommand.CUSTOMIZE_CORE.getShortName(true) + " on the selected IP.\n" + (cursor.getName()) + " is not compatible with the chosen part.";
               MessageDialogs.showErrorDialog(view, text, ActionCommand.CUSTOMIZE_CORE.getShortName(true), JOptionPane.ERROR_MESSAGE);
            } else {
               // The command runs only when canRunCommand allows it.
               if (handler != null && handler.canRunCommand()) {
                  handler.runCommand();
               }
            }
         } else {
            if (handler != null && handler.canRunCommand()) {
               handler.runCommand();
            }
         }
      }
   }
   
   final CoreTreePanel view;
   
}
