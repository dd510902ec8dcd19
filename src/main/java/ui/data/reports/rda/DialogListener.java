/*
 * Read-only view over repeated SortOrBuilder and ProjectContext groups, each read as a raw List or
 * by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DialogListener extends MessageOrBuilder {

	List list1();

	SortOrBuilder projectAbstractions(int index);

	int number3();

	List list4();

	ProjectContext projectComponentSearches(int index);
}
