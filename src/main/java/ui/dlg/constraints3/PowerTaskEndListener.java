package ui.dlg.constraints3;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;

/**
 * PowerTaskEndListener handles the task-ended call back.
 * 
 * Unless the task failed, this class updates the target constraints file,
 * applies the changed activities and commits the design constraints.
 */
class PowerTaskEndListener implements TaskEndedListener {

    /** Save owner */
    final PowerConstraintsDialog owner;

    PowerTaskEndListener(PowerConstraintsDialog owner) {

        this.owner= owner;
    }

    @Override
    public void taskEnded(int state) {

        // Any status other than FAILED applies the changes.
        if (state != TaskStatus.FAILED) {

            //Update the arrayList with any new changes
            owner.targetConstraintsFile = owner.planAheadTab.getDesign().getTopDesign().getTargetConstrsFile();

            owner.applyChangedActivity();

            // Activities are applied even without a target. Only the commit needs one.
            if (owner.targetConstraintsFile != null) {

                owner.planAheadTab.getFloorplan().getTimingModel().commitDesignConstraints();
            }

        }
    }

}
