/*
 * Wraps one native timing-summary result and presents it as a list of PathElements for the single
 * PathGroupType chosen at construction. elementCount and getElement dispatch on that type to the
 * matching native count and element calls, so the same native result can back a different view per
 * type. Limits are read lazily into a cached DefaultLimits, which also supplies the
 * significant-digit count and the setup and hold flags.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class PathGroup extends NativeObject {

    /**
     * Public, non-final display strings shared by all instances.
     */
    public static String NA_TEXT = "NA";
    public static String INF_TEXT = "inf";
    public static String EMPTY_STRING = "";
    /**
     * Filled on the first getRtParams call unless setRtParams stored a value first; a later
     * setRtParams replaces the cached value.
     */
    private DefaultLimits rtParams;
    private PathGroupType type;

    public PathGroup( long cPtr, PathGroupType type ) {
        super( cPtr );
        this.type = type;
    }

    public PathGroupType getType() {
        return type;
    }


    public DefaultLimits getRtParams() {
        if ( this.rtParams == null ) {
            this.rtParams = new DefaultLimits( timingi.RtsIctResult_rtParams(m_cPtr) );
        }
        return this.rtParams;
    }

    public void setRtParams( DefaultLimits rtParams ) {
        this.rtParams = rtParams;
    }

    public int getSize() {
        // The size reported is the significant-digit count from the limits, not an element count.
        return this.getRtParams().getSignificantDigits();
    }

    public boolean isSetup() {
        return this.getRtParams().isSetup();
    }

    public boolean isHold() {
        return this.getRtParams().isHold();
    }

    public boolean isEmpty() {
        return timingi.RtsIctResult_empty(m_cPtr);
    }

    public int getBusIndex() {
        return timingi.RtsIctResult_getBusIndex(m_cPtr);
    }

    public int elementCount() {
        // The design timing summary always counts as exactly one element; a type with no case here
        // counts as zero.
        switch ( type ) {
            case DESIGN_TIMING_SUMMARY:
                return 1;
            case INTRA_CLOCK:
                return this.getClockElementCount();
            case INTER_CLOCK:
                return this.getInterClockElementCount();
            case OTHER_PATH_GROUPS:
                return this.getPathGroupElementCount();
            case USER_IGNORED_PATHS:
                return this.getIgnPathGroupElementCount();
            case UNCONSTRAINED_PATHS:
                return this.getUncPathGroupElementCount();

            default:
                return  0;
        }

    }

    /**
     * d is ignored for the design summary type; for the other types d should lie below
     * elementCount, e.g. 0 to 2 when the count is 3.
     */
    public PathElement getElement(int d) {
        switch ( type ){
            case DESIGN_TIMING_SUMMARY:
                return this.getDesignElement();

            case INTRA_CLOCK:
                return this.getClockElement(d);

            case INTER_CLOCK:
                return this.getInterClockElement(d);

            case OTHER_PATH_GROUPS:
                return this.getPathGroupElement(d);

            case USER_IGNORED_PATHS:
                return this.getIgnPathGroupElement(d);

            case UNCONSTRAINED_PATHS:
                return this.getUncPathGroupElement(d);

            default: return null;
        }

    }

    public PathElement getDesignElement() {
        long ptr =  timingi.RtsIctResult_designElem(m_cPtr);
        // Each element getter returns null when the native side gives 0 and otherwise a new
        // PathElement wrapper on every call.
        return ptr == 0 ? null : new PathElement(ptr);
    }

    public String getConstraintsMetMessage() {
        return timingi.RtsIctResult_getConstraintsMetMsg(m_cPtr);
    }


    private int getClockElementCount(){
        // Native counts are narrowed to int by a cast.
        return (int) timingi.RtsIctResult_numClkElems(m_cPtr);
    }

    private PathElement getClockElement( int  n){
        long ptr = timingi.RtsIctResult_clkElem(m_cPtr,n);
        return ptr == 0 ? null : new PathElement(ptr);
    }

    private int getInterClockElementCount(){
        return (int) timingi.RtsIctResult_numInterClkElems(m_cPtr);
    }


    private PathElement getInterClockElement(int  n){
        long ptr = timingi.RtsIctResult_interClkElem(m_cPtr, n);
        return ptr == 0 ? null : new PathElement(ptr);
    }

    private int getPathGroupElementCount(){
        return (int)timingi.RtsIctResult_numPathGroupElems(m_cPtr);
    }

    private PathElement getPathGroupElement(int  n){
        long ptr = timingi.RtsIctResult_pathGroupElem(m_cPtr, n);
        return ptr == 0 ? null : new PathElement(ptr);
    }


    private int getUncPathGroupElementCount(){
        return (int)timingi.RtsIctResult_numUncPathGroupElems(m_cPtr);
    }

    private PathElement getUncPathGroupElement(int d){
        long ptr = timingi.RtsIctResult_uncPathGroupElem(m_cPtr,d);
        return ptr == 0 ? null :new PathElement(ptr);
    }

    private int getIgnPathGroupElementCount(){
        return (int)timingi.RtsIctResult_numIgnPathGroupElems(m_cPtr);
    }


    private PathElement getIgnPathGroupElement(int d){
        long ptr = timingi.RtsIctResult_ignPathGroupElem(m_cPtr, d);
        return ptr == 0 ? null :new PathElement(ptr);
    }

    private int getMaxPaths() {
        return (int) timingi.RtsIctResult_maxPaths(m_cPtr);
    }

    /**
     * True only for the two types whose elements come from the unconstrained and ignored native
     * lists.
     */
    public static boolean isUnconstrainedOrIgnored(PathGroupType pathGroupType) {
        return pathGroupType == PathGroupType.UNCONSTRAINED_PATHS || pathGroupType == PathGroupType.USER_IGNORED_PATHS;
    }

}
