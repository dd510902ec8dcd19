/*
 * Holds the top-level waveform-view preferences record: three nested messages for general, color
 * and time-value preferences under field numbers 1, 2 and 3, each with its own presence bit in
 * bitField0_. Every parse path (the static parseFrom overloads and PARSER) ends in the streaming
 * constructor, which fills the fields, sets their bits and keeps unrecognised fields so writeTo
 * can emit them again. The caches in isInitialized, getSerializedSize and hashCode assume the
 * fields do not change after construction. Changes are made on a builder from newBuilder or
 * toBuilder.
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
 * Message WVPrefsMessage of WVPrefs.proto (descriptor held by WVPrefs); built by WVPrefs$WVPrefsMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVPrefs$WVPrefsMessage extends GeneratedMessageV3 implements WVPrefs$WVPrefsMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Fields stay null and bitField0_ stays zero until the caller assigns them; a null field still
   * reads back as the nested type's default instance.
   */
  WVPrefs$WVPrefsMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Backs DEFAULT_INSTANCE: no bits set and all three fields null, so every has-method is false
   * and every getter returns a nested default instance.
   */
  private WVPrefs$WVPrefsMessage() {
  }

  /**
   * Reads tag/value pairs until the end of input (tag 0) or an end-group tag; a failure is
   * rethrown carrying this partly filled object.
   */
  private WVPrefs$WVPrefsMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, so 10, 18 and 26 are
        // fields 1, 2 and 3 with length-delimited type 2; for example 3 << 3 | 2 = 26.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag, including a known field number with a different wire type, is kept in
          // unknownFields; parseUnknownField returns false only for an end-group tag, which ends
          // this message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            WVPrefs$WVGeneralPrefs$Builder subBuilder = null;
            // If field 1 has already appeared, the new occurrence is merged into the earlier value
            // instead of replacing it, so split or repeated copies of a singular message field
            // combine.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = generalPrefs_.toBuilder();
            }
            generalPrefs_ = input.readMessage(WVPrefs$WVGeneralPrefs.PARSER, extensionRegistry);
            // buildPartial rather than build, so a merged sub-message that lacks required fields
            // does not throw here; required-field checking is left to isInitialized.
            if (subBuilder != null) {
              subBuilder.mergeFrom(generalPrefs_);
              generalPrefs_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            WVPrefs$WVColorPrefs$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = colorPrefs_.toBuilder();
            }
            colorPrefs_ = input.readMessage(WVPrefs$WVColorPrefs.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(colorPrefs_);
              colorPrefs_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            WVPrefs$WVTimeValuePrefs$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = timeValuePrefs_.toBuilder();
            }
            timeValuePrefs_ = input.readMessage(WVPrefs$WVTimeValuePrefs.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeValuePrefs_);
              timeValuePrefs_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the unfinished message lets a caller recover whatever had been parsed before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so this constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even the unfinished message handed to an exception
      // has a built unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVPrefs.internal_static_WVPrefsMessage_descriptor;
  }

  /**
   * Lets the reflection-based superclass methods reach these fields; the table's accessors are
   * filled in the first time this is called.
   */
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVPrefsMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVPrefsMessage.class, WVPrefs$WVPrefsMessage$Builder.class);
  }

  /**
   * Presence bits: 0x1 general, 0x2 color, 0x4 time-value. A set bit means the field was read or
   * assigned, even when its value equals the default.
   */
  int bitField0_;
  WVPrefs$WVGeneralPrefs generalPrefs_;
  public boolean hasGeneralPrefs() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Never returns null; an absent field yields the nested default instance, so hasGeneralPrefs is
   * the only way to tell absent from empty.
   */
  public WVPrefs$WVGeneralPrefs getGeneralPrefs() {
    return generalPrefs_ == null ? WVPrefs$WVGeneralPrefs.getDefaultInstance() : generalPrefs_;
  }
  public WVPrefs$WVGeneralPrefsOrBuilder getGeneralPrefsOrBuilder() {
    return generalPrefs_ == null ? WVPrefs$WVGeneralPrefs.getDefaultInstance() : generalPrefs_;
  }

  WVPrefs$WVColorPrefs colorPrefs_;
  public boolean hasColorPrefs() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public WVPrefs$WVColorPrefs getColorPrefs() {
    return colorPrefs_ == null ? WVPrefs$WVColorPrefs.getDefaultInstance() : colorPrefs_;
  }
  public WVPrefs$WVColorPrefsOrBuilder getColorPrefsOrBuilder() {
    return colorPrefs_ == null ? WVPrefs$WVColorPrefs.getDefaultInstance() : colorPrefs_;
  }

  WVPrefs$WVTimeValuePrefs timeValuePrefs_;
  public boolean hasTimeValuePrefs() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public WVPrefs$WVTimeValuePrefs getTimeValuePrefs() {
    return timeValuePrefs_ == null ? WVPrefs$WVTimeValuePrefs.getDefaultInstance() : timeValuePrefs_;
  }
  public WVPrefs$WVTimeValuePrefsOrBuilder getTimeValuePrefsOrBuilder() {
    return timeValuePrefs_ == null ? WVPrefs$WVTimeValuePrefs.getDefaultInstance() : timeValuePrefs_;
  }

  /**
   * Cached answer: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // All three fields are required and each must itself be initialized; for example a message
    // holding only general and color preferences fails at the third check and caches 0.
    if (!hasGeneralPrefs()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasColorPrefs()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTimeValuePrefs()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getGeneralPrefs().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getColorPrefs().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getTimeValuePrefs().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in field-number order and then the kept unknown fields, so a parse
   * followed by writeTo carries unrecognised data through.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, getGeneralPrefs());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, getColorPrefs());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, getTimeValuePrefs());
    }
    unknownFields.writeTo(output);
  }

  /**
   * The total is cached in memoizedSize, -1 meaning not yet computed; each present field adds its
   * tag, a length prefix and the encoded sub-message.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getGeneralPrefs());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, getColorPrefs());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, getTimeValuePrefs());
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
    // A different type falls back to the superclass comparison rather than returning false
    // directly.
    if (!(obj instanceof WVPrefs$WVPrefsMessage)) {
      return super.equals(obj);
    }
    WVPrefs$WVPrefsMessage other = (WVPrefs$WVPrefsMessage) obj;

    // Presence must match before values are compared, so an absent field and a present
    // default-valued field make the messages unequal.
    boolean result = true;
    result = result && (hasGeneralPrefs() == other.hasGeneralPrefs());
    if (hasGeneralPrefs()) {
      result = result && getGeneralPrefs()
          .equals(other.getGeneralPrefs());
    }
    result = result && (hasColorPrefs() == other.hasColorPrefs());
    if (hasColorPrefs()) {
      result = result && getColorPrefs()
          .equals(other.getColorPrefs());
    }
    result = result && (hasTimeValuePrefs() == other.hasTimeValuePrefs());
    if (hasTimeValuePrefs()) {
      result = result && getTimeValuePrefs()
          .equals(other.getTimeValuePrefs());
    }
    // Unknown fields count as well, so messages that differ only in unrecognised data are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Mixes the descriptor and, for each present field, its number and its value's hash; 0 marks the
   * cache as empty, so a hash that comes out as 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // With no fields present the result is 29 * (19 * 41 + descriptorHash) + unknownFieldsHash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasGeneralPrefs()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getGeneralPrefs().hashCode();
    }
    if (hasColorPrefs()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getColorPrefs().hashCode();
    }
    if (hasTimeValuePrefs()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getTimeValuePrefs().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * These go through PARSER.parseFrom, which checks isInitialized after parsing and throws if any
   * required field is missing.
   */
  public static WVPrefs$WVPrefsMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVPrefsMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Stream variants use parseWithIOException so plain I/O errors surface as IOException rather
   * than as a protocol error.
   */
  public static WVPrefs$WVPrefsMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVPrefs$WVPrefsMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVPrefs$WVPrefsMessage$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from the default instance gives a builder with nothing set.
   */
  public static WVPrefs$WVPrefsMessage$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVPrefs$WVPrefsMessage$Builder newBuilder(WVPrefs$WVPrefsMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance skips the merge because it holds nothing to copy.
   */
  public WVPrefs$WVPrefsMessage$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVPrefs$WVPrefsMessage$Builder() : new WVPrefs$WVPrefsMessage$Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, for editing this message as a nested field of
   * another builder.
   */
  @Override
  protected WVPrefs$WVPrefsMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVPrefs$WVPrefsMessage$Builder builder = new WVPrefs$WVPrefsMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * Shared empty instance, built once when the class loads.
   */
  private static final WVPrefs$WVPrefsMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVPrefs$WVPrefsMessage();
  }

  public static WVPrefs$WVPrefsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom does no required-field check itself; the parseFrom methods inherited from
   * AbstractParser add that step.
   */
  public static final Parser<WVPrefs$WVPrefsMessage>
      PARSER = new AbstractParser<WVPrefs$WVPrefsMessage>() {
    public WVPrefs$WVPrefsMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVPrefs$WVPrefsMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVPrefs$WVPrefsMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVPrefs$WVPrefsMessage> getParserForType() {
    return PARSER;
  }

  public WVPrefs$WVPrefsMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
