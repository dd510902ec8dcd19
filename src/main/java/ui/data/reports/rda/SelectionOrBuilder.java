/*
 * Read-only view of a repeated SegmentManager group and a repeated ComponentInstance group, each
 * read as a raw List or by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SelectionOrBuilder extends MessageOrBuilder {

	List components74();

	SegmentManager components(int index);

	int pathLength();

	List list2();

	ComponentInstance subPathSelection(int index);
}
