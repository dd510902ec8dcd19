/*
 * Java view of a native strategy: a named set of per-step option groups tied to a flow. The
 * option-pair methods walk a fresh FlowStepOptionsIter and add two list entries per step, the
 * attribute group and then the option group, so callers read the result in pairs. The current step
 * is the flow's bitgen step, matched by its invoke string. Copying and differsFrom run natively
 * and cast the other item to ExperimentStrategy.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.project.Project;

/*
 * Class to contain ExpStrategy pointer
 */
public class ExperimentStrategy extends NativeObject implements ExperimentItem {
    public ExperimentStrategy(long swigCptr) {
        super(swigCptr);
    }

    @Override
    public String getName() {
        return xperimenti.ExpStrategy_getName(m_cPtr);
    }

    @Override
    public ExperimentFlow getFlow() {
        long flow = xperimenti.ExpStrategy_getFlow(m_cPtr);
        if (flow == 0){
            return null;
        }
        else{
            return new ExperimentFlow(flow);
        }
    }

    public boolean isEnabled(){
        return xperimenti.ExpStrategy_isEnabled(m_cPtr);
    }

    public int getStepCount(){
        return xperimenti.ExpStrategy_stepCount(m_cPtr);
    }

    private FlowStepOptionsIter createFlowStepOptionsIter(){
        long options_iter = xperimenti.ExpStrategy_createFlowStepOptionsIter(m_cPtr);
        // Wrapped without a zero check; each call gives a new iterator, starting from the first
        // step.
        return new FlowStepOptionsIter(options_iter);
    }

    /**
     * getFlow may return null, in which case the flow is treated as having no bitgen step.
     */
    public Iterator getFlowOptionPairs(boolean include_current_step_option) {
        ExperimentFlow flow = getFlow();
        // With no flow or no bitgen step, the current-step id stays empty, so only an options
        // entry whose group id is also empty is treated as current.
        ExpFlowStep flow_step = (flow != null) ? flow.getBitgenFlowStep() : null;
        String curr_step_group = "";
        if (flow_step != null)
            curr_step_group = flow_step.getInvokeStr();
        FlowStepOptionsIter iter = createFlowStepOptionsIter();
        ArrayList tmp_list = new ArrayList();
        while (iter.hasNext()) {
            ExpFlowStepOptions opts = iter.nextOptions();
            // The current step's entry is dropped only when include_current_step_option is false.
            // Example: with three steps, one of them bitgen, false yields four groups and true
            // yields six.
            if (opts.getOptGrpId().equals(curr_step_group))
                if (!include_current_step_option)
                    continue;

            OptGroup attrGrp = opts.getAttrs();
            OptGroup optGrp = opts.getOptions();
            tmp_list.add(attrGrp);
            tmp_list.add(optGrp);
        }
        return tmp_list.iterator();
    }

    public Iterator getCurrentFlowOptionPairs() {
        ExperimentFlow flow = getFlow();
        ExpFlowStep flow_step = (flow != null) ? flow.getBitgenFlowStep() : null;
        String curr_step = "";
        if (flow_step != null)
            curr_step = flow_step.getInvokeStr();
        FlowStepOptionsIter iter = createFlowStepOptionsIter();
        ArrayList tmp_list = new ArrayList();
        while (iter.hasNext()) {
            ExpFlowStepOptions opts = iter.nextOptions();
            // Keeps only the current step's entry, which is the complement of
            // getFlowOptionPairs(false).
            if (! opts.getOptGrpId().equals(curr_step))
                continue;

            OptGroup attrGrp = opts.getAttrs();
            OptGroup optGrp = opts.getOptions();
            tmp_list.add(attrGrp);
            tmp_list.add(optGrp);
        }
        return tmp_list.iterator();
    }

    @Override
    public String toString() {
        return getName();
    }

    public void copyFromRun(ExperimentRun exprun) {
        copyFrom(exprun.getStrategyHandle());
    }

    public void copyFromProjectRun(Project project, ExperimentRun exprun) {
        copyFrom(exprun.getStrategyHandle());
    }

    public void copyFrom(ExperimentStrategy exstrategy) {
        copyStrategyFrom(exstrategy);
    }

    public String getDisplayName() {
        return getDisplayName(false);
    }

    @Override
    public boolean isUserDefined() {
        return xperimenti.ExpStrategy_isUserDefined(m_cPtr);
    }

    @Override
    public String getDescription() {
        return xperimenti.ExpStrategy_getDescription(m_cPtr);
    }

    @Override
    public void setDescription(String desc) {
        xperimenti.ExpStrategy_setDescription(m_cPtr, desc);
    }

    @Override
    public String getDisplayName(boolean displayAsModified) {
        String name = getName();
        // Example: name "S1" shown as modified, with flow "Flow 2", gives "S1* (Flow 2)"; without
        // a flow the suffix is left off.
        if (displayAsModified) name += "*";
        if (getFlow() != null) name += " (" + getFlow().toString() + ")";
        return name;
    }

    @Override
    public Iterator getAllOptionPairs() {
        FlowStepOptionsIter iter = createFlowStepOptionsIter();
        ArrayList tmp_list = new ArrayList();
        while (iter.hasNext()) {
            ExpFlowStepOptions opts = iter.nextOptions();

            OptGroup attrGrp = opts.getAttrs();
            OptGroup optGrp = opts.getOptions();
            tmp_list.add(attrGrp);
            tmp_list.add(optGrp);
        }
        return tmp_list.iterator();
    }

    @Override
    public void copyStrategyFrom(ExperimentItem exstrategy) {
        // Casts the argument, so an item that is not an ExperimentStrategy throws
        // ClassCastException.
        xperimenti.ExpStrategy_copyStrategy(m_cPtr, ((ExperimentStrategy)exstrategy).getCPtr());
    }

    public boolean isDifferentFrom(ExperimentItem exstrategy) {
        return differsFrom(exstrategy, true);
    }

    @Override
    public boolean differsFrom(ExperimentItem exstrategy, boolean doCheckName) {
        // The result comes only from the native comparison of the two strategy pointers.
        return xperimenti.ExpStrategy_differsFrom(m_cPtr, ((ExperimentStrategy)exstrategy).getCPtr());
    }

    @Override
    public boolean isSameAs(ExperimentItem exstrategy) {
        // Requires the other item to have a non-null name and flow, equal names, and flows that
        // match by ExperimentFlow.isSameAs. If this strategy has no flow, isSameAs receives null
        // and the result is false.
        return (exstrategy != null  && exstrategy.toString() != null &&
            exstrategy.getFlow() != null && exstrategy.toString().equals(this.toString()) &&
            exstrategy.getFlow().isSameAs(this.getFlow()));
    }
}
