/*
 * Holds one message of three fields (a count, a y offset and a root name node) and converts it to
 * and from the protocol buffer wire format. Decoding runs through the static PARSER, whose private
 * stream constructor fills the fields and marks each one present in bitField0_. New instances come
 * from a builder class through the package-private constructor. Serialisation, size, equality and
 * hashing all consult the same presence bits, so a field never set is skipped rather than treated
 * as zero. Size, hash and the required-field check are cached on first use, which relies on the
 * instance never changing after construction.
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
 * Message WVNameTreeMessage of WVNameValue.proto (descriptor held by WVNameValue); built by WVNameValue$WVNameTreeMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVNameTreeMessage extends GeneratedMessageV3 implements WVNameValue$WVNameTreeMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Called by the builder when it builds; the super call takes over the builder's unknown fields.
   */
  WVNameValue$WVNameTreeMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Leaves every presence bit clear, so the default instance and each parse start with count and y
   * offset at zero and no node.
   */
  private WVNameValue$WVNameTreeMessage() {
    count_ = 0;
    yOffset_ = 0;
  }

  /**
   * Reads fields in any order until the input ends. A scalar seen twice keeps its last value, and
   * a field with an unrecognised tag is stored in unknownFields rather than dropped.
   */
  private WVNameValue$WVNameTreeMessage(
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
        // A tag is the field number shifted left three bits plus the wire type, and readTag
        // returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 as a varint (1 << 3 | 0); tag 16 below is field 2 the same way.
          case 8: {
            bitField0_ |= 0x00000001;
            count_ = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            yOffset_ = input.readUInt32();
            break;
          }
          // Tag 26 is field 3 as a length-delimited message (3 << 3 | 2). If the node already
          // arrived earlier in the stream, the new copy is merged into the old one instead of
          // replacing it, so lists inside the node accumulate.
          case 26: {
            WVNameValue$WVNameNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = node_.toBuilder();
            }
            node_ = input.readMessage(WVNameValue$WVNameNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              node_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception so a caller can see which fields were
      // decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even the unfinished message handed out above carries
      // the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVNameTreeMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVNameTreeMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVNameTreeMessage.class, WVNameValue$WVNameTreeMessage$Builder.class);
  }

  /**
   * Presence bits: 0x1 count, 0x2 y offset, 0x4 node. Scalars read back 0 when unset, so only
   * these bits tell unset from zero.
   */
  int bitField0_;
  int count_;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCount() {
    return count_;
  }

  int yOffset_;
  public boolean hasYOffset() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getYOffset() {
    return yOffset_;
  }

  WVNameValue$WVNameNode node_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public WVNameValue$WVNameNode getNode() {
    // Never returns null. With no node it returns the shared empty WVNameNode, so use hasNode to
    // tell an absent node from an empty one.
    return node_ == null ? WVNameValue$WVNameNode.getDefaultInstance() : node_;
  }
  public WVNameValue$WVNameNodeOrBuilder getNodeOrBuilder() {
    return node_ == null ? WVNameValue$WVNameNode.getDefaultInstance() : node_;
  }

  /**
   * -1 means not yet checked, 0 a failed check, 1 a passed one.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // All three fields are required, and the node must also pass its own check. A message missing
    // any of them fails here, and the checking parseFrom methods then reject it.
    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasYOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasNode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getNode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes only present fields, in field-number order, followed by the unknown fields, so
    // unrecognised data survives a read and re-write.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, count_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, yOffset_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, getNode());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // memoizedSize starts at -1 and is reused once computed, which holds because the message
    // cannot change. For example, count = 5 alone costs 2 bytes: one tag byte and one varint byte.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, count_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, yOffset_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, getNode());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Equal only when every field has the same presence and, where present, the same value, and the
   * unknown fields match. A count set to 0 therefore differs from a count never set.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WVNameValue$WVNameTreeMessage)) {
      return super.equals(obj);
    }
    WVNameValue$WVNameTreeMessage other = (WVNameValue$WVNameTreeMessage) obj;

    boolean result = true;
    result = result && (hasCount() == other.hasCount());
    if (hasCount()) {
      result = result && (getCount()
          == other.getCount());
    }
    result = result && (hasYOffset() == other.hasYOffset());
    if (hasYOffset()) {
      result = result && (getYOffset()
          == other.getYOffset());
    }
    result = result && (hasNode() == other.hasNode());
    if (hasNode()) {
      result = result && getNode()
          .equals(other.getNode());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number before its value, so the same number held in
    // count or in yOffset gives different hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCount()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getCount();
    }
    if (hasYOffset()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getYOffset();
    }
    if (hasNode()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getNode().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * These parseFrom methods throw InvalidProtocolBufferException when a required field is absent;
   * the parser's partial path skips that check.
   */
  public static WVNameValue$WVNameTreeMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVNameTreeMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Read failures on the stream surface as IOException rather than being wrapped.
   */
  public static WVNameValue$WVNameTreeMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVNameValue$WVNameTreeMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVNameValue$WVNameTreeMessage$Builder newBuilderForType() { return newBuilder(); }
  public static WVNameValue$WVNameTreeMessage$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVNameValue$WVNameTreeMessage$Builder newBuilder(WVNameValue$WVNameTreeMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so a fresh builder is returned without a merge.
   */
  public WVNameValue$WVNameTreeMessage$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVNameValue$WVNameTreeMessage$Builder() : new WVNameValue$WVNameTreeMessage$Builder().mergeFrom(this);
  }

  /**
   * Used when this message sits inside another message's builder, so the parent builder learns of
   * edits made through the nested one.
   */
  @Override
  protected WVNameValue$WVNameTreeMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVNameValue$WVNameTreeMessage$Builder builder = new WVNameValue$WVNameTreeMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVNameValue$WVNameTreeMessage DEFAULT_INSTANCE;
  static {
    // Made with the private no-argument constructor, so every field is unset; newBuilder starts
    // from it.
    DEFAULT_INSTANCE = new WVNameValue$WVNameTreeMessage();
  }

  public static WVNameValue$WVNameTreeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVNameValue$WVNameTreeMessage>
      PARSER = new AbstractParser<WVNameValue$WVNameTreeMessage>() {
    // Returns the message without checking required fields; the checking parse methods call this
    // first and test isInitialized afterwards.
    public WVNameValue$WVNameTreeMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVNameValue$WVNameTreeMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVNameValue$WVNameTreeMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVNameValue$WVNameTreeMessage> getParserForType() {
    return PARSER;
  }

  public WVNameValue$WVNameTreeMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
