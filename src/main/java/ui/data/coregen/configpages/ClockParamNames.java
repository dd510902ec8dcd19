/*
 * Holds string keys for clock-related parameters as public static fields whose value is the key
 * text itself; the class has no methods and no other state.
 */
package ui.data.coregen.configpages;

// Collection of constants containing parameter names

public class ClockParamNames {

	/**
	 * Fields sit in rough groups by key suffix (FBDIV, DIVISOR0, CLKOUTDIV, DIV2, SRCSEL), and
	 * each field name is its value written in camel case.
	 */
	public static String psCrfApllCtrlFbdiv 				= "PS_CRF_APLL_CTRL_FBDIV";
	public static String pmcCrpNpllCtrlFbdiv 				= "PMC_CRP_NPLL_CTRL_FBDIV"; 
	public static String psCrlRpllCtrlFbdiv 				= "PS_CRL_RPLL_CTRL_FBDIV";
	public static String psCrfApllToXpdCtrlDivisor0 			= "PS_CRF_APLL_TO_XPD_CTRL_DIVISOR0";
	public static String pmcCrpPpllCtrlFbdiv 				= "PMC_CRP_PPLL_CTRL_FBDIV";
	public static String pmcCrpPpllToXpdCtrlDivisor0 		= "PMC_CRP_PPLL_TO_XPD_CTRL_DIVISOR0";
	public static String pspmcManualClockEnable 			= "PSPMC_MANUAL_CLOCK_ENABLE";
	public static String pmcCrpNpllToXpdCtrlDivisor0 		= "PMC_CRP_NPLL_TO_XPD_CTRL_DIVISOR0";
	public static String psuEpIp 							= "PSU__EP__IP";
    public static String psCrlRpllCtrlClkoutdiv             = "PS_CRL_RPLL_CTRL_CLKOUTDIV";
    public static String psCrlRpllToXpdCtrlDivisor0           = "PS_CRL_RPLL_TO_XPD_CTRL_DIVISOR0";
    
    public static String psCrfApllCtrlClkoutdiv             = "PS_CRF_APLL_CTRL_CLKOUTDIV";
    public static String pmcCrpNpllCtrlClkoutdiv            = "PMC_CRP_NPLL_CTRL_CLKOUTDIV";
    public static String pmcCrpPpllCtrlClkoutdiv            = "PMC_CRP_PPLL_CTRL_CLKOUTDIV";
    
    public static String psuCrlApbRpllCtrlDiv2              = "PSU__CRL_APB__RPLL_CTRL__DIV2";
    
    public static String psCrfApllCtrlSrcsel     			= "PS_CRF_APLL_CTRL_SRCSEL";
    public static String psCrlRpllCtrlSrcsel    			= "PS_CRL_RPLL_CTRL_SRCSEL";
    public static String pmcCrpNpllCtrlSrcsel    			= "PMC_CRP_NPLL_CTRL_SRCSEL";
    public static String pmcCrpPpllCtrlSrcsel    			= "PMC_CRP_PPLL_CTRL_SRCSEL";
    /**
     * The last two keys end in FREQMHZ rather than in one of the suffixes used above.
     */
    public static String pmcRefClkFreqMhz                   = "PMC_REF_CLK_FREQMHZ";
    public static String pmcPlAltRefClkFreqMhz              = "PMC_PL_ALT_REF_CLK_FREQMHZ";
    
}
