/*
 * Resets port properties that are not allowed on the floorplan, running as a background task. For
 * each port, it checks every property name that is available, editable and modified, maps the key
 * to a SignalProperty, and resets it when the resolver disallows it. Progress and cancelling go
 * through the shared task status. The resets run in one command group, and a message with the
 * count found appears at the end.
 */
package ui.actions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.utils.swing.MessageDialogs;
import ui.views.objects.PropertyListProvider;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class ResetInvalidPropertiesTask extends BackgroundTask {

  private int invalidCount;
  final Collection ports;
  final CellController owner;


  ResetInvalidPropertiesTask(CellController controller, PlanAheadTab planAheadTab, Collection ports) {
    super(planAheadTab);
    owner = controller;
    this.ports = ports;
  }


  @Override
  public String getTaskTitle() {
    return "Reset Invalid Port Properties";
  }


  @Override
  public String getTaskInitialMessage() {
    return "Resetting...";
  }


  @Override
  public void runTask() {
    super.runTask();

    CommandsProcessor processor = CommandsProcessor.sharedInstance();
    // A group is opened here only when no group start is pending, and the finally block closes
    // only a group opened here.
    boolean openedGroup = !processor.isStartGroupPending();
    if (openedGroup)
      processor.startCommandGroup();

    // Cleared before the try, so the closing message counts only this run.
    invalidCount = 0;
    try {
      SignalResolver resolver = owner.floorplan.getNetlist().getSigTree();

      TaskStatus status = CommandsProcessor.getTaskStatus();
      status.setDeterminate(true);
      status.setPercentComplete(0.0);

      PropertyListProvider propertyListProvider = new PropertyListProvider(owner.floorplan.getDesign());

      int count = 0;
      for (Iterator it = ports.iterator(); it.hasNext();) {
        Signal signal = (Signal)it.next();

        // Terminates when status.isCanceled() (see below).
        List props = propertyListProvider.getPropertyNames(signal);
        for (Iterator it2 = props.iterator(); it2.hasNext();) {
          String key = (String)it2.next();
          // Cancelling returns at once, but the finally block still closes the group and reports
          // the count found so far.
          if (status.isCanceled())
            return;
          status.changeStatus("Checking " + signal.getName() + ": " + key);
          if (propertyListProvider.isAvailable(signal, key) &&
              propertyListProvider.isEditable(signal, key) &&
              propertyListProvider.isModified(signal, key) ) {
            SignalProperty signalProp;
            try {
              // valueOf throws for a key that names no SignalProperty constant, and the null then
              // makes the loop skip it.
              signalProp = SignalProperty.valueOf(key);
            }
            catch (IllegalArgumentException e) {
              signalProp = null;
            }
            // Not a signal property; ignore it.
            if (signalProp == null)
              continue;

            if (!resolver.isAllowed(owner.floorplan, signal, signalProp)) {
              invalidCount++;
              status.changeStatus("Resetting " + signal.getName() + ": " + key);
              try {
                // A failed reset is ignored, but it has already been counted.
                propertyListProvider.resetValue(signal, key);
              }
              catch (Exception e) {
                // ignore
              }
            }
          }
        }
        count++;
        // For example, 3 of 4 ports done gives 75.0; CellController passes only non-empty port
        // lists.
        status.setPercentComplete(100.0 * ( (double)count / (double)ports.size()));
      }
    }
    finally {
      if (openedGroup)
        processor.finishCommandGroup();

      // Posts the dialog to the Swing event thread, where invalidCount is read.
      SwingUtilities.invokeLater(() -> {
        String message;
        if (invalidCount == 0)
          message = "No invalid properties found.";
        else if (invalidCount == 1)
          message = "Found 1 invalid property.";
        else
          message = "Found " + invalidCount + " invalid properties.";
        MessageDialogs.showTypedMessage(null, message, getTaskTitle(), 1);
      });
    }
  }


  @Override
  public boolean isIndeterminate() {
    return false;
  }

}
