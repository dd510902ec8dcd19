/*
 * Names the kinds of hardware windows and maps tree captions to window-key prefixes. Each constant
 * pairs a core type string with a tree caption; the five ILA constants share core type "hw_ila"
 * and differ only by caption, while the other three have an empty caption. getPrefix inspects a
 * tree name with substring tests and returns the matching constant's name plus an underscore.
 */
package ui.views.hwdashboard;

/**
 * An enumeration of hardware window types. Each has a core type and the caption of its node in the selection tree.
 */
public enum HardwareWindowType
{
    VIO_PROBES("hw_vio", ""), ILA_WAVE("hw_ila", "Waveform"), ILA_TRIGGER("hw_ila", "Trigger Setup"), ILA_CAPTURE(
        "hw_ila", "Capture Setup"), ILA_SETTINGS("hw_ila", "Settings"), ILA_STATUS("hw_ila", "Status"), XADC_PLOT("XADC", ""), HBM_PLOT("HBM", "");

    private String m_coreType;
    private String m_windowType;

    private HardwareWindowType(String coreType, String windowType)
    {
        this.m_coreType = coreType;
        this.m_windowType = windowType;
    }

    /**
     * Get the caption of this window type in the tree
     * 
     * @return
     */
    public String getWindowType()
    {
        return m_windowType;
    }

    /**
     * Checks run in order: "vio" wins over "ila", and within an ILA name Status, Settings, Trigger
     * Setup, Capture Setup and Waveform are tried in turn, so "hw_ila_1/Waveform" gives
     * "ILA_WAVE_". Matching is case-sensitive apart from the explicit "HBM"/"Hbm" pair.
     */
    public static String getPrefix(String treeName)
    {

        if (treeName.contains("vio"))
        {
            return HardwareWindowType.VIO_PROBES + "_";
        }
        else if (treeName.contains("ila"))
        {
            if (treeName.contains("Status"))
            {
                return HardwareWindowType.ILA_STATUS + "_";
            }
            else if (treeName.contains("Settings"))
            {
                return HardwareWindowType.ILA_SETTINGS + "_";
            }
            else if (treeName.contains("Trigger Setup"))
            {
                return HardwareWindowType.ILA_TRIGGER + "_";
            }
            else if (treeName.contains("Capture Setup"))
            {
                return HardwareWindowType.ILA_CAPTURE + "_";
            }
            else if (treeName.contains("Waveform"))
            {
                return HardwareWindowType.ILA_WAVE + "_";
            }
        }
        else if (treeName.contains("XADC") || treeName.contains("SysMon"))
        {
            return HardwareWindowType.XADC_PLOT + "_";
        }
        else if (treeName.contains("HBM") || treeName.contains("Hbm"))
        {
            return HardwareWindowType.HBM_PLOT + "_";
        }

        // Reached for names matching no family, and also for an ILA name carrying none of the five
        // captions, e.g. "hw_ila_1" alone.
        return "";
    }
}
