/*
 * Wraps a native facet descriptor whose name, display name, description, type code, default and
 * valid values are all read from packagerEngine through swigCPtr. Wrappers created in this class
 * never own their native object. On such a wrapper delete only zeros the pointer, but on an owning
 * one it throws, because the native destructor is not public. Comparison is offered in three
 * native forms: sameAs, isEqual and isNotEqual.
 */
package ui.data.coregen;

@SuppressWarnings ({ "rawtypes", "unchecked" })
/**
 * packagerEngine SWIG output
 */
public class Facet extends StringEnum {
	private transient long swigCPtr;

	public Facet(long swigCPtr, boolean swigCMemOwn) {
		super(packagerEngine.Facet_SWIGUpcast(swigCPtr), swigCMemOwn);
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(Facet obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public static void setUNKNOWN(Facet value) {
		// A null value stores a zero pointer as the shared UNKNOWN facet.
		packagerEngine.set_Facet_UNKNOWN(Facet.getCPtr(value));
	}

	public static Facet getUNKNOWN() {
		long cPtr = packagerEngine.get_Facet_UNKNOWN();
		// Returns null when no native UNKNOWN facet exists.
		return (cPtr == 0) ? null : new Facet(cPtr, false);
	}

	public boolean sameAs(Facet that) {
		// sameAs calls Facet_equals while isEqual calls Facet_equal, which are distinct native
		// functions.
		return packagerEngine.Facet_equals(swigCPtr, getCPtr(that));
	}

	public boolean isEqual(Facet rhs) {
		return packagerEngine.Facet_equal(swigCPtr, getCPtr(rhs));
	}

	public boolean isNotEqual(Facet rhs) {
		return packagerEngine.Facet_notEqual(swigCPtr, getCPtr(rhs));
	}

	public String getName() {
		return packagerEngine.Facet_getName(swigCPtr);
	}

	public String getDisplayName() {
		return packagerEngine.Facet_getDisplayName(swigCPtr);
	}

	public String getDescription() {
		return packagerEngine.Facet_getDescription(swigCPtr);
	}

	public int getType() {
		// A raw native type code that is not mapped to any Java enum here.
		return packagerEngine.Facet_getType(swigCPtr);
	}

	public boolean isCoreGenOnly() {
		return packagerEngine.Facet_isCoreGenOnly(swigCPtr);
	}

	public boolean hasSet() {
		return packagerEngine.Facet_hasSet(swigCPtr);
	}

	public boolean hasValidValues() {
		return packagerEngine.Facet_hasValidValues(swigCPtr);
	}

	public boolean hasDefaultValue() {
		return packagerEngine.Facet_hasDefaultValue(swigCPtr);
	}

	public String getDefaultValue() {
		return packagerEngine.Facet_getDefaultValue(swigCPtr);
	}

	public ui.data.common.collections.StringVector getValidValues() {
		// The list wrapper is non-owning, so collecting it frees nothing natively.
		return new ui.data.common.collections.StringVector(packagerEngine.Facet_getValidValues(swigCPtr), false);
	}

}
