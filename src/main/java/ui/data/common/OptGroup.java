/*
 * Group of option values behind a handle, read and written one AttrSpec at a time by passing both
 * handles to attrsi. The set methods return whatever boolean attrsi reports. getAttrSpecs lists
 * the group's specs, and findAttrSpec and getValueString build on that list and on the typed
 * getters.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.collections.StringList;

public class OptGroup extends ui.data.common.OwnedNativeObject {
	public void deleteCObject() {
		attrsi.delete_OptGroup(m_cPtr);
	}

	/**
	 * Passes false for ownership, unlike the OptGroupSpec constructor, which passes true.
	 */
	public OptGroup(long cPtr) {
		super(cPtr, false);
	}

	public OptGroup(long cPtr, boolean isOwned) {
		super(cPtr, isOwned);
	}

	public OptGroup(OptGroupSpec grpSpec) {
		super(attrsi.new_OptGroup(grpSpec.getCPtr()), true);
	}

	public String getGroupId() {
		return attrsi.OptGroup_getOptGrpId(m_cPtr);
	}

	public String getPrettyDisplayName() {
		return attrsi.OptGroup_getOptGrpPrettyDisplayName(m_cPtr);
	}

	public boolean getBoolVal(AttrSpec spec) {
		return attrsi.OptGroup_getBoolVal(m_cPtr, spec.getCPtr());
	}

	public int getIntVal(AttrSpec spec) {
		return attrsi.OptGroup_getIntVal(m_cPtr, spec.getCPtr());
	}

	public double getDoubleVal(AttrSpec spec) {
		return attrsi.OptGroup_getDoubleVal(m_cPtr, spec.getCPtr());
	}

	public String getHexVal(AttrSpec spec) {
		return attrsi.OptGroup_getHexVal(m_cPtr, spec.getCPtr());
	}

	public String getStrVal(AttrSpec spec) {
		return attrsi.OptGroup_getStrVal(m_cPtr, spec.getCPtr());
	}

	public StringList getStrListVal(AttrSpec spec) {
		long strList = attrsi.OptGroup_getStrListVal(m_cPtr, spec.getCPtr());
		return new StringList(strList, false);
	}

	public EnumRange getEnumVal(AttrSpec spec) {
		long enumRange = attrsi.OptGroup_getEnumVal(m_cPtr, spec.getCPtr());
		return new EnumRange(enumRange);
	}

	public String getFileVal(AttrSpec spec) {
		return attrsi.OptGroup_getFileVal(m_cPtr, spec.getCPtr());
	}

	public boolean setBoolVal(AttrSpec spec, boolean value) {
		return attrsi.OptGroup_setBoolVal(m_cPtr, spec.getCPtr(), value);
	}

	public boolean setIntVal(AttrSpec spec, int value) {
		return attrsi.OptGroup_setIntVal(m_cPtr, spec.getCPtr(), value);
	}

	public boolean setDoubleVal(AttrSpec spec, double value) {
		return false;
	}

	public boolean setStrVal(AttrSpec spec, String value) {
		return attrsi.OptGroup_setStrVal(m_cPtr, spec.getCPtr(), value);
	}

	public boolean setEnumVal(AttrSpec spec, String value) {
		return attrsi.OptGroup_setEnumVal(m_cPtr, spec.getCPtr(), value);
	}

	public boolean setFileVal(AttrSpec spec, String value) {
		return attrsi.OptGroup_setFileVal(m_cPtr, spec.getCPtr(), value);
	}

	/**
	 * Drains a fresh spec iterator into a new list on every call, so each findAttrSpec lookup
	 * repeats this whole walk.
	 */
	public List getAttrSpecs() {
		List list = new ArrayList();
		long spec = attrsi.OptGroup_createAttrSpecIter(m_cPtr);
		AttrSpecIter iter = new AttrSpecIter(spec);
		while (iter.hasNext())
			list.add(iter.nextSpec());
		return list;
	}

	/**
	 * Passes this group's handle first and the source group's handle second.
	 */
	public void copyFrom(OptGroup optGroup) {
		attrsi.OptGroup_copy(m_cPtr, optGroup.getCPtr());
	}

	/**
	 * A zero spec handle becomes null instead of being wrapped.
	 */
	public OptGroupSpec getOptionsSpec() {
		long groupSpec = attrsi.OptGroup_getOptionsSpec(m_cPtr);
		if (groupSpec != 0)
			return new OptGroupSpec(groupSpec);
		else
			return null;
	}

	/**
	 * Linear search by exact, case-sensitive name; returns the first match, or null when none
	 * matches.
	 */
	public AttrSpec findAttrSpec(String name) {
		Iterator iterator = getAttrSpecs().iterator();
		while (iterator.hasNext()) {
			AttrSpec spec = (AttrSpec) iterator.next();
			if (spec.getName().equals(name))
				return spec;
		}
		return null;
	}

	public boolean isDefault(AttrSpec spec) {
		return attrsi.OptGroup_isDefault(m_cPtr, spec.getCPtr());
	}

	public boolean isAttrEqual(OptGroup optGroup, AttrSpec spec) {
		return attrsi.OptGroup_isAttrEqual(m_cPtr, optGroup.getCPtr(), spec.getCPtr());
	}

	/**
	 * Formats a value by spec type: BOOLEAN gives "true" or "false", INTEGER its decimal digits
	 * (42 gives "42"), STRING and HEX both read through getStrVal, and ENUM the chosen entry's
	 * value string. DOUBLE and every other type give null.
	 */
	public String getValueString(AttrSpec spec) {
		int type = spec.getAttrType();
		if (type == Attr.BOOLEAN)
			return getBoolVal(spec) ? "true" : "false";
		if (type == Attr.INTEGER)
			return Integer.valueOf(getIntVal(spec)).toString();
		if (type == Attr.DOUBLE)
			return null;
		if (type == Attr.STRING || type == Attr.HEX)
			return getStrVal(spec);
		if (type == Attr.ENUM)
			return getEnumVal(spec).getVal();
		else
			return null;
	}
}
