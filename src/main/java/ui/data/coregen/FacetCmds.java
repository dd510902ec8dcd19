/*
 * Reads and writes facet values on a BaseObject through static calls. Each call turns the object
 * and facet wrappers into native pointers with getCPtr and hands them to packagerEngine. Values
 * are typed as boolean, int, double, String or a StringVector list. Each type has a plain setter
 * and a WithEcho setter, and the two are routed to separate native functions. The Facet these
 * calls take can come from getFacet, getFacetRef or getObjectFacets. No Java-side state exists; an
 * instance only carries a handle, and delete throws on an owning instance.
 */
package ui.data.coregen;

public class FacetCmds {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public FacetCmds(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FacetCmds obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public static boolean getObjectFacets(BaseObject object, FacetVector result) {
		// Fills the caller's result vector instead of returning one, so result must be a live
		// FacetVector; the boolean is the native call's own result.
		return packagerEngine.FacetCmds_getObjectFacets(BaseObject.getCPtr(object), FacetVector.getCPtr(result));
	}

	public static boolean getBoolValue(BaseObject object, Facet facet) {
		// A null object or facet becomes pointer 0 and is passed on with no Java-side check; the
		// same holds for every call here.
		return packagerEngine.FacetCmds_getBoolValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static void setBoolValue(BaseObject object, Facet facet, boolean newValue) {
		packagerEngine.FacetCmds_setBoolValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static void setBoolValueWithEcho(BaseObject object, Facet facet, boolean newValue) {
		packagerEngine.FacetCmds_setBoolValueWithEcho(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static int getIntValue(BaseObject object, Facet facet) {
		return packagerEngine.FacetCmds_getIntValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static void setIntValue(BaseObject object, Facet facet, int newValue) {
		packagerEngine.FacetCmds_setIntValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static void setIntValueWithEcho(BaseObject object, Facet facet, int newValue) {
		packagerEngine.FacetCmds_setIntValueWithEcho(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static double getDoubleValue(BaseObject object, Facet facet) {
		return packagerEngine.FacetCmds_getDoubleValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static void setDoubleValue(BaseObject object, Facet facet, double newValue) {
		packagerEngine.FacetCmds_setDoubleValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static void setDoubleValueWithEcho(BaseObject object, Facet facet, double newValue) {
		packagerEngine.FacetCmds_setDoubleValueWithEcho(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static String getStringValue(BaseObject object, Facet facet) {
		return packagerEngine.FacetCmds_getStringValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static void setStringValue(BaseObject object, Facet facet, String newValue) {
		packagerEngine.FacetCmds_setStringValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static void setStringValueWithEcho(BaseObject object, Facet facet, String newValue) {
		packagerEngine.FacetCmds_setStringValueWithEcho(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static void getValue(BaseObject object, Facet facet, ui.data.common.collections.StringVector result) {
		// result is an output parameter: the caller allocates the StringVector and native code
		// writes the values into it.
		packagerEngine.FacetCmds_getValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), ui.data.common.collections.StringVector.getCPtr(result));
	}

	public static void setValue(BaseObject object, Facet facet, ui.data.common.collections.StringVector newValue) {
		packagerEngine.FacetCmds_setValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), ui.data.common.collections.StringVector.getCPtr(newValue));
	}

	public static void setValueWithEcho(BaseObject object, Facet facet, ui.data.common.collections.StringVector newValue) {
		packagerEngine.FacetCmds_setValueWithEcho(BaseObject.getCPtr(object), Facet.getCPtr(facet), ui.data.common.collections.StringVector.getCPtr(newValue));
	}

	public static String getStringVectorValue(BaseObject object, Facet facet) {
		// Returns one String, whereas the list form goes through getValue and setValue with a
		// StringVector.
		return packagerEngine.FacetCmds_getStringVectorValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static void setStringVectorValue(BaseObject object, Facet facet, String newValue) {
		packagerEngine.FacetCmds_setStringVectorValue(BaseObject.getCPtr(object), Facet.getCPtr(facet), newValue);
	}

	public static Facet getFacet(BaseObject object, String name) {
		long cPtr = packagerEngine.FacetCmds_getFacet(BaseObject.getCPtr(object), name);
		// A zero pointer, meaning no facet of that name, is returned as null.
		return (cPtr == 0) ? null : new Facet(cPtr, false);
	}

	public static Facet getFacetRef(BaseObject object, String name) {
		// Unlike getFacet there is no zero check, so a Facet wrapper is always returned, even one
		// over pointer 0.
		return new Facet(packagerEngine.FacetCmds_getFacetRef(BaseObject.getCPtr(object), name), false);
	}

	public static String getGenericStringValue(BaseObject object, Facet facet) {
		return packagerEngine.FacetCmds_getGenericStringValue(BaseObject.getCPtr(object), Facet.getCPtr(facet));
	}

	public static String getSetCmd(BaseObject object, Facet facet, String objName, boolean leaveCreated, boolean quoteValues) {
		// objName and both flags reach native code unchanged, and native code builds the returned
		// string.
		return packagerEngine.FacetCmds_getSetCmd(BaseObject.getCPtr(object), Facet.getCPtr(facet), objName, leaveCreated, quoteValues);
	}

}
