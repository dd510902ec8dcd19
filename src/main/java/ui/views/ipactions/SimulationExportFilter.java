/*
 * Guava predicate that ExportForSimulationHandler uses to enable its command. It accepts a
 * selected item only when that item is a source file of block design or IP type.
 */
package ui.views.ipactions;

import com.google.common.base.Predicate;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;

final class SimulationExportFilter implements Predicate
{
    final ExportForSimulationHandler handler;

    SimulationExportFilter(ExportForSimulationHandler handler)
    {
        this.handler = handler;
    }

    public boolean isExportCandidate(Selectable selectable)
    {
        if (!(selectable instanceof SourceFile))
            return false;
        SrcFileType fileType = ((SourceFile) selectable).getFileType();
        return fileType.isBlockDesigns() || fileType.isIp();
    }

    public boolean apply(Object input)
    {
        // Each input must be a Selectable; any other object makes the cast throw
        // ClassCastException.
        return isExportCandidate((Selectable)input);
    }
}
