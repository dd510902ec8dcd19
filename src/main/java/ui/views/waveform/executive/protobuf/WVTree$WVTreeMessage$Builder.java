/*
 * Collects the fields of a WVTreeMessage: a title, three ints (count, yOffset, numColumns), a list
 * of column names and a nested WVTreeNode. It then turns them into a message through build or
 * buildPartial. A single int, bitField0_, holds one flag per field, and setters, clearers, merges
 * and parsing all update it together with the value. The node lives either as a plain message in
 * node_ or, once a child builder is asked for, inside nodeBuilder_. Each node accessor therefore
 * checks nodeBuilder_ first.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class WVTree$WVTreeMessage$Builder extends
        GeneratedMessageV3.Builder<WVTree$WVTreeMessage$Builder> implements
        WVTree$WVTreeMessageOrBuilder {
    /**
     * Bit 0x01 is title, 0x02 count, 0x04 yOffset, 0x08 numColumns and 0x20 node, each meaning the
     * field is set. Bit 0x10 is not a presence flag: it means columnName_ is this builder's own
     * writable copy.
     */
    private int bitField0_;

    public static final Descriptors.Descriptor
    getDescriptor() {
        return WVTree.internal_static_WVTreeMessage_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return WVTree.internal_static_WVTreeMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(
                WVTree$WVTreeMessage.class, WVTree$WVTreeMessage$Builder.class);
    }

    WVTree$WVTreeMessage$Builder() {
        maybeForceBuilderInitialization();
    }

    WVTree$WVTreeMessage$Builder(
            Object parent) {
        super(WVTree$WVTreeMessage.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When alwaysUseFieldBuilders is on, the node field builder is created up front, so node_ is
     * null from the start and every node access goes through nodeBuilder_.
     */
    private void maybeForceBuilderInitialization() {
        if (WVTree$WVTreeMessage.alwaysUseFieldBuilders) {
            getNodeFieldBuilder();
        }
    }

    /**
     * Each field returns to its default and its bit is dropped. The column list goes back to the
     * shared EMPTY list, so the next add copies it first. An existing nodeBuilder_ is cleared in
     * place rather than dropped.
     */
    @Override
    public WVTree$WVTreeMessage$Builder clear() {
        super.clear();
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        yOffset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        numColumns_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        columnName_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (nodeBuilder_ == null) {
            node_ = null;
        } else {
            nodeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return WVTree.internal_static_WVTreeMessage_descriptor;
    }

    @Override
    public WVTree$WVTreeMessage getDefaultInstanceForType() {
        return WVTree$WVTreeMessage.getDefaultInstance();
    }

    @Override
    public WVTree$WVTreeMessage build() {
        // Checks the message's own isInitialized and throws if any required field, or a required
        // field inside the node, is missing.
        WVTree$WVTreeMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public WVTree$WVTreeMessage buildPartial() {
        // Values are copied whether or not their bit is set; only the bits decide what the message
        // reports as present. The node bit is renumbered because the message keeps no bit for the
        // list. For example, builder bits 0x2F (four scalars plus node) become 0x1F.
        WVTree$WVTreeMessage result = new WVTree$WVTreeMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.yOffset_ = yOffset_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.numColumns_ = numColumns_;
        // Freezes the column list and hands it to the message. Dropping 0x10 makes any later add
        // on this builder copy the list first, so the list inside the built message is never
        // written to.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            columnName_ = columnName_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.columnName_ = columnName_;
        // in the built message the node's presence bit is 0x10
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000010;
        }
        // Without a child builder, node_ is passed as it is and may be null when no node was set.
        if (nodeBuilder_ == null) {
            result.node_ = node_;
        } else {
            result.node_ = (WVTree$WVTreeNode) nodeBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public WVTree$WVTreeMessage$Builder clone() {
        return (WVTree$WVTreeMessage$Builder) super.clone();
    }

    @Override
    public WVTree$WVTreeMessage$Builder setField(
            Descriptors.FieldDescriptor field, Object value) {
        return (WVTree$WVTreeMessage$Builder) super.setField(field, value);
    }

    @Override
    public WVTree$WVTreeMessage$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVTree$WVTreeMessage$Builder) super.clearField(field);
    }

    @Override
    public WVTree$WVTreeMessage$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVTree$WVTreeMessage$Builder) super.clearOneof(oneof);
    }

    @Override
    public WVTree$WVTreeMessage$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVTree$WVTreeMessage$Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public WVTree$WVTreeMessage$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVTree$WVTreeMessage$Builder) super.addRepeatedField(field, value);
    }

    @Override
    public WVTree$WVTreeMessage$Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed merge below; any other Message goes through
        // the superclass's field-by-field path.
        if (other instanceof WVTree$WVTreeMessage) {
            return mergeFrom((WVTree$WVTreeMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public WVTree$WVTreeMessage$Builder mergeFrom(WVTree$WVTreeMessage other) {
        // Merging the default instance is skipped, since it carries nothing. Each scalar
        // overwrites ours only when it is set in other. The title is copied raw, as a String or a
        // ByteString, without decoding.
        if (other == WVTree$WVTreeMessage.getDefaultInstance()) return this;
        if (other.hasTitle()) {
            bitField0_ |= 0x00000001;
            title_ = other.title_;
            onChanged();
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasYOffset()) {
            setYOffset(other.getYOffset());
        }
        if (other.hasNumColumns()) {
            setNumColumns(other.getNumColumns());
        }
        // Names from other are appended after ours, so ["a"] merged with ["b","c"] gives
        // ["a","b","c"]. When ours is empty, other's list is shared and 0x10 is cleared, so a
        // later add copies it before writing.
        if (!other.columnName_.isEmpty()) {
            if (columnName_.isEmpty()) {
                columnName_ = other.columnName_;
                bitField0_ = (bitField0_ & ~0x00000010);
            } else {
                ensureColumnNameIsMutable();
                columnName_.addAll(other.columnName_);
            }
            onChanged();
        }
        if (other.hasNode()) {
            mergeNode(other.getNode());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * All four scalars and the node must be set, and the node must itself be initialized. The
     * column list may be empty.
     */
    public final boolean isInitialized() {
        if (!hasTitle()) {
            return false;
        }
        if (!hasCount()) {
            return false;
        }
        if (!hasYOffset()) {
            return false;
        }
        if (!hasNumColumns()) {
            return false;
        }
        if (!hasNode()) {
            return false;
        }
        if (!getNode().isInitialized()) {
            return false;
        }
        return true;
    }

    @Override
    public WVTree$WVTreeMessage$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        WVTree$WVTreeMessage parsedMessage = null;
        try {
            // If parsing fails partway, the fields read before the error are still merged in the
            // finally block before the exception is rethrown. The builder therefore keeps partial
            // data.
            parsedMessage = (WVTree$WVTreeMessage) WVTree$WVTreeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (WVTree$WVTreeMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Holds either a String or a ByteString, and each getter converts to its own form on demand.
     */
    private Object title_ = "";

    @Override
    public boolean hasTitle() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getTitle() {
        // Decoded bytes replace the stored value only when they are valid UTF-8. Invalid bytes are
        // kept as they are and decoded again on every call.
        Object ref = title_;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString
    getTitleBytes() {
        // Encodes a String once and caches the ByteString in its place. A later getTitle decodes
        // it again.
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public WVTree$WVTreeMessage$Builder setTitle(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        title_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        title_ = WVTree$WVTreeMessage.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes without a UTF-8 check; getTitle only checks them when reading.
     */
    public WVTree$WVTreeMessage$Builder setTitleBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        title_ = value;
        onChanged();
        return this;
    }

    private int count_;

    @Override
    public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getCount() {
        return count_;
    }

    /**
     * Any value, 0 included, marks count as present, which clearCount undoes.
     */
    public WVTree$WVTreeMessage$Builder setCount(int value) {
        bitField0_ |= 0x00000002;
        count_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;
        onChanged();
        return this;
    }

    private int yOffset_;

    @Override
    public boolean hasYOffset() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getYOffset() {
        return yOffset_;
    }

    public WVTree$WVTreeMessage$Builder setYOffset(int value) {
        bitField0_ |= 0x00000004;
        yOffset_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder clearYOffset() {
        bitField0_ = (bitField0_ & ~0x00000004);
        yOffset_ = 0;
        onChanged();
        return this;
    }

    private int numColumns_;

    @Override
    public boolean hasNumColumns() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public int getNumColumns() {
        return numColumns_;
    }

    public WVTree$WVTreeMessage$Builder setNumColumns(int value) {
        bitField0_ |= 0x00000008;
        numColumns_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder clearNumColumns() {
        bitField0_ = (bitField0_ & ~0x00000008);
        numColumns_ = 0;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared EMPTY list and must not be written to until ensureColumnNameIsMutable
     * has made a private copy.
     */
    private LazyStringList columnName_ = LazyStringArrayList.EMPTY;

    /**
     * Copy-on-write step: when 0x10 is clear, the list may be shared with EMPTY, with a merged
     * message or with a built result. It is copied once here, and 0x10 then skips further copies.
     */
    private void ensureColumnNameIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
            columnName_ = new LazyStringArrayList(columnName_);
            bitField0_ |= 0x00000010;
        }
    }

    @Override
    public ProtocolStringList
    getColumnNameList() {
        return columnName_.getUnmodifiableView();
    }

    @Override
    public int getColumnNameCount() {
        return columnName_.size();
    }

    @Override
    public String getColumnName(int index) {
        return columnName_.get(index);
    }

    @Override
    public ByteString
    getColumnNameBytes(int index) {
        return columnName_.getByteString(index);
    }

    /**
     * The index must already exist in the list; this replaces an entry and never grows the list.
     */
    public WVTree$WVTreeMessage$Builder setColumnName(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnNameIsMutable();
        columnName_.set(index, value);
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder addColumnName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnNameIsMutable();
        columnName_.add(value);
        onChanged();
        return this;
    }

    public WVTree$WVTreeMessage$Builder addAllColumnName(
            Iterable<String> values) {
        // Makes the private copy first so the shared list is not changed, then adds the values to
        // it.
        ensureColumnNameIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, columnName_);
        onChanged();
        return this;
    }

    /**
     * Switches back to the shared EMPTY list instead of clearing in place, since the current list
     * may belong to a built message.
     */
    public WVTree$WVTreeMessage$Builder clearColumnName() {
        columnName_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
    }

    /**
     * Stores the raw bytes with no UTF-8 check; they are decoded when the entry is read as a
     * String.
     */
    public WVTree$WVTreeMessage$Builder addColumnNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnNameIsMutable();
        columnName_.add(value);
        onChanged();
        return this;
    }

    /**
     * At most one of these holds the node. Once nodeBuilder_ exists, node_ is set to null and
     * stays unused.
     */
    private WVTree$WVTreeNode node_ = null;
    private SingleFieldBuilderV3 nodeBuilder_;

    @Override
    public boolean hasNode() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public WVTree$WVTreeNode getNode() {
        if (nodeBuilder_ == null) {
            // Never returns null: when no node is set, the default node stands in.
            return node_ == null ? WVTree$WVTreeNode.getDefaultInstance() : node_;
        } else {
            return (WVTree$WVTreeNode) nodeBuilder_.getMessage();
        }
    }

    /**
     * The bit is set on both paths. The null check here covers only the path without a child
     * builder.
     */
    public WVTree$WVTreeMessage$Builder setNode(WVTree$WVTreeNode value) {
        if (nodeBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            node_ = value;
            onChanged();
        } else {
            nodeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public WVTree$WVTreeMessage$Builder setNode(
            WVTree$WVTreeNode$Builder builderForValue) {
        if (nodeBuilder_ == null) {
            // Builds the given builder at once, so later changes to builderForValue do not reach
            // this message.
            node_ = builderForValue.build();
            onChanged();
        } else {
            nodeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * Merges field by field only when a non-default node is already set. Otherwise value replaces
     * it; for example, with no node yet, value is stored unchanged.
     */
    public WVTree$WVTreeMessage$Builder mergeNode(WVTree$WVTreeNode value) {
        if (nodeBuilder_ == null) {
            if (((bitField0_ & 0x00000020) == 0x00000020) &&
                    node_ != null &&
                    node_ != WVTree$WVTreeNode.getDefaultInstance()) {
                node_ =
                        WVTree$WVTreeNode.newBuilder(node_).mergeFrom(value).buildPartial();
            } else {
                node_ = value;
            }
            onChanged();
        } else {
            nodeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public WVTree$WVTreeMessage$Builder clearNode() {
        if (nodeBuilder_ == null) {
            node_ = null;
            onChanged();
        } else {
            nodeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Marks the node present even if the returned builder is never touched. From then on
     * isInitialized depends on the node's own required fields.
     */
    public WVTree$WVTreeNode$Builder getNodeBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return (WVTree$WVTreeNode$Builder) getNodeFieldBuilder().getBuilder();
    }

    @Override
    public WVTree$WVTreeNodeOrBuilder getNodeOrBuilder() {
        // Reads the current node without creating a field builder, unlike getNodeBuilder.
        if (nodeBuilder_ != null) {
            return (WVTree$WVTreeNodeOrBuilder) nodeBuilder_.getMessageOrBuilder();
        } else {
            return node_ == null ?
                    WVTree$WVTreeNode.getDefaultInstance() : node_;
        }
    }

    /**
     * Created lazily and seeded with the current node, or the default node. node_ is then cleared
     * so nodeBuilder_ is the single holder from here on.
     */
    private SingleFieldBuilderV3
    getNodeFieldBuilder() {
        if (nodeBuilder_ == null) {
            nodeBuilder_ = new SingleFieldBuilderV3(
                    getNode(),
                    getParentForChildren(),
                    isClean());
            node_ = null;
        }
        return nodeBuilder_;
    }

    /**
     * Both methods delegate to the superclass and only narrow the return type so calls can be
     * chained.
     */
    @Override
    public final WVTree$WVTreeMessage$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVTree$WVTreeMessage$Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final WVTree$WVTreeMessage$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVTree$WVTreeMessage$Builder) super.mergeUnknownFields(unknownFields);
    }
}
