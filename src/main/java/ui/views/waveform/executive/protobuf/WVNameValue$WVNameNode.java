/*
 * Immutable tree node message. Field 1 is a nested WVNameValue$WVNode, 2 a name, 3 and 4 two
 * booleans, 5 an icon, 6 a row number, and field 7 a repeated list of child WVNameValue$WVNameNode
 * messages, so nodes nest recursively. PARSER runs the private stream constructor, which fills the
 * package-private fields and presence bits tag by tag; the builder writes the same fields directly
 * in buildPartial. writeTo, getSerializedSize, equals and hashCode visit only fields whose
 * presence bit is set, plus the children and any retained unknown fields. The node, name, both
 * booleans and row number are required, and isInitialized enforces this recursively through the
 * node and the children.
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
 * Message WVNameNode of WVNameValue.proto (descriptor held by WVNameValue); built by WVNameValue$WVNameNode$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVNameNode extends GeneratedMessageV3 implements WVNameValue$WVNameNodeOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVNameValue$WVNameNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * These defaults apply to absent fields. node_ stays null, and getNode maps that to the default
   * WVNode.
   */
  private WVNameValue$WVNameNode() {
    name_ = "";
    isExpandable_ = false;
    isExpanded_ = false;
    icon_ = "";
    rowNumber_ = 0;
    nodes_ = Collections.emptyList();
  }

  private WVNameValue$WVNameNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first. Every field the stream does not mention keeps its default, and its
    // presence bit stays clear.
    this();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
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
          // Tag 10 is field 1, length-delimited. A second occurrence does not replace the first:
          // the earlier node becomes a builder and the new one is merged on top, so fields missing
          // in the later copy survive.
          case 10: {
            WVNameValue$WVNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = node_.toBuilder();
            }
            node_ = input.readMessage(WVNameValue$WVNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              node_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Strings are kept as raw bytes with no UTF-8 check here; decoding happens later in
            // getName and getIcon.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            name_ = bs;
            break;
          }
          // Tags 24 and 32 are fields 3 and 4 as varints, because (3 << 3) | 0 = 24 and (4 << 3) |
          // 0 = 32. A repeated occurrence simply overwrites the earlier value.
          case 24: {
            bitField0_ |= 0x00000004;
            isExpandable_ = input.readBool();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            isExpanded_ = input.readBool();
            break;
          }
          case 42: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000010;
            icon_ = bs;
            break;
          }
          // Tag 48 is field 6. The unsigned 32-bit value lands in a signed int, so anything above
          // 2147483647 reads back negative from getRowNumber, and writeUInt32 writes the same bits
          // out again.
          case 48: {
            bitField0_ |= 0x00000020;
            rowNumber_ = input.readUInt32();
            break;
          }
          // Tag 58 is field 7. Each occurrence appends one child parsed by this class's own
          // PARSER, which recurses for grandchildren.
          case 58: {
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              nodes_ = new ArrayList<WVNameValue$WVNameNode>();
              mutable_bitField0_ |= 0x00000040;
            }
            nodes_.add(
                input.readMessage(WVNameValue$WVNameNode.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial node is attached to the exception, so fields read before the failure stay
      // reachable.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Sealing happens even when parsing fails, so a partial message handed out with the
      // exception still cannot have its children changed.
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        nodes_ = Collections.unmodifiableList(nodes_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVNameNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVNameNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVNameNode.class, WVNameValue$WVNameNode$Builder.class);
  }

  /**
   * The presence bits are 0x1 node, 0x2 name, 0x4 isExpandable, 0x8 isExpanded, 0x10 icon and 0x20
   * rowNumber. The children need no bit, because an empty list means absent.
   */
  int bitField0_;
  WVNameValue$WVNode node_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public WVNameValue$WVNode getNode() {
    return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
  }
  public WVNameValue$WVNodeOrBuilder getNodeOrBuilder() {
    return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
  }

  /**
   * The field is volatile because getName and getNameBytes swap its cached form after
   * construction. A reader sees either the String or the ByteString, and for valid UTF-8 both
   * stand for the same text.
   */
  volatile Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caching only valid UTF-8 means malformed bytes pass unchanged through getNameBytes and
      // writeTo, while getName returns a freshly decoded copy on each call.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      // The encoded bytes replace the String, so repeated writes and byte reads skip re-encoding.
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  boolean isExpandable_;
  public boolean hasIsExpandable() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getIsExpandable() {
    return isExpandable_;
  }

  boolean isExpanded_;
  public boolean hasIsExpanded() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getIsExpanded() {
    return isExpanded_;
  }

  volatile Object icon_;
  public boolean hasIcon() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getIcon() {
    Object ref = icon_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        icon_ = s;
      }
      return s;
    }
  }
  public ByteString
      getIconBytes() {
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      icon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  int rowNumber_;
  public boolean hasRowNumber() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getRowNumber() {
    return rowNumber_;
  }

  List<WVNameValue$WVNameNode> nodes_;
  public List<WVNameValue$WVNameNode> getNodesList() {
    return nodes_;
  }
  public List<? extends WVNameValue$WVNameNodeOrBuilder>
      getNodesOrBuilderList() {
    return nodes_;
  }
  public int getNodesCount() {
    return nodes_.size();
  }
  public WVNameValue$WVNameNode getNodes(int index) {
    return nodes_.get(index);
  }
  public WVNameValue$WVNameNodeOrBuilder getNodesOrBuilder(
      int index) {
    return nodes_.get(index);
  }

  /**
   * The value -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Required fields are checked before nested ones. The first failure is cached as 0, so later
    // calls return at once.
    if (!hasNode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsExpandable()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsExpanded()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRowNumber()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getNode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Children are checked recursively, and a node with no children passes this step.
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
    // Each field is written only when its presence bit is set, in field-number order. An unset
    // boolean is therefore omitted rather than written as false.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, getNode());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // writeString accepts either stored form of name_, a String or a ByteString.
      GeneratedMessageV3.writeString(output, 2, name_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, isExpandable_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, isExpanded_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      GeneratedMessageV3.writeString(output, 5, icon_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, rowNumber_);
    }
    for (int i = 0; i < nodes_.size(); i++) {
      output.writeMessage(7, nodes_.get(i));
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // The sizes mirror writeTo field for field. For example, a row number of 300 adds 1 tag byte
    // plus 2 varint bytes, 3 bytes in all.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getNode());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += GeneratedMessageV3.computeStringSize(2, name_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, isExpandable_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, isExpanded_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += GeneratedMessageV3.computeStringSize(5, icon_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt32Size(6, rowNumber_);
    }
    for (int i = 0; i < nodes_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, nodes_.get(i));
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
    if (!(obj instanceof WVNameValue$WVNameNode)) {
      return super.equals(obj);
    }
    WVNameValue$WVNameNode other = (WVNameValue$WVNameNode) obj;

    boolean result = true;
    // Presence must match as well as the value. A node with isExpanded set to false differs from
    // one where it is unset, even though both getters return false.
    result = result && (hasNode() == other.hasNode());
    if (hasNode()) {
      result = result && getNode()
          .equals(other.getNode());
    }
    result = result && (hasName() == other.hasName());
    if (hasName()) {
      result = result && getName()
          .equals(other.getName());
    }
    result = result && (hasIsExpandable() == other.hasIsExpandable());
    if (hasIsExpandable()) {
      result = result && (getIsExpandable()
          == other.getIsExpandable());
    }
    result = result && (hasIsExpanded() == other.hasIsExpanded());
    if (hasIsExpanded()) {
      result = result && (getIsExpanded()
          == other.getIsExpanded());
    }
    result = result && (hasIcon() == other.hasIcon());
    if (hasIcon()) {
      result = result && getIcon()
          .equals(other.getIcon());
    }
    result = result && (hasRowNumber() == other.hasRowNumber());
    if (hasRowNumber()) {
      result = result && (getRowNumber()
          == other.getRowNumber());
    }
    // Child lists compare in order, and each child compares recursively through this same method.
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
    // Each present field mixes in its field number and then its value. For example, a row number
    // of 5 on a running hash h gives 53 * (37 * h + 6) + 5.
    if (hasNode()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getNode().hashCode();
    }
    if (hasName()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getName().hashCode();
    }
    if (hasIsExpandable()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsExpandable());
    }
    if (hasIsExpanded()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsExpanded());
    }
    if (hasIcon()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getIcon().hashCode();
    }
    if (hasRowNumber()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getRowNumber();
    }
    // The children are mixed in only when the list is non-empty, matching equals, which treats an
    // empty list as absent.
    if (getNodesCount() > 0) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getNodesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVNameValue$WVNameNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVNameNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVNameNode parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVNameValue$WVNameNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVNameValue$WVNameNode$Builder newBuilderForType() { return newBuilder(); }
  public static WVNameValue$WVNameNode$Builder newBuilder() {
    // New builders start from the default instance, which toBuilder turns into a fresh empty
    // builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVNameValue$WVNameNode$Builder newBuilder(WVNameValue$WVNameNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVNameValue$WVNameNode$Builder toBuilder() {
    // The default instance holds nothing to merge, so a plain builder is returned for it.
    return this == DEFAULT_INSTANCE
        ? new WVNameValue$WVNameNode$Builder() : new WVNameValue$WVNameNode$Builder().mergeFrom(this);
  }

  @Override
  protected WVNameValue$WVNameNode$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVNameValue$WVNameNode$Builder builder = new WVNameValue$WVNameNode$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVNameValue$WVNameNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVNameValue$WVNameNode();
  }

  public static WVNameValue$WVNameNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVNameValue$WVNameNode>
      PARSER = new AbstractParser<WVNameValue$WVNameNode>() {
    public WVNameValue$WVNameNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The stream constructor checks no required fields. The parseFrom helpers of AbstractParser
      // apply the isInitialized check afterwards, while callers of parsePartialFrom get the
      // message as it was parsed.
      return new WVNameValue$WVNameNode(input, extensionRegistry);
    }
  };

  public static Parser<WVNameValue$WVNameNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVNameValue$WVNameNode> getParserForType() {
    return PARSER;
  }

  public WVNameValue$WVNameNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
