/*
 * Mutable builder for WVTreeBaseNode messages. It holds six field values plus a presence bitmask,
 * lets callers set, clear or merge them, and copies them into an immutable WVTree$WVTreeBaseNode
 * in buildPartial. Each field owns one bit of bitField0_, in field order from 0x01 for ID to 0x20
 * for hasFocus: setters turn the bit on, while clearers and clear() turn it off and reset the
 * value. build() runs buildPartial and rejects the result unless ID, isSelected and hasFocus are
 * present. Reflective calls reach the same fields through the accessor table that WVTree fills in
 * its static initializer.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.Builder;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class WVTree$WVTreeBaseNode$Builder extends
		Builder<WVTree$WVTreeBaseNode$Builder>
    implements WVTree$WVTreeBaseNodeOrBuilder {
	
	public static final Descriptor getDescriptor() {
		return WVTree.internal_static_WVTreeBaseNode_descriptor;
	}

	/**
	 * Binds WVTree's shared accessor table to the message and builder classes, so reflective
	 * setField and clearField calls resolve to the typed accessors listed in that table.
	 */
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return WVTree.internal_static_WVTreeBaseNode_fieldAccessorTable
		  .ensureFieldAccessorsInitialized(
		      WVTree$WVTreeBaseNode.class, WVTree$WVTreeBaseNode$Builder.class);
	}

    WVTree$WVTreeBaseNode$Builder() {
      super();
      maybeForceBuilderInitialization();
    }

    WVTree$WVTreeBaseNode$Builder(
        Object parent) {
      super(WVTree$WVTreeBaseNode.builderParent(parent));
      maybeForceBuilderInitialization();
    }
	private void maybeForceBuilderInitialization() {
	    if (WVTree$WVTreeBaseNode.alwaysUseFieldBuilders) {
	    }
	}

    @Override
	public WVTree$WVTreeBaseNode$Builder clear() {
	  // super.clear() drops unknown fields. Each field is then reset to its default and its
	  // presence bit masked off, so every has* method returns false afterwards.
	  super.clear();
	  iD_ = 0L;
	  bitField0_ = (bitField0_ & ~0x00000001);
	  rowHeight_ = 0;
	  bitField0_ = (bitField0_ & ~0x00000002);
	  layerId_ = 0;
	  bitField0_ = (bitField0_ & ~0x00000004);
	  bgColor_ = 0;
	  bitField0_ = (bitField0_ & ~0x00000008);
	  isSelected_ = false;
	  bitField0_ = (bitField0_ & ~0x00000010);
	  hasFocus_ = false;
	  bitField0_ = (bitField0_ & ~0x00000020);
	  return this;
	}

	public Descriptor getDescriptorForType() {
		return WVTree.internal_static_WVTreeBaseNode_descriptor;
	}

	/**
	 * Returns the shared empty message, which the typed mergeFrom treats as a no-op.
	 */
	public WVTree$WVTreeBaseNode getDefaultInstanceForType() {
		return WVTree$WVTreeBaseNode.getDefaultInstance();
	}

	public WVTree$WVTreeBaseNode build() {
		WVTree$WVTreeBaseNode result = buildPartial();
		// Only the three required fields are checked. For example, a builder with ID and
		// isSelected set but hasFocus unset fails here, while buildPartial alone would still
		// return that message.
		if (!result.isInitialized()) {
		  throw newUninitializedMessageException(result);
		}
		return result;
	}

	public WVTree$WVTreeBaseNode buildPartial() {
		WVTree$WVTreeBaseNode result = new WVTree$WVTreeBaseNode(this);
		// Values are copied unconditionally, but only bits set here reach the result's mask. An
		// unset field therefore arrives with its default value and has* false. For example,
		// bitField0_ = 0x11 (ID and isSelected) gives to_bitField0_ = 0x11.
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
		  to_bitField0_ |= 0x00000001;
		}
		result.iD_ = iD_;
		if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
		  to_bitField0_ |= 0x00000002;
		}
		result.rowHeight_ = rowHeight_;
		if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
		  to_bitField0_ |= 0x00000004;
		}
		result.layerId_ = layerId_;
		if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
		  to_bitField0_ |= 0x00000008;
		}
		result.bgColor_ = bgColor_;
		if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
		  to_bitField0_ |= 0x00000010;
		}
		result.isSelected_ = isSelected_;
		if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
		  to_bitField0_ |= 0x00000020;
		}
		result.hasFocus_ = hasFocus_;
		result.bitField0_ = to_bitField0_;
		// Tells the base builder that a message has been produced from the current state.
		onBuilt();
		return result;
	}

	public WVTree$WVTreeBaseNode$Builder clone() {
      return (WVTree$WVTreeBaseNode$Builder) super.clone();
    }
	public WVTree$WVTreeBaseNode$Builder setField(FieldDescriptor field, Object value) {
	  return (WVTree$WVTreeBaseNode$Builder) super.setField(field, value);
	}
	public WVTree$WVTreeBaseNode$Builder clearField(
	    FieldDescriptor field) {
	  return (WVTree$WVTreeBaseNode$Builder) super.clearField(field);
	}
	public WVTree$WVTreeBaseNode$Builder clearOneof(
	    OneofDescriptor oneof) {
	  return (WVTree$WVTreeBaseNode$Builder) super.clearOneof(oneof);
	}
	public WVTree$WVTreeBaseNode$Builder setRepeatedField(
	    FieldDescriptor field, int index, Object value) {
	  return (WVTree$WVTreeBaseNode$Builder) super.setRepeatedField(field, index, value);
	}
	public WVTree$WVTreeBaseNode$Builder addRepeatedField(
	    FieldDescriptor field, Object value) {
	  return (WVTree$WVTreeBaseNode$Builder) super.addRepeatedField(field, value);
	}
	/**
	 * A message of the same type takes the typed field-by-field path below. Any other Message
	 * falls back to the base class's descriptor-driven merge.
	 */
	public WVTree$WVTreeBaseNode$Builder mergeFrom(Message other) {
	  if (other instanceof WVTree$WVTreeBaseNode) {
	    return mergeFrom((WVTree$WVTreeBaseNode)other);
	  } else {
	    super.mergeFrom(other);
	    return this;
	  }
	}

	public WVTree$WVTreeBaseNode$Builder mergeFrom(WVTree$WVTreeBaseNode other) {
	  // Merging the default instance returns early and skips onChanged. Otherwise only fields
	  // present in other overwrite values here, and absent ones are kept. For example, other with
	  // only rowHeight = 20 changes just rowHeight and sets its bit.
	  if (other == WVTree$WVTreeBaseNode.getDefaultInstance()) return this;
	  if (other.hasID()) {
	    setID(other.getID());
	  }
	  if (other.hasRowHeight()) {
	    setRowHeight(other.getRowHeight());
	  }
	  if (other.hasLayerId()) {
	    setLayerId(other.getLayerId());
	  }
	  if (other.hasBgColor()) {
	    setBgColor(other.getBgColor());
	  }
	  if (other.hasIsSelected()) {
	    setIsSelected(other.getIsSelected());
	  }
	  if (other.hasHasFocus()) {
	    setHasFocus(other.getHasFocus());
	  }
	  // Unknown fields carried by other are merged into this builder's set rather than replacing
	  // it.
	  this.mergeUnknownFields(other.getUnknownFields());
	  onChanged();
	  return this;
	}

	/**
	 * Checks presence bits, not values: ID = 0 or isSelected = false still count once their
	 * setters have run.
	 */
	public final boolean isInitialized() {
	  if (!hasID()) {
	    
	    return false;
	  }
	  if (!hasIsSelected()) {
	    
	    return false;
	  }
	  if (!hasHasFocus()) {
	    
	    return false;
	  }
	  return true;
	}

	public WVTree$WVTreeBaseNode$Builder mergeFrom(
	    CodedInputStream input,
	    ExtensionRegistryLite extensionRegistry)
	    throws IOException {
	  WVTree$WVTreeBaseNode parsedMessage = null;
	  try {
	    // parsePartialFrom does not enforce required fields, so input lacking ID still parses and
	    // is merged.
	    parsedMessage = WVTree$WVTreeBaseNode.PARSER.parsePartialFrom(input, extensionRegistry);
	  } catch (InvalidProtocolBufferException e) {
	    // On a parse error the partly read message is kept, so the finally block still merges the
	    // fields read before the failure. The error is then rethrown as its underlying IOException
	    // when it wraps one.
	    parsedMessage = (WVTree$WVTreeBaseNode) e.getUnfinishedMessage();
	    throw e.unwrapIOException();
	  } finally {
	    if (parsedMessage != null) {
	      mergeFrom(parsedMessage);
	    }
	  }
	  return this;
	}
	/**
	 * Presence mask: 0x01 ID, 0x02 rowHeight, 0x04 layerId, 0x08 bgColor, 0x10 isSelected, 0x20
	 * hasFocus. The message's has* answers come only from these bits.
	 */
	private int bitField0_;

	/**
	 * The unsigned 64-bit field is held in a signed long, so values above Long.MAX_VALUE read as
	 * negative here.
	 */
	private long iD_ ;
	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public boolean hasID() {
	  return ((bitField0_ & 0x00000001) == 0x00000001);
	}
	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public long getID() {
	  return iD_;
	}
	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setID(long value) {
	  // The bit is set whatever the value, so explicitly setting 0 still marks ID present and
	  // satisfies isInitialized.
	  bitField0_ |= 0x00000001;
	  iD_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>required uint64 ID = 1;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearID() {
	  // Clearing both the bit and the value keeps a stale ID from reaching a later buildPartial.
	  bitField0_ = (bitField0_ & ~0x00000001);
	  iD_ = 0L;
	  onChanged();
	  return this;
	}

	/**
	 * The unsigned 32-bit field is held in an int, so values above Integer.MAX_VALUE read as
	 * negative; for example, 0xFFFFFFFF reads as -1.
	 */
	private int rowHeight_ ;
	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public boolean hasRowHeight() {
	  return ((bitField0_ & 0x00000002) == 0x00000002);
	}
	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public int getRowHeight() {
	  return rowHeight_;
	}
	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setRowHeight(int value) {
	  // Like setID, this marks the field present even for 0, so mergeFrom will copy a rowHeight of
	  // 0 into other builders.
	  bitField0_ |= 0x00000002;
	  rowHeight_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>optional uint32 rowHeight = 2;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearRowHeight() {
	  bitField0_ = (bitField0_ & ~0x00000002);
	  rowHeight_ = 0;
	  onChanged();
	  return this;
	}

	private int layerId_ ;
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public boolean hasLayerId() {
	  return ((bitField0_ & 0x00000004) == 0x00000004);
	}
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public int getLayerId() {
	  return layerId_;
	}
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setLayerId(int value) {
	  // layerId uses bit 0x04; clearLayerId masks off the same bit.
	  bitField0_ |= 0x00000004;
	  layerId_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>optional uint32 layerId = 3;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearLayerId() {
	  bitField0_ = (bitField0_ & ~0x00000004);
	  layerId_ = 0;
	  onChanged();
	  return this;
	}

	private int bgColor_ ;
	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public boolean hasBgColor() {
	  return ((bitField0_ & 0x00000008) == 0x00000008);
	}
	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public int getBgColor() {
	  return bgColor_;
	}
	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setBgColor(int value) {
	  // bgColor uses bit 0x08 and shares the signed-int reading described for rowHeight.
	  bitField0_ |= 0x00000008;
	  bgColor_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>optional uint32 bgColor = 4;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearBgColor() {
	  bitField0_ = (bitField0_ & ~0x00000008);
	  bgColor_ = 0;
	  onChanged();
	  return this;
	}

	private boolean isSelected_ ;
	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public boolean hasIsSelected() {
	  return ((bitField0_ & 0x00000010) == 0x00000010);
	}
	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public boolean getIsSelected() {
	  return isSelected_;
	}
	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setIsSelected(boolean value) {
	  // isSelected uses bit 0x10 and is one of the three fields build() requires, so false must be
	  // set explicitly to pass.
	  bitField0_ |= 0x00000010;
	  isSelected_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>required bool isSelected = 5;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearIsSelected() {
	  // Clearing this required field makes isInitialized, and therefore build(), fail until it is
	  // set again.
	  bitField0_ = (bitField0_ & ~0x00000010);
	  isSelected_ = false;
	  onChanged();
	  return this;
	}

	private boolean hasFocus_ ;
	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public boolean hasHasFocus() {
	  return ((bitField0_ & 0x00000020) == 0x00000020);
	}
	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public boolean getHasFocus() {
	  return hasFocus_;
	}
	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder setHasFocus(boolean value) {
	  // hasFocus uses bit 0x20, the highest bit in the mask, and is also required by build().
	  bitField0_ |= 0x00000020;
	  hasFocus_ = value;
	  onChanged();
	  return this;
	}
	/**
	 * <code>required bool hasFocus = 6;</code>
	 */
	public WVTree$WVTreeBaseNode$Builder clearHasFocus() {
	  bitField0_ = (bitField0_ & ~0x00000020);
	  hasFocus_ = false;
	  onChanged();
	  return this;
	}
	

	public final WVTree$WVTreeBaseNode$Builder setUnknownFields(
	    final UnknownFieldSet unknownFields) {
	  // Narrows the base class's return type so chained calls stay on this builder.
	  return super.setUnknownFields(unknownFields);
	}

	public final WVTree$WVTreeBaseNode$Builder mergeUnknownFields(
	    final UnknownFieldSet unknownFields) {
	  // Merges into the existing unknown-field set instead of replacing it, and returns this
	  // builder for chaining.
	  return super.mergeUnknownFields(unknownFields);
	}
	
}
