/*
 * Read-only view over repeated ConflictDialog and GridOrBuilder groups, each read as a raw List or
 * by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ChartPartOrBuilder extends MessageOrBuilder {

	List list1();

	ConflictDialog foods(int index);

	int number1();

	List cells();

	GridOrBuilder cells(int index);
}
