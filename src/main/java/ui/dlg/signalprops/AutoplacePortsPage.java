/*
 * Builds the opening page of the port autoplacement wizard and answers which ports the later pages
 * should work on. initContentPane reads the wizard's design, preselected ports and placed ports to
 * build three things: a note about memory ports that will not be placed, an All/selected radio
 * choice shown only when ports were preselected, and an unconnected-ports checkbox. The radio
 * buttons and setupWizardButtons both call updateNextPage, which routes the wizard to the summary
 * page or the options page. getPortsToPlace, usesAllPorts and excludesUnconnected give later pages
 * the choices made here.
 */
package ui.dlg.signalprops;

import com.jidesoft.swing.JideBoxLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.HyperlinkPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;

class AutoplacePortsPage extends WelcomePage {

   public static final String TITLE = "Autoplace I/O ports";
   private static final String DESCRIPTION = "This wizard will guide you through the process of automatically placing I/O ports. ";
   /**
    * Created only when the wizard has preselected ports; otherwise it stays null, and usesAllPorts
    * depends on that.
    */
   private ResourceRadioButton allPortsButton;
   private ResourceCheckBox unconnectedCheckBox;
   final AutoplacePortsWizard wizard;

   public AutoplacePortsPage(AutoplacePortsWizard aw) {
      super(TITLE, DESCRIPTION, ResourceStrings.AutoplacePortsWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
      this.wizard = aw;
   }

   protected void initContentPane() {
      super.initContentPane();

      addLabelText("The automatic placer will honor I/O bank constraints, if any.",
            ResourceStrings.AutoplacePortsWizard_AUTOMATIC_PLACER_WILL_HONOR_IO);

      JPanel panel = new JPanel();
      panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));

      AutoplacePortsWizard.initPanel(panel);

      ButtonGroup buttonGroup = new ButtonGroup();

      SignalResolver sigResolver = wizard.design.getNetlist().getSigTree();
      // Count shown on the All button: every signal minus the memory signals. For example, 120
      // signals with 8 memory signals gives "All 112 I/O ports".
      int paddCount = sigResolver.getAllSignals().size() - sigResolver.getMemorySignals(wizard.design).size();
      int portCount = wizard.ports.size();

      // Memory (MIG) ports that will not be placed
      ArrayList migSet = new ArrayList();
      // With nothing preselected and nothing already placed, the note lists every memory signal of
      // the design; otherwise it lists the wizard's placed ports.
      if (portCount + wizard.placedPorts.size() == 0) {
         ui.data.signal.SignalList mSignals = sigResolver.getMemorySignals(wizard.design);
         for (Iterator si = mSignals.iterator(); si.hasNext();) {
            Signal asig = (Signal) si.next();
            migSet.add(asig);
         }
      } else {
         migSet.addAll(wizard.placedPorts);
      }

      // The hyperlink in the label opens a popup listing migSet through ShowMigPortsAction; the
      // plural "s" is added only when there is more than one port.
      if (!migSet.isEmpty()) {
         MigPortsView mpv = new MigPortsView(this, migSet);

         DelayInfo miActionSource = mpv;

         ShowMigPortsAction mpa = new ShowMigPortsAction(this, miActionSource);
         String message = "MIG ports will not be placed";
         String label = "This does not assign memory ports. <a href>" + migSet.size() + " memory port"
               + ((migSet.size() > 1) ? "s" : "") + "</a> from the input set will not be placed.";
         HyperlinkPane message2 = new HyperlinkPane(label, ResourceStrings.AutoplacePortsWizard_MIG_PORTS_WILL_NOT_BE_PLACED, mpa);

         this.addComponent(message2);
      }

      // The choice is offered only when ports were preselected; without them usesAllPorts is
      // always true.
      if (portCount > 0) {
         ResourceRadioButton selectedButton;
         String allPhrase, iOPortsPhrase, selectedPort, selectedPorts, allIOPortsPhrase, allCountPhrase;

         allPhrase = "All";
         iOPortsPhrase = "I/O ports";
         selectedPort = "selected port";
         selectedPorts = "selected ports";
         allIOPortsPhrase = allPhrase + " " + iOPortsPhrase;
         allCountPhrase = allPhrase + " " + paddCount + " " + iOPortsPhrase;

         String selctionTxt = describeSelection();

         allPortsButton = new ResourceRadioButton(allCountPhrase, false, ResourceStrings.AutoplacePortsWizard_ALL_IO_PORTS);
         allPortsButton.setToolTipText(ResourceStrings.AutoplacePortsWizard_ALL + " " + paddCount + " " + ResourceStrings.AutoplacePortsWizard_IO_PORTS);
         selectedButton = new ResourceRadioButton(selctionTxt, true, ResourceStrings.AutoplacePortsWizard_SELECTED_PORTS);
         String selectedPortsTip = (portCount > 1) ? (portCount + " " + ResourceStrings.AutoplacePortsWizard_SELECTED_PORTS) : (portCount + " "
               + ResourceStrings.AutoplacePortsWizard_SELECTED_PORT);
         selectedButton.setToolTipText(selectedPortsTip);

         HLabel lhdr = new HLabel("Which ports do you want to place?", ResourceStrings.AutoplacePortsWizard_WHICH_PORTS_DO_YOU_WANT_TO_PLACE);
         lhdr.setShowTooltip(true);
         panel.add(lhdr);
         panel.add(Box.createVerticalStrut(10));
         panel.add(allPortsButton);
         panel.add(Box.createVerticalStrut(5));
         panel.add(selectedButton);

         buttonGroup.add(allPortsButton);
         buttonGroup.add(selectedButton);

         AutoplacePortsWizard.initButton(allPortsButton);
         AutoplacePortsWizard.initButton(selectedButton);

         // Toggling either button recomputes the next page, because switching between all and
         // selected ports changes which ports the options page counts.
         NextPageListener npl = new NextPageListener(this);
         allPortsButton.addActionListener(npl);
         selectedButton.addActionListener(npl);
      }

      panel.add(Box.createVerticalStrut(15));
      unconnectedCheckBox = new ResourceCheckBox("Place unconnected ports", true, ResourceStrings.AutoplacePortsWizard_PLACE_UNCONNECTED_PORTS);

      AutoplacePortsWizard.initButton(unconnectedCheckBox);

      panel.add(unconnectedCheckBox);

      addComponent(new HLabel("", (HResource) null));
      addComponent(panel);
   }

   public void setupWizardButtons() {
      super.setupWizardButtons();
      updateNextPage();
   }

   /**
    * Sends the wizard to the summary page when the options page reports no placed ports, skipping
    * the keep-or-move question; otherwise the options page comes next.
    */
   final void updateNextPage() {
      AutoplacePortsWizard aw = wizard;
      if (aw.optionsPage.hasNoPlacedPorts()) {
         aw.setNextPage(aw.summaryPage);
      } else {
         aw.setNextPage(aw.optionsPage);
      }
   }

   /**
    * @return true if unconnected signals should be excluded
    */
   public boolean excludesUnconnected() {
      // Inverts the checkbox: checked means unconnected ports are placed, so this returns false.
      return !unconnectedCheckBox.isSelected();
   }

   /**
    * @return collection of ports to place based on current selections
    */
   public java.util.List getPortsToPlace() {
      SignalResolver sigResolver = wizard.design.getNetlist().getSigTree();
      // Copies the source list, so removing MIG signals below leaves the resolver's or the
      // wizard's list unchanged.
      List selection = new ArrayList(usesAllPorts() ? sigResolver.getAllSignals() : wizard.ports);

      for (Iterator si = selection.iterator(); si.hasNext();) {
         Signal sg = (Signal) si.next();
         if (sigResolver.isMigSignal(sg)) {
            si.remove();
         }
      }

      return selection;
   }

   public boolean usesAllPorts() {
      // The size check must come first: when no ports were preselected, allPortsButton was never
      // created, and short-circuiting keeps it from being touched.
      return wizard.ports.size() == 0 || allPortsButton.isSelected();
   }

   private String describeSelection() {
      int preferedCount = wizard.ports.size();
      // placePorts returns a count for the selection, and a count larger than the number selected
      // is labelled as differential ports. For example, 3 selected and 4 returned gives "4
      // differential ports for placement", while 1 and 1 gives "1 selected port".
      int actualCount = wizard.placePorts(wizard.ports);

      if (actualCount > preferedCount) {
         return actualCount + " differential port" + ((actualCount > 1) ? "s " : " ") + "for placement";
      } else {
         return preferedCount + " selected port" + ((preferedCount > 1) ? "s" : "");
      }
   }
}
