/*
 * Wraps one native clock-frequency entry, reading its name, period, frequency and waveform values
 * through timingi on the stored pointer. getWaveformList copies the waveform into a Vector by
 * reading its size once and then each value by index.
 */
package ui.data.timing;

import java.util.Vector;
import ui.data.common.NativeObject;

public class ClockFreqElem extends NativeObject
{

    public ClockFreqElem(long cPtr) { super(cPtr); }

    public String name() { return timingi.RtsClockFreqElem_name(m_cPtr); }

    public double getPeriod() { return timingi.RtsClockFreqElem_period(m_cPtr); }

    public double getFreq() { return timingi.RtsClockFreqElem_freq(m_cPtr); }

    public int getWaveformSize() { return timingi.RtsClockFreqElem_waveformSize(m_cPtr); }

    public double getWaveform(int index)
    {
        return timingi.RtsClockFreqElem_waveform(m_cPtr, index);
    }

    public Vector getWaveformList()
    {
        final int size = getWaveformSize();
        Vector waveform = new Vector(size);
        for (int i = 0; i < size; i++) {
            // Each value is boxed as a Double so the Vector holds objects in waveform index order.
            waveform.add(Double.valueOf(getWaveform(i)));
        }
        return waveform;
    }
}
