/*
 * Holds six scalar fields and converts them to and from the protocol buffer wire format. Four are
 * unsigned integers (rowHeight, waveObjectID, layerId, bgColor) and two are booleans (isSelected,
 * hasFocus). The static PARSER decodes through the private stream constructor, which sets one
 * presence bit in bitField0_ for each field it reads. A builder class creates instances through
 * the package-private constructor. writeTo, getSerializedSize, equals and hashCode walk the fields
 * in the same order and skip any whose bit is clear. Because the instance never changes after
 * construction, size, hash and the required-field check can be cached.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message WVNode of WVNameValue.proto (descriptor held by WVNameValue); built by WVNameValue$WVNode$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVNode extends GeneratedMessageV3 implements WVNameValue$WVNodeOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Called by the builder on build; the super call takes over the builder's unknown fields.
   */
  WVNameValue$WVNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts with all presence bits clear and every field at 0 or false; both the default instance
   * and each parse begin here.
   */
  private WVNameValue$WVNode() {
    rowHeight_ = 0;
    waveObjectID_ = 0;
    layerId_ = 0;
    bgColor_ = 0;
    isSelected_ = false;
    hasFocus_ = false;
  }

  /**
   * Loops over tags until the input ends. Repeated scalars keep the last value read, and fields
   * with unknown tags are kept in unknownFields so they are written out again later.
   */
  private WVNameValue$WVNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag gives 0 once the input is exhausted, which is the normal way out of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false result means an end-group tag was met, so this message is complete.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field << 3 | 0, e.g. 4 << 3 = 32).
          case 8: {
            bitField0_ |= 0x00000001;
            // readUInt32 fills a Java int, so values above 2147483647 come back negative with the
            // same bits; 4294967295 reads as -1.
            rowHeight_ = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            waveObjectID_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            layerId_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            // A value with the top bit set, such as 0xFF000000, is stored as a negative int;
            // writeTo sends the same bits back unchanged.
            bgColor_ = input.readUInt32();
            break;
          }
          // Tags 40 and 48 are fields 5 and 6 as varints; readBool yields true for any nonzero
          // varint.
          case 40: {
            bitField0_ |= 0x00000010;
            isSelected_ = input.readBool();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            hasFocus_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly decoded message travels with the exception so a caller can inspect what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Done in finally so that a message handed out on failure also carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVNode.class, WVNameValue$WVNode$Builder.class);
  }

  /**
   * Presence bits: 0x1 rowHeight, 0x2 waveObjectID, 0x4 layerId, 0x8 bgColor, 0x10 isSelected,
   * 0x20 hasFocus.
   */
  int bitField0_;
  int rowHeight_;
  public boolean hasRowHeight() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getRowHeight() {
    return rowHeight_;
  }

  int waveObjectID_;
  public boolean hasWaveObjectID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getWaveObjectID() {
    return waveObjectID_;
  }

  int layerId_;
  public boolean hasLayerId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getLayerId() {
    return layerId_;
  }

  int bgColor_;
  public boolean hasBgColor() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getBgColor() {
    return bgColor_;
  }

  boolean isSelected_;
  public boolean hasIsSelected() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getIsSelected() {
    // Returns false both when unset and when sent as false; hasIsSelected separates the two.
    return isSelected_;
  }

  boolean hasFocus_;
  public boolean hasHasFocus() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getHasFocus() {
    return hasFocus_;
  }

  /**
   * -1 means not yet checked, 0 failed, 1 passed.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only rowHeight, waveObjectID, isSelected and hasFocus are required. A message lacking
    // layerId or bgColor still passes, but lacking any of the four it fails and the checking
    // parseFrom methods reject it.
    if (!hasRowHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasWaveObjectID()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsSelected()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasHasFocus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only fields whose bit is set are written, in field-number order, then the unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, rowHeight_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, waveObjectID_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, layerId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, bgColor_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(5, isSelected_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(6, hasFocus_);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // Cached after the first call, which is valid because nothing changes after construction. A
    // varint takes one byte per seven bits, so rowHeight = 20 costs 2 bytes with its tag, 300
    // costs 3, and a negative int read from a large uint32 costs 6. Each boolean costs 2.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, rowHeight_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, waveObjectID_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, layerId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, bgColor_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBoolSize(5, isSelected_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBoolSize(6, hasFocus_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WVNameValue$WVNode)) {
      return super.equals(obj);
    }
    WVNameValue$WVNode other = (WVNameValue$WVNode) obj;

    // Compares presence first and then the value only where present. isSelected set to false is
    // therefore unequal to isSelected unset, even though both getters return false.
    boolean result = true;
    result = result && (hasRowHeight() == other.hasRowHeight());
    if (hasRowHeight()) {
      result = result && (getRowHeight()
          == other.getRowHeight());
    }
    result = result && (hasWaveObjectID() == other.hasWaveObjectID());
    if (hasWaveObjectID()) {
      result = result && (getWaveObjectID()
          == other.getWaveObjectID());
    }
    result = result && (hasLayerId() == other.hasLayerId());
    if (hasLayerId()) {
      result = result && (getLayerId()
          == other.getLayerId());
    }
    result = result && (hasBgColor() == other.hasBgColor());
    if (hasBgColor()) {
      result = result && (getBgColor()
          == other.getBgColor());
    }
    result = result && (hasIsSelected() == other.hasIsSelected());
    if (hasIsSelected()) {
      result = result && (getIsSelected()
          == other.getIsSelected());
    }
    result = result && (hasHasFocus() == other.hasHasFocus());
    if (hasHasFocus()) {
      result = result && (getHasFocus()
          == other.getHasFocus());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes each present field's number before its value, so equal values in different fields do
    // not cancel out, and the result is kept in memoizedHashCode.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRowHeight()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getRowHeight();
    }
    if (hasWaveObjectID()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getWaveObjectID();
    }
    if (hasLayerId()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getLayerId();
    }
    if (hasBgColor()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getBgColor();
    }
    if (hasIsSelected()) {
      hash = (37 * hash) + 5;
      // Booleans go through Internal.hashBoolean to become ints for the mixing step.
      hash = (53 * hash) + Internal.hashBoolean(
          getIsSelected());
    }
    if (hasHasFocus()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasFocus());
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Throws InvalidProtocolBufferException when any of the four required fields is missing; the
   * parser's partial path alone does not.
   */
  public static WVNameValue$WVNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Read failures on the stream propagate as IOException.
   */
  public static WVNameValue$WVNode parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVNameValue$WVNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVNameValue$WVNode$Builder newBuilderForType() { return newBuilder(); }
  public static WVNameValue$WVNode$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVNameValue$WVNode$Builder newBuilder(WVNameValue$WVNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVNameValue$WVNode$Builder toBuilder() {
    // The default instance has no fields to copy, so it gets a plain new builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new WVNameValue$WVNode$Builder() : new WVNameValue$WVNode$Builder().mergeFrom(this);
  }

  /**
   * Used for a WVNode held inside another message's builder, so that parent builder is told of
   * edits to this one.
   */
  @Override
  protected WVNameValue$WVNode$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVNameValue$WVNode$Builder builder = new WVNameValue$WVNode$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVNameValue$WVNode DEFAULT_INSTANCE;
  static {
    // Built with every field unset; getDefaultInstance, newBuilder and the parser's default all
    // share this one object.
    DEFAULT_INSTANCE = new WVNameValue$WVNode();
  }

  public static WVNameValue$WVNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVNameValue$WVNode>
      PARSER = new AbstractParser<WVNameValue$WVNode>() {
    // Builds the message without testing required fields; the checking parse methods run
    // isInitialized on the result.
    public WVNameValue$WVNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVNameValue$WVNode(input, extensionRegistry);
    }
  };

  public static Parser<WVNameValue$WVNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVNameValue$WVNode> getParserForType() {
    return PARSER;
  }

  public WVNameValue$WVNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
