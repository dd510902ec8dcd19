package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by WVTreeBaseNode and its builder. Each has*() reports whether the field was
 * explicitly set; the matching getter returns 0 or false when it was not, so check has*() to tell
 * an absent value from a zero.
 */
public interface WVTree$WVTreeBaseNodeOrBuilder extends MessageOrBuilder {

	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public boolean hasID();
	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public long getID();

	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public boolean hasRowHeight();
	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public int getRowHeight();
	
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public boolean hasLayerId();
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public int getLayerId();

	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public boolean hasBgColor();
	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public int getBgColor();

	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public boolean hasIsSelected();
	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public boolean getIsSelected();

	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public boolean hasHasFocus();
	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public boolean getHasFocus();
}
