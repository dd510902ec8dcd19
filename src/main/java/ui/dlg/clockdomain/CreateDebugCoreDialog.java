/*
 * Dialog that collects a name, a core type and option values for a new debug core, then hands them
 * to a CreateDebugCoreTask. createActionContent builds the name field, the type combo and the
 * options table, and wires in CoreTypeListener and CoreOptionListener. These listeners share the
 * package-visible fields typeCombo, view, optionsTable, options, existingObject and
 * defaultCoreName. onOK commits the table, validates ranges and the name, and flattens options
 * into a key/value list. It then runs the task through a TaskDialog before closing.
 */
package ui.dlg.clockdomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugCoreSpec;
import ui.data.chipscope.DebugCoreSpecIter;
import ui.data.common.OptGroupSpec;
import ui.data.netlist.CellView;
import ui.dlg.PropertyDialog;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Dialog for the create debug core action.
 */
public class CreateDebugCoreDialog extends AbstractInfoDialog {

   private GridPanel mainPanel;
   private ResourceTextField nameField;
   /**
    * Package-visible so that the listener classes in this package can read and replace these
    * fields.
    */
   HComboBox typeCombo;
   ViewContext2 view;
   PropertyDialog optionsTable;
   /**
    * Maps property name to value string. CoreOptionListener fills it, CoreTypeListener clears it,
    * and onOK reads it.
    */
   HashMap options = new HashMap();
   /**
    * Parameter spec of the current core type. The options table shows it, and onOK validates it.
    */
   OptGroupSpec existingObject;
   String defaultCoreName;

   public CreateDebugCoreDialog(ViewContext2 mainWindowContext) {
      super(mainWindowContext.getTopLevelFrame(), ActionCommand.CREATE_DEBUG_CORE.getShortName(true));
      view = mainWindowContext;
      mainPanel = new GridPanel();

      // Assigned before init(); createActionContent reads this value and may replace it.
      defaultCoreName = "ila";
      init();
   }

   @Override
   protected String getInfoText() {
      return "Specify name and options for the new debug core.";
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.CreateDebugCoreDialog_SPECIFY_NAME_AND_OPTIONS_FOR_NEW;
   }

   @Override
   protected Component createActionContent() {
      int curRow = 0;

      GridPanel gridPanel = new GridPanel(false);
      DebugCoreMgr debugCoreMgr = view.getProject().getDebugCoreMgr(view.getNetlist());
      // Seeds the name field with a name that the manager reports as unique for this netlist.
      String coreName = debugCoreMgr.getUniqueCoreName(null, view.getNetlist());
      Collection coreNames = debugCoreMgr.getCoreNames(true);

      nameField = gridPanel.createTextField(0, curRow++, "Name: ", coreName,
                                            ResourceStrings.CreateDebugCoreDialog_NAME, true, true);
      typeCombo = gridPanel.createComboBox(0, curRow , "Type: ", ResourceStrings.CreateDebugCoreDialog_TYPE, coreNames.iterator(),
                                               false, false);

      CoreOptionListener cl = new CoreOptionListener(this);
      Border titledBorder = SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent("Options"));
      String nameField = "Options Table";
      optionsTable = new PropertyDialog(cl, null, ResourceStrings.CreateDebugCoreDialog_OPTIONS_TABLE);
      DebugCoreSpecIter iter = debugCoreMgr.createCoreSpecIter();
      // Only the first spec is examined. If its name contains "ila", that full name becomes the
      // default that CoreTypeListener uses for the "ila" choice.
      DebugCoreSpec coreSpec = iter.nextSpec();
      if (coreSpec.getName().contains(defaultCoreName))
         defaultCoreName = coreSpec.getName();

      // The table starts with the first spec's parameters. A null parameter spec leaves the table
      // empty.
      existingObject = coreSpec.getParamSpec();

      if (existingObject != null) {
         Iterator it = Collections.singletonList(existingObject).iterator();
         optionsTable.reloadWithEditable(it, true);
      }
      optionsTable.setBorder(titledBorder);

      mainPanel.add(gridPanel, BorderLayout.NORTH);
      mainPanel.add(optionsTable, BorderLayout.CENTER);
      // Registered last, once optionsTable exists, because the listener reloads that table.
      CoreTypeListener listener = new CoreTypeListener(this);
      typeCombo.addActionListener(listener);
      return mainPanel;      
   }

   /**
    * Runs four checks in order: a usable name, ASCII text, alphanumeric characters, and no clash
    * with an existing cell. The first check that fails shows its own error and returns false.
    */
   private boolean isNameValid() {
      String name = nameField.getText();
      if (!Strings.isValid(name)) {
         MessageDialogs.showTypedMessage(this, "Please enter a name for the debug core",
                               ActionCommand.CREATE_DEBUG_CORE.getShortName(true), JOptionPane.ERROR_MESSAGE);
         return false;
      }

      if (!Strings.isStringEnglishLanguage(name)) {
         SwingUtils.issueUseASCIIMessage(this, ActionCommand.CREATE_DEBUG_CORE.getShortName(true), "for the debug core");
         return false;
      }

      if (!Strings.isAlphaNumeric(name, true)) {
         MessageDialogs.showTypedMessage(this, "Invalid name for new debug core",
                               ActionCommand.CREATE_DEBUG_CORE.getShortName(true), JOptionPane.ERROR_MESSAGE);
         return false;
      }

      return checkName(name);
   }

   private boolean checkName(String name) {
      // check if a cell with this name already exists
      CellView cellUnderEdit = view.getNetlist().getCellUnderEdit();
      // The lookup is scoped to the netlist's cell under edit.
      if (view.getNetlist().findCell(name, cellUnderEdit) != null) {
         MessageDialogs.showTypedMessage(this, "A cell named '" + name + "' already exists. Please enter another name.",
                               ActionCommand.CREATE_DEBUG_CORE.getShortName(true), JOptionPane.ERROR_MESSAGE);
         return false;
      }

      return true;
   }

   @Override
   public void onOK() {
      // Save the table cells being edited
      optionsTable.stopEditing();

      // make sure all objects have valid ranges before creating the context (command)
      Iterator it = Collections.singletonList(existingObject).iterator();
      // Validation runs only after the pending edit is committed, so the values just typed are
      // included. Returning here keeps the dialog open.
      if (!optionsTable.validateRanges(it))
         return;

      if (!isNameValid())
         return;

      // Add debug core using the given name
      String coreName = nameField.getText();
      String coreType = typeCombo.getSelectedItem().toString();
      // Flattens the map into alternating key, value entries; for example, {A=1, B=2} becomes [A,
      // 1, B, 2]. Pair order follows HashMap iteration and is not fixed.
      ArrayList optList = new ArrayList();
      for (Iterator i = options.keySet().iterator(); i.hasNext();) {
         String key = (String)i.next();
         optList.add(key);
         optList.add((String)options.get(key));
      }

      CreateDebugCoreTask task = new CreateDebugCoreTask(this, coreType, coreName, optList);
		TaskDialog td = new TaskDialog(view.getMainWindow(), task);
		// The task is started before super.onOK closes the dialog.
		td.startLongTask();
      super.onOK();
   }

   @Override
   public void showDialog() {
      // Queued with invokeLater, it runs on the event dispatch thread after the current event. It
      // replaces the name field with a freshly computed unique name each time the dialog is shown.
      Runnable r = new Runnable() {
         @Override
         public void run() {
            nameField.requestFocus();
            nameField.selectAll();
            DebugCoreMgr mgr = view.getProject().getDebugCoreMgr(view.getNetlist());
            String coreName = mgr.getUniqueCoreName(null, view.getNetlist());
            nameField.setText(coreName);
         }
      };

      SwingUtilities.invokeLater(r);
      super.showDialog();
   }
}
