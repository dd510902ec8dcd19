/*
 * Defines an immutable message carrying a required uint32 yOffset (field 1) and an ordered,
 * possibly empty list of WVValueNode entries (field 2). Instances come from a builder, which
 * assigns the package-private fields directly; from PARSER, which decodes a stream through the
 * private constructor; or from the shared default instance. bitField0_ records only whether
 * yOffset was set, while list emptiness alone stands for absent nodes. isInitialized requires
 * yOffset and checks every node recursively. The serialized size and hash code are cached on first
 * use.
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
 * Message WVValueTreeMessage of WVNameValue.proto (descriptor held by WVNameValue); built by WVNameValue$WVValueTreeMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVValueTreeMessage extends GeneratedMessageV3 implements WVNameValue$WVValueTreeMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVNameValue$WVValueTreeMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private WVNameValue$WVValueTreeMessage() {
    // The default has yOffset 0 with no presence bit and the shared immutable empty list.
    yOffset_ = 0;
    nodes_ = Collections.emptyList();
  }

  private WVNameValue$WVValueTreeMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Tracks whether nodes_ was replaced by a fresh ArrayList during this parse, which decides
    // whether it must be wrapped afterwards.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited; anything else falls
        // to the default branch.
        int tag = input.readTag();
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
          case 8: {
            bitField0_ |= 0x00000001;
            // If field 1 appears more than once, the last value read wins.
            yOffset_ = input.readUInt32();
            break;
          }
          case 18: {
            // The first node read replaces the immutable empty list with a new ArrayList, and
            // later nodes are appended in wire order.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              nodes_ = new ArrayList<WVNameValue$WVValueNode>();
              mutable_bitField0_ |= 0x00000002;
            }
            nodes_.add(
                input.readMessage(WVNameValue$WVValueNode.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // The wrap happens even when parsing fails, so a partial message attached to the exception
      // is read-only too.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        nodes_ = Collections.unmodifiableList(nodes_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVValueTreeMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVValueTreeMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVValueTreeMessage.class, WVNameValue$WVValueTreeMessage$Builder.class);
  }

  int bitField0_;
  int yOffset_;
  public boolean hasYOffset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getYOffset() {
    return yOffset_;
  }

  List<WVNameValue$WVValueNode> nodes_;
  public List<WVNameValue$WVValueNode> getNodesList() {
    // The stored list is returned as it is, without a copy or a new wrapper.
    return nodes_;
  }
  public List<? extends WVNameValue$WVValueNodeOrBuilder>
      getNodesOrBuilderList() {
    return nodes_;
  }
  public int getNodesCount() {
    return nodes_.size();
  }
  public WVNameValue$WVValueNode getNodes(int index) {
    return nodes_.get(index);
  }
  public WVNameValue$WVValueNodeOrBuilder getNodesOrBuilder(
      int index) {
    return nodes_.get(index);
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With yOffset set, an empty node list passes, but a single node missing its value makes the
    // whole message incomplete.
    if (!hasYOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // yOffset is written only when present; each node becomes its own field-2 entry, in list
      // order.
      output.writeUInt32(1, yOffset_);
    }
    for (int i = 0; i < nodes_.size(); i++) {
      output.writeMessage(2, nodes_.get(i));
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, yOffset_);
    }
    for (int i = 0; i < nodes_.size(); i++) {
      // Each node's size includes its tag and length prefix as well as its body.
      size += CodedOutputStream
        .computeMessageSize(2, nodes_.get(i));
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
    if (!(obj instanceof WVNameValue$WVValueTreeMessage)) {
      return super.equals(obj);
    }
    WVNameValue$WVValueTreeMessage other = (WVNameValue$WVValueTreeMessage) obj;

    boolean result = true;
    // An unset yOffset never equals one explicitly set to 0.
    result = result && (hasYOffset() == other.hasYOffset());
    if (hasYOffset()) {
      result = result && (getYOffset()
          == other.getYOffset());
    }
    // Nodes are equal only if both lists have the same length, the same order and pairwise equal
    // entries.
    result = result && getNodesList()
        .equals(other.getNodesList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasYOffset()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getYOffset();
    }
    // An empty list adds nothing, which matches equals, where two empty lists are equal.
    if (getNodesCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getNodesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVNameValue$WVValueTreeMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Also fails when yOffset is missing or any node is incomplete.
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVValueTreeMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVValueTreeMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVNameValue$WVValueTreeMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVNameValue$WVValueTreeMessage$Builder newBuilderForType() { return newBuilder(); }
  public static WVNameValue$WVValueTreeMessage$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVNameValue$WVValueTreeMessage$Builder newBuilder(WVNameValue$WVValueTreeMessage prototype) {
    // The prototype's fields are merged into a fresh builder, with its node list shared until the
    // first edit.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVNameValue$WVValueTreeMessage$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVNameValue$WVValueTreeMessage$Builder() : new WVNameValue$WVValueTreeMessage$Builder().mergeFrom(this);
  }

  @Override
  protected WVNameValue$WVValueTreeMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVNameValue$WVValueTreeMessage$Builder builder = new WVNameValue$WVValueTreeMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVNameValue$WVValueTreeMessage DEFAULT_INSTANCE;
  static {
    // The static initializer builds the shared default instance with no fields set and an empty
    // node list.
    DEFAULT_INSTANCE = new WVNameValue$WVValueTreeMessage();
  }

  public static WVNameValue$WVValueTreeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVNameValue$WVValueTreeMessage>
      PARSER = new AbstractParser<WVNameValue$WVValueTreeMessage>() {
    public WVNameValue$WVValueTreeMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // No required-field check happens here; the parseFrom overloads perform it afterwards.
      return new WVNameValue$WVValueTreeMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVNameValue$WVValueTreeMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVNameValue$WVValueTreeMessage> getParserForType() {
    return PARSER;
  }

  public WVNameValue$WVValueTreeMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
