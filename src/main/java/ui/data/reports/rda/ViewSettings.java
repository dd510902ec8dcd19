/*
 * Read-only view of one text value readable as String or ByteString, plus many repeated
 * RefreshListener, ConstraintTablePanel2, AbstractionDefinition, ProbeValuePanel, ConfigEntry and
 * FolderRow groups, each read as a raw List or by index. CommandRouter reaches this view through
 * its sort accessor.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ViewSettings extends MessageOrBuilder {

	boolean flag1();

	String text7();

	ByteString bytesDataFile();

	List listButtons();

	RefreshListener lastChunkId7(int index);

	int chunkIndex6();

	List subtreeSearchChildren();

	ConstraintTablePanel2 abtPopupMarks(int index);

	List getLastChunkId2List();

	RefreshListener lastChunkId2(int index);

	int chunkIndex7();

	List gridMarksList();

	ConstraintTablePanel2 gridMarks(int index);

	List subtreeSearchInLayer();

	AbstractionDefinition projectAbstractionSelections(int index);

	int layerIndex();

	List subtree();

	ProbeValuePanel projectComponentSelections(int index);

	List abstractions();

	AbstractionDefinition projectAbstractions(int index);

	int componentIndex();

	List getComponentsList();

	ProbeValuePanel projectComponents(int index);

	/**
	 * entries() and entries(int) are overloads: with no argument the call returns the raw List,
	 * and with an int it returns one ConfigEntry.
	 */
	List entries();

	ConfigEntry entries(int index);

	int entriesCount();

	List report();

	FolderRow reports(int index);
}
