/*
 * Declares the read accessors shared by a name-node message and its builder. Each single field has
 * a presence check and strings can also be read as raw bytes. Child name nodes come as a list, by
 * index and by count, so the type nests into a tree.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/** Read access shared by WVNameValue$WVNameNode and its builder. */
public interface WVNameValue$WVNameNodeOrBuilder extends
    MessageOrBuilder {
  boolean hasNode();
  WVNameValue$WVNode getNode();
  WVNameValue$WVNodeOrBuilder getNodeOrBuilder();
  boolean hasName();
  String getName();
  ByteString
      getNameBytes();
  boolean hasIsExpandable();
  boolean getIsExpandable();
  boolean hasIsExpanded();
  boolean getIsExpanded();
  boolean hasIcon();
  String getIcon();
  ByteString
      getIconBytes();
  boolean hasRowNumber();
  int getRowNumber();
  List<WVNameValue$WVNameNode>
      getNodesList();
  WVNameValue$WVNameNode getNodes(int index);
  int getNodesCount();
  List<? extends WVNameValue$WVNameNodeOrBuilder>
      getNodesOrBuilderList();
  WVNameValue$WVNameNodeOrBuilder getNodesOrBuilder(
      int index);
}
