package ui.data.timing.sdc;

import ui.data.common.collections.FloatVector;

/**
 * Defines an SDC create_clock command.
 */
public interface SimpleClockInfo extends Constraint
{
    /**
     * Gets the name of the clock
     *
     * @return the name of the clock
     */
    public String getName();


    /**
     * Gets the clock period
     *
     * @return the clock period
     */
    public Float getPeriod();

    /**
     * Gets the clock period as a string
     *
     * @return the clock period as a string
     */
    public String getPeriodString();


    /**
     * Gets the waveform
     *
     * @return the waveform
     */
    public FloatVector getWaveform();


    /**
     * Gets the wave rise
     *
     * @return the wave rise
     */
    public Float getWaveRise();

    /**
     * Gets the wave rise as a string
     *
     * @return the wave rise as a string
     */
    public String getWaveRiseString();


    /**
     * Gets the wave fall
     *
     * @return the wave fall
     */
    public Float getWaveFall();

    /**
     * Gets the wave fall as a string
     *
     * @return the wave fall as a string
     */
    public String getWaveFallString();


    /**
     * Gets the add flag
     *
     * @return the add flag
     */
    public boolean isAdd();


    /**
     * Gets the comment
     *
     * @return the comment
     */
    public String getComment();
}
