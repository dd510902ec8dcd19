/*
 * Read-only view over repeated AbstractionDefinition, ProbeValuePanel, RefreshListener,
 * ConstraintTablePanel2, ConfigEntry and FolderRow groups, each read as a raw List or by index,
 * with int accessors between some of them.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ViewDataOrBuilder extends MessageOrBuilder {

	List shift();

	AbstractionDefinition rows(int index);

	int selectionCount();

	List list3();

	ProbeValuePanel find3(int index);

	List list4();

	RefreshListener refreshListener(int index);

	int chunkIndex();

	List subtreeSearchChildren();

	ConstraintTablePanel2 entries(int index);

	List globalEntries();

	ConfigEntry projectColumns(int index);

	int entryCount();

	List dashboards();

	FolderRow dashboards(int index);
}
