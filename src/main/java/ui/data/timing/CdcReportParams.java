/*
 * Read-only view of the options a native CDC report was run with, obtained from
 * CdcReport.getParams. Each getter queries the native params through timingi on every call, so
 * nothing is held in Java beyond the pointer; the boolean getters report flags while getCommand
 * returns the command text.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class CdcReportParams extends NativeObject {

    /**
     * The pointer is stored as given; no native call is made until a getter runs.
     */
    public CdcReportParams(long cPtr) {
        super(cPtr);
    }

    public boolean isNoHeader() {
        return timingi.HASTReportCDCParams_getNoHeader(this.m_cPtr);
    }

    public boolean isVerbose() {
        return timingi.HASTReportCDCParams_getVerbose(this.m_cPtr);
    }

    public boolean isSummary() {
        return timingi.HASTReportCDCParams_getSummary(this.m_cPtr);
    }

    public boolean isGuiMode() {
        return timingi.HASTReportCDCParams_getGuiMode(this.m_cPtr);
    }

    public String getCommand() {
        return timingi.HASTReportCDCParams_getCommand(this.m_cPtr);
    }

    /**
     * The waiver flags from here on are separate native fields; none is derived from another in
     * this class.
     */
    public boolean isAllVioPerEndpoint() {
        return timingi.HASTReportCDCParams_getAllVioPerEndpoint(this.m_cPtr);
    }

    public boolean isShowWaiver() {
        return timingi.HASTReportCDCParams_getShowWaiver(this.m_cPtr);
    }

    public boolean isNoWaiver() {
        return timingi.HASTReportCDCParams_getNoWaiver(this.m_cPtr);
    }

    public boolean isWaived() {
        return timingi.HASTReportCDCParams_getWaived(this.m_cPtr);
    }

    public boolean isInternalWaived() {
        return timingi.HASTReportCDCParams_getInternalWaived(this.m_cPtr);
    }

    public boolean isInternalWaivedOnly() {
        return timingi.HASTReportCDCParams_getInternalWaivedOnly(this.m_cPtr);
    }

    public boolean isAddWaivedPaths() {
        return timingi.HASTReportCDCParams_getAddWaivedPaths(this.m_cPtr);
    }

    public boolean isShowAllWaived() {
        return timingi.HASTReportCDCParams_getShowAllWaived(this.m_cPtr);
    }

    public boolean isShowSafeWaived() {
        return timingi.HASTReportCDCParams_getShowSafeWaived(this.m_cPtr);
    }

    public boolean isShowUnsafeWaived() {
        return timingi.HASTReportCDCParams_getShowUnsafeWaived(this.m_cPtr);
    }
}
