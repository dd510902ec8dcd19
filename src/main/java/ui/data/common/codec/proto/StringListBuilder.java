/*
 * Accumulates ByteString entries and turns them into a StringListMessage. Entries arrive through
 * addList, setList, addAllList, mergeFrom of another message, or wire parsing. Each mutation first
 * calls ensureListIsMutable, so a list still shared with a built message is copied before it
 * changes. buildPartial hands its list to the message as an unmodifiable view, which keeps later
 * edits here from reaching a message already built.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of StringListMessage (message HDPBStrings of HDPB.proto). Bit 0x1 of bitField0_ is set while list_ is a
 * private mutable copy owned by this builder.
 */
@SuppressWarnings("all")
public final class StringListBuilder extends GeneratedMessageV3.Builder<StringListBuilder> implements BytesListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return MessageProto.stringListDescriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.stringListAccessorTable
        .ensureFieldAccessorsInitialized(StringListMessage.class, StringListBuilder.class);
  }

  StringListBuilder() {
  }

  StringListBuilder(Object parent) {
    super(StringListMessage.builderParent(parent));
  }

  private int bitField0_;
  private List<ByteString> list_ = Collections.emptyList();

  /**
   * Copy-on-write. The first mutation after construction, clear, clearList or a build copies list_
   * into a new ArrayList, and later mutations reuse that copy.
   */
  private void ensureListIsMutable() {
    if ((bitField0_ & 0x00000001) == 0) {
      list_ = new ArrayList<ByteString>(list_);
      bitField0_ |= 0x00000001;
    }
  }

  public StringListBuilder clear() {
    super.clear();
    // Goes back to the shared empty list and drops the bit, so the next add allocates a new list.
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public StringListMessage getDefaultInstanceForType() {
    return StringListMessage.getDefaultInstance();
  }

  public StringListMessage build() {
    StringListMessage result = buildPartial();
    // StringListMessage.isInitialized always returns true, so this branch never throws.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public StringListMessage buildPartial() {
    StringListMessage result = new StringListMessage(this);
    // Message and builder end up sharing one read-only list. Clearing the bit makes the next
    // change copy instead of altering the built message.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      list_ = Collections.unmodifiableList(list_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.list_ = list_;
    onBuilt();
    return result;
  }

  public StringListBuilder mergeFrom(Message other) {
    if (other instanceof StringListMessage) {
      return mergeFrom((StringListMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public StringListBuilder mergeFrom(StringListMessage other) {
    // Merging the default instance returns at once, without merging unknown fields.
    if (other == StringListMessage.getDefaultInstance()) return this;
    if (!other.list_.isEmpty()) {
      ensureListIsMutable();
      // Appends, so merging [a, b] into a builder holding [c] gives [c, a, b].
      list_.addAll(other.list_);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public StringListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    try {
      boolean done = false;
      while (!done) {
        // Tag 10 is field 1 with the length-delimited wire type, one entry per occurrence. Tag 0
        // ends the input. Unlike the long list, there is no packed form.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            addList(input.readBytes());
            break;
          default:
            // Other tags are kept as unknown fields by the base class. A false return means an
            // end-group tag, which stops parsing.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } finally {
      // Runs even when parsing throws, so a parent builder is told about the entries already
      // added.
      onChanged();
    }
    return this;
  }

  public List getList() {
    return Collections.unmodifiableList(list_);
  }
  public int getListCount() {
    return list_.size();
  }
  public ByteString getList(int index) {
    // An index outside 0 to count-1 throws IndexOutOfBoundsException.
    return list_.get(index);
  }
  public StringListBuilder setList(int index, ByteString value) {
    ensureListIsMutable();
    list_.set(index, value);
    onChanged();
    return this;
  }
  public StringListBuilder addList(ByteString value) {
    ensureListIsMutable();
    list_.add(value);
    onChanged();
    return this;
  }
  public StringListBuilder addAllList(Iterable values) {
    ensureListIsMutable();
    for (Object value : values) {
      // Each element is cast to ByteString. A String or any other type throws ClassCastException
      // after the earlier elements were already added.
      list_.add((ByteString) value);
    }
    onChanged();
    return this;
  }
  public StringListBuilder clearList() {
    // Unlike clear, leaves the unknown fields and other base-builder state in place.
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
