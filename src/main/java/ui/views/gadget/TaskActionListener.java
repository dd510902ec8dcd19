/*
 * Runs its task on each action event, ignoring the event itself; task must not be null.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskActionListener implements ActionListener
{   
    final Task task;
    final BaseGadgetPane owner;

    TaskActionListener(BaseGadgetPane owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        task.run();
    }    
}
