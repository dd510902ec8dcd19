/*
 * Wizard page for logically exclusive clock groups with interaction. createWizardContent loads the
 * page's category and wraps a clock group table in a grid, and reloadContent points that table at
 * the wizard's constraint model, so content must be created before any reload. On advance, each
 * SetClockGroups entry's dirty flag is written back to the constraints wizard as its selected
 * state. If any BaseConstraint in the model is dirty, Next is enabled and the clock constraints
 * plus this page's dirty constraints are applied; otherwise the constraints are cleared. Setting
 * up the buttons always routes Next to the clock domain crossings page.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.wizard.TimingWizardDialog;

class LogicallyExclusiveInteractionPage extends DialogCallback
{
    /**
     * Created in createWizardContent; reloadContent and getWizardPanel use it, and only isEditing
     * guards against null.
     */
    private ClockGroupTablePanel interactionPanel;
    final DialogContext wizard;
    private static final String TITLE = "Logically Exclusive Clock Groups with Interaction";
    private static final String DESCRIPTION = "Logically exclusive clocks are active at the same time except on shared clock tree sections. When these clocks have logical paths between each other, only the clocks limited to the shared clock tree sections are logically exclusive.";

    public LogicallyExclusiveInteractionPage(DialogContext wizard)
    {
        super(wizard, "Logically Exclusive Clock Groups with Interaction",
                "Logically exclusive clocks are active at the same time except on shared clock tree sections. When these clocks have logical paths between each other, only the clocks limited to the shared clock tree sections are logically exclusive.",
                PaResourceKeysTtoZ.TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCKS_ACTIVE);

        this.wizard = wizard;
        // Adds SET_CLOCK_GROUPS to the inherited list of constraint types this page handles.
        constraintTypes.add(SdcCommand.SET_CLOCK_GROUPS);
    }

    @Override
    public ConstraintCategory getConstraintCategory()
    {
        return ConstraintCategory.LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH_INTERACTION;
    }

    @Override
    public JComponent createWizardContent() {
        loadCategory(getConstraintCategory(), false);

        GridPanel panel = new GridPanel(false, TimingWizardDialog.DEFAULT_GAP);
        interactionPanel = new ClockGroupTablePanel(wizard, this, getConstraintType(),
                wizard.viewContext);
        panel.add(interactionPanel);

        return panel;
    }

    @Override
    protected void reloadContent()
    {
        super.reloadContent();

        // Runs after the base reload, so the table shows the model as it stands after that reload.
        interactionPanel.setDataSource(wizard.getConstraintModel());
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();

        String nextTip = "Continue to the Clock Domain Crossings page";
        wizard.getNextButton().setToolTipText(HResourceUtils.getDescription(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_CLOCK_DOMAIN_CROSSINGS));

        String previousTip = "Return to the Logically Exclusive Clock Groups with No Interaction page";
        wizard.getBackButton().setToolTipText(
                HResourceUtils.getDescription(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_LOGICALLY_EXCLUSIVE_CLOCK));

        // Called on every button setup, so Next leads to the domain crossings page whatever was
        // set before.
        goToNextPage();
    }

    private void goToNextPage() {
        wizard.setNextPage(wizard.domainCrossingsPage);
    }

    /**
     * Returns a new list of the constraints whose type equals this page's type and that are dirty
     * BaseConstraint instances, e.g. three entries of which one matches give a one-element list;
     * an empty source gives an empty list and the source is not changed.
     */
    protected ArrayList filterInteractionConstraints(ArrayList sourceList)
    {
        ArrayList targetList = new ArrayList();

        for (Constraint constraint : (ArrayList<Constraint>) sourceList) {
            if (constraint.getType().equals(getConstraintType())
                    && constraint instanceof BaseConstraint
                    && ((BaseConstraint)constraint).isDirty()) {
                targetList.add(constraint);
            }
        }

        return targetList;
    }

    @Override
    public boolean checkAll(boolean doCheck)
    {
        // This page does no validation and reports every check as passed.
        return true;
    }

    @Override
    protected void tryAdvance()
    {
        if (isLongTaskRunning()) {
            return;
        }

        //处理用户选择的约束数据
        processSelection(getSelectedConstraints());

        //获取约束列表
        ArrayList list = wizard.getConstraintModel().getConstraints();

        // Becomes true for a dirty BaseConstraint of any type, not only this page's type.
        boolean hasInteraction = false;

        //遍历所有约束，判断是否有选中的约束。
        for (Constraint constraint : (ArrayList<Constraint>)list){
            if ((constraint instanceof BaseConstraint)
                    && ((BaseConstraint)constraint).isDirty()) {
                hasInteraction = true;
                break;
            }
        }

        //如果没有发现
        if (!hasInteraction) {
            clearConstraints();
        }

        //如果有
        else
        {
            setNextEnabled(true);

            //找到选中的约束
            ArrayList constraintList = DialogContext.filterClockConstraints(list);

            //和交互的约束放在一起
            constraintList.addAll(filterInteractionConstraints(list));

            // The combined list holds the model's clock constraints followed by this page's dirty
            // constraints.
            applySelection(constraintList, true);
        }
    }

    @Override
    protected ArrayList getSelectedConstraints()
    {
        // The whole model list counts as the selection; each entry's dirty flag tells whether it
        // is chosen.
        return wizard.getConstraintModel().getConstraints();
    }

    @Override
    protected void processSelection(ArrayList selectedConstraints)
    {
        // Set to 1 once any group's dirty flag differs from the selected state stored for it.
        int count = 0;

        ConstraintsWizard wizard2 = wizard.getConstraintsWizard();

        // Only SetClockGroups items are written back; each one is marked updated even if its
        // selection did not change.
        for (Constraint contrsint : (ArrayList<Constraint>)selectedConstraints) {
            if ((contrsint instanceof SetClockGroups)) {
                SetClockGroups cg = (SetClockGroups)contrsint;
                if (isChanged(wizard2, cg)) {
                    count = 1;
                }
                long rule = cg.getHandle();
                wizard2.setGroupSelected(rule, cg.isDirty());
                wizard2.setGroupUpdated(rule, true);
            }

            // Checked inside the loop, so once a change is seen the flag is set again on each
            // later entry; e.g. with three groups where only the first changed, it is set three
            // times.
            if (count != 0)
                wizard.getConstraintsWizard().setLogicallyExclClocksUpdated();
        }
    }

    /**
     * True when the entry's dirty flag differs from the selected state the constraints wizard
     * holds for its handle, e.g. dirty true and stored false.
     */
    private boolean isChanged(ConstraintsWizard wizard, SetClockGroups entry) {
        long rule = entry.getHandle();
        return entry.isDirty() != wizard.isGroupSelected(rule);
    }

    @Override
    protected boolean isEditing() {
        // Before the content is created the panel is null and the page reports it is not editing.
        return (interactionPanel != null) && (interactionPanel.isEditing());
    }

    @Override
    public ClockGroupPanelBase getWizardPanel()
    {
        return interactionPanel;
    }

    @Override
    public PageType getPageType()
    {
        return PageType.LOGICALLY_EXCLUSIVE_INTERACTION;
    }
}
