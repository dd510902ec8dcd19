/*
 * Lets protobuf turn a wire number into a BaseSegmentTreePanel: findValueByNumber forwards to
 * lookup, which calls forNumber, so 1 gives SORT_BY_PORT and 2 gives null.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal.EnumLite;

/**
 * Maps wire numbers to {@link BaseSegmentTreePanel} values.
 */
class Dumper implements com.google.protobuf.Internal.EnumLiteMap {
	public BaseSegmentTreePanel lookup(final int value) {
		return BaseSegmentTreePanel.forNumber(value);
	}

	@Override
	public EnumLite findValueByNumber(final int value) {
		return lookup(value);
	}
}
