/*
 * Confirmation message shown when some probes cannot be connected until their 'DON'T TOUCH'
 * property is removed. The header states how many probes could be connected, and the body shows
 * the given report text in a wrapped, scrollable area. The OK button is relabelled so the user
 * sees that it will unset the property and continue.
 */
package ui.dlg.connectprobes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

class ConnectProbesWarningDialog extends MessageDialog {
   protected String getInfoText() {
      String theRest = "The objects below are marked 'DON'T TOUCH', a property which must be removed to continue. Do you want to remove the properties and continue?";
      // Example: a map with 1 entry gives "1 probe could be connected.", and one with 3 entries
      // gives "3 probes could be connected."
      int size = probeMap.size();
      return size + " probe" + (size == 1 ? "" : "s") + " could be connected. " + theRest + "\n\n";
   }

   protected HResource getInfoResource() {
      return ResourceStrings.ConnectProbesDialog_OBJECTS_BELOW_MARKED_DONT;
   }

   protected Component createActionContent() {
      JTextArea reportSplit = new JTextArea(probeText);
      final JScrollPane scrollPane = new JScrollPane(reportSplit);
      reportSplit.setLineWrap(true);
      reportSplit.setWrapStyleWord(true);
      scrollPane.setPreferredSize(new Dimension(500, 500));
      return scrollPane;
   }

   public void processReplyButtonsPreferredSize(Collection reply) {
      Iterator buttonIter = reply.iterator();

      while(buttonIter.hasNext()) {
         AbstractButton b = (AbstractButton)buttonIter.next();
         if (b.getText().equals("OK")) {
            b.setText("Unset Property and Continue");
            // Clearing the preferred size lets the button size itself to the longer label before
            // the base class lays out the buttons.
            b.setPreferredSize((Dimension)null);
         }
      }

      super.processReplyButtonsPreferredSize(reply);
   }

   ConnectProbesWarningDialog(ConnectProbesDialog owner, Component parent, int messageType, DialogOption option, String title, Map probeMap, String probeText) {
      super(parent, messageType, option, title);
      this.owner = owner;
      this.probeMap = probeMap;
      this.probeText = probeText;
      // probeMap and probeText are assigned before init, which is expected to build the header and
      // content from them.
      this.init();
   }

   final Map probeMap;
   final String probeText;
   final ConnectProbesDialog owner;
}
