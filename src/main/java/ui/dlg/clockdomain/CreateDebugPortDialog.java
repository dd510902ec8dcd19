/*
 * Dialog that adds a port to a debug core. The target core is resolved from the current selection,
 * both in the constructor and again in showDialog. setDebugCore fills the type combo with the port
 * specs that can still be added. Selecting a type fires PortTypeListener, which sets the width
 * spinner and the options table. PortOptionListener collects edited options into the options map.
 * onOK creates the port, then applies the options and the width only where needed.
 */
package ui.dlg.clockdomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.cmd.DebugCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortSpec;
import ui.data.common.OptGroupSpec;
import ui.dlg.PropertyDialog;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.views.ViewContext2;

public class CreateDebugPortDialog extends AbstractInfoDialog {
   private GridPanel mainPanel;
   HComboBox typeCombo;
   private ViewContext2 view;
   PropertyDialog optionsTable;
   HashMap options;
   DebugCore debugCore;
   CoreListEditor coreSelector;
   OptGroupSpec existingObject;
   HSpinner widthSpinner;
   /**
    * Default width of the selected port spec, set by PortTypeListener. onOK sends a width change
    * only when the spinner differs from it.
    */
   int portWidth;

   public CreateDebugPortDialog(ViewContext2 mainWindowContext) {
      super(mainWindowContext.getTopLevelFrame(), ActionCommand.CREATE_DEBUG_PORT.getShortName(true));
      Selectable sel = mainWindowContext.getSelection().getFirst();
      // The first selected object is used only if it is a deletable core. Otherwise the code falls
      // back to the core of the first selected debug port, again only if that core is deletable.
      if (sel instanceof DebugCore) {
         DebugCore c = (DebugCore)sel;
         if (c.canDelete())
            debugCore = c;
      } 
      if (debugCore == null) {
         sel = mainWindowContext.getSelection().getFirstOfType(ObjectType.DEBUG_PORT);
         if (sel != null) {
            DebugCore core = ((DebugPort)sel).getCoreInst();
            if (core.canDelete())
               debugCore = core;
         }
      }

      options = new HashMap();
      view = mainWindowContext;
      mainPanel = new GridPanel();
      init();
      getContentPane().setPreferredSize(SwingUtils.scaleSize(450, 400));
   }

   @Override
   protected String getInfoText() {
      return "Specify properties for the new debug port.";
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.CreateDebugPortDialog_SPECIFY_PROPERTIES_FOR_NEW_DEBUG;
   }

   @Override
   protected Component createActionContent() {
      int curRow = 0;

      GridPanel gridPanel = new GridPanel(false);
      JLabel label = gridPanel.createLabel(0, curRow, "Debug core: ", ResourceStrings.CreateDebugPortDialog_DEBUG_CORE);
      String nameField = "Select debug core";
      coreSelector = new CoreListEditor(view, this, ResourceStrings.CreateDebugPortDialog_SELECT_DEBUG_CORE);
      coreSelector.setListener(new PortCoreSelectionListener(this));
      gridPanel.addComponent(1, curRow++, coreSelector, true);
      label.setLabelFor(coreSelector.getBrowseButton());

		// The combo starts empty; setDebugCore fills it once a core is known.
		Collection coreNames = new ArrayList();
      typeCombo = gridPanel.createComboBox(0, curRow++, "Type: ", ResourceStrings.CreateDebugPortDialog_TYPE, coreNames.iterator(),
                                               false, false);
      // This initial 1..8 range is replaced by PortTypeListener with the selected spec's range.
      widthSpinner = gridPanel.createSpinner(0, curRow, "Port width: ", null, ResourceStrings.CreateDebugPortDialog_PORT_WIDTH, 1, 8,
                                             1, true, false);

      PortOptionListener pl = new PortOptionListener(this);
      Border titledBorder = SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent("Options"));
      String optionsName = "Options Table";
      optionsTable = new PropertyDialog(pl, null, ResourceStrings.CreateDebugPortDialog_OPTIONS_TABLE);
      optionsTable.setBorder(titledBorder);

      mainPanel.add(gridPanel, BorderLayout.NORTH);
      mainPanel.add(optionsTable, BorderLayout.CENTER);
      PortTypeListener listener = new PortTypeListener(this);
      typeCombo.addItemListener(listener);
      return mainPanel;
   }

   /**
    * Rebuilds the type list for the given core and enables OK only when at least one type remains.
    */
   final void setDebugCore(DebugCore core) {
      debugCore = core;
      coreSelector.setCore(debugCore);

      Collection specs = core.getCoreSpec().getPortSpecs();
      typeCombo.removeAllItems();
      for (Iterator it = specs.iterator(); it.hasNext();) {
			DebugPortSpec spec = (DebugPortSpec)it.next();
         // A spec is offered only if it can be created, is not restricted for this dialog's
         // context key, and the core has fewer matching ports than the spec's maximum. For
         // example, with a maximum of 2 and 2 existing ports, the spec is skipped.
         if (!spec.isCreatableDeletable())
            continue;

         if (spec.isRestrictedInGUIContext("CreateDebugPortDialog"))
            continue;

         int numPorts = debugCore.countMatchingPorts(spec);
         int max = spec.getMaxNumInstances();
         if (numPorts < max)
            typeCombo.addItem(spec.getName());
      }

      if (typeCombo.getItemCount() > 0)
         typeCombo.setSelectedIndex(0);
      else
         MessageDialogs.showTypedMessage(this, "Debug core '" + debugCore.getName() + "' has maximum number of Debug Ports",
                               ActionCommand.CREATE_DEBUG_PORT.getShortName(true), JOptionPane.WARNING_MESSAGE);
      m_okButton.setEnabled(typeCombo.getItemCount() > 0);
   }

   @Override
   public void onOK() {
      // Save the properties if edited
      optionsTable.stopEditing();
      // make sure all objects have valid ranges before creating the context (command)
      Iterator it = Collections.singletonList(existingObject).iterator();
      if (!optionsTable.validateRanges(it))
         return;

      // Add a debug port of the selected type to the selected debug core
      String debugCoreName = view.getNetlist().getFullName((Element2)debugCore.getInstance());
      String portName = typeCombo.getSelectedItem().toString();
      ArrayList optList = new ArrayList();
      for (Iterator i = options.keySet().iterator(); i.hasNext();) {
         String key = (String)i.next();
         optList.add(key);
         optList.add((String)options.get(key));
      }

      int width = ((SpinnerNumberModel)widthSpinner.getModel()).getNumber().intValue();
      DebugCommands cmd = new DebugCommands();
      DebugPort p = cmd.createDebugPort(view.getProject(), view.getDesign(), debugCoreName, portName);
      // Options and width are applied only if createDebugPort returned a port. The width is sent
      // only when it differs from the spec default; for example, a default of 8 and a spinner
      // value of 8 sends nothing.
      if (p != null && optList.size() > 0)
         cmd.configDebugPort(view.getProject(), view.getDesign(), p, optList);
      if (p != null && portWidth != width)
         cmd.setDebugPortWidth(view.getProject(), view.getDesign(), p, width);

      super.onOK();
   }

   @Override
   public void showDialog() {
      // Force widget to display up-to-date information
      Runnable r = new Runnable() {
         @Override
         public void run() {
            // Resolves a core from the first selected object: a core itself, a hierarchy instance
            // mapped through the core manager, a port's core, or a channel's port's core.
            Selectable sel = view.getSelection().getFirst();
            DebugCore c = null;
            if (sel instanceof DebugCore)
               c = (DebugCore)sel;
            else if (sel instanceof HierInstance) {
               HierInstance hInst = (HierInstance)sel;
               c = view.getProject().getDebugCoreMgr(view.getNetlist()).getCoreForInstance(hInst);
            } else if (sel instanceof DebugPort)
               c = ((DebugPort)sel).getCoreInst();
            else if (sel instanceof DebugChannel)
               c = ((DebugChannel)sel).getPort().getCoreInst();
            else {
               // Otherwise it scans the selected cores and stops at the first one that has a hub
               // core and can be deleted.
               for (Iterator i = view.getSelection().findObjects(ObjectType.DEBUG_CORE).iterator(); i.hasNext() && c == null;) {
                  DebugCore tmp = (DebugCore)((Selectable)i.next());
                  if (tmp.getHubCore() != null && tmp.canDelete())
                     c = tmp;
               }
            }
            if (c != null) {
               // A core found through the first object is kept only if it has a hub core and can
               // be deleted.
               if (c.getHubCore() == null || !c.canDelete())
                  c = null;
            }

            if (c == null) {
               // Falls back to scanning every core in the manager for the first one that
               // qualifies.
               DebugCoreMgr mgr = view.getProject().getDebugCoreMgr(view.getNetlist());
               DebugCoreIter iter = mgr.createCoreIter();
               while (iter.hasNext()) {
                  c = iter.nextCore();
                  if (c.getHubCore() != null && c.canDelete())
                     break;
               }

               // When the loop ends without a match, c holds the last core. Here both the hub-core
               // and canDelete conditions are rechecked.
               if (c != null && (c.getHubCore() == null || !c.canDelete()))
                  c = null;
            }

            // If no core qualifies, the dialog keeps its current core and type list.
            if (c != null)
               setDebugCore(c);
         }
      };
      SwingUtilities.invokeLater(r);
      super.showDialog();
   }
}
