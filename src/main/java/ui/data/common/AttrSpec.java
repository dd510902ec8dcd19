/*
 * Read-only view of an attribute specification behind the handle m_cPtr, where each getter passes
 * that handle to an attrsi call. On top of the plain getters, it maps the spec's type code to a
 * Java class, a default value object and an array of allowed range values. It also builds
 * iterators over string, enum, discrete int, discrete double and file extension ranges. The static
 * classForType, defaultOf and rangeValuesOf each test the Attr type constants one by one and end
 * in an IllegalStateException, so a type code missing from any of them throws there.
 */
package ui.data.common;

import com.google.common.collect.Iterators;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import ui.data.common.collections.DoubleIterator;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.StringIterator;

public class AttrSpec extends ui.data.common.NativeObject {
	public AttrSpec(long cPtr) {
		super(cPtr);
	}

	public int getAttrType() {
		return attrsi.AttrSpec_getAttrType(m_cPtr);
	}

	public boolean isVisible() {
		return attrsi.AttrSpec_isVisible(m_cPtr);
	}

	public boolean isReadOnly() {
		return attrsi.AttrSpec_isReadOnly(m_cPtr);
	}

	public boolean isResettable() {
		return attrsi.AttrSpec_isResettAble(m_cPtr);
	}

	public boolean isRangeSet() {
		return attrsi.AttrSpec_isRangeSet(m_cPtr);
	}

	public boolean isProjectFile() {
		return attrsi.AttrSpec_isProjectFile(m_cPtr);
	}

	public boolean isEnumerated() {
		return attrsi.AttrSpec_isEnumerated(m_cPtr);
	}

	public boolean isDiscreteInt() {
		return attrsi.AttrSpec_isDiscreteInt(m_cPtr);
	}

	public boolean isDiscreteDouble() {
		return attrsi.AttrSpec_isDiscreteDouble(m_cPtr);
	}

	public boolean getBoolRange() {
		return attrsi.AttrSpec_getBoolRange(m_cPtr);
	}

	public double getLowDoubleRange() {
		return attrsi.AttrSpec_getLowDoubleRange(m_cPtr);
	}

	public double getHighDoubleRange() {
		return attrsi.AttrSpec_getHighDoubleRange(m_cPtr);
	}

	/**
	 * Returns Integer.MIN_VALUE as an open lower bound when the spec uses a discrete integer list
	 * or has no range set, so callers can compare without checking those flags; e.g. a spec with
	 * no range yields MIN_VALUE..MAX_VALUE together with getHighIntRange.
	 */
	public int getLowIntRange() {
		if (isDiscreteInt() || !isRangeSet())
			return Integer.MIN_VALUE;
		else
			return attrsi.AttrSpec_getLowIntRange(m_cPtr);
	}

	/**
	 * Mirrors getLowIntRange, giving Integer.MAX_VALUE as the open upper bound in the same two
	 * cases.
	 */
	public int getHighIntRange() {
		if (isDiscreteInt() || !isRangeSet())
			return Integer.MAX_VALUE;
		else
			return attrsi.AttrSpec_getHighIntRange(m_cPtr);
	}

	public boolean getBoolDefault() {
		return attrsi.AttrSpec_getBoolDefault(m_cPtr);
	}

	public int getIntDefault() {
		return attrsi.AttrSpec_getIntDefault(m_cPtr);
	}

	public double getDoubleDefault() {
		return attrsi.AttrSpec_getDoubleDefault(m_cPtr);
	}

	public long getLongDefault() {
		return attrsi.AttrSpec_getLongDefault(m_cPtr);
	}

	public String getStringDefault() {
		return attrsi.AttrSpec_getStringDefault(m_cPtr);
	}

	public String getHexDefault() {
		return attrsi.AttrSpec_getHexDefault(m_cPtr);
	}

	public String getBinaryDefault() {
		return attrsi.AttrSpec_getBinaryDefault(m_cPtr);
	}

	public int getBitWidth() {
		return attrsi.AttrSpec_getBitWidth(m_cPtr);
	}

	public String getEnumDefault() {
		return attrsi.AttrSpec_getEnumDefault(m_cPtr);
	}

	public String getFileDefault() {
		return attrsi.AttrSpec_getFileDefault(m_cPtr);
	}

	/**
	 * Wraps the same string that getFileDefault returns in a File; a null string makes the File
	 * constructor throw NullPointerException.
	 */
	public File getFileDefaultAsFile() {
		return new File(attrsi.AttrSpec_getFileDefault(m_cPtr));
	}

	/**
	 * A zero handle from attrsi becomes null, so callers must check before iterating.
	 */
	public StringIterator createStringRangeIter() {
		long cptr = attrsi.AttrSpec_createStringRangeIter(m_cPtr);
		return cptr == 0 ? null : new StringIterator(cptr);
	}

	public Iterator getVisibleEnumRanges() {
		return getEnumRanges(false);
	}

	/**
	 * Throws instead of returning null when no enum iterator handle comes back. With includeHidden
	 * false, the raw iterator is wrapped by a lazy Guava filter that skips entries whose isHidden
	 * is true as the caller reads them.
	 */
	public Iterator getEnumRanges(final boolean includeHidden) {
		final long cptr = attrsi.AttrSpec_createEnumRangeIter(m_cPtr);
		if (cptr == 0)
			throw new IllegalStateException(
					"null enum iter from tcl");
		final EnumRangeIter iter = new EnumRangeIter(cptr);
		return includeHidden ? (Iterator) iter : Iterators.filter(iter,
				new HiddenEnumFilter(this));
	}

	/**
	 * The IntIterator gets a null parent; as with the other range iterators, a zero handle gives
	 * null.
	 */
	public IntIterator createDiscreteIntRangeIter() {
		final long cptr = attrsi.AttrSpec_createDiscreteIntRangeIter(m_cPtr);
		return cptr == 0 ? null : new IntIterator(cptr, null);
	}

	public DoubleIterator createDiscreteDoubleRangeIter() {
		final long cptr = attrsi.AttrSpec_createDiscreteDoubleRangeIter(m_cPtr);
		return cptr == 0 ? null : new DoubleIterator(cptr, null);
	}

	public String getFileExtRangeDescription() {
		return attrsi.AttrSpec_getFileExtRangeDescription(m_cPtr);
	}

	public StringIterator createFileExtRangeIter() {
		final long cptr = attrsi.AttrSpec_createFileExtRangeIter(m_cPtr);
		return cptr == 0 ? null : new StringIterator(cptr);
	}

	/**
	 * Drains the file extension iterator into an array in iteration order, e.g. "txt" then "csv"
	 * gives {"txt", "csv"}. Returns null both when no iterator comes back and when it yields
	 * nothing, never an empty array.
	 */
	public String[] getFileExtensions() {
		final Vector<String> vector = new Vector<String>();
		final StringIterator stringIter = createFileExtRangeIter();
		if (stringIter == null)
			return null;
		while (stringIter.hasNext())
			vector.add(stringIter.next());
		if (vector.size() == 0)
			return null;
		else {
			int index = 0;
			final Iterator<String> iterator = vector.iterator();
			final String[] extensions = new String[vector.size()];
			while (iterator.hasNext())
				extensions[index++] = iterator.next();
			return extensions;
		}
	}

	public boolean hasEnumDefault() {
		return attrsi.AttrSpec_hasEnumDefault(m_cPtr);
	}

	public boolean hasDefault() {
		return attrsi.AttrSpec_hasDefault(m_cPtr);
	}

	public boolean hasUnit() {
		return attrsi.AttrSpec_hasUnit(m_cPtr);
	}

	public String getUnitDefault() {
		return attrsi.AttrSpec_getUnitDefault(m_cPtr);
	}

	public String getDescription() {
		return attrsi.AttrSpec_getDescription(m_cPtr);
	}

	public String getDisplayName() {
		return attrsi.AttrSpec_getDisplayName(m_cPtr);
	}

	public String getName() {
		return attrsi.AttrSpec_getName(m_cPtr);
	}

	public int getExportType() {
		return attrsi.AttrSpec_getExportType(m_cPtr);
	}

	public Class getValueClass() {
		return classForType(getAttrType());
	}

	/**
	 * HEX and BINARY values are held as String, list types as boxed arrays, ENUM as EnumRange and
	 * FILE as File. BINHEX prints a message to standard error and returns Class.class rather than
	 * throwing.
	 */
	public static Class classForType(int dataType) {
		if (dataType == Attr.BOOLEAN)
			return Boolean.class;
		if (dataType == Attr.INTEGER)
			return Integer.class;
		if (dataType == Attr.DOUBLE)
			return Double.class;
		if (dataType == Attr.STRING)
			return String.class;
		if (dataType == Attr.INT_LIST)
			return Integer[].class;
		if (dataType == Attr.DOUBLE_LIST)
			return Double[].class;
		if (dataType == Attr.STRING_LIST)
			return String[].class;
		if (dataType == Attr.HEX)
			return String.class;
		if (dataType == Attr.BINARY)
			return String.class;
		if (dataType == Attr.ENUM)
			return EnumRange.class;
		if (dataType == Attr.FILE)
			return File.class;
		if (dataType == Attr.BINHEX) {
			System.err
					.println("Unhandled Attribute Types: HAT_BINHEX");
			return Class.class;
		}
		if (dataType == Attr.LONG)
			return Long.class;
		else
			throw new IllegalStateException(
					"don't know how to represent values of type "
							+ Attr.typeName(dataType));
	}

	public Object getDefaultValue() {
		return defaultOf(this);
	}

	/**
	 * Returns null whenever hasDefault is false, before the type is read. Otherwise the default is
	 * boxed by type, e.g. an INTEGER default of 5 gives Integer 5. INT_LIST, DOUBLE_LIST and
	 * BINHEX give null, STRING_LIST uses the plain string default, and ENUM gives its default
	 * string only when hasEnumDefault is true.
	 */
	public static Object defaultOf(AttrSpec as) {
		if (!as.hasDefault())
			return null;
		final int dataType = as.getAttrType();
		if (dataType == Attr.BOOLEAN)
			return as.getBoolDefault();
		if (dataType == Attr.INTEGER)
			return as.getIntDefault();
		if (dataType == Attr.DOUBLE)
			return as.getDoubleDefault();
		if (dataType == Attr.STRING)
			return as.getStringDefault();
		if (dataType == Attr.INT_LIST)
			return null;
		if (dataType == Attr.DOUBLE_LIST)
			return null;
		if (dataType == Attr.STRING_LIST)
			return as.getStringDefault();
		if (dataType == Attr.HEX)
			return as.getHexDefault();
		if (dataType == Attr.BINARY)
			return as.getBinaryDefault();
		if (dataType == Attr.ENUM)
			return as.hasEnumDefault() ? (Object) as.getEnumDefault() : null;
		if (dataType == Attr.FILE)
			return as.getFileDefaultAsFile();
		if (dataType == Attr.BINHEX)
			return null;
		if (dataType == Attr.LONG)
			return as.getLongDefault();
		else
			throw new IllegalStateException(
					"don't know how to find defaults for objects of type "
							+ Attr.typeName(dataType));
	}

	public Object[] getRangeValues() {
		return rangeValuesOf(this);
	}

	/**
	 * An empty array means no range is set, for every type, while HEX, BINARY, BINHEX and LONG
	 * give null once a range is set. Non-discrete numeric types give a {low, high} pair, e.g. an
	 * INTEGER range 0..10 gives {0, 10}.
	 */
	public static Object[] rangeValuesOf(AttrSpec as) {
		if (!as.isRangeSet())
			return new Object[0];
		final int dataType = as.getAttrType();
		if (dataType == Attr.BOOLEAN)
			return new Boolean[] {as.getBoolRange()};
		if (dataType == Attr.INTEGER) {
			// The non-discrete branch runs only with a range set, so the low and high getters
			// return the stored bounds, not the MIN_VALUE and MAX_VALUE fallbacks.
			if (as.isDiscreteInt()) {
				final List<Integer> list = new ArrayList();
				final IntIterator intIter = as.createDiscreteIntRangeIter();
				while (intIter.hasNext())
					list.add(intIter.next());
				// toArray yields an Object[] holding Integers, not an Integer[] as the bounds
				// branch does.
				return list.toArray();
			} else
				return new Integer[] {as.getLowIntRange(),
						as.getHighIntRange()};
		}
		if (dataType == Attr.DOUBLE)
			return new Double[] {as.getLowDoubleRange(),
					as.getHighDoubleRange()};
		if (dataType == Attr.STRING) {
			final List<String> list = new ArrayList();
			final StringIterator stringIter = as.createStringRangeIter();
			while (stringIter.hasNext())
				list.add(stringIter.next());
			return list.toArray();
		}
		// INT_LIST follows the INTEGER rules through the same discrete and bound getters.
		if (dataType == Attr.INT_LIST) {
			if (as.isDiscreteInt()) {
				final List<Integer> list = new ArrayList();
				final IntIterator intIter = as.createDiscreteIntRangeIter();
				while (intIter.hasNext())
					list.add(intIter.next());
				return list.toArray();
			} else
				return new Integer[] {as.getLowIntRange(),
						as.getHighIntRange()};
		}
		if (dataType == Attr.DOUBLE_LIST)
			return new Double[] {as.getLowDoubleRange(),
					as.getHighDoubleRange()};
		if (dataType == Attr.STRING_LIST) {
			final List<String> list = new ArrayList();
			final StringIterator stringIter = as.createStringRangeIter();
			while (stringIter.hasNext())
				list.add(stringIter.next());
			return list.toArray();
		}
		if (dataType == Attr.HEX)
			return null;
		if (dataType == Attr.BINARY)
			return null;
		// Only visible enum entries are listed, each reduced to its getVal string.
		if (dataType == Attr.ENUM) {
			final List<String> list = new ArrayList();
			for (final Iterator iterator = as.getVisibleEnumRanges(); iterator
					.hasNext();)
				list.add(((EnumRange) iterator.next()).getVal());
			return list.toArray();
		}
		// Unlike the other iterator branches, this one accepts a null iterator and then gives an
		// empty array.
		if (dataType == Attr.FILE) {
			final List<String> list = new ArrayList();
			final StringIterator stringIter = as.createFileExtRangeIter();
			while (stringIter != null && stringIter.hasNext())
				list.add(stringIter.next());
			return list.toArray();
		}
		if (dataType == Attr.BINHEX)
			return null;
		if (dataType == Attr.LONG)
			return null;
		else
			throw new IllegalStateException(
					"don't know how to find value ranges for objects of type "
							+ Attr.typeName(dataType));
	}

	/**
	 * Shows the internal name, not the display name.
	 */
	public String toString() {
		return getName();
	}
}
