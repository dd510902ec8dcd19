/*
 * Read-only view joining repeated SubsystemAction and ViewSettings groups with an optional view
 * configuration, readable as ViewConfig or SegmentItem, and a FieldFormatOrBuilder.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CommandRouter extends MessageOrBuilder {

	List list1();

	SubsystemAction filters(int index);

	int number3();

	List list4();

	ViewSettings sort(int index);

	boolean hasViewConfig();

	ViewConfig viewConfig();

	SegmentItem viewConfigOrBuilder();

	boolean hasEnabled();

	FieldFormatOrBuilder formatData();

	FieldFormatOrBuilder formatDataOrBuilder();
}
