/*
 * Represents one node of a displayed tree: a WVTree$WVTreeBaseNode in node_ with the row's base
 * attributes, the row's columnValues_ strings, an icon_ string, the isExpandable_ and isExpanded_
 * flags, rowNumber_, and a child list nodes_ of this same type, so messages nest into a tree of
 * any depth. Parsing recurses through PARSER for each child and seals both repeated lists
 * read-only when it finishes. isInitialized, writeTo, getSerializedSize, equals and hashCode all
 * walk the children, so their cost grows with the size of the subtree; memoized size and
 * initialization results keep repeat calls cheap for each node.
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
 * Message WVTreeNode of WVTree.proto (descriptor held by WVTree); built by WVTree$WVTreeNode$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVTree$WVTreeNode extends GeneratedMessageV3 implements WVTree$WVTreeNodeOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVTree$WVTreeNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Both repeated fields start as shared empty lists, so a leaf allocates nothing; parsing
   * replaces a list when its first element arrives.
   */
  private WVTree$WVTreeNode() {
    columnValues_ = LazyStringArrayList.EMPTY;
    icon_ = "";
    isExpandable_ = false;
    isExpanded_ = false;
    rowNumber_ = 0;
    nodes_ = Collections.emptyList();
  }

  /**
   * Tags follow (field << 3) | wire type: 10 is field 1 (the base node), 18 is field 2 (a column
   * value), 26 is field 3 (icon), 32, 40 and 48 are varint fields 4 to 6, and 58 is field 7 (a
   * child node).
   */
  private WVTree$WVTreeNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Local bits: 0x02 means columnValues_ has its own list and 0x40 means nodes_ does. These are
    // separate from bitField0_, where 0x02 marks icon_.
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
          // A repeated base node is merged into the earlier one through a builder, so fields from
          // both copies survive, with later scalars winning.
          case 10: {
            WVTree$WVTreeBaseNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = node_.toBuilder();
            }
            node_ = input.readMessage(WVTree$WVTreeBaseNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              node_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Values are stored as raw bytes and decoded only when read, so invalid UTF-8 does not
            // fail the parse.
            ByteString bs = input.readBytes();
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              columnValues_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            columnValues_.add(bs);
            break;
          }
          case 26: {
            // The icon is kept as bytes until getIcon decodes it.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            icon_ = bs;
            break;
          }
          case 32: {
            bitField0_ |= 0x00000004;
            isExpandable_ = input.readBool();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000008;
            isExpanded_ = input.readBool();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000010;
            rowNumber_ = input.readUInt32();
            break;
          }
          // Each occurrence appends one child in wire order, parsed by this same PARSER. Depth is
          // bounded by CodedInputStream's recursion limit, and going past it fails the parse with
          // InvalidProtocolBufferException.
          case 58: {
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              nodes_ = new ArrayList<WVTree$WVTreeNode>();
              mutable_bitField0_ |= 0x00000040;
            }
            nodes_.add(
                input.readMessage(WVTree$WVTreeNode.PARSER, extensionRegistry));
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
      // Runs on failure as well, so even an unfinished message exposes only read-only lists; the
      // shared empty lists are left untouched.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        columnValues_ = columnValues_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        // The wrapper stops callers of getNodesList from changing the children.
        nodes_ = Collections.unmodifiableList(nodes_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVTree.internal_static_WVTreeNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVTree.internal_static_WVTreeNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVTree$WVTreeNode.class, WVTree$WVTreeNode$Builder.class);
  }

  int bitField0_;
  /**
   * node_ stays null until a base node is parsed or set; the getters substitute the default
   * instance.
   */
  WVTree$WVTreeBaseNode node_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * When absent, this returns the default base node with every field unset, never null.
   */
  public WVTree$WVTreeBaseNode getNode() {
    return node_ == null ? WVTree$WVTreeBaseNode.getDefaultInstance() : node_;
  }
  public WVTree$WVTreeBaseNodeOrBuilder getNodeOrBuilder() {
    return node_ == null ? WVTree$WVTreeBaseNode.getDefaultInstance() : node_;
  }

  /**
   * columnValues_ has no presence bit; an empty list means no values were sent.
   */
  LazyStringList columnValues_;
  public ProtocolStringList
      getColumnValuesList() {
    return columnValues_;
  }
  public int getColumnValuesCount() {
    return columnValues_.size();
  }
  public String getColumnValues(int index) {
    return columnValues_.get(index);
  }
  public ByteString
      getColumnValuesBytes(int index) {
    return columnValues_.getByteString(index);
  }

  /**
   * icon_ holds either a String or a ByteString and is volatile so a cached conversion is seen by
   * all threads.
   */
  volatile Object icon_;
  public boolean hasIcon() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Caches the decoded String only for valid UTF-8, so invalid bytes are written back unchanged.
   */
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
  /**
   * Encodes a held String once and caches the bytes.
   */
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

  int rowNumber_;
  public boolean hasRowNumber() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getRowNumber() {
    return rowNumber_;
  }

  List<WVTree$WVTreeNode> nodes_;
  /**
   * Returns the stored list, not a copy; after parsing it cannot be modified.
   */
  public List<WVTree$WVTreeNode> getNodesList() {
    return nodes_;
  }
  /**
   * This is the same list seen through the OrBuilder interface.
   */
  public List<? extends WVTree$WVTreeNodeOrBuilder>
      getNodesOrBuilderList() {
    return nodes_;
  }
  public int getNodesCount() {
    return nodes_.size();
  }
  public WVTree$WVTreeNode getNodes(int index) {
    return nodes_.get(index);
  }
  public WVTree$WVTreeNodeOrBuilder getNodesOrBuilder(
      int index) {
    return nodes_.get(index);
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // node_, isExpandable_ and isExpanded_ are required; icon_, rowNumber_ and both lists may be
    // absent.
    if (!hasNode()) {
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
    // The base node must in turn carry its own required fields.
    if (!getNode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Recurses into every child, so one node deep in the tree missing a required field marks every
    // ancestor uninitialized. Each node memoizes its own answer.
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields go out in field-number order, so the field 2 entries fall between the base node and the
   * icon, and children come last.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, getNode());
    }
    for (int i = 0; i < columnValues_.size(); i++) {
      GeneratedMessageV3.writeString(output, 2, columnValues_.getRaw(i));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      GeneratedMessageV3.writeString(output, 3, icon_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(4, isExpandable_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(5, isExpanded_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(6, rowNumber_);
    }
    // Each child is its own field 7 entry with a length prefix, written recursively.
    for (int i = 0; i < nodes_.size(); i++) {
      output.writeMessage(7, nodes_.get(i));
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getNode());
    }
    {
      // Sums each value's length prefix and bytes, then adds one byte per entry for tag 18. For
      // example, "x" and "yz" give (1+1)+(1+2)=5 plus 2 tag bytes, 7 in all.
      int dataSize = 0;
      for (int i = 0; i < columnValues_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(columnValues_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getColumnValuesList().size();
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += GeneratedMessageV3.computeStringSize(3, icon_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(4, isExpandable_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(5, isExpanded_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt32Size(6, rowNumber_);
    }
    // Each child's size is computed recursively and memoized on that child, which writeMessage
    // later reuses for the length prefix.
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
    if (!(obj instanceof WVTree$WVTreeNode)) {
      return super.equals(obj);
    }
    WVTree$WVTreeNode other = (WVTree$WVTreeNode) obj;

    boolean result = true;
    // Base nodes are compared with their own equals when present.
    result = result && (hasNode() == other.hasNode());
    if (hasNode()) {
      result = result && getNode()
          .equals(other.getNode());
    }
    // Both lists must match in count, order and content.
    result = result && getColumnValuesList()
        .equals(other.getColumnValuesList());
    result = result && (hasIcon() == other.hasIcon());
    if (hasIcon()) {
      result = result && getIcon()
          .equals(other.getIcon());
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
    result = result && (hasRowNumber() == other.hasRowNumber());
    if (hasRowNumber()) {
      result = result && (getRowNumber()
          == other.getRowNumber());
    }
    // List equality calls equals on each child, so the whole subtree is compared.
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
    if (hasNode()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getNode().hashCode();
    }
    // Each repeated field feeds the hash only when non-empty, matching equals, where an empty list
    // is the only form an absent field can take.
    if (getColumnValuesCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getColumnValuesList().hashCode();
    }
    if (hasIcon()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getIcon().hashCode();
    }
    if (hasIsExpandable()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsExpandable());
    }
    if (hasIsExpanded()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsExpanded());
    }
    if (hasRowNumber()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getRowNumber();
    }
    // Hashing the child list hashes every child in turn; each node caches its own result.
    if (getNodesCount() > 0) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getNodesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * PARSER.parseFrom checks isInitialized over the whole subtree and rejects a node missing any
   * required field.
   */
  public static WVTree$WVTreeNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeNode parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVTree$WVTreeNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVTree$WVTreeNode$Builder newBuilderForType() { return newBuilder(); }
  public static WVTree$WVTreeNode$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVTree$WVTreeNode$Builder newBuilder(WVTree$WVTreeNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing set, so a plain new builder is returned without a merge.
   */
  public WVTree$WVTreeNode$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVTree$WVTreeNode$Builder() : new WVTree$WVTreeNode$Builder().mergeFrom(this);
  }

  /**
   * A builder with a parent lets a nested builder notify the enclosing builder when it changes.
   */
  @Override
  protected WVTree$WVTreeNode$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVTree$WVTreeNode$Builder builder = new WVTree$WVTreeNode$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * This single shared instance has every field unset and empty lists.
   */
  private static final WVTree$WVTreeNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVTree$WVTreeNode();
  }

  public static WVTree$WVTreeNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the streaming constructor with no required-field check; it is
   * also the parser used for child nodes.
   */
  public static final Parser<WVTree$WVTreeNode>
      PARSER = new AbstractParser<WVTree$WVTreeNode>() {
    public WVTree$WVTreeNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVTree$WVTreeNode(input, extensionRegistry);
    }
  };

  public static Parser<WVTree$WVTreeNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVTree$WVTreeNode> getParserForType() {
    return PARSER;
  }

  public WVTree$WVTreeNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
