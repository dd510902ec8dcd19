/*
 * Two device series whose integer ids are read from the native library when the enum is
 * initialized.
 */
package ui.data.labtools;

public enum HwDeviceSeries
{
    SERIES7(lthwdatai.get_HWDevice_series7()),
    SERIES_ULTRASCALE(lthwdatai.get_HWDevice_seriesUltraScale());

    private HwDeviceSeries(int id)
    {
        m_id = id;
    }

    public int getId()
    {
        return m_id;
    }

    private int m_id;

}
