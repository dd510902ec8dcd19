/*
 * Wraps native timing update parameters. It turns their boolean delay-mode flags and their min/max
 * string into the int codes declared at the top, and setMinMaxMode turns a code back into a
 * string. The constructor passes false as the base-class flag, and deleteCObject frees the native
 * object through delete_UpdateTimingParams.
 */
package ui.data.timing;

import ui.data.common.OwnedNativeObject;

public class TimingReport2 extends OwnedNativeObject {
    /**
     * Delay mode codes returned by getDelayMode.
     */
    public static final int ESTIMATED = 0;
    public static final int NO_INTERCONNECT = 1;
    public static final int PESSIMISTIC = 2;
    public static final int ACTUAL = 3;
    /**
     * Min/max codes used by getMinMaxMode and setMinMaxMode; getMinMaxMode never returns
     * RESERVED_MODE.
     */
    public static final int MIN = 0;
    public static final int MAX = 1;
    public static final int MIN_MAX = 2;
    public static final int RESERVED_MODE = 3;


    public TimingReport2( long cPtr ) {
        super( cPtr, false );
    }

    @Override
    public void deleteCObject() {
        timingi.delete_UpdateTimingParams( m_cPtr );
    }

    /**
     * Flags are tested in the order pessimistic, no interconnect, estimated, actual, so when
     * several are set the first one wins; with none set the result is ESTIMATED (0).
     */
    public int getDelayMode() {
        if ( this.isPessimistic() ) {
            return 2;
        } else {
            if ( this.isNoInterconnect() ) {
                return 1;
            } else {
                if ( this.isEstimated() ) {
                    return 0;
                } else {
                    return this.isActual() ? 3 : 0;
                }
            }
        }
    }

    /**
     * Uses the same order as getDelayMode, so the name always matches the code: no interconnect is
     * named "None", and no flag set gives "Estimated".
     */
    public String getDelayModeName() {
        if ( this.isPessimistic() ) {
            return "Pessimistic";
        } else {
            if ( this.isNoInterconnect() ) {
                return "None";
            } else {
                if ( this.isEstimated() ) {
                    return "Estimated";
                } else {
                    return this.isActual() ? "Actual" : "Estimated";
                }
            }
        }
    }

    public boolean isUpdateReqTimes() {
        return timingi.UpdateTimingParams_updateReqTimes( m_cPtr );
    }

    public boolean isDisableFlightDelays() {
        return timingi.UpdateTimingParams_disableFlightDelays( m_cPtr );
    }

    public void setUpdateArrTimes() {
        timingi.UpdateTimingParams_setUpdateArrTimes( m_cPtr );
    }

    public void setUpdateReqTimes() {
        timingi.UpdateTimingParams_setUpdateReqTimes( m_cPtr );
    }

    private boolean isPessimistic() {
        return timingi.UpdateTimingParams_isPessimistic( m_cPtr );
    }

    private boolean isEstimated() {
        return timingi.UpdateTimingParams_isEstimated( m_cPtr );
    }

    private boolean isActual() {
        return timingi.UpdateTimingParams_isActual( m_cPtr );
    }

    private boolean isNoInterconnect() {
        return timingi.UpdateTimingParams_isNoInterconnect( m_cPtr );
    }

    public String getSpeedGrade() {
        return timingi.UpdateTimingParams_getSpeedGrade( m_cPtr );
    }

    public void setSpeedGrade( String speedGrade ) {
        timingi.UpdateTimingParams_setSpeedGrade( m_cPtr, speedGrade );
    }

    public int getMinMaxMode() {
        String mode = timingi.UpdateTimingParams_getMinMax( m_cPtr );
        // The comparisons ignore case; any other string, e.g. "MAX" or an empty string, maps to
        // MAX (1).
        if ( mode.compareToIgnoreCase( "min_max" ) == 0 ) {
            return 2;
        } else {
            return mode.compareToIgnoreCase( "min" ) == 0 ? 0 : 1;
        }
    }

    public String getCheckType() {
        // Only MIN gives "Hold"; both MAX and MIN_MAX report "Setup".
        return this.getMinMaxMode() == 0 ? "Hold" : "Setup";
    }

    public void setMinMaxMode( int newMode ) {
        String mode;
        // Codes outside 0 to 2, including RESERVED_MODE, are written as "min".
        switch ( newMode ) {
            case 0:
                mode = "min";
                break;
            case 1:
                mode = "max";
                break;
            case 2:
                mode = "min_max";
                break;
            default:
                mode = "min";
                break;
        }
        timingi.UpdateTimingParams_setMinMax( m_cPtr, mode );
    }
}
