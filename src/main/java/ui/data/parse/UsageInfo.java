/*
 * Wrapper over a native reference position. getLine and getColumn return the stored values one
 * lower, as Declaration does, while getFileId is passed through unchanged.
 */
package ui.data.parse;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class UsageInfo extends NativeObject
{
    public UsageInfo(long cPtr) {
        super(cPtr);
    }

    public long getFileId() {
        return srcscani.get_Cache_Reference_m_fileId(getCPtr());
    }

    public long getLine() {
        return srcscani.get_Cache_Reference_m_line(getCPtr()) - 1L;
    }

    public long getColumn() {
        return srcscani.get_Cache_Reference_m_column(getCPtr()) - 1L;
    }
}
