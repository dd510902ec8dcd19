/*
 * Holds the top-level tree payload: a title_ string, count_, yOffset_, numColumns_, a repeated
 * columnName_ list and one root WVTree$WVTreeNode in node_. Parsing reads wire tags into these
 * package-private fields and sets presence bits. Column names gather into a list that belongs to
 * this parse and is sealed read-only when parsing ends. The title is held as a String or a
 * ByteString and converted on demand, caching the converted form. isInitialized requires every
 * singular field plus a node that is itself initialized, so the required-field check reaches
 * through the whole tree.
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
 * Message WVTreeMessage of WVTree.proto (descriptor held by WVTree); built by WVTree$WVTreeMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVTree$WVTreeMessage extends GeneratedMessageV3 implements WVTree$WVTreeMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVTree$WVTreeMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * columnName_ starts as the shared LazyStringArrayList.EMPTY, so a message without names
   * allocates no list; parsing replaces it on the first name.
   */
  private WVTree$WVTreeMessage() {
    title_ = "";
    count_ = 0;
    yOffset_ = 0;
    numColumns_ = 0;
    columnName_ = LazyStringArrayList.EMPTY;
  }

  /**
   * Tags follow (field << 3) | wire type: 10 is field 1 (title), 16, 24 and 32 are varint fields 2
   * to 4, 42 is field 5 (a column name) and 50 is field 6 (the node), the last three as
   * length-delimited values.
   */
  private WVTree$WVTreeMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // mutable_bitField0_ records only whether this parse has allocated its own columnName_ list.
    // Its 0x10 bit is unrelated to bit 0x10 of bitField0_, which marks node_.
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
          case 10: {
            // The title is stored as raw bytes and only decoded in getTitle, so invalid UTF-8 does
            // not fail the parse.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            title_ = bs;
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            count_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            yOffset_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            numColumns_ = input.readUInt32();
            break;
          }
          case 42: {
            ByteString bs = input.readBytes();
            // The first name allocates a fresh list instead of adding to the shared EMPTY one.
            // Later names append, keeping wire order.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              columnName_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000010;
            }
            columnName_.add(bs);
            break;
          }
          // If field 6 appears more than once, the later copy is merged into the earlier one
          // instead of replacing it. For example, a first copy carrying icon_ and a second
          // carrying rowNumber_ leave a node with both.
          case 50: {
            WVTree$WVTreeNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = node_.toBuilder();
            }
            // The nested WVTree$WVTreeNode is read with its own PARSER, which in turn parses its
            // children recursively.
            node_ = input.readMessage(WVTree$WVTreeNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              // buildPartial skips the required-field check; missing fields are caught later by
              // isInitialized.
              node_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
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
      // Only a list this parse created is sealed, even when parsing failed; the shared EMPTY list
      // is left as it is.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        columnName_ = columnName_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVTree.internal_static_WVTreeMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVTree.internal_static_WVTreeMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVTree$WVTreeMessage.class, WVTree$WVTreeMessage$Builder.class);
  }

  int bitField0_;
  /**
   * title_ holds either a String or a ByteString. It is volatile so that a form cached by one
   * thread is seen by others.
   */
  volatile Object title_;
  public boolean hasTitle() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes stored bytes, but caches the String only when the bytes are valid UTF-8. Invalid input
   * thus keeps its original bytes for writeTo instead of being replaced by the decoded text.
   */
  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        title_ = s;
      }
      return s;
    }
  }
  public ByteString
      getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  int count_;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getCount() {
    return count_;
  }

  int yOffset_;
  public boolean hasYOffset() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getYOffset() {
    return yOffset_;
  }

  int numColumns_;
  public boolean hasNumColumns() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getNumColumns() {
    return numColumns_;
  }

  /**
   * The repeated field has no presence bit; an empty list means no names were sent.
   */
  LazyStringList columnName_;
  /**
   * Returns the stored list itself rather than a copy; after parsing it is read-only.
   */
  public ProtocolStringList
      getColumnNameList() {
    return columnName_;
  }
  public int getColumnNameCount() {
    return columnName_.size();
  }
  public String getColumnName(int index) {
    return columnName_.get(index);
  }
  public ByteString
      getColumnNameBytes(int index) {
    return columnName_.getByteString(index);
  }

  WVTree$WVTreeNode node_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Never returns null: when node_ is unset it returns the default WVTree$WVTreeNode, so use
   * hasNode to tell the two apart.
   */
  public WVTree$WVTreeNode getNode() {
    return node_ == null ? WVTree$WVTreeNode.getDefaultInstance() : node_;
  }
  public WVTree$WVTreeNodeOrBuilder getNodeOrBuilder() {
    return node_ == null ? WVTree$WVTreeNode.getDefaultInstance() : node_;
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasTitle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasYOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasNumColumns()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasNode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Recurses into the node tree; one nested node missing a required field makes this whole
    // message uninitialized.
    if (!getNode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // writeString writes whichever form title_ holds, without converting the field.
      GeneratedMessageV3.writeString(output, 1, title_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, yOffset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, numColumns_);
    }
    // Each name is written as its own field 5 entry, empty strings included.
    for (int i = 0; i < columnName_.size(); i++) {
      GeneratedMessageV3.writeString(output, 5, columnName_.getRaw(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // writeMessage emits the tag, a length taken from the node's getSerializedSize, and then the
      // node's bytes.
      output.writeMessage(6, getNode());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += GeneratedMessageV3.computeStringSize(1, title_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, yOffset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, numColumns_);
    }
    {
      // Sums each name's length prefix and bytes, then adds one tag byte per entry because tag 42
      // fits in a single byte. For example, the names "a" and "bc" give (1+1)+(1+2)=5 data bytes
      // plus 2 tag bytes, 7 in all.
      int dataSize = 0;
      for (int i = 0; i < columnName_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(columnName_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getColumnNameList().size();
    }
    // computeMessageSize asks the node for its size, which each node memoizes for itself.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(6, getNode());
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
    if (!(obj instanceof WVTree$WVTreeMessage)) {
      return super.equals(obj);
    }
    WVTree$WVTreeMessage other = (WVTree$WVTreeMessage) obj;

    boolean result = true;
    result = result && (hasTitle() == other.hasTitle());
    if (hasTitle()) {
      result = result && getTitle()
          .equals(other.getTitle());
    }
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
    result = result && (hasNumColumns() == other.hasNumColumns());
    if (hasNumColumns()) {
      result = result && (getNumColumns()
          == other.getNumColumns());
    }
    // The lists must match in count, order and content.
    result = result && getColumnNameList()
        .equals(other.getColumnNameList());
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
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTitle()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getTitle().hashCode();
    }
    if (hasCount()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getCount();
    }
    if (hasYOffset()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getYOffset();
    }
    if (hasNumColumns()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getNumColumns();
    }
    // Names feed the hash only when there is at least one, matching equals, where an empty list is
    // the only form an absent field can take.
    if (getColumnNameCount() > 0) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getColumnNameList().hashCode();
    }
    if (hasNode()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getNode().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * PARSER.parseFrom also checks isInitialized, so bytes missing a required field anywhere in the
   * tree are rejected.
   */
  public static WVTree$WVTreeMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVTree$WVTreeMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVTree$WVTreeMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVTree$WVTreeMessage$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder through the DEFAULT_INSTANCE shortcut in toBuilder.
   */
  public static WVTree$WVTreeMessage$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVTree$WVTreeMessage$Builder newBuilder(WVTree$WVTreeMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing set, so a plain new builder is returned without a merge.
   */
  public WVTree$WVTreeMessage$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVTree$WVTreeMessage$Builder() : new WVTree$WVTreeMessage$Builder().mergeFrom(this);
  }

  /**
   * A builder with a parent lets a nested builder notify the enclosing builder when it changes.
   */
  @Override
  protected WVTree$WVTreeMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVTree$WVTreeMessage$Builder builder = new WVTree$WVTreeMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * This single shared instance has all fields unset and an empty columnName_ list.
   */
  private static final WVTree$WVTreeMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVTree$WVTreeMessage();
  }

  public static WVTree$WVTreeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the streaming constructor without a required-field check, so a
   * partial tree can still be read.
   */
  public static final Parser<WVTree$WVTreeMessage>
      PARSER = new AbstractParser<WVTree$WVTreeMessage>() {
    public WVTree$WVTreeMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVTree$WVTreeMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVTree$WVTreeMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVTree$WVTreeMessage> getParserForType() {
    return PARSER;
  }

  public WVTree$WVTreeMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
