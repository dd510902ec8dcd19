/*
 * Collects four int fields and two boolean flags, then turns them into an immutable node message.
 * One int bitmask records which of the six fields have been set, and each setX and clearX method
 * updates the value and its bit together and calls onChanged so a parent builder learns of the
 * edit. Fields can also be filled by merging another node message or by parsing a coded stream,
 * and both overwrite only the fields the source has set. isInitialized, which build enforces,
 * requires four of the fields and treats layerId and bgColor as optional.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * Shares its read methods with built messages through the node read interface.
 */
public final class WVNameValue$WVNode$Builder extends
        GeneratedMessageV3.Builder<WVNameValue$WVNode$Builder>
        implements
        WVNameValue$WVNodeOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
        return WVNameValue.internal_static_WVNode_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective access such as setField to this message and builder pair; the table is
        // prepared once, on first use.
        return WVNameValue.internal_static_WVNode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVNameValue$WVNode.class,
                        WVNameValue$WVNode$Builder.class);
    }

    WVNameValue$WVNode$Builder() {
        maybeForceBuilderInitialization();
    }

    WVNameValue$WVNode$Builder(
            Object parent) {
        // The wrapped parent is the receiver of onChanged notices from this builder.
        super(WVNameValue$WVNode.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // Every field here is a scalar, so there is no nested builder to create and the flag check
        // does nothing.
        if (WVNameValue$WVNode.alwaysUseFieldBuilders) {
        }
    }

    @Override
    public WVNameValue$WVNode$Builder clear() {
        // After the base clear, all six values return to 0 or false and bits 0x1 through 0x20 are
        // removed.
        super.clear();
        rowHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        waveObjectID_ = 0;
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

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return WVNameValue.internal_static_WVNode_descriptor;
    }

    @Override
    public WVNameValue$WVNode getDefaultInstanceForType() {
        return WVNameValue$WVNode.getDefaultInstance();
    }

    @Override
    public WVNameValue$WVNode build() {
        // Anything that fails the built message's isInitialized check is thrown via
        // newUninitializedMessageException; buildPartial skips that check.
        WVNameValue$WVNode result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public WVNameValue$WVNode buildPartial() {
        WVNameValue$WVNode result = new WVNameValue$WVNode(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each value is copied regardless of presence, while only set bits move across; for
        // example, on a fresh builder after setRowHeight(20) and setIsSelected(true),
        // from_bitField0_ is 0x11 and the result gets bits 0x11 with the other four values at
        // their defaults.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.rowHeight_ = rowHeight_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.waveObjectID_ = waveObjectID_;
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
        onBuilt();
        return result;
    }

    @Override
    public WVNameValue$WVNode$Builder clone() {
        return (WVNameValue$WVNode$Builder) super.clone();
    }
    @Override
    public WVNameValue$WVNode$Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVNameValue$WVNode$Builder) super.setField(field, value);
    }
    @Override
    public WVNameValue$WVNode$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVNameValue$WVNode$Builder) super.clearField(field);
    }
    @Override
    public WVNameValue$WVNode$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVNameValue$WVNode$Builder) super.clearOneof(oneof);
    }
    @Override
    public WVNameValue$WVNode$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVNameValue$WVNode$Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public WVNameValue$WVNode$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVNameValue$WVNode$Builder) super.addRepeatedField(field, value);
    }
    @Override
    public WVNameValue$WVNode$Builder mergeFrom(Message other) {
        // Node messages take the typed merge below; any other Message type is merged reflectively
        // by the base class.
        if (other instanceof WVNameValue$WVNode) {
            return mergeFrom((WVNameValue$WVNode)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public WVNameValue$WVNode$Builder mergeFrom(WVNameValue$WVNode other) {
        // The default instance carries no fields and is skipped; each field set in other
        // overwrites ours through its setter, so a flag can go from true to false, while fields
        // unset in other keep their current value.
        if (other == WVNameValue$WVNode.getDefaultInstance()) return this;
        if (other.hasRowHeight()) {
            setRowHeight(other.getRowHeight());
        }
        if (other.hasWaveObjectID()) {
            setWaveObjectID(other.getWaveObjectID());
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
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // rowHeight, waveObjectID, isSelected and hasFocus must be present; for example, with only
        // rowHeight and waveObjectID set, bitField0_ is 0x3, bit 0x10 is missing and this returns
        // false.
        if (!hasRowHeight()) {
            return false;
        }
        if (!hasWaveObjectID()) {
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

    @Override
    public WVNameValue$WVNode$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        WVNameValue$WVNode parsedMessage = null;
        try {
            // Parsing skips the required-field check; on bad input the fields read so far are
            // still merged in the finally block before the IOException is thrown.
            parsedMessage = (WVNameValue$WVNode) WVNameValue$WVNode.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (WVNameValue$WVNode) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence bits: 0x1 rowHeight, 0x2 waveObjectID, 0x4 layerId, 0x8 bgColor, 0x10 isSelected,
     * 0x20 hasFocus.
     */
    private int bitField0_;

    private int rowHeight_ ;
    /**
     * @return Whether the rowHeight field is set.
     */
    public boolean hasRowHeight() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The rowHeight.
     */
    public int getRowHeight() {
        return rowHeight_;
    }
    /**
     * @param value The rowHeight to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setRowHeight(int value) {
        // Setting turns the bit on even for 0, so an explicit zero height counts as present for
        // isInitialized.
        bitField0_ |= 0x00000001;
        rowHeight_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearRowHeight() {
        // Clearing removes both the value and the bit, so a cleared rowHeight makes isInitialized
        // false again.
        bitField0_ = (bitField0_ & ~0x00000001);
        rowHeight_ = 0;
        onChanged();
        return this;
    }

    private int waveObjectID_ ;
    /**
     * @return Whether the waveObjectID field is set.
     */
    public boolean hasWaveObjectID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The waveObjectID.
     */
    public int getWaveObjectID() {
        return waveObjectID_;
    }
    /**
     * @param value The waveObjectID to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setWaveObjectID(int value) {
        // The ID is stored as given; no range or uniqueness check is made here.
        bitField0_ |= 0x00000002;
        waveObjectID_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearWaveObjectID() {
        bitField0_ = (bitField0_ & ~0x00000002);
        waveObjectID_ = 0;
        onChanged();
        return this;
    }

    private int layerId_ ;
    /**
     * @return Whether the layerId field is set.
     */
    public boolean hasLayerId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * @return The layerId.
     */
    public int getLayerId() {
        return layerId_;
    }
    /**
     * @param value The layerId to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setLayerId(int value) {
        // Optional field: its bit is tracked for hasLayerId and buildPartial, but isInitialized
        // ignores it.
        bitField0_ |= 0x00000004;
        layerId_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearLayerId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        layerId_ = 0;
        onChanged();
        return this;
    }

    private int bgColor_ ;
    /**
     * @return Whether the bgColor field is set.
     */
    public boolean hasBgColor() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * @return The bgColor.
     */
    public int getBgColor() {
        return bgColor_;
    }
    /**
     * @param value The bgColor to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setBgColor(int value) {
        // Stored as a raw int with no interpretation here; like layerId it is optional.
        bitField0_ |= 0x00000008;
        bgColor_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearBgColor() {
        bitField0_ = (bitField0_ & ~0x00000008);
        bgColor_ = 0;
        onChanged();
        return this;
    }

    private boolean isSelected_ ;
    /**
     * @return Whether the isSelected field is set.
     */
    public boolean hasIsSelected() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * @return The isSelected.
     */
    public boolean getIsSelected() {
        return isSelected_;
    }
    /**
     * @param value The isSelected to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setIsSelected(boolean value) {
        // A flag set to false still counts as present, and presence is what isInitialized checks,
        // so setIsSelected(false) satisfies the requirement while a flag that was never set does
        // not.
        bitField0_ |= 0x00000010;
        isSelected_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearIsSelected() {
        // getIsSelected then reads the same as after setIsSelected(false), but hasIsSelected
        // differs and the builder is no longer complete.
        bitField0_ = (bitField0_ & ~0x00000010);
        isSelected_ = false;
        onChanged();
        return this;
    }

    private boolean hasFocus_ ;
    /**
     * @return Whether the hasFocus field is set.
     */
    public boolean hasHasFocus() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * @return The hasFocus.
     */
    public boolean getHasFocus() {
        return hasFocus_;
    }
    /**
     * @param value The hasFocus to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder setHasFocus(boolean value) {
        // Bit 0x20 is the highest in use; hasHasFocus reads it and isInitialized requires it.
        bitField0_ |= 0x00000020;
        hasFocus_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNode$Builder clearHasFocus() {
        bitField0_ = (bitField0_ & ~0x00000020);
        hasFocus_ = false;
        onChanged();
        return this;
    }
    @Override
    public final WVNameValue$WVNode$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        // Casts the base result back to this builder type so that chained calls keep the node
        // builder's setters.
        return (WVNameValue$WVNode$Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final WVNameValue$WVNode$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVNameValue$WVNode$Builder) super.mergeUnknownFields(unknownFields);
    }
}
