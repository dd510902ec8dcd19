/*
 * Builds a message holding one repeated field of colored-object messages, keeping that field in
 * one of two modes. In list mode, coloredObjects_ holds the items, and bit 0x1 of bitField0_
 * records whether that list is a private copy this builder may change. In builder mode, a
 * RepeatedFieldBuilderV3 holds the items and coloredObjects_ is null; every accessor tests
 * coloredObjectsBuilder_ for null to pick the mode. Asking for a nested builder switches to
 * builder mode, and mergeFrom can switch back when that builder is empty. buildPartial hands the
 * current list to a new message, build adds the nested initialization check, and stream parsing
 * goes through PARSER and then the typed mergeFrom.
 */
package ui.views.waveform.executive.protobuf;

/**
 * <p>
 * Protobuf type {@code WVColorPrefs}
 * </p>
 */
public final class WVPrefs$WVColorPrefs$Builder extends com.google.protobuf.GeneratedMessageV3.Builder<WVPrefs$WVColorPrefs$Builder>
		implements
			WVPrefs$WVColorPrefsOrBuilder {

	/**
	 * Returns the same descriptor as getDescriptorForType, read from a WVPrefs static field that
	 * its static initializer fills.
	 */
	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
		return WVPrefs.internal_static_WVColorPrefs_descriptor;
	}

	@Override
	protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds the accessor table to the message and builder classes, so reflective calls such as
		// setField can find the generated accessors for the field named "ColoredObjects".
		return WVPrefs.internal_static_WVColorPrefs_fieldAccessorTable.ensureFieldAccessorsInitialized(WVPrefs$WVColorPrefs.class, WVPrefs$WVColorPrefs$Builder.class);
	}

	/**
	 * Stays in list mode unless the message class's alwaysUseFieldBuilders flag forces builder
	 * mode at once.
	 */
	WVPrefs$WVColorPrefs$Builder() {
		maybeForceBuilderInitialization();
	}

	WVPrefs$WVColorPrefs$Builder(Object parent) {
		// The wrapped parent is what getParentForChildren later passes to the nested field
		// builder, so edits made through child builders can be reported upward.
		super(WVPrefs$WVColorPrefs.builderParent(parent));
		maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		if (WVPrefs$WVColorPrefs.alwaysUseFieldBuilders) {
			// Creating the field builder early moves the list into builder mode from the start;
			// otherwise that happens lazily on the first builder request.
			getColoredObjectsFieldBuilder();
		}
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder clear() {
		super.clear();
		// In list mode, clearing swaps in the shared immutable empty list and clears the ownership
		// bit, so the next add copies before writing; in builder mode the field builder is emptied
		// but kept.
		if (coloredObjectsBuilder_ == null) {
			coloredObjects_ = java.util.Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000001);
		} else {
			coloredObjectsBuilder_.clear();
		}
		return this;
	}

	@Override
	public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
		return WVPrefs.internal_static_WVColorPrefs_descriptor;
	}

	@Override
	public WVPrefs$WVColorPrefs getDefaultInstanceForType() {
		return WVPrefs$WVColorPrefs.getDefaultInstance();
	}

	@Override
	public WVPrefs$WVColorPrefs build() {
		WVPrefs$WVColorPrefs result = buildPartial();
		// buildPartial never checks nested messages; this throws if any colored object in the
		// result reports itself uninitialized.
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public WVPrefs$WVColorPrefs buildPartial() {
		WVPrefs$WVColorPrefs result = new WVPrefs$WVColorPrefs(this);
		int from_bitField0_ = bitField0_;
		if (coloredObjectsBuilder_ == null) {
			// An owned list is wrapped read-only and its bit is cleared before the message gets
			// it, so a later edit here copies first instead of changing the built message.
			// Example: add A, call buildPartial, then add B; the second add copies [A] into a new
			// ArrayList, so the built message keeps [A].
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				coloredObjects_ = java.util.Collections.unmodifiableList(coloredObjects_);
				bitField0_ = (bitField0_ & ~0x00000001);
			}
			result.coloredObjects_ = coloredObjects_;
		} else {
			// In builder mode the list is assembled from the field builder's current nested
			// messages and builders.
			result.coloredObjects_ = coloredObjectsBuilder_.build();
		}
		onBuilt();
		return result;
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder clone() {
		return (WVPrefs$WVColorPrefs$Builder) super.clone();
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
		return (WVPrefs$WVColorPrefs$Builder) super.setField(field, value);
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
		return (WVPrefs$WVColorPrefs$Builder) super.clearField(field);
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
		return (WVPrefs$WVColorPrefs$Builder) super.clearOneof(oneof);
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
		return (WVPrefs$WVColorPrefs$Builder) super.setRepeatedField(field, index, value);
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
		return (WVPrefs$WVColorPrefs$Builder) super.addRepeatedField(field, value);
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder mergeFrom(com.google.protobuf.Message other) {
		// Messages of this exact type take the field-aware path below; any other message is merged
		// reflectively by the base class.
		if (other instanceof WVPrefs$WVColorPrefs) {
			return mergeFrom((WVPrefs$WVColorPrefs) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public WVPrefs$WVColorPrefs$Builder mergeFrom(WVPrefs$WVColorPrefs other) {
		// Merging the default instance is a no-op, detected by reference comparison.
		if (other == WVPrefs$WVColorPrefs.getDefaultInstance())
			return this;
		if (coloredObjectsBuilder_ == null) {
			if (!other.coloredObjects_.isEmpty()) {
				// An empty local list is replaced by a reference to other's list, with the bit
				// cleared so the first later edit copies it; otherwise items are appended after a
				// copy. Example: local [A] merged with other [B, C] gives [A, B, C].
				if (coloredObjects_.isEmpty()) {
					coloredObjects_ = other.coloredObjects_;
					bitField0_ = (bitField0_ & ~0x00000001);
				} else {
					ensureColoredObjectsIsMutable();
					coloredObjects_.addAll(other.coloredObjects_);
				}
				onChanged();
			}
		} else {
			if (!other.coloredObjects_.isEmpty()) {
				// An empty field builder is disposed and replaced by other's list, which returns
				// the field to list mode unless alwaysUseFieldBuilders wraps that list in a new
				// field builder right away.
				if (coloredObjectsBuilder_.isEmpty()) {
					coloredObjectsBuilder_.dispose();
					coloredObjectsBuilder_ = null;
					coloredObjects_ = other.coloredObjects_;
					bitField0_ = (bitField0_ & ~0x00000001);
					coloredObjectsBuilder_ = WVPrefs$WVColorPrefs.alwaysUseFieldBuilders ? getColoredObjectsFieldBuilder() : null;
				} else {
					// A non-empty field builder keeps its items and appends other's after them.
					coloredObjectsBuilder_.addAllMessages(other.coloredObjects_);
				}
			}
		}
		// Unknown fields from other are merged as well, and onChanged fires even when other's list
		// was empty.
		this.mergeUnknownFields(other.getUnknownFields());
		onChanged();
		return this;
	}

	@Override
	public final boolean isInitialized() {
		// Checks each colored object in order and stops at the first uninitialized one; an empty
		// list counts as initialized.
		for (int i = 0; i < getColoredObjectsCount(); i++) {
			if (!getColoredObjects(i).isInitialized()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public WVPrefs$WVColorPrefs$Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		WVPrefs$WVColorPrefs parsedMessage = null;
		try {
			// parsePartialFrom skips the required-field check, which is left to build.
			parsedMessage = WVPrefs$WVColorPrefs.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// On a parse error, the partly read message is still captured, so the finally block
			// merges whatever fields arrived before the error. The exception is then rethrown,
			// unwrapped to its IOException cause where it has one.
			parsedMessage = (WVPrefs$WVColorPrefs) e.getUnfinishedMessage();
			throw e.unwrapIOException();
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	/**
	 * Bit 0x1 set means coloredObjects_ is an ArrayList owned by this builder; when clear, the
	 * list may be shared with a message or another builder, or immutable.
	 */
	private int bitField0_;

	/**
	 * Starts as the shared empty list and is null while the field builder is in use.
	 */
	private java.util.List<WVPrefs$WVColoredObject> coloredObjects_ = java.util.Collections.emptyList();

	private void ensureColoredObjectsIsMutable() {
		// Copy-on-write: the first change after sharing copies the list and sets the bit, and
		// later changes write in place.
		if (!((bitField0_ & 0x00000001) == 0x00000001)) {
			coloredObjects_ = new java.util.ArrayList<WVPrefs$WVColoredObject>(coloredObjects_);
			bitField0_ |= 0x00000001;
		}
	}

	/**
	 * Null until a nested builder is requested or alwaysUseFieldBuilders is set; while non-null it
	 * alone holds the field's contents.
	 */
	private com.google.protobuf.RepeatedFieldBuilderV3<WVPrefs$WVColoredObject, WVPrefs$WVColoredObject$Builder, WVPrefs$WVColoredObjectOrBuilder> coloredObjectsBuilder_;

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public java.util.List<WVPrefs$WVColoredObject> getColoredObjectsList() {
		if (coloredObjectsBuilder_ == null) {
			// Callers get a read-only view rather than a copy of the list.
			return java.util.Collections.unmodifiableList(coloredObjects_);
		} else {
			return coloredObjectsBuilder_.getMessageList();
		}
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public int getColoredObjectsCount() {
		if (coloredObjectsBuilder_ == null) {
			return coloredObjects_.size();
		} else {
			return coloredObjectsBuilder_.getCount();
		}
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColoredObject getColoredObjects(int index) {
		if (coloredObjectsBuilder_ == null) {
			return coloredObjects_.get(index);
		} else {
			return coloredObjectsBuilder_.getMessage(index);
		}
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder setColoredObjects(int index, WVPrefs$WVColoredObject value) {
		if (coloredObjectsBuilder_ == null) {
			// The explicit null check exists only on the list-mode path.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureColoredObjectsIsMutable();
			coloredObjects_.set(index, value);
			onChanged();
		} else {
			coloredObjectsBuilder_.setMessage(index, value);
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder setColoredObjects(int index, WVPrefs$WVColoredObject$Builder builderForValue) {
		if (coloredObjectsBuilder_ == null) {
			ensureColoredObjectsIsMutable();
			// builderForValue is built immediately, so later edits to that builder do not change
			// the stored item.
			coloredObjects_.set(index, builderForValue.build());
			onChanged();
		} else {
			coloredObjectsBuilder_.setMessage(index, builderForValue.build());
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder addColoredObjects(WVPrefs$WVColoredObject value) {
		if (coloredObjectsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureColoredObjectsIsMutable();
			coloredObjects_.add(value);
			onChanged();
		} else {
			coloredObjectsBuilder_.addMessage(value);
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder addColoredObjects(int index, WVPrefs$WVColoredObject value) {
		if (coloredObjectsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureColoredObjectsIsMutable();
			coloredObjects_.add(index, value);
			onChanged();
		} else {
			coloredObjectsBuilder_.addMessage(index, value);
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder addColoredObjects(WVPrefs$WVColoredObject$Builder builderForValue) {
		if (coloredObjectsBuilder_ == null) {
			ensureColoredObjectsIsMutable();
			coloredObjects_.add(builderForValue.build());
			onChanged();
		} else {
			coloredObjectsBuilder_.addMessage(builderForValue.build());
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder addColoredObjects(int index, WVPrefs$WVColoredObject$Builder builderForValue) {
		if (coloredObjectsBuilder_ == null) {
			ensureColoredObjectsIsMutable();
			coloredObjects_.add(index, builderForValue.build());
			onChanged();
		} else {
			coloredObjectsBuilder_.addMessage(index, builderForValue.build());
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder addAllColoredObjects(Iterable<? extends WVPrefs$WVColoredObject> values) {
		if (coloredObjectsBuilder_ == null) {
			ensureColoredObjectsIsMutable();
			// Copies the list into a mutable one if needed, then appends every element of values
			// in iteration order.
			com.google.protobuf.AbstractMessageLite.Builder.addAll(values, coloredObjects_);
			onChanged();
		} else {
			coloredObjectsBuilder_.addAllMessages(values);
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder clearColoredObjects() {
		if (coloredObjectsBuilder_ == null) {
			coloredObjects_ = java.util.Collections.emptyList();
			// Same reset as clear, but also signals onChanged.
			bitField0_ = (bitField0_ & ~0x00000001);
			onChanged();
		} else {
			coloredObjectsBuilder_.clear();
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColorPrefs$Builder removeColoredObjects(int index) {
		if (coloredObjectsBuilder_ == null) {
			ensureColoredObjectsIsMutable();
			// Removal shifts later items down by one; an out-of-range index fails on the list's
			// own bounds check.
			coloredObjects_.remove(index);
			onChanged();
		} else {
			coloredObjectsBuilder_.remove(index);
		}
		return this;
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColoredObject$Builder getColoredObjectsBuilder(int index) {
		// Requesting any nested builder switches the field to builder mode, which stays in effect
		// unless a later mergeFrom finds that builder empty.
		return getColoredObjectsFieldBuilder().getBuilder(index);
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColoredObjectOrBuilder getColoredObjectsOrBuilder(int index) {
		if (coloredObjectsBuilder_ == null) {
			// In list mode the stored message itself serves as the read-only view.
			return coloredObjects_.get(index);
		} else {
			return coloredObjectsBuilder_.getMessageOrBuilder(index);
		}
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public java.util.List<? extends WVPrefs$WVColoredObjectOrBuilder> getColoredObjectsOrBuilderList() {
		if (coloredObjectsBuilder_ != null) {
			return coloredObjectsBuilder_.getMessageOrBuilderList();
		} else {
			return java.util.Collections.unmodifiableList(coloredObjects_);
		}
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColoredObject$Builder addColoredObjectsBuilder() {
		// Appends a builder seeded with the default colored object and returns it for in-place
		// editing.
		return getColoredObjectsFieldBuilder().addBuilder(WVPrefs$WVColoredObject.getDefaultInstance());
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public WVPrefs$WVColoredObject$Builder addColoredObjectsBuilder(int index) {
		return getColoredObjectsFieldBuilder().addBuilder(index, WVPrefs$WVColoredObject.getDefaultInstance());
	}

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	public java.util.List<WVPrefs$WVColoredObject$Builder> getColoredObjectsBuilderList() {
		return getColoredObjectsFieldBuilder().getBuilderList();
	}

	private com.google.protobuf.RepeatedFieldBuilderV3<WVPrefs$WVColoredObject, WVPrefs$WVColoredObject$Builder, WVPrefs$WVColoredObjectOrBuilder> getColoredObjectsFieldBuilder() {
		if (coloredObjectsBuilder_ == null) {
			// Hands the current list and its ownership bit to the new field builder, along with
			// the parent and isClean, which tell it where and whether to report changes. Then
			// coloredObjects_ is nulled so each accessor's null test routes through the builder.
			coloredObjectsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<WVPrefs$WVColoredObject, WVPrefs$WVColoredObject$Builder, WVPrefs$WVColoredObjectOrBuilder>(
					coloredObjects_, ((bitField0_ & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
			coloredObjects_ = null;
		}
		return coloredObjectsBuilder_;
	}

	@Override
	public final WVPrefs$WVColorPrefs$Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
		return (WVPrefs$WVColorPrefs$Builder) super.setUnknownFields(unknownFields);
	}

	@Override
	public final WVPrefs$WVColorPrefs$Builder mergeUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
		return (WVPrefs$WVColorPrefs$Builder) super.mergeUnknownFields(unknownFields);
	}
}
