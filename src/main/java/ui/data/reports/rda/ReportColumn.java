/*
 * Wraps an engine-owned report column by its native address. Each accessor forwards to the
 * matching rdai entry point and passes that address as the first argument.
 */
package ui.data.reports.rda;

import java.util.Arrays;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;

import ui.data.common.OwnedNativeObject;
import ui.data.reports.rdai;
import ui.utils.HSystem;

/**
 * One column of a design analysis report, read from the engine through its native handle; the
 * engine owns the column.
 */
public class ReportColumn extends OwnedNativeObject {

    public ReportColumn(long cPtr) {
        super(cPtr, false, false);
    }

    @Override
    public void deleteCObject() {
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the returned array, so calling add or
     * remove on it throws UnsupportedOperationException.
     */
    public List getProperties() {
        return Arrays.asList(rdai.ReportColumn_getProperties(m_cPtr));
    }

    public int getCellCount() {
        return rdai.ReportColumn_getCellCount(m_cPtr);
    }

    /**
     * The engine gives the cell serialized; null when it cannot be parsed.
     */
    public ReportCell getCell(int index) {
        // Each call fetches and parses the bytes again, and nothing is cached, so repeated calls
        // for one index return distinct objects.
        try {
            return ReportCell.parseFrom(rdai.ReportColumn_getCell(m_cPtr, index));
        } catch (InvalidProtocolBufferException e) {
            // The parse failure is only logged, and the method then falls through to return null.
            HSystem.debug(e);
        }
        return null;
    }

    public int getSize() {
        return rdai.ReportColumn_getSize(m_cPtr);
    }

    public long getValueAt(int index) {
        return rdai.ReportColumn_getValueAt(m_cPtr, index);
    }

    public long getAltValueAt(int index) {
        return rdai.ReportColumn_getAltValueAt(m_cPtr, index);
    }

    public boolean isTruncated() {
        return rdai.ReportColumn_isTruncated(m_cPtr);
    }

    public long getTotal() {
        return rdai.ReportColumn_getTotal(m_cPtr);
    }
}
