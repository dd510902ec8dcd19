/*
 * Read-only wrapper over a native cache declaration, obtained through
 * DefinitionRef.getDeclaration. Each getter reads one native field per call, and nothing is cached
 * in Java.
 */
package ui.data.parse;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class Declaration extends NativeObject
{
    public Declaration(long cPtr) {
        super(cPtr);
    }

    public String getType() {
        return srcscani.get_Cache_Declaration_m_typeStr(getCPtr());
    }

    public String getName() {
        return srcscani.get_Cache_Declaration_m_name(getCPtr());
    }

    /**
     * The native line is lowered by one, matching the raise that lookup applies, so a native 1
     * becomes 0.
     */
    public long getLine() {
        return srcscani.get_Cache_Declaration_m_line(getCPtr()) - 1L;
    }

    public long getColumn() {
        return srcscani.get_Cache_Declaration_m_column(getCPtr()) - 1L;
    }

    public String getFileName() {
        return srcscani.get_Cache_Declaration_m_declFilename(getCPtr());
    }

    public long getReferenceCount() {
        return srcscani.Cache_Declaration_referenceCount(getCPtr());
    }

    /**
     * Wraps the native reference at the given index as a UsageInfo without checking the handle.
     * getReferenceCount gives how many references the native side reports.
     */
    public UsageInfo getReferenceAt(long index) {
        long referenceAt = srcscani.Cache_Declaration_referenceAt(getCPtr(), index);
        return new UsageInfo(referenceAt);
    }
}
