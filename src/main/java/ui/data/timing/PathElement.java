/*
 * Wraps one native clock-interaction element, exposing setup (wns/tns), hold (whs/ths) and csl
 * slack figures, error and total counts, transition pair names, per-bus labels, and its path lists
 * and iterators, each read through timingi on the stored pointer. Worst-slack strings go through
 * formatSlack, which shows a number only when the matching has-flag is set. Total-slack strings go
 * through formatSlackOrNa, which falls back to NA text or a zero value according to the show
 * flags. The worst value's has-flag also gates the total, so both columns appear or vanish
 * together.
 */
package ui.data.timing;

import ui.data.common.NativeObject;
import ui.utils.NumberUtils;

public class PathElement extends NativeObject
{

    public PathElement(long cPtr) { super(cPtr); }

    public String getSrcClkName() { return timingi.RtsIctElem_srcClkName(m_cPtr); }

    public String getDstClkName() { return timingi.RtsIctElem_dstClkName(m_cPtr); }

    public String getGroupName() { return timingi.RtsIctElem_groupName(m_cPtr); }

    public boolean hasWns() { return timingi.RtsIctElem_hasWns(m_cPtr); }

    public boolean showInfForSetup() { return timingi.RtsIctElem_showInfForSetup(m_cPtr); }

    public boolean showNAForSetup() { return timingi.RtsIctElem_showNAForSetup(m_cPtr); }

    public int getWnsClockTransPairNameCount()
    {
        return timingi.RtsIctElem_wnsClockTransPairNameCnt(m_cPtr);
    }

    public String getWnsClockTransPairName(int index)
    {
        return timingi.RtsIctElem_wnsClockTransPairName(m_cPtr, index);
    }

    public double getWns() { return timingi.RtsIctElem_wns(m_cPtr); }

    public String getWnsString(int precision)
    {
        // The wns value is fetched even when hasWns is false; formatSlack then ignores it.
        return formatSlack(hasWns(), getWns(), precision);
    }

    public double getTns() { return timingi.RtsIctElem_tns(m_cPtr); }

    public String getTnsString(int precision)
    {
        // Uses hasWns, not a separate tns flag, to decide whether the tns number is shown.
        return formatSlackOrNa(hasWns(), showNAForSetup(), showInfForSetup(),
                               getTns(), precision);
    }

    public boolean hasWhs() { return timingi.RtsIctElem_hasWhs(m_cPtr); }

    public boolean showInfForHold() { return timingi.RtsIctElem_showInfForHold(m_cPtr); }

    public boolean showNAForHold() { return timingi.RtsIctElem_showNAForHold(m_cPtr); }

    public int getWhsClockTransPairNameCount()
    {
        return timingi.RtsIctElem_whsClockTransPairNameCnt(m_cPtr);
    }

    public String getWhsClockTransPairName(int index)
    {
        return timingi.RtsIctElem_whsClockTransPairName(m_cPtr, index);
    }

    public double getWhs() { return timingi.RtsIctElem_whs(m_cPtr); }

    public String getWhsString(int precision)
    {
        return formatSlack(hasWhs(), getWhs(), precision);
    }

    public double getThs() { return timingi.RtsIctElem_ths(m_cPtr); }

    public String getThsString(int precision)
    {
        // The hold total follows the same rule, keyed on hasWhs with the hold show flags.
        return formatSlackOrNa(hasWhs(), showNAForHold(), showInfForHold(),
                               getThs(), precision);
    }

    public boolean hasCslWns() { return timingi.RtsIctElem_hasCslWns(m_cPtr); }

    public boolean showInfForCsl() { return timingi.RtsIctElem_showInfForCsl(m_cPtr); }

    public boolean showNAForCsl() { return timingi.RtsIctElem_showNAForCsl(m_cPtr); }

    public double getCslWns() { return timingi.RtsIctElem_cslWns(m_cPtr); }

    public String getCslWnsString(int precision)
    {
        return formatSlack(hasCslWns(), getCslWns(), precision);
    }

    public double getCslTns() { return timingi.RtsIctElem_cslTns(m_cPtr); }

    public String getCslTnsString(int precision)
    {
        // The csl total likewise keys on hasCslWns.
        return formatSlackOrNa(hasCslWns(), showNAForCsl(), showInfForCsl(),
                               getCslTns(), precision);
    }

    public PathList getHastStaMaxPaths()
    {
        long cPtr = timingi.RtsIctElem_hastStaMaxPaths(m_cPtr);
        // A zero native pointer gives null, so callers must check before use; the min-path getter
        // behaves the same way.
        return (0 == cPtr) ? null : new PathList(cPtr);
    }

    public PathList getHastStaMinPaths()
    {
        long cPtr = timingi.RtsIctElem_hastStaMinPaths(m_cPtr);
        return (0 == cPtr) ? null : new PathList(cPtr);
    }

    public PathIterator2 createMinTimingPathIter(TimingReport parent)
    {
        long cPtr = timingi.RtsIctElem_createMinTimingPathIter(m_cPtr);
        // The iterator keeps the given report as its parent; a zero native pointer gives null.
        return (0 == cPtr) ? null : new PathIterator2(cPtr, parent);
    }

    public PathIterator2 createMaxTimingPathIter(TimingReport parent)
    {
        long cPtr = timingi.RtsIctElem_createMaxTimingPathIter(m_cPtr);
        return (0 == cPtr) ? null : new PathIterator2(cPtr, parent);
    }

    public int getMpwClkIdx() { return timingi.RtsIctElem_mpwClkIdx(m_cPtr); }

    public int getSetupErrCount() { return timingi.RtsIctElem_setupErrCnt(m_cPtr); }

    public int getHoldErrCount() { return timingi.RtsIctElem_holdErrCnt(m_cPtr); }

    public int getCslErrCount() { return timingi.RtsIctElem_cslErrCnt(m_cPtr); }

    public int getSetupTtlCount() { return timingi.RtsIctElem_setupTtlCnt(m_cPtr); }

    public int getUncSetupCount() { return timingi.RtsIctElem_uncSetupCnt(m_cPtr); }

    public int getHoldTtlCount() { return timingi.RtsIctElem_holdTtlCnt(m_cPtr); }

    public int getUncHoldCount() { return timingi.RtsIctElem_uncHoldCnt(m_cPtr); }

    public int getCslTtlCount() { return timingi.RtsIctElem_cslTtlCnt(m_cPtr); }

    public String getRisingLabel(int busIndex) { return timingi.RtsIctElem_risingLabel(m_cPtr, busIndex); }

    public String getFallingLabel(int busIndex) { return timingi.RtsIctElem_fallingLabel(m_cPtr, busIndex); }

    public String getPulseWidthLabel(int busIndex) { return timingi.RtsIctElem_pulseWidthLabel(m_cPtr, busIndex); }

    /**
     * With hasSlack true, slack -0.1234 and precision 3, the result is
     * NumberUtils.formatNumber(-0.1234, 3) followed by " ns"; with hasSlack false the slack is
     * ignored and PathGroup.NA_TEXT is returned.
     */
    public static String formatSlack(boolean hasSlack, double slack,
                                     int precision)
    {
        return hasSlack ? NumberUtils.formatNumber(slack, precision)
                                + " ns" : PathGroup.NA_TEXT;
    }

    /**
     * Checks run in priority order: a present slack wins, then showNA, then showInf. showInf
     * prints zero at the same precision with " ns". When no flag is set the empty string is
     * returned, giving a blank cell. For hasSlack false with showNA and showInf both true, the
     * result is NA_TEXT because showNA is tested first.
     */
    public static String formatSlackOrNa(boolean hasSlack, boolean showNA,
                                         boolean showInf, double slack,
                                         int precision)
    {
        String retval = "";
        if (hasSlack) {
            retval = NumberUtils.formatNumber(slack, precision) + " ns";
        } else if (showNA) {
            retval = PathGroup.NA_TEXT;
        } else if (showInf) {
            retval = NumberUtils.formatNumber(0.0, precision) + " ns";
        }
        return retval;
    }
}
