package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by WVNode and its builder; every getter has a matching has-method because an
 * unset field reads as 0 or false, which looks the same as a set zero.
 */
public interface WVNameValue$WVNodeOrBuilder
    extends
    MessageOrBuilder {

  /**
   * @return Whether the rowHeight field is set.
   */
  boolean hasRowHeight();
  /**
   * @return The rowHeight.
   */
  int getRowHeight();

  /**
   * @return Whether the waveObjectID field is set.
   */
  boolean hasWaveObjectID();
  /**
   * @return The waveObjectID.
   */
  int getWaveObjectID();

  /**
   * @return Whether the layerId field is set.
   */
  boolean hasLayerId();
  /**
   * @return The layerId.
   */
  int getLayerId();

  /**
   * @return Whether the bgColor field is set.
   */
  boolean hasBgColor();
  /**
   * @return The bgColor.
   */
  int getBgColor();

  /**
   * @return Whether the isSelected field is set.
   */
  boolean hasIsSelected();
  /**
   * @return The isSelected.
   */
  boolean getIsSelected();

  /**
   * @return Whether the hasFocus field is set.
   */
  boolean hasHasFocus();
  /**
   * @return The hasFocus.
   */
  boolean getHasFocus();
}
