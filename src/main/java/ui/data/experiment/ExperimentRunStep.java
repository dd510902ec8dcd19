/*
 * Wraps one native step of an experiment run and keeps the owning ExperimentRun, so the report and
 * config iterators it creates are tied to that run. Each status check reads a fresh TaskStatus.
 * isFailed, isDone and isStopped dereference it directly, so they throw NullPointerException when
 * the native status pointer is zero. The find methods walk a newly created iterator linearly and
 * return the first entry whose text is exactly equal to the argument.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.utils.Strings;

public class ExperimentRunStep extends NativeObject {
    private ExperimentRun m_run;

    public ExperimentRunStep(long swigCptr, ExperimentRun run) {
        super(swigCptr);
        m_run = run;
    }

    public ExperimentRun getRun() {
        return m_run;
    }

    public ExpFlowStep getFlowStep() {
        long flow_step = xperimenti.ExpRunStep_getFlowStep(m_cPtr);
        // Zero means the step has no flow step; null is returned rather than a wrapper around an
        // empty pointer.
        if (flow_step==0) return null;
        return new ExpFlowStep(flow_step) ;
    }

    public TaskStatus getTaskStatus() {
        long status = xperimenti.ExpRunStep_getStatus(m_cPtr);
        if (status== 0) return null;
        return new TaskStatus(status, false);
    }

    public int getReportCount() {
        return xperimenti.ExpRunStep_reportCount(m_cPtr);
    }

    public int getConfigCount() {
        return xperimenti.ExpRunStep_getConfigCount(m_cPtr);
    }

    public ExperimentItemIterator createReportIter() {
        long report_iter = xperimenti.ExpRunStep_createReportIter(m_cPtr);
        if (report_iter==0) return null;
        return new ExperimentItemIterator(report_iter, m_run);
    }

    public ExperimentReportList createReportConfigIter() {
        long run_step_iter = xperimenti.ExpRunStep_createReportConfigIter(m_cPtr);
        if (run_step_iter==0) return null;
        return new ExperimentReportList(run_step_iter, m_run);
    }

    public boolean isFailed() {
        return getTaskStatus().getState() == TaskStatus.FAILED;
    }

    public boolean isDone() {
        return getTaskStatus().getState() == TaskStatus.DONE;
    }

    public boolean isStale() {
        return xperimenti.ExpRunStep_isStale(m_cPtr);
    }

    public boolean isStopped() {
        // The INIT state counts as stopped, so a step that has not started also reports true.
        return getTaskStatus().getState() == TaskStatus.INIT;
    }

    public boolean isEnabled() {
        return xperimenti.ExpRunStep_isEnabled(m_cPtr);
    }

    // Find a report item by name, returns null if not found.
    public ExperimentItem2 findReport(String name) {
        ExperimentItemIterator step_report_iter = createReportIter();
        if (step_report_iter == null)
            return null;

        while (step_report_iter.hasNext()) {
            ExperimentItem2 e_item = step_report_iter.nextReport();
            // The first item whose name equals the argument wins, and later duplicates are never
            // reached; running out of items gives null.
            if (e_item.getName().equals(name))
                return e_item ;
        }
        return null;
    }

    // Find a config entry by key, returns null if not found.
    public ExperimentReportEntry findConfigByKey(String name) {
        // Returns null for an empty name before any native iterator is created.
        if (Strings.isEmpty(name))
            return null;
        ExperimentReportList report_iter = createReportConfigIter();
        if (report_iter == null)
            return null;

        while(report_iter.hasNext()) {
            ExperimentReportEntry entry = report_iter.nextReportConfig();
            // Matches on getConfigName, whereas findConfigByName matches getName of the entry.
            if (entry.getConfigName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    // Find a config entry by name, returns null if not found.
    public ExperimentReportEntry findConfigByName(String name) {
        if (Strings.isEmpty(name))
            return null;
        ExperimentReportList report_iter = createReportConfigIter();
        if (report_iter == null)
            return null;

        while(report_iter.hasNext()) {
            ExperimentReportEntry entry = report_iter.nextReportConfig();
            // Matches on getName of the entry rather than the getConfigName used by
            // findConfigByKey.
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Has no empty-name guard, unlike the two lookups above. A null spec name matches nothing,
     * because equals(null) is false.
     */
    public ExperimentReportEntry findConfigBySpecName(String spec_name) {
        ExperimentReportList report_iter = createReportConfigIter();
        if (report_iter == null)
            return null;

        while(report_iter.hasNext()) {
            ExperimentReportEntry entry = report_iter.nextReportConfig();
            if (entry.getSpecName().equals(spec_name)) {
                return entry;
            }
        }
        return null;
    }
}
