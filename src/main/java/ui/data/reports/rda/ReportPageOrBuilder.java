/*
 * Read-only view of two booleans, repeated ConstraintTablePanel, NamedItem, ConflictDialog and
 * GridOrBuilder groups read as raw Lists or by index, and a FieldFormatOrBuilder checked through
 * hasEnabled.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportPageOrBuilder extends MessageOrBuilder {

	boolean flag1();

	boolean flag2();

	List list3();

	ConstraintTablePanel columns(int index);

	int number5();

	List list6();

	NamedItem uniqueItemCategories(int index);

	List list8();

	ConflictDialog measures(int index);

	int number7();

	List list9();

	GridOrBuilder rows(int index);

	boolean hasEnabled();

	FieldFormatOrBuilder enabled();

	FieldFormatOrBuilder enabledOrBuilder();
}
