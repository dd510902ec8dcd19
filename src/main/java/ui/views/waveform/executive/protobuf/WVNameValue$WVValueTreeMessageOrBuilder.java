/*
 * Declares the read-only view of a message that holds an optional y offset and a repeated list of
 * WVNameValue$WVValueNode entries. The entries can be read as built nodes or as node-or-builder
 * views, either by index or as a whole list.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/** Read access shared by WVNameValue$WVValueTreeMessage and its builder. */
public interface WVNameValue$WVValueTreeMessageOrBuilder extends
    MessageOrBuilder {
  boolean hasYOffset();
  int getYOffset();
  List<WVNameValue$WVValueNode>
      getNodesList();
  WVNameValue$WVValueNode getNodes(int index);
  int getNodesCount();
  List<? extends WVNameValue$WVValueNodeOrBuilder>
      getNodesOrBuilderList();
  WVNameValue$WVValueNodeOrBuilder getNodesOrBuilder(
      int index);
}
