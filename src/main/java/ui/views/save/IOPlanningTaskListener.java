/*
 * Creates I/O planning tabs when a design-opening task ends without failure; the designs are read
 * from the owner at that point, so designs the task opened are included.
 */
package ui.views.save;

import java.util.Collection;

import ui.frmwork.TaskEndedListener;
import ui.data.common.TaskStatus;
import ui.project.Design;

class IOPlanningTaskListener implements TaskEndedListener
{
        final IOPlanningManager owner;

        IOPlanningTaskListener(IOPlanningManager owner)
        {
            this.owner =  owner;
        }

        @Override
        public void taskEnded(int result)
        {
            if (result != TaskStatus.FAILED)
            {
                for (Design d : (Collection<Design>)owner.getDesignsToOpen())
                {
                    owner.createTab(d);
                }
            }
        }
}
