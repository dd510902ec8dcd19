/*
 * Holds one tree row's base attributes, iD_, rowHeight_, layerId_, bgColor_, isSelected_ and
 * hasFocus_, as an immutable protobuf message. The streaming constructor behind PARSER fills the
 * package-private fields and sets one presence bit for each field it reads. writeTo,
 * getSerializedSize, equals and hashCode all consult those bits, so only fields actually set are
 * written, counted or compared. isInitialized, getSerializedSize and hashCode memoize their
 * results, which holds only because an instance is never changed after construction. Builders come
 * from toBuilder, which copies this message into a fresh WVTree$WVTreeBaseNode$Builder.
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
 * Message WVTreeBaseNode of WVTree.proto (descriptor held by WVTree); built by WVTree$WVTreeBaseNode$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVTree$WVTreeBaseNode extends GeneratedMessageV3 implements WVTree$WVTreeBaseNodeOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * The builder calls this once it has copied its values into the new message; the superclass
   * constructor takes over the builder's unknown fields.
   */
  WVTree$WVTreeBaseNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * These are the values of DEFAULT_INSTANCE and the starting state before parsing; no presence
   * bit is set, so every has method reports false.
   */
  private WVTree$WVTreeBaseNode() {
    iD_ = 0L;
    rowHeight_ = 0;
    layerId_ = 0;
    bgColor_ = 0;
    isSelected_ = false;
    hasFocus_ = false;
  }

  /**
   * Reads tag/value pairs until readTag returns 0 at end of input, or until parseUnknownField
   * reports an end-group tag. A tag is (field number << 3) | wire type, so 8 is field 1 as a
   * varint, 16 is field 2, and so on up to 48 for field 6. Fields that never appear keep the
   * defaults from this() and leave their bits clear.
   */
  private WVTree$WVTreeBaseNode(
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
        int tag = input.readTag();
        // Placing default before the numbered cases does not change dispatch. Any tag not listed,
        // including a known field number with an unexpected wire type, is kept in unknownFields
        // and written back out by writeTo.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // A scalar field seen twice is overwritten, so the last value on the wire wins.
          case 8: {
            bitField0_ |= 0x00000001;
            // readUInt64 returns the raw 64 bits in a signed long, so an ID at or above 2^63 reads
            // back as a negative number.
            iD_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            // readUInt32 works the same way: values above 2^31-1 appear as negative ints here and
            // in the getters.
            rowHeight_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            layerId_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            bgColor_ = input.readUInt32();
            break;
          }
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
      // setUnfinishedMessage attaches the partly filled message so a caller can inspect what was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other read failure is wrapped so that callers only see InvalidProtocolBufferException,
      // still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and failure alike, so even an unfinished message leaves with the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVTree.internal_static_WVTreeBaseNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table drives reflective field access; ensureFieldAccessorsInitialized binds it
    // to this class and its builder the first time it is needed.
    return WVTree.internal_static_WVTreeBaseNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVTree$WVTreeBaseNode.class, WVTree$WVTreeBaseNode$Builder.class);
  }

  /**
   * A value stored without its matching bit is invisible to writeTo, equals and hashCode, so
   * whatever sets a field here must set the bit too.
   */
  int bitField0_;
  long iD_;
  /**
   * getID returns 0 when the bit is clear, so only hasID tells a missing ID apart from an ID of 0.
   */
  public boolean hasID() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getID() {
    return iD_;
  }

  int rowHeight_;
  public boolean hasRowHeight() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getRowHeight() {
    return rowHeight_;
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
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only iD_, isSelected_ and hasFocus_ are required; rowHeight_, layerId_ and bgColor_ may be
    // absent.
    if (!hasID()) {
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

  /**
   * Fields go out in field-number order, then the unknown fields. Presence decides what is
   * written, so a present field holding 0 or false is still emitted.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, iD_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, rowHeight_);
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

  /**
   * memoizedSize stays -1 until the first call, and every later call returns the cached total.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, an ID of 300 needs 9 bits, which takes two varint bytes; with its one tag
      // byte the field costs 3.
      size += CodedOutputStream
        .computeUInt64Size(1, iD_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, rowHeight_);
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
      // A bool always costs 2 bytes: one tag byte and one value byte.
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

  /**
   * Two messages are equal when every field has the same presence, present fields hold equal
   * values, and the unknown fields match; absent fields are not compared by value.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of any other type is handed to the superclass comparison.
    if (!(obj instanceof WVTree$WVTreeBaseNode)) {
      return super.equals(obj);
    }
    WVTree$WVTreeBaseNode other = (WVTree$WVTreeBaseNode) obj;

    boolean result = true;
    result = result && (hasID() == other.hasID());
    if (hasID()) {
      result = result && (getID()
          == other.getID());
    }
    result = result && (hasRowHeight() == other.hasRowHeight());
    if (hasRowHeight()) {
      result = result && (getRowHeight()
          == other.getRowHeight());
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

  /**
   * A memoizedHashCode of 0 means the hash has not been computed yet.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The hash mixes in the descriptor, then for each present field its number (times 37) and its
    // value (times 53), so messages that equals accepts always hash alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasID()) {
      hash = (37 * hash) + 1;
      // Internal.hashLong folds the 64-bit ID into an int.
      hash = (53 * hash) + Internal.hashLong(
          getID());
    }
    if (hasRowHeight()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getRowHeight();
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
   * PARSER.parseFrom rejects input that lacks a required field (see isInitialized). The stream
   * variants go through parseWithIOException, which reports read failures as IOException.
   */
  public static WVTree$WVTreeBaseNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeBaseNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeBaseNode parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVTree$WVTreeBaseNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVTree$WVTreeBaseNode$Builder newBuilderForType() { return newBuilder(); }
  /**
   * DEFAULT_INSTANCE.toBuilder takes the shortcut in toBuilder, so this yields an empty builder.
   */
  public static WVTree$WVTreeBaseNode$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's set fields into a fresh builder.
   */
  public static WVTree$WVTreeBaseNode$Builder newBuilder(WVTree$WVTreeBaseNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing set, so merging it would only waste work.
   */
  public WVTree$WVTreeBaseNode$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVTree$WVTreeBaseNode$Builder() : new WVTree$WVTreeBaseNode$Builder().mergeFrom(this);
  }

  /**
   * A builder with a parent lets a nested builder notify the enclosing builder when it changes.
   */
  @Override
  protected WVTree$WVTreeBaseNode$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVTree$WVTreeBaseNode$Builder builder = new WVTree$WVTreeBaseNode$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * This single shared instance has every field unset; WVTree$WVTreeNode.getNode returns it when
   * no base node is stored.
   */
  private static final WVTree$WVTreeBaseNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVTree$WVTreeBaseNode();
  }

  public static WVTree$WVTreeBaseNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the streaming constructor and makes no required-field check
   * itself.
   */
  public static final Parser<WVTree$WVTreeBaseNode>
      PARSER = new AbstractParser<WVTree$WVTreeBaseNode>() {
    public WVTree$WVTreeBaseNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVTree$WVTreeBaseNode(input, extensionRegistry);
    }
  };

  public static Parser<WVTree$WVTreeBaseNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVTree$WVTreeBaseNode> getParserForType() {
    return PARSER;
  }

  public WVTree$WVTreeBaseNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
