/*
 * Read-only accessors shared by the message and its builder: presence checks and getters for the
 * description and the color channels.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface WVPrefs$WVColoredObjectOrBuilder extends
    MessageOrBuilder {
  
  boolean hasDescription();
  
  String getDescription();
  
  com.google.protobuf.ByteString
  getDescriptionBytes();
  
  boolean hasRed();
  
  int getRed();
  
  boolean hasGreen();
  
  int getGreen();
  
  boolean hasBlue();
  
  int getBlue();
}
