/*
 * Assembles a preferences message from three nested sub-messages (general, color and time-value),
 * each kept either as a plain immutable value or, once requested, inside a SingleFieldBuilderV3
 * that then owns it. One bit of bitField0_ marks each field as present (0x1 general, 0x2 color,
 * 0x4 time-value): setters, merges and the getXBuilder methods set the bit, and the clear methods
 * drop it. buildPartial copies those bits and the current sub-messages into a new message, while
 * build also rejects any result missing one of the three or holding an uninitialized sub-message.
 * Stream parsing merges whatever was read, even a partial message, before any failure is rethrown.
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

public final class WVPrefs$WVPrefsMessage$Builder extends GeneratedMessageV3.Builder<ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder> implements WVPrefs$WVPrefsMessageOrBuilder {

	/**
	 * Static form of getDescriptorForType; both return the same descriptor held by WVPrefs.
	 */
	public static final Descriptors.Descriptor getDescriptor()

	{
		return WVPrefs.internal_static_WVPrefsMessage_descriptor;
	}

	/**
	 * The reflective overrides below (setField, clearField and the rest) work through this table,
	 * which is bound here to the message class and this builder class.
	 */
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return WVPrefs.internal_static_WVPrefsMessage_fieldAccessorTable
				.ensureFieldAccessorsInitialized(ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage.class, ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder.class);
	}

	/**
	 * Standalone builder with no parent to notify of changes.
	 */
	WVPrefs$WVPrefsMessage$Builder()
	{
		maybeForceBuilderInitialization();
	}

	/**
	 * Nested form: the parent is adapted by WVPrefs$WVPrefsMessage.builderParent before reaching
	 * the superclass, so changes here can be reported upward.
	 */
	WVPrefs$WVPrefsMessage$Builder(Object parent)

	{
		super(WVPrefs$WVPrefsMessage.builderParent(parent));
		maybeForceBuilderInitialization();
	}

	/**
	 * When alwaysUseFieldBuilders is set, all three field builders are created at once, so every
	 * field is held through a builder from the start instead of as a plain value.
	 */
	private void maybeForceBuilderInitialization()
	{
		if (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage.alwaysUseFieldBuilders) {
			getGeneralPrefsFieldBuilder();
			getColorPrefsFieldBuilder();
			getTimeValuePrefsFieldBuilder();
		}
	}

	/**
	 * Each field is reset by dropping its plain value or, if a field builder exists, by clearing
	 * that builder in place so child builders already handed out stay attached; the presence bit
	 * is then removed. Afterwards every has* returns false and every getter returns a default
	 * instance.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clear()
	{
		super.clear();
		if (generalPrefsBuilder_ == null) {
			generalPrefs_ = null;
		} else {
			generalPrefsBuilder_.clear();
		}
		// The mask ~0x1 drops only the general bit and leaves the color and time-value bits
		// untouched.
		bitField0_ = (bitField0_ & ~0x00000001);
		if (colorPrefsBuilder_ == null) {
			colorPrefs_ = null;
		} else {
			colorPrefsBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000002);
		if (timeValuePrefsBuilder_ == null) {
			timeValuePrefs_ = null;
		} else {
			timeValuePrefsBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000004);
		return this;
	}

	public Descriptors.Descriptor getDescriptorForType()

	{
		return WVPrefs.internal_static_WVPrefsMessage_descriptor;
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage getDefaultInstanceForType()

	{
		return ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage.getDefaultInstance();
	}

	/**
	 * Example: with only general and color set, bit 0x4 is clear, so isInitialized fails and an
	 * UninitializedMessageException is thrown instead of returning a message.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage build()
	{
		ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Copies without any completeness check. Only bits 0x1, 0x2 and 0x4 are carried to the result,
	 * one test each, and each result field takes the field builder's built message if one exists,
	 * otherwise the plain value, which may be null.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage buildPartial()
	{
		ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage result = new ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage(this);
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
			to_bitField0_ |= 0x00000001;
		}
		// The sub-message is copied whatever the presence bit says, so a field whose bit is clear
		// can still carry a non-null value into the result.
		if (generalPrefsBuilder_ == null) {
			result.generalPrefs_ = generalPrefs_;
		} else {
			result.generalPrefs_ = generalPrefsBuilder_.build();
		}
		if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
			to_bitField0_ |= 0x00000002;
		}
		if (colorPrefsBuilder_ == null) {
			result.colorPrefs_ = colorPrefs_;
		} else {
			result.colorPrefs_ = colorPrefsBuilder_.build();
		}
		if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
			to_bitField0_ |= 0x00000004;
		}
		if (timeValuePrefsBuilder_ == null) {
			result.timeValuePrefs_ = timeValuePrefs_;
		} else {
			result.timeValuePrefs_ = timeValuePrefsBuilder_.build();
		}
		result.bitField0_ = to_bitField0_;
		// Tells the base builder that its current state has been built before the result is handed
		// back.
		onBuilt();
		return result;
	}

	/**
	 * These typed overrides only cast the superclass result to this builder type so that calls can
	 * be chained; the work itself is done by the superclass.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clone() {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.clone();
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setField(Descriptors.FieldDescriptor field, Object value) {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.setField(field, value);
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clearField(Descriptors.FieldDescriptor field) {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.clearField(field);
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clearOneof(Descriptors.OneofDescriptor oneof) {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.clearOneof(oneof);
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.setRepeatedField(field, index, value);
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
		return (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder) super.addRepeatedField(field, value);
	}

	/**
	 * A message of the same type goes to the typed merge below, field by field; any other message
	 * type goes through the superclass's reflective merge.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeFrom(Message other) {
		if (other instanceof ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage) {
			return mergeFrom((ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeFrom(ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage other)

	{
		// The default instance has no fields set, so the identity check returns at once, skipping
		// the unknown-field merge and the onChanged notification.
		if (other == ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage.getDefaultInstance())
			return this;
		// Only fields present in other are merged, so fields absent there keep this builder's
		// current values.
		if (other.hasGeneralPrefs()) {
			mergeGeneralPrefs(other.getGeneralPrefs());
		}
		if (other.hasColorPrefs()) {
			mergeColorPrefs(other.getColorPrefs());
		}
		if (other.hasTimeValuePrefs()) {
			mergeTimeValuePrefs(other.getTimeValuePrefs());
		}
		this.mergeUnknownFields(other.getUnknownFields());
		onChanged();
		return this;
	}

	/**
	 * Returns false at the first failed check: all three presence bits must be set before the
	 * sub-messages' own isInitialized results are consulted.
	 */
	public final boolean isInitialized()
	{
		if (!hasGeneralPrefs()) {
			return false;
		}
		if (!hasColorPrefs()) {
			return false;
		}
		if (!hasTimeValuePrefs()) {
			return false;
		}
		if (!getGeneralPrefs().isInitialized()) {
			return false;
		}
		if (!getColorPrefs().isInitialized()) {
			return false;
		}
		if (!getTimeValuePrefs().isInitialized()) {
			return false;
		}
		return true;
	}

	/**
	 * Parses a partial message, then merges it in the finally block. On an
	 * InvalidProtocolBufferException the unfinished message is recovered first, so fields read
	 * before the error still land in this builder before the exception leaves.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	{
		try {
			ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage parsedMessage = null;
			try {
				parsedMessage = (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage) ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage) e.getUnfinishedMessage();
				// unwrapIOException hands back an underlying IOException if one caused the parse
				// failure; otherwise the protocol exception itself is thrown.
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		} catch (Throwable thrown) {
			// The method declares no checked exceptions, so sneakyThrow passes an IOException or
			// anything else out unchanged, without wrapping it.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Presence bits: 0x1 general, 0x2 color, 0x4 time-value; higher bits are never set here.
	 */
	private int bitField0_;

	/**
	 * Holds the value only while generalPrefsBuilder_ is null; once the field builder is created
	 * this is set to null and the builder becomes the sole owner.
	 */
	private ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs generalPrefs_ = null;
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefsOrBuilder> generalPrefsBuilder_;

	public boolean hasGeneralPrefs() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Never returns null: an unset plain value yields the default instance, and a field builder
	 * yields its current message.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs getGeneralPrefs() {
		if (generalPrefsBuilder_ == null) {
			return generalPrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs.getDefaultInstance() : generalPrefs_;
		} else {
			return generalPrefsBuilder_.getMessage();
		}
	}

	/**
	 * Replaces the value whole. The null check here covers only the plain-value path; on both
	 * paths the presence bit is set afterwards.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setGeneralPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs value) {
		if (generalPrefsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			generalPrefs_ = value;
			onChanged();
		} else {
			generalPrefsBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * builderForValue is built at once, so later changes to it do not reach this message.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setGeneralPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder builderForValue) {
		if (generalPrefsBuilder_ == null) {
			generalPrefs_ = builderForValue.build();
			onChanged();
		} else {
			generalPrefsBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * If a non-default value is already present, the two are combined field by field through a
	 * fresh builder and buildPartial, so required inner fields need not be complete; otherwise
	 * value simply replaces what is stored. Example: bit 0x1 clear means value is stored as is.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeGeneralPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs value) {
		if (generalPrefsBuilder_ == null) {
			if (((bitField0_ & 0x00000001) == 0x00000001) && generalPrefs_ != null && generalPrefs_ != ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs.getDefaultInstance()) {
				generalPrefs_ = ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs.newBuilder(generalPrefs_).mergeFrom(value).buildPartial();
			} else {
				generalPrefs_ = value;
			}
			onChanged();
		} else {
			generalPrefsBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * Drops the value, or clears the field builder in place, and removes bit 0x1 so
	 * hasGeneralPrefs returns false.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clearGeneralPrefs() {
		if (generalPrefsBuilder_ == null) {
			generalPrefs_ = null;
			onChanged();
		} else {
			generalPrefsBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000001);
		return this;
	}

	/**
	 * Sets the presence bit before any edit, so the field counts as set even if the returned
	 * builder is never touched; storage switches to the field builder from then on.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder getGeneralPrefsBuilder() {
		bitField0_ |= 0x00000001;
		onChanged();
		return getGeneralPrefsFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view that avoids building: the field builder's message or builder when one exists,
	 * otherwise the plain value or the default instance.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefsOrBuilder getGeneralPrefsOrBuilder() {
		if (generalPrefsBuilder_ != null) {
			return generalPrefsBuilder_.getMessageOrBuilder();
		} else {
			return generalPrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs.getDefaultInstance() : generalPrefs_;
		}
	}

	/**
	 * Created lazily and seeded with the current value (or the default instance), with this
	 * builder as parent so edits in the child are reported here; the plain field is then nulled to
	 * leave one owner.
	 */
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefsOrBuilder>
			getGeneralPrefsFieldBuilder() {
		if (generalPrefsBuilder_ == null) {
			generalPrefsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefsOrBuilder>(getGeneralPrefs(),
					getParentForChildren(), isClean());
			generalPrefs_ = null;
		}
		return generalPrefsBuilder_;
	}

	/**
	 * Same ownership rule as generalPrefs_: a plain value only until colorPrefsBuilder_ exists.
	 */
	private ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs colorPrefs_ = null;
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefsOrBuilder> colorPrefsBuilder_;

	/**
	 * Presence is read from bit 0x2 alone, not from whether colorPrefs_ is null.
	 */
	public boolean hasColorPrefs() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs getColorPrefs() {
		if (colorPrefsBuilder_ == null) {
			return colorPrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs.getDefaultInstance() : colorPrefs_;
		} else {
			return colorPrefsBuilder_.getMessage();
		}
	}

	/**
	 * Same scheme as setGeneralPrefs, on bit 0x2; a null value is rejected only on the plain-value
	 * path.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setColorPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs value) {
		if (colorPrefsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			colorPrefs_ = value;
			onChanged();
		} else {
			colorPrefsBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * The given builder is built immediately, so later edits to builderForValue are not seen.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setColorPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder builderForValue) {
		if (colorPrefsBuilder_ == null) {
			colorPrefs_ = builderForValue.build();
			onChanged();
		} else {
			colorPrefsBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * Field-by-field merge only when a non-default color value is already present under bit 0x2;
	 * otherwise value is stored as is.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeColorPrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs value) {
		if (colorPrefsBuilder_ == null) {
			if (((bitField0_ & 0x00000002) == 0x00000002) && colorPrefs_ != null && colorPrefs_ != ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs.getDefaultInstance()) {
				colorPrefs_ = ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs.newBuilder(colorPrefs_).mergeFrom(value).buildPartial();
			} else {
				colorPrefs_ = value;
			}
			onChanged();
		} else {
			colorPrefsBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * Clears the value or the field builder and drops bit 0x2; bits 0x1 and 0x4 are unaffected.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clearColorPrefs() {
		if (colorPrefsBuilder_ == null) {
			colorPrefs_ = null;
			onChanged();
		} else {
			colorPrefsBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000002);
		return this;
	}

	/**
	 * Marks color prefs present and hands out the field builder's child builder; from here on
	 * colorPrefs_ stays null.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder getColorPrefsBuilder() {
		bitField0_ |= 0x00000002;
		onChanged();
		return getColorPrefsFieldBuilder().getBuilder();
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefsOrBuilder getColorPrefsOrBuilder() {
		if (colorPrefsBuilder_ != null) {
			return colorPrefsBuilder_.getMessageOrBuilder();
		} else {
			return colorPrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs.getDefaultInstance() : colorPrefs_;
		}
	}

	/**
	 * Lazily created from getColorPrefs, after which colorPrefs_ is nulled so only the builder
	 * holds the value.
	 */
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefsOrBuilder>
			getColorPrefsFieldBuilder() {
		if (colorPrefsBuilder_ == null) {
			colorPrefsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefsOrBuilder>(getColorPrefs(),
					getParentForChildren(), isClean());
			colorPrefs_ = null;
		}
		return colorPrefsBuilder_;
	}

	/**
	 * Plain time-value holder, used only while timeValuePrefsBuilder_ is null.
	 */
	private ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs timeValuePrefs_ = null;
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefsOrBuilder> timeValuePrefsBuilder_;

	public boolean hasTimeValuePrefs() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * Falls back to the default instance when unset, so callers never receive null.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs getTimeValuePrefs() {
		if (timeValuePrefsBuilder_ == null) {
			return timeValuePrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs.getDefaultInstance() : timeValuePrefs_;
		} else {
			return timeValuePrefsBuilder_.getMessage();
		}
	}

	/**
	 * Same scheme as setGeneralPrefs, on bit 0x4.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setTimeValuePrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs value) {
		if (timeValuePrefsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			timeValuePrefs_ = value;
			onChanged();
		} else {
			timeValuePrefsBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000004;
		return this;
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setTimeValuePrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs$Builder builderForValue) {
		if (timeValuePrefsBuilder_ == null) {
			timeValuePrefs_ = builderForValue.build();
			onChanged();
		} else {
			timeValuePrefsBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000004;
		return this;
	}

	/**
	 * Combines with a present non-default value under bit 0x4 via buildPartial; otherwise value
	 * replaces the stored one.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeTimeValuePrefs(ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs value) {
		if (timeValuePrefsBuilder_ == null) {
			if (((bitField0_ & 0x00000004) == 0x00000004) && timeValuePrefs_ != null && timeValuePrefs_ != ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs.getDefaultInstance()) {
				timeValuePrefs_ = ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs.newBuilder(timeValuePrefs_).mergeFrom(value).buildPartial();
			} else {
				timeValuePrefs_ = value;
			}
			onChanged();
		} else {
			timeValuePrefsBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000004;
		return this;
	}

	/**
	 * After this, isInitialized and build fail until time-value prefs are set again, since bit 0x4
	 * is required.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder clearTimeValuePrefs() {
		if (timeValuePrefsBuilder_ == null) {
			timeValuePrefs_ = null;
			onChanged();
		} else {
			timeValuePrefsBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000004);
		return this;
	}

	/**
	 * Sets bit 0x4 before returning the child builder, which also makes this field satisfy the
	 * presence check in isInitialized.
	 */
	public ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs$Builder getTimeValuePrefsBuilder() {
		bitField0_ |= 0x00000004;
		onChanged();
		return getTimeValuePrefsFieldBuilder().getBuilder();
	}

	public ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefsOrBuilder getTimeValuePrefsOrBuilder() {
		if (timeValuePrefsBuilder_ != null) {
			return timeValuePrefsBuilder_.getMessageOrBuilder();
		} else {
			return timeValuePrefs_ == null ? ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs.getDefaultInstance() : timeValuePrefs_;
		}
	}

	/**
	 * Seeded with the current time-value message; timeValuePrefs_ is nulled afterwards so the
	 * builder alone owns it.
	 */
	private com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefsOrBuilder>
			getTimeValuePrefsFieldBuilder() {
		if (timeValuePrefsBuilder_ == null) {
			timeValuePrefsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs$Builder, ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefsOrBuilder>(getTimeValuePrefs(),
					getParentForChildren(), isClean());
			timeValuePrefs_ = null;
		}
		return timeValuePrefsBuilder_;
	}

	/**
	 * Final overrides that delegate to the superclass and return this builder type.
	 */
	public final ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder setUnknownFields(final UnknownFieldSet unknownFields) {
		return super.setUnknownFields(unknownFields);
	}

	public final ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
		return super.mergeUnknownFields(unknownFields);
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
