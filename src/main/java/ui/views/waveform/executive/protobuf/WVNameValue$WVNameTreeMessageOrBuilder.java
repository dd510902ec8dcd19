package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by WVNameTreeMessage and its builder.
 */
public interface WVNameValue$WVNameTreeMessageOrBuilder
    extends
    MessageOrBuilder {

  /**
   * @return Whether the count field is set.
   */
  boolean hasCount();
  /**
   * @return The count.
   */
  int getCount();

  /**
   * @return Whether the yOffset field is set.
   */
  boolean hasYOffset();
  /**
   * @return The yOffset.
   */
  int getYOffset();

  /**
   * @return Whether the node field is set.
   */
  boolean hasNode();
  /**
   * @return The node.
   */
  WVNameValue$WVNameNode getNode();
  /**
   * Returns the nested builder when one is active, otherwise the node message or the default
   * instance.
   */
  WVNameValue$WVNameNodeOrBuilder getNodeOrBuilder();
}
