/*
 * Read-only accessors for a path-info message. It has an optional path name, path pointer and
 * index, each with a has-check. It also has repeated names and aliases, leaf-node items, and
 * indexed lists of coregen objects, segments, tiles, wires, buses and cores.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsPathInfoOrBuilder extends MessageOrBuilder {

  /**
   * Tells whether the path name was set, because getPathName alone cannot tell an unset field from
   * a default.
   */
  boolean hasPathName();

  String getPathName();

  ByteString getPathNameBytes();

  boolean hasPathPtr();

  String getPathPtrString();

  ByteString getPathPtrBytes();

  List getNamesList();

  int getNamesCount();

  /**
   * The index runs from 0 to getNamesCount() minus one.
   */
  String getNames(int index);

  ByteString getNamesBytes(int index);

  List getAliasesList();

  int getAliasesCount();

  String getAliases(int index);

  ByteString getAliasesBytes(int index);

  List getItemsList();

  int getItemsCount();

  ReportLeafNode getItems(int index);

  List getCoregenObjsList();

  CoregenObject getCoregenObjs(int index);

  int getSegmentsCount();

  List getSegmentsList();

  Segment getSegments(int index);

  List getTilesList();

  Tile getTiles(int index);

  int getWiresCount();

  List getWiresList();

  Wire getWires(int index);

  List getBusesList();

  Bus getBuses(int index);

  int getCoresCount();

  List getCoresList();

  CoreObject getCores(int index);

  boolean hasIndex();

  int getIndex();
}
