/*
 * Accumulates 64-bit values and turns them into a LongListMessage. Values arrive through addList,
 * setList, addAllList, mergeFrom of another message, or wire parsing. Every mutation first goes
 * through ensureListIsMutable, so a list still shared with an earlier message is copied before it
 * changes. buildPartial gives its list to the new message, so later edits here never reach a
 * message already built.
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
 * Builder of LongListMessage (message HDPBLongs of HDPB.proto). Bit 0x1 of bitField0_ is set while list_ is a
 * private mutable copy owned by this builder.
 */
@SuppressWarnings("all")
public final class LongListBuilder extends GeneratedMessageV3.Builder<LongListBuilder> implements LongListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return MessageProto.longListDescriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.longListAccessorTable
        .ensureFieldAccessorsInitialized(LongListMessage.class, LongListBuilder.class);
  }

  LongListBuilder() {
  }

  LongListBuilder(Object parent) {
    super(LongListMessage.builderParent(parent));
  }

  private int bitField0_;
  private List<Long> list_ = Collections.emptyList();

  /**
   * Copy-on-write. The first mutation after construction, clear, clearList or a build copies list_
   * into a fresh ArrayList, and later mutations reuse that copy.
   */
  private void ensureListIsMutable() {
    if ((bitField0_ & 0x00000001) == 0) {
      list_ = new ArrayList<Long>(list_);
      bitField0_ |= 0x00000001;
    }
  }

  public LongListBuilder clear() {
    super.clear();
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public LongListMessage getDefaultInstanceForType() {
    return LongListMessage.getDefaultInstance();
  }

  public LongListMessage build() {
    LongListMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public LongListMessage buildPartial() {
    LongListMessage result = new LongListMessage(this);
    // The message and this builder end up sharing one read-only list. Clearing the bit forces the
    // next addList to copy instead of changing what the message holds.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      list_ = Collections.unmodifiableList(list_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.list_ = list_;
    onBuilt();
    return result;
  }

  public LongListBuilder mergeFrom(Message other) {
    if (other instanceof LongListMessage) {
      return mergeFrom((LongListMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public LongListBuilder mergeFrom(LongListMessage other) {
    // Merging the default instance returns at once, skipping even the unknown-field merge.
    if (other == LongListMessage.getDefaultInstance()) return this;
    if (!other.list_.isEmpty()) {
      ensureListIsMutable();
      // Appends, so merging [1, 2] into a builder holding [5] gives [5, 1, 2].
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

  public LongListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    try {
      boolean done = false;
      while (!done) {
        // Tags are (field << 3) | wireType in protobuf encoding. Tag 0 ends the input, 8 is field
        // 1 as one varint, and 10 is field 1 packed as length-delimited varints.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            addList(input.readUInt64());
            break;
          case 10: {
            // Limits the stream to the packed length, reads values until that limit, then restores
            // the outer limit. For example, length 3 holding varints 1 and 300 (one byte plus two
            // bytes) yields two values.
            int limit = input.pushLimit(input.readRawVarint32());
            while (input.getBytesUntilLimit() > 0) {
              addList(input.readUInt64());
            }
            input.popLimit(limit);
            break;
          }
          default:
            // Unknown fields are kept by the base class. A false return means an end-group tag,
            // which stops the loop.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } finally {
      // Runs even when parsing throws, so a parent builder still hears about the values already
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
  public long getList(int index) {
    return list_.get(index);
  }
  public LongListBuilder setList(int index, long value) {
    ensureListIsMutable();
    list_.set(index, value);
    onChanged();
    return this;
  }
  public LongListBuilder addList(long value) {
    ensureListIsMutable();
    list_.add(value);
    onChanged();
    return this;
  }
  public LongListBuilder addAllList(Iterable values) {
    ensureListIsMutable();
    for (Object value : values) {
      // Each element is cast to Long. A non-Long element therefore throws ClassCastException after
      // the earlier elements were already added.
      list_.add((Long) value);
    }
    onChanged();
    return this;
  }
  public LongListBuilder clearList() {
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
