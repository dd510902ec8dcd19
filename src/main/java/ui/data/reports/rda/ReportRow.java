/*
 * Wraps an engine-owned report row by its native address. Every accessor forwards to the matching
 * rdai ReportRow entry point and passes that address as the first argument.
 */
package ui.data.reports.rda;

import java.util.Arrays;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;

import ui.data.common.OwnedNativeObject;
import ui.data.reports.rdai;
import ui.utils.HSystem;

/**
 * One row of a design analysis report, read from the engine through its native handle; the
 * engine owns the row.
 */
public class ReportRow extends OwnedNativeObject {

    public ReportRow(long cPtr) {
        super(cPtr, false, false);
    }

    /**
     * This method is empty, so no native memory is released through this wrapper.
     */
    @Override
    public void deleteCObject() {
    }

    public long getId() {
        return rdai.ReportRow_getId(m_cPtr);
    }

    /**
     * 0 when the row stands for no instance.
     */
    public long getInstanceId() {
        return rdai.ReportRow_getInstanceId(m_cPtr);
    }

    public List getProperties() {
        // Returns a fixed-size list backed by the native result array, so any structural change
        // throws UnsupportedOperationException.
        return Arrays.asList(rdai.ReportRow_getProperties(m_cPtr));
    }

    public int getCellCount() {
        return rdai.ReportRow_getCellCount(m_cPtr);
    }

    /**
     * The engine gives the cell serialized; null when it cannot be parsed.
     */
    public ReportCell getCell(int index) {
        try {
            // Parses a fresh ReportCell from newly fetched bytes on every call, and the index is
            // passed to the engine without any check in Java.
            return ReportCell.parseFrom(rdai.ReportRow_getCell(m_cPtr, index));
        } catch (InvalidProtocolBufferException e) {
            // The parse failure is only logged, and the caller gets null.
            HSystem.debug(e);
        }
        return null;
    }

    public int getRowCount() {
        return rdai.ReportRow_getRowCount(m_cPtr);
    }

    public long getLongAt(int index) {
        return rdai.ReportRow_getLongAt(m_cPtr, index);
    }

    public boolean isTruncated() {
        return rdai.ReportRow_isTruncated(m_cPtr);
    }

    public long getTotal() {
        return rdai.ReportRow_getTotal(m_cPtr);
    }
}
