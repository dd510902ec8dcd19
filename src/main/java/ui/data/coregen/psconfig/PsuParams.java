/*
 * Collects configuration parameter names as public static strings, so callers refer to a field
 * instead of repeating the literal. MemoryRegion.getProtectionParam returns the four segment keys
 * for LPD, FPD, DDR and OCM regions.
 */
package ui.data.coregen.psconfig;

public class PsuParams 
{
    /**
     * In each clock group, the APLL, DPLL and VPLL keys carry the CRF_APB prefix, and the IOPLL
     * and RPLL keys carry the CRL_APB prefix.
     */
    public static String apllFbdiv = "PSU__CRF_APB__APLL_CTRL__FBDIV";
    public static String dpllFbdiv = "PSU__CRF_APB__DPLL_CTRL__FBDIV";
    public static String vpllFbdiv = "PSU__CRF_APB__VPLL_CTRL__FBDIV";
    public static String apllToLpdDivisor0 = "PSU__CRF_APB__APLL_TO_LPD_CTRL__DIVISOR0";
    public static String dpllToLpdDivisor0 = "PSU__CRF_APB__DPLL_TO_LPD_CTRL__DIVISOR0";
    public static String vpllToLpdDivisor0 = "PSU__CRF_APB__VPLL_TO_LPD_CTRL__DIVISOR0";
    public static String iopllFbdiv = "PSU__CRL_APB__IOPLL_CTRL__FBDIV";
    public static String iopllToFpdDivisor0 = "PSU__CRL_APB__IOPLL_TO_FPD_CTRL__DIVISOR0";
    public static String rpllFbdiv = "PSU__CRL_APB__RPLL_CTRL__FBDIV";
    public static String rpllToFpdDivisor0 = "PSU__CRL_APB__RPLL_TO_FPD_CTRL__DIVISOR0";
    /**
     * Each PLL name has a FRAC_CFG ENABLED key and a separate FRACDATA key, both listed in the
     * order APLL, VPLL, DPLL, IOPLL, RPLL.
     */
    public static String overrideBasicClock = "PSU__OVERRIDE__BASIC_CLOCK";
    public static String apllFracCfgEnabled = "PSU__CRF_APB__APLL_FRAC_CFG__ENABLED";
    public static String vpllFracCfgEnabled = "PSU__CRF_APB__VPLL_FRAC_CFG__ENABLED";
    public static String dpllFracCfgEnabled = "PSU__CRF_APB__DPLL_FRAC_CFG__ENABLED";
    public static String iopllFracCfgEnabled = "PSU__CRL_APB__IOPLL_FRAC_CFG__ENABLED";
    public static String rpllFracCfgEnabled = "PSU__CRL_APB__RPLL_FRAC_CFG__ENABLED";
    public static String apllCtrlFracdata = "PSU__CRF_APB__APLL_CTRL__FRACDATA";
    public static String vpllCtrlFracdata = "PSU__CRF_APB__VPLL_CTRL__FRACDATA";
    public static String dpllCtrlFracdata = "PSU__CRF_APB__DPLL_CTRL__FRACDATA";
    public static String iopllCtrlFracdata = "PSU__CRL_APB__IOPLL_CTRL__FRACDATA";
    public static String rpllCtrlFracdata = "PSU__CRL_APB__RPLL_CTRL__FRACDATA";
    public static String dpVideoFracEnabled = "PSU__CRF_APB__DP_VIDEO__FRAC_ENABLED";
    public static String dpAudioFracEnabled = "PSU__CRF_APB__DP_AUDIO__FRAC_ENABLED";
    public static String epIp = "PSU__EP__IP";
    /**
     * Unlike the other keys, these six values are lowercase, so a case-sensitive lookup must use
     * them exactly as written.
     */
    public static String gpio0MioPeripheralEnable = "psu__gpio0_mio__peripheral__enable";
    public static String gpio1MioPeripheralEnable = "psu__gpio1_mio__peripheral__enable";
    public static String gpio2MioPeripheralEnable = "psu__gpio2_mio__peripheral__enable";
    public static String gpio0EmioPeripheralEnable = "psu__gpio0_emio__peripheral__enable";
    public static String gpio1EmioPeripheralEnable = "psu__gpio1_emio__peripheral__enable";
    public static String gpio2EmioPeripheralEnable = "psu__gpio2_emio__peripheral__enable";
    /**
     * DIV2 and SRCSEL keys exist for all five PLL names, again split between the CRF_APB and
     * CRL_APB prefixes.
     */
    public static String vpllCtrlDiv2 = "PSU__CRF_APB__VPLL_CTRL__DIV2";
    public static String apllCtrlDiv2 = "PSU__CRF_APB__APLL_CTRL__DIV2";
    public static String dpllCtrlDiv2 = "PSU__CRF_APB__DPLL_CTRL__DIV2";
    public static String iopllCtrlDiv2 = "PSU__CRL_APB__IOPLL_CTRL__DIV2";
    public static String rpllCtrlDiv2 = "PSU__CRL_APB__RPLL_CTRL__DIV2";
    public static String apllCtrlSrcsel = "PSU__CRF_APB__APLL_CTRL__SRCSEL";
    public static String vpllCtrlSrcsel = "PSU__CRF_APB__VPLL_CTRL__SRCSEL";
    public static String dpllCtrlSrcsel = "PSU__CRF_APB__DPLL_CTRL__SRCSEL";
    public static String iopllCtrlSrcsel = "PSU__CRL_APB__IOPLL_CTRL__SRCSEL";
    public static String rpllCtrlSrcsel = "PSU__CRL_APB__RPLL_CTRL__SRCSEL";
    public static String pssRefClkFreqmhz = "PSU__PSS_REF_CLK__FREQMHZ";
    public static String pssAltRefClkFreqmhz = "PSU__PSS_ALT_REF_CLK__FREQMHZ";
    public static String videoRefClkFreqmhz = "PSU__VIDEO_REF_CLK__FREQMHZ";
    public static String auxRefClkFreqmhz = "PSU__AUX_REF_CLK__FREQMHZ";
    public static String gtRefClkFreqmhz = "PSU__GT_REF_CLK__FREQMHZ";
    /**
     * The bank keys have a single underscore after PSU, where the other keys have a double
     * underscore.
     */
    public static String bank0IoStandard = "PSU_BANK_0_IO_STANDARD";
    public static String bank1IoStandard = "PSU_BANK_1_IO_STANDARD";
    public static String bank2IoStandard = "PSU_BANK_2_IO_STANDARD";
    public static String bank3IoStandard = "PSU_BANK_3_IO_STANDARD";

    /**
     * The DDR, OCM, LPD and FPD segment keys below are the values MemoryRegion.getProtectionParam
     * returns, so changing one changes what that method yields.
     */
    public static String protectionSubsystems = "PSU__PROTECTION__SUBSYSTEMS";
    public static String protectionMastersTz = "PSU__PROTECTION__MASTERS_TZ";
    public static String protectionMasters = "PSU__PROTECTION__MASTERS";
    public static String protectionDdrSegments = "PSU__PROTECTION__DDR_SEGMENTS";
    public static String protectionOcmSegments = "PSU__PROTECTION__OCM_SEGMENTS";
    public static String protectionLpdSegments = "PSU__PROTECTION__LPD_SEGMENTS";
    public static String protectionFpdSegments = "PSU__PROTECTION__FPD_SEGMENTS";
    public static String protectionDebug = "PSU__PROTECTION__DEBUG";
    public static String protectionSlaves = "PSU__PROTECTION__SLAVES";
    public static String protectionPresubsystems = "PSU__PROTECTION__PRESUBSYSTEMS";
    public static String protectionEnable = "PSU__PROTECTION__ENABLE";
    public static String protectionLockUnusedSegments = "PSU__PROTECTION__LOCK_UNUSED_SEGMENTS";

    /**
     * The fields are public static and not final, so any code can reassign a key at run time, and
     * every later reader sees the new value.
     */
    public static String deviceType = "PSU__DEVICE_TYPE";
}
