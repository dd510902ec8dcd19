/*
 * Background task that applies automation rules to the selected components of a design in one
 * batch command. runTask walks the controller's automations and keeps each selected one for which
 * the rule manager finds a rule. For each it collects a rule name, the component, an option group
 * and a summary into four parallel lists, then hands them to DesignCommands2.applyAutomationAll.
 * endTask closes the source command and the optional command group opened in runTask, dispatches
 * messages, optionally refreshes the design tree, and shows any pending error and critical-message
 * dialog. The controller's maps and pending message are state shared by both phases.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringVector;
import ui.data.model.Component2;
import ui.data.model.RsbMgr;
import ui.data.model.RuleMgr;
import ui.frmwork.StringPair;
import ui.frmwork.StringPairVector;
import ui.frmwork.GuiObject;
import ui.frmwork.Task;
import ui.frmwork.gui.GuiObjectPanel;
import ui.frmwork.debug.MessageManager;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.MessageListener;
import ui.cmd.DesignCommands2;

class AutomationTask2 implements Task {
   final boolean groupCommands;
   final MessageListener progressListener;
   final boolean refreshDesign;
   final AddressTreeController context;


   AutomationTask2 (AddressTreeController context, boolean groupCommands, MessageListener progressListener, boolean refreshDesign) {
      this.context = context;
      this.groupCommands = groupCommands;
      this.progressListener = progressListener;
      this.refreshDesign = refreshDesign;
   }


   @Override 
   public String getTaskTitle () {
      return context.getTitle();
   }


   @Override 
   public String getTaskInitialMessage () {
      return ("Running automation...");
   }


   @Override 
   public boolean canCancelTask () {
      return false;
   }


   @Override 
   public void runTask () {
      // The source command opened here is closed in endTask. groupCommands is final, so the
      // command group is started and finished under the same condition.
      CommandsProcessor.sharedInstance().startSourceCommand();
      if (groupCommands) {
         CommandsProcessor.sharedInstance().startCommandGroup();
      }

      // The four lists stay parallel: index i of each describes the same component, and
      // applyAutomationAll receives them together.
      ArrayList<String> ruleNames = new ArrayList<String>();
      ArrayList<Component2> components = new ArrayList<Component2>();
      ArrayList<OptGroup> optionGroups = new ArrayList<OptGroup>();
      StringVector summaries = new StringVector();
      // Get the list of components
      ArrayList<Component2> componentList = context.automations;
      // Iteration follows the order of context.automations, so the batch lists share that order
      // rather than the selection order.
      for (Component2 component : componentList) {
         // Only selected components are processed
         if (context.selectedAutomations.contains(component)) {
            OptGroup optionGroup = (OptGroup) context.optionsByAutomation.get(component);
            RuleMgr ruleMgr = RsbMgr.getMgrForDesign(context.designModel).getEngineMgr().getRuleMgr();
            ArrayList<String> candidateDetails = new ArrayList<String>();
            ArrayList<String> candidateRules = new ArrayList<String>();
            // canApplyRule fills candidateRules, and only the first candidate rule is used below,
            // both for looking up options and for the batch command.
            if (ruleMgr.canApplyRule(component, candidateDetails, candidateRules)) {
               // NA stays the summary when no assistance GUI is stored for the component.
               String summary = new String("NA");
               if (context.assistanceByAutomation.containsKey(component)) {
                  // Let's find the user options
                  summary = "";
                  StringPairVector pairs = new StringPairVector();
                  ((GuiObject) context.assistanceByAutomation.get(component)).getController().getChangedUserParamList(pairs);
                  if (!pairs.isEmpty()) {
                     // Append each option pair to the summary
                     for (int i = 0; i < pairs.size(); ++i) {
                        StringPair pair = pairs.get(i);
                        // Example: changed pairs (depth, 4) and (mode, fast) give the summary "
                        // depth {4} mode {fast}", each entry with a leading space.
                        summary += " " + pair.getFirst() + " {" + pair.getSecond() + "}";
                     }
                  }
                  // Remove the listeners
                  if (context.assistanceGuis.containsKey(component)) {
                     ((GuiObjectPanel) context.assistanceGuis.get(component)).removeListeners();
                  }
                  // Once the entry is dropped, a later run for this component takes the
                  // option-group branch instead.
                  context.assistanceByAutomation.remove(component);
               }
               else {
                  if (optionGroup == null) {
                     // Without a stored option group, the rule manager is asked for the options of
                     // the first candidate rule.
                     optionGroup = RsbMgr.getMgrForDesign(context.designModel).getEngineMgr().getRuleMgr().getRuleOptions(component,
                        candidateRules.get(0));
                  }
                  if (optionGroup == null) {
                     // The component is left out of the batch. A later failing component
                     // overwrites this message, so endTask shows only the last one.
                     context.pendingMessage = "'" + component.getFullName() + "' does not have options for rule '" + candidateRules.get(0) + "'.";
                     continue;
                  }
               }
               // Add data for the batch automation command
               ruleNames.add(candidateRules.get(0));
               components.add(component);
               optionGroups.add(optionGroup);
               summaries.pushBack(summary);
            }
            else {
               // Add to the list of skipped components
               context.skippedComponents.add(component);
            }
         }
      }

      // The batch command is issued only when at least one component qualified.
      if (components.size() > 0) {
         // Messages reach the progress listener only after this point; endTask removes the writer
         // again.
         MessageManager.getInstance().addWriter(progressListener);
         DesignCommands2.applyAutomationAll(context.designer.getProject(), context.designModel, components, ruleNames, optionGroups, context.skippedComponents,
            summaries);
      }
   }


   @Override 
   public void endTask (final int status) {
      // Removing the writer before dispatching keeps later messages away from this task's
      // listener.
      CommandsProcessor.sharedInstance().finishSourceCommand();
      MessageManager.getInstance().removeWriter(progressListener);
      context.messageRegistry.dispatchMessages();

      if (groupCommands) {
         CommandsProcessor.sharedInstance().finishCommandGroup();
      }
      if (refreshDesign) {
         context.designModel.refreshTree();
      }

      if (context.pendingMessage != null) {
         MessageDialogs.showMessageDialog(context.designer.getTopLevelFrame(), context.pendingMessage, "Missing Automation Options", 
            JOptionPane.ERROR_MESSAGE);
         // Cleared after showing, so the same error is not shown again by a later task.
         context.pendingMessage = null;
      }

      // Show the message dialog if the listener asks for it
      if (progressListener.hasAnyMessages()) {
         final CriticalMessagesDialog statusChecker = new CriticalMessagesDialog(context, context.designer.getTopLevelFrame(), context.designer.getPlanAheadTab(), 
            "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", progressListener);
         // The dialog opens later on the event thread, after endTask has returned.
         SwingUtilities.invokeLater(() -> statusChecker.showDialog());
      }
   }


   @Override 
   public boolean isIndeterminate () {     
      return true;
   }


   @Override 
   public boolean showProgressBarImmediately () {
      return false;
   }

}
