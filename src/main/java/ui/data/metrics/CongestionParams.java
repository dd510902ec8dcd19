package ui.data.metrics;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.congestion.congestion;

/**
 * Various flags that control what type of congestion problem to 
 * analyze
 */
public class CongestionParams extends OwnedNativeObject {

	/**
	 * Constructs a CongestionParams
	 */
	public CongestionParams() {
		// Allocates a new native CongestionParams; deleteCObject below releases it.
		super(congestion.new_CongestionParams(), true);
	}

	/** set: select north congestion
	 * @param da - the new value
	 */
	public void setNorth(boolean da) { congestion.CongestionParams_setNorth(m_cPtr, da); }
	/** get: select north congestion
	* @return the current value
	*/
	public boolean getNorth() { return congestion.CongestionParams_getNorth(m_cPtr); }
	/** set: select south congestion
	 * @param da - the new value
	 */
	public void setSouth(boolean da) { congestion.CongestionParams_setSouth(m_cPtr, da); }
	/** get: select south congestion
	* @return the current value
	*/
	public boolean getSouth() { return congestion.CongestionParams_getSouth(m_cPtr); }
	/** set: select east congestion
	 * @param da - the new value
	 */
	public void setEast(boolean da) { congestion.CongestionParams_setEast(m_cPtr, da); }
	/** get: select east congestion
	* @return the current value
	*/
	public boolean getEast() { return congestion.CongestionParams_getEast(m_cPtr); }
	/** set: select west congestion
	 * @param da - the new value
	 */
	public void setWest(boolean da) { congestion.CongestionParams_setWest(m_cPtr, da); }
	/** get: select west congestion
	* @return the current value
	*/
	public boolean getWest() { return congestion.CongestionParams_getWest(m_cPtr); }
	/** set: select horizontal congestion
	 * @param da - the new value
	 */
	public void setHorizontal(boolean da) { congestion.CongestionParams_setHorz(m_cPtr, da); }
	/** get: select horizontal congestion
	* @return the current value
	*/
	public boolean getHorizontal() { return congestion.CongestionParams_getHorz(m_cPtr); }
	/** set: select vertical congestion
	 * @param da - the new value
	 */
	public void setVertical(boolean da) { congestion.CongestionParams_setVert(m_cPtr, da); }
	/** get: select vertical congestion
	* @return the current value
	*/
	public boolean getVertical() { return congestion.CongestionParams_getVert(m_cPtr); }
	/** set: select all congestion
	 * @param da - the new value
	 */
	public void setAll(boolean da) { congestion.CongestionParams_setAll(m_cPtr, da); }
	/** get: select all congestion
	* @return the current value
	*/
	public boolean getAll() { return congestion.CongestionParams_getAll(m_cPtr); }
	/** set: Filter Short congestion
	 * @param da - the new value
	 */
	public void setShort(boolean da) { congestion.CongestionParams_setShort(m_cPtr, da); }
	/** get: Filter Short congestion
	* @return the current value
	*/
	public boolean getShort() { return congestion.CongestionParams_getShort(m_cPtr); }
	/** set: Filter Long congestion
	 * @param da - the new value
	 */
	public void setLong(boolean da) { congestion.CongestionParams_setLong(m_cPtr, da); }
	/** get: Filter Long congestion
	* @return the current value
	*/
	public boolean getLong() { return congestion.CongestionParams_getLong(m_cPtr); }
	/** set: Filter Global congestion
	 * @param da - the new value
	 */
	public void setGlobal(boolean da) { congestion.CongestionParams_setGlobal(m_cPtr, da); }
	/** get: Filter Global congestion
	* @return the current value
	*/
	public boolean getGlobal() { return congestion.CongestionParams_getGlobal(m_cPtr); }
	/** set: Filter by level
	 * @param da - the new value
	 */
	public void setLevel(int da) { congestion.CongestionParams_setLevel(m_cPtr, da); }
	/** get: Filter by level
	* @return the current value
	*/
	public int getLevel() { return congestion.CongestionParams_getLevel(m_cPtr); }
	/** set: Filter by threshold
	 * @param da - the new value
	 */
	public void setThreshold(float da) { congestion.CongestionParams_setThreshold(m_cPtr, da); }
	/** get: Filter by threshold
	* @return the current value
	*/
	public float getThreshold() { return congestion.CongestionParams_getThreshold(m_cPtr); }
	/** set: style
	 * @param s - the new style
	 */
	public void setStyle(String s) { congestion.setStyle(m_cPtr, s); }
	/** get: style
	* @return the current style
	*/
	public String getStyle() { return congestion.getStyle(m_cPtr); }
	/**
	 * @return the styles for congestion
	 */
	public static String[] getAllStyles() {
		// The native call fills this vector through its pointer, and its contents are returned as
		// a Java String array.
		StringVector styles = new StringVector();
		congestion.getAllStyles(styles.getCPtr());
		return styles.toStringArray();
	}	

	/**
	 * @return the default style for congestion
	 */
	public static String getDefaultStyle() {
		// Static, so callers can read the default style without allocating a native
		// CongestionParams.
		return congestion.getDefaultStyle();
	}	

	/**
	 * Every accessor above passes m_cPtr straight to native code, so none of them may be called
	 * after this runs.
	 */
	@Override
	public void deleteCObject() {
		congestion.delete_CongestionParams(m_cPtr);
	}

}
