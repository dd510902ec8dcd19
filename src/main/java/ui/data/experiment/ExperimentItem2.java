/*
 * Wraps a native generated report of an experiment run, reading its name, description,
 * availability and full path from the binding. getFile() turns that path into a File only when the
 * report is both marked available and present on disk. The run given at construction is kept and
 * returned unchanged, and the Selectable methods label the report with the EXP_REPORT kind.
 */
package ui.data.experiment;

import java.io.File;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 ****************************************************************************************
 * A generated report of an experiment run.
 ****************************************************************************************
 */
public class ExperimentItem2 extends ui.data.common.NativeObject implements Selectable
{
    private ExperimentRun run;

    public ExperimentItem2 (long cptr, ExperimentRun run)
    {
        super(cptr);
        this.run = run;
    }

    public String getFullPath ()
    {
        return xperimenti.ExpReport_getFullPath (m_cPtr, "");
    }

    public String getDescription ()
    {
        return xperimenti.ExpReport_getDescription (m_cPtr);
    }

    public boolean isAvailable ()
    {
        return xperimenti.ExpReport_isAvailable (m_cPtr);
    }

    @Override
    public String getName ()
    {
        return xperimenti.ExpReport_getName (m_cPtr);
    }

    public File getFile ()
    {
        // Availability is checked first, so no path is resolved for a report the native side marks
        // unavailable. A path that does not exist on disk also gives null.
        if (!isAvailable()) {
            return null;
        }
        File f = new File(getFullPath());
        if (!f.exists()) {
            return null;
        }
        return f;
    }

    public ExperimentRun getRun ()
    {
        return run;
    }

    @Override
    public String formatName(Object container)
    {
        return getName();
    }

    @Override
    public ResourceItem getKind()
    {
        return ObjectType.EXP_REPORT;
    }

    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean forTooltip)
    {
        // For example, a report named timing gives the kind's name, a colon and a space, then
        // timing.
        return getTypeName()+": "+getName();
    }
}
