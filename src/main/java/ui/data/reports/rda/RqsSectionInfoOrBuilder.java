/*
 * Read-only view of section info. It has an optional name, section type, parent, extent and depth,
 * each with a has-check, plus owners and path-info entries by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsSectionInfoOrBuilder extends
    MessageOrBuilder {

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasSectionType();

  String getSectionType();

  ByteString getSectionTypeBytes();

  boolean hasParent();

  SubsystemAction getParent();

  /**
   * Returns the parent as an AddressSpaceFacet view rather than as a SubsystemAction message.
   */
  AddressSpaceFacet getOrBuilderParent();

  List getOwnersList();

  OwnerTestPredicate getOwners(int index);

  int getPathsCount();

  List getPathsList();

  RqsPathInfoOrBuilder getPaths(int index);

  boolean hasExtent();

  Extent getExtent();

  Offset getOffset();

  boolean hasDepth();

  int getDepth();
}
