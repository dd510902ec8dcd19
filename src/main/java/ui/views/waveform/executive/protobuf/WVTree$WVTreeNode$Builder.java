/*
 * Builds a tree-node message that holds a required base node, a repeated list of column strings,
 * an optional icon string, two required flags, an optional row number and a repeated list of child
 * nodes of the same type. Each message-typed field is kept as a plain value until something asks
 * for a nested builder; from then on a field builder owns it. The field bitField0_ records which
 * singular fields are set and whether each repeated list is still shared or already privately
 * mutable. buildPartial copies the state into a new message and remaps the presence bits. build
 * also refuses to return a message unless the node and both flags are set. Content comes in
 * through the setters, through merges from other messages, or from a wire stream parsed by the
 * message's PARSER.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable counterpart of the tree-node message. Reads go through the same OrBuilder interface the
 * message implements, so callers can inspect a builder and a built message the same way.
 */
public final class WVTree$WVTreeNode$Builder extends
        GeneratedMessageV3.Builder<WVTree$WVTreeNode$Builder> implements
        WVTree$WVTreeNodeOrBuilder {
    public static final Descriptors.Descriptor
            getDescriptor() {
        // Same schema descriptor that getDescriptorForType returns for instances.
        return WVTree.internal_static_WVTreeNode_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Ties reflective access (setField, clearField and similar) to this message and builder
        // pair. The table is initialised on first use.
        return WVTree.internal_static_WVTreeNode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVTree$WVTreeNode.class, WVTree$WVTreeNode$Builder.class);
    }

    WVTree$WVTreeNode$Builder() {
        maybeForceBuilderInitialization();
    }

    WVTree$WVTreeNode$Builder(
            Object parent) {
        // The parent receives change notifications, so edits here mark an enclosing builder dirty.
        super(WVTree$WVTreeNode.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When alwaysUseFieldBuilders is set, both message-typed fields become field builders at once.
     * Every later accessor then takes its builder branch instead of the plain-value branch.
     */
    private void maybeForceBuilderInitialization() {
        if (WVTree$WVTreeNode.alwaysUseFieldBuilders) {
            getNodeFieldBuilder();
            getNodesFieldBuilder();
        }
    }

    @Override
    public WVTree$WVTreeNode$Builder clear() {
        super.clear();
        // With a field builder present, the builder is cleared in place rather than dropped, so
        // nested builders already handed out stay attached.
        if (nodeBuilder_ == null) {
            node_ = null;
        } else {
            nodeBuilder_.clear();
        }
        // The node presence bit is cleared on both branches.
        bitField0_ = (bitField0_ & ~0x00000001);
        // Points at the shared immutable empty list and clears the mutable bit 0x02. The next add
        // therefore copies into a fresh list instead of writing into the shared one.
        columnValues_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        isExpandable_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        isExpanded_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        rowNumber_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        // With a field builder the builder empties its own list, and bit 0x40 is left as it is.
        if (nodesBuilder_ == null) {
            nodes_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000040);
        } else {
            nodesBuilder_.clear();
        }
        return this;
    }

    public
    Descriptors.Descriptor getDescriptorForType() {
        return WVTree.internal_static_WVTreeNode_descriptor;
    }

    @Override
    public WVTree$WVTreeNode getDefaultInstanceForType() {
        return WVTree$WVTreeNode.getDefaultInstance();
    }

    @Override
    public WVTree$WVTreeNode build() {
        // Throws if the node, isExpandable or isExpanded is unset, or if the nested node or any
        // child fails its own check.
        WVTree$WVTreeNode result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public WVTree$WVTreeNode buildPartial() {
        // Does not check required fields, so the result can be incomplete. build and mergeNode
        // rely on this.
        WVTree$WVTreeNode result = new WVTree$WVTreeNode(this);
        // The builder's presence bits are remapped to the message's; the two
        // repeated fields use their builder bits only to track mutability.
        int from_bitField0_ = bitField0_;
        // Example: builder bits 0x25 (node 0x01, icon 0x04, rowNumber 0x20) become message bits
        // 0x01 | 0x02 | 0x10 = 0x13. Bits 0x02 and 0x40 have no message counterpart.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        if (nodeBuilder_ == null) {
            result.node_ = node_;
        } else {
            result.node_ = (WVTree$WVTreeBaseNode) nodeBuilder_.build();
        }
        // Hands the list to the message as an unmodifiable view and clears the mutable bit. A
        // later builder edit then copies first and cannot change the built message.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            columnValues_ = columnValues_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.columnValues_ = columnValues_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000002;
        }
        result.icon_ = icon_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000004;
        }
        result.isExpandable_ = isExpandable_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000008;
        }
        result.isExpanded_ = isExpanded_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000010;
        }
        result.rowNumber_ = rowNumber_;
        if (nodesBuilder_ == null) {
            // Same freeze-and-share step as for column values. With a field builder, the builder
            // produces the list and builds each child.
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                nodes_ = Collections.unmodifiableList(nodes_);
                bitField0_ = (bitField0_ & ~0x00000040);
            }
            result.nodes_ = nodes_;
        } else {
            result.nodes_ = nodesBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Lets the base class record that a message was built from this state, which affects later
        // change notifications.
        onBuilt();
        return result;
    }

    @Override
    public WVTree$WVTreeNode$Builder clone() {
        return (WVTree$WVTreeNode$Builder) super.clone();
    }

    @Override
    public WVTree$WVTreeNode$Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVTree$WVTreeNode$Builder) super.setField(field, value);
    }

    @Override
    public WVTree$WVTreeNode$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVTree$WVTreeNode$Builder) super.clearField(field);
    }

    @Override
    public WVTree$WVTreeNode$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVTree$WVTreeNode$Builder) super.clearOneof(oneof);
    }

    @Override
    public WVTree$WVTreeNode$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVTree$WVTreeNode$Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public WVTree$WVTreeNode$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVTree$WVTreeNode$Builder) super.addRepeatedField(field, value);
    }

    @Override
    public WVTree$WVTreeNode$Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed merge below. Any other Message is merged
        // field by field through descriptors.
        if (other instanceof WVTree$WVTreeNode) {
            return mergeFrom((WVTree$WVTreeNode) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set singular fields in other overwrite this builder's values, the base node is merged
     * recursively, and both repeated lists are appended after the existing entries.
     */
    public WVTree$WVTreeNode$Builder mergeFrom(WVTree$WVTreeNode other) {
        // Compared by identity: the shared default instance carries nothing to merge.
        if (other == WVTree$WVTreeNode.getDefaultInstance()) return this;
        if (other.hasNode()) {
            mergeNode(other.getNode());
        }
        if (!other.columnValues_.isEmpty()) {
            // An empty own list simply adopts other's immutable list and marks it non-mutable.
            // This avoids a copy until the first local edit.
            if (columnValues_.isEmpty()) {
                columnValues_ = other.columnValues_;
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                ensureColumnValuesIsMutable();
                columnValues_.addAll(other.columnValues_);
            }
            onChanged();
        }
        if (other.hasIcon()) {
            // Copies the raw String or ByteString as stored, without decoding.
            bitField0_ |= 0x00000004;
            icon_ = other.icon_;
            onChanged();
        }
        if (other.hasIsExpandable()) {
            setIsExpandable(other.getIsExpandable());
        }
        if (other.hasIsExpanded()) {
            setIsExpanded(other.getIsExpanded());
        }
        if (other.hasRowNumber()) {
            setRowNumber(other.getRowNumber());
        }
        if (nodesBuilder_ == null) {
            if (!other.nodes_.isEmpty()) {
                if (nodes_.isEmpty()) {
                    nodes_ = other.nodes_;
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    ensureNodesIsMutable();
                    nodes_.addAll(other.nodes_);
                }
                onChanged();
            }
        } else {
            if (!other.nodes_.isEmpty()) {
                // An empty field builder is discarded and other's list adopted directly. A new
                // field builder is created only when alwaysUseFieldBuilders demands it.
                if (nodesBuilder_.isEmpty()) {
                    nodesBuilder_.dispose();
                    nodesBuilder_ = null;
                    nodes_ = other.nodes_;
                    bitField0_ = (bitField0_ & ~0x00000040);
                    nodesBuilder_ =
                            WVTree$WVTreeNode.alwaysUseFieldBuilders ?
                                    getNodesFieldBuilder() : null;
                } else {
                    nodesBuilder_.addAllMessages(other.nodes_);
                }
            }
        }
        // Unknown fields from other are combined with this builder's own, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * Icon and rowNumber are optional. An empty child list passes the loop, and each child is
     * checked recursively, so a single incomplete grandchild fails the whole tree.
     */
    public final boolean isInitialized() {
        if (!hasNode()) {
            return false;
        }
        if (!hasIsExpandable()) {
            return false;
        }
        if (!hasIsExpanded()) {
            return false;
        }
        if (!getNode().isInitialized()) {
            return false;
        }
        for (int i = 0; i < getNodesCount(); i++) {
            if (!getNodes(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a whole message from the stream and merges it into this builder.
     */
    @Override
    public WVTree$WVTreeNode$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            WVTree$WVTreeNode parsedMessage = null;
            try {
                parsedMessage = (WVTree$WVTreeNode) WVTree$WVTreeNode.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is kept. The finally block merges the
                // fields read before the failure into this builder before the exception
                // propagates.
                parsedMessage = (WVTree$WVTreeNode) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the failure came from I/O, otherwise
                // the protocol exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Lets checked exceptions escape unwrapped even though this override declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builder bits: 0x01 node, 0x02 columnValues mutable, 0x04 icon, 0x08 isExpandable, 0x10
     * isExpanded, 0x20 rowNumber, 0x40 nodes mutable.
     */
    private int bitField0_;

    /**
     * Null means no plain value. Readers substitute the default instance, and presence is decided
     * only by bit 0x01.
     */
    private WVTree$WVTreeBaseNode node_ = null;

    /**
     * Once non-null, node_ is null and every read and write of the node goes through this builder.
     */
    private SingleFieldBuilderV3 nodeBuilder_;

    @Override
    public boolean hasNode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public WVTree$WVTreeBaseNode getNode() {
        if (nodeBuilder_ == null) {
            // Returns the default base node when unset, so the result is never null.
            return node_ == null ? WVTree$WVTreeBaseNode.getDefaultInstance() : node_;
        } else {
            return (WVTree$WVTreeBaseNode) nodeBuilder_.getMessage();
        }
    }

    public WVTree$WVTreeNode$Builder setNode(WVTree$WVTreeBaseNode value) {
        if (nodeBuilder_ == null) {
            // The null check guards only the plain path. On the builder path null handling is left
            // to SingleFieldBuilderV3.
            if (value == null) {
                throw new NullPointerException();
            }
            node_ = value;
            onChanged();
        } else {
            nodeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public WVTree$WVTreeNode$Builder setNode(
            WVTree$WVTreeBaseNode$Builder builderForValue) {
        if (nodeBuilder_ == null) {
            // Calls build on the supplied builder, so an incomplete base node throws here.
            node_ = builderForValue.build();
            onChanged();
        } else {
            nodeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public WVTree$WVTreeNode$Builder mergeNode(WVTree$WVTreeBaseNode value) {
        if (nodeBuilder_ == null) {
            // Only an already set, non-default node is merged field by field. Otherwise value
            // simply replaces it, even if the presence bit was set with a null or default node.
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    node_ != null &&
                    node_ != WVTree$WVTreeBaseNode.getDefaultInstance()) {
                node_ =
                        WVTree$WVTreeBaseNode.newBuilder(node_).mergeFrom(value).buildPartial();
            } else {
                node_ = value;
            }
            onChanged();
        } else {
            nodeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public WVTree$WVTreeNode$Builder clearNode() {
        if (nodeBuilder_ == null) {
            node_ = null;
            onChanged();
        } else {
            nodeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public WVTree$WVTreeBaseNode$Builder getNodeBuilder() {
        // Sets the presence bit before handing out the nested builder, because edits through that
        // builder cannot set it afterwards.
        bitField0_ |= 0x00000001;
        onChanged();
        return (WVTree$WVTreeBaseNode$Builder) getNodeFieldBuilder().getBuilder();
    }

    @Override
    public WVTree$WVTreeBaseNodeOrBuilder getNodeOrBuilder() {
        if (nodeBuilder_ != null) {
            return (WVTree$WVTreeBaseNodeOrBuilder) nodeBuilder_.getMessageOrBuilder();
        } else {
            return node_ == null ?
                    WVTree$WVTreeBaseNode.getDefaultInstance() : node_;
        }
    }

    // Switches the node field from the plain value to a field builder on first use.
    private SingleFieldBuilderV3
    getNodeFieldBuilder() {
        // Seeds the builder from getNode(), so an unset field starts as the default instance.
        // node_ is then nulled so the builder is the only copy.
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
     * Starts as the shared immutable empty list. Bit 0x02 says whether the current list is private
     * to this builder.
     */
    private LazyStringList columnValues_ = LazyStringArrayList.EMPTY;

    /**
     * Copy-on-write: the first edit after sharing copies the list and sets 0x02. Later edits write
     * in place.
     */
    private void ensureColumnValuesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            columnValues_ = new LazyStringArrayList(columnValues_);
            bitField0_ |= 0x00000002;
        }
    }

    @Override
    public ProtocolStringList
    getColumnValuesList() {
        // Callers get a read-only view, so they cannot edit the list behind the builder's back.
        return columnValues_.getUnmodifiableView();
    }

    @Override
    public int getColumnValuesCount() {
        return columnValues_.size();
    }

    @Override
    public String getColumnValues(int index) {
        return columnValues_.get(index);
    }

    @Override
    public ByteString
    getColumnValuesBytes(int index) {
        // Returns the element as UTF-8 bytes, whichever form it is stored in.
        return columnValues_.getByteString(index);
    }

    public WVTree$WVTreeNode$Builder setColumnValues(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnValuesIsMutable();
        // Replaces an existing element. An index outside the current size throws.
        columnValues_.set(index, value);
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder addColumnValues(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnValuesIsMutable();
        columnValues_.add(value);
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder addAllColumnValues(
            Iterable<String> values) {
        ensureColumnValuesIsMutable();
        // Adds every element of values to the private copy made just above.
        AbstractMessageLite.Builder.addAll(
                values, columnValues_);
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder clearColumnValues() {
        // Goes back to the shared empty list instead of clearing in place, since the current list
        // may be shared with a built message.
        columnValues_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder addColumnValuesBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureColumnValuesIsMutable();
        // Stored as raw bytes and decoded only when read as a String.
        columnValues_.add(value);
        onChanged();
        return this;
    }

    // Holds either a String or a ByteString, converted lazily on access.
    private Object icon_ = "";

    @Override
    public boolean hasIcon() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public String getIcon() {
        Object ref = icon_;
        // Decodes stored bytes to a String. The String is cached only if the bytes are valid
        // UTF-8; otherwise the raw bytes stay, so getIconBytes still returns them unchanged.
        if (!(ref instanceof String)) {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                icon_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString
    getIconBytes() {
        Object ref = icon_;
        // Encodes a stored String once and caches the bytes in place of it.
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

    public WVTree$WVTreeNode$Builder setIcon(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        icon_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's icon value rather than a literal.
        icon_ = WVTree$WVTreeNode.getDefaultInstance().getIcon();
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder setIconBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        // The bytes are not checked for UTF-8 here; getIcon handles invalid input.
        icon_ = value;
        onChanged();
        return this;
    }

    /**
     * Holds false when unset. Only bit 0x08 distinguishes an explicit false from absent, and
     * isInitialized needs the bit.
     */
    private boolean isExpandable_;

    @Override
    public boolean hasIsExpandable() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public boolean getIsExpandable() {
        return isExpandable_;
    }

    public WVTree$WVTreeNode$Builder setIsExpandable(boolean value) {
        bitField0_ |= 0x00000008;
        isExpandable_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder clearIsExpandable() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isExpandable_ = false;
        onChanged();
        return this;
    }

    /**
     * Holds false when unset. Bit 0x10 marks presence and is required by isInitialized.
     */
    private boolean isExpanded_;

    @Override
    public boolean hasIsExpanded() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public boolean getIsExpanded() {
        return isExpanded_;
    }

    public WVTree$WVTreeNode$Builder setIsExpanded(boolean value) {
        bitField0_ |= 0x00000010;
        isExpanded_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder clearIsExpanded() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isExpanded_ = false;
        onChanged();
        return this;
    }

    /**
     * Holds 0 when unset. Bit 0x20 marks presence; the field is optional.
     */
    private int rowNumber_;

    @Override
    public boolean hasRowNumber() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public int getRowNumber() {
        return rowNumber_;
    }

    public WVTree$WVTreeNode$Builder setRowNumber(int value) {
        bitField0_ |= 0x00000020;
        rowNumber_ = value;
        onChanged();
        return this;
    }

    public WVTree$WVTreeNode$Builder clearRowNumber() {
        bitField0_ = (bitField0_ & ~0x00000020);
        rowNumber_ = 0;
        onChanged();
        return this;
    }

    /**
     * Null once a nodes field builder exists. Until then bit 0x40 says whether this list is
     * private.
     */
    private List<WVTree$WVTreeNode> nodes_ =
            Collections.emptyList();

    /**
     * Copies a shared or immutable list into a private ArrayList on the first edit.
     */
    private void ensureNodesIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
            nodes_ = new ArrayList<WVTree$WVTreeNode>(nodes_);
            bitField0_ |= 0x00000040;
        }
    }

    /**
     * Once created it owns the child list for the rest of this builder's life, and nodes_ stays
     * null.
     */
    private RepeatedFieldBuilderV3 nodesBuilder_;

    @Override
    public List<WVTree$WVTreeNode> getNodesList() {
        if (nodesBuilder_ == null) {
            // Wrapped read-only so callers cannot change the list without going through the
            // builder.
            return Collections.unmodifiableList(nodes_);
        } else {
            return nodesBuilder_.getMessageList();
        }
    }

    @Override
    public int getNodesCount() {
        if (nodesBuilder_ == null) {
            return nodes_.size();
        } else {
            return nodesBuilder_.getCount();
        }
    }

    @Override
    public WVTree$WVTreeNode getNodes(int index) {
        if (nodesBuilder_ == null) {
            return nodes_.get(index);
        } else {
            return (WVTree$WVTreeNode) nodesBuilder_.getMessage(index);
        }
    }

    public WVTree$WVTreeNode$Builder setNodes(
            int index, WVTree$WVTreeNode value) {
        if (nodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNodesIsMutable();
            // An index outside the current size throws.
            nodes_.set(index, value);
            onChanged();
        } else {
            nodesBuilder_.setMessage(index, value);
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder setNodes(
            int index, WVTree$WVTreeNode$Builder builderForValue) {
        if (nodesBuilder_ == null) {
            ensureNodesIsMutable();
            // Builds the child builder, so an incomplete child throws here.
            nodes_.set(index, builderForValue.build());
            onChanged();
        } else {
            nodesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder addNodes(WVTree$WVTreeNode value) {
        if (nodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNodesIsMutable();
            nodes_.add(value);
            onChanged();
        } else {
            nodesBuilder_.addMessage(value);
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder addNodes(
            int index, WVTree$WVTreeNode value) {
        if (nodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNodesIsMutable();
            nodes_.add(index, value);
            onChanged();
        } else {
            nodesBuilder_.addMessage(index, value);
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder addNodes(
            WVTree$WVTreeNode$Builder builderForValue) {
        if (nodesBuilder_ == null) {
            ensureNodesIsMutable();
            // Builds the child builder, so an incomplete child throws here.
            nodes_.add(builderForValue.build());
            onChanged();
        } else {
            nodesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder addNodes(
            int index, WVTree$WVTreeNode$Builder builderForValue) {
        if (nodesBuilder_ == null) {
            ensureNodesIsMutable();
            nodes_.add(index, builderForValue.build());
            onChanged();
        } else {
            nodesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder addAllNodes(
            Iterable<? extends WVTree$WVTreeNode> values) {
        if (nodesBuilder_ == null) {
            ensureNodesIsMutable();
            // Appends every element of values to the private copy made just above.
            AbstractMessageLite.Builder.addAll(
                    values, nodes_);
            onChanged();
        } else {
            nodesBuilder_.addAllMessages(values);
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder clearNodes() {
        if (nodesBuilder_ == null) {
            // Drops back to the shared empty list and marks it non-mutable.
            nodes_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000040);
            onChanged();
        } else {
            nodesBuilder_.clear();
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder removeNodes(int index) {
        if (nodesBuilder_ == null) {
            ensureNodesIsMutable();
            nodes_.remove(index);
            onChanged();
        } else {
            nodesBuilder_.remove(index);
        }
        return this;
    }

    public WVTree$WVTreeNode$Builder getNodesBuilder(
            int index) {
        // Switches the field to builder mode for good. The returned child builder edits the child
        // in place.
        return (WVTree$WVTreeNode$Builder) getNodesFieldBuilder().getBuilder(index);
    }

    @Override
    public WVTree$WVTreeNodeOrBuilder getNodesOrBuilder(
            int index) {
        if (nodesBuilder_ == null) {
            return nodes_.get(index);
        } else {
            return (WVTree$WVTreeNodeOrBuilder) nodesBuilder_.getMessageOrBuilder(index);
        }
    }

    @Override
    public List<? extends WVTree$WVTreeNodeOrBuilder>
    getNodesOrBuilderList() {
        if (nodesBuilder_ != null) {
            return nodesBuilder_.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(nodes_);
        }
    }

    public WVTree$WVTreeNode$Builder addNodesBuilder() {
        // Appends a default child, which stays incomplete until its node and both flags are set,
        // so build fails until then.
        return (WVTree$WVTreeNode$Builder) getNodesFieldBuilder().addBuilder(
                WVTree$WVTreeNode.getDefaultInstance());
    }

    public WVTree$WVTreeNode$Builder addNodesBuilder(
            int index) {
        return (WVTree$WVTreeNode$Builder) getNodesFieldBuilder().addBuilder(
                index, WVTree$WVTreeNode.getDefaultInstance());
    }

    public List<WVTree$WVTreeNode$Builder>
    getNodesBuilderList() {
        return getNodesFieldBuilder().getBuilderList();
    }

    // Switches the nodes list to a repeated field builder on first use.
    private RepeatedFieldBuilderV3
    getNodesFieldBuilder() {
        if (nodesBuilder_ == null) {
            // Passes the mutable bit so the field builder knows whether it may edit the list in
            // place or must copy it first.
            nodesBuilder_ = new RepeatedFieldBuilderV3(
                    nodes_,
                    ((bitField0_ & 0x00000040) == 0x00000040),
                    getParentForChildren(),
                    isClean());
            nodes_ = null;
        }
        return nodesBuilder_;
    }

    @Override
    public final WVTree$WVTreeNode$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields.
        return (WVTree$WVTreeNode$Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final WVTree$WVTreeNode$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        // Combines the given unknown fields with those already held.
        return (WVTree$WVTreeNode$Builder) super.mergeUnknownFields(unknownFields);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown as is while the compiler treats it
        // as unchecked.
        throw (T) thrown;
    }

}
