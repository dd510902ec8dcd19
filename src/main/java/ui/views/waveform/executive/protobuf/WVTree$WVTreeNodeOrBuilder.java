/*
 * Read-only access to one node of a tree message, implemented by both the message and its builder.
 * A node can hold a base node, a list of column value strings, an icon name, expandable and
 * expanded flags, a row number, and a list of child nodes of this same type, so trees nest to any
 * depth. The has-methods report whether each optional field was set.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WVTree$WVTreeNodeOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasNode();
  
  public abstract WVTree$WVTreeBaseNode getNode();
  
  public abstract WVTree$WVTreeBaseNodeOrBuilder getNodeOrBuilder();
  
  /**
   * Each column value can be read as a String or as its raw ByteString at the same index.
   */
  public abstract List<String> getColumnValuesList();
  
  public abstract int getColumnValuesCount();
  
  public abstract String getColumnValues(int paramInt);
  
  public abstract ByteString getColumnValuesBytes(int paramInt);
  
  public abstract boolean hasIcon();
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract boolean hasIsExpandable();
  
  public abstract boolean getIsExpandable();
  
  public abstract boolean hasIsExpanded();
  
  public abstract boolean getIsExpanded();
  
  public abstract boolean hasRowNumber();
  
  public abstract int getRowNumber();
  
  public abstract List<WVTree$WVTreeNode> getNodesList();
  
  public abstract WVTree$WVTreeNode getNodes(int paramInt);
  
  public abstract int getNodesCount();
  
  /**
   * Children are returned through this interface, so a builder's children can be read without
   * building them.
   */
  public abstract List<? extends WVTree$WVTreeNodeOrBuilder> getNodesOrBuilderList();
  
  public abstract WVTree$WVTreeNodeOrBuilder getNodesOrBuilder(int paramInt);
}
