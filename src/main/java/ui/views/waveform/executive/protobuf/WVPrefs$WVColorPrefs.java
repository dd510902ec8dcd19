/*
 * Holds an immutable, repeated list of WVPrefs$WVColoredObject entries as protobuf field 1 and
 * converts it to and from the wire format. Bytes come in through PARSER, whose parsePartialFrom
 * runs the parsing constructor. The resulting list then backs every getter, isInitialized,
 * writeTo, getSerializedSize, equals and hashCode. Builders start from the shared DEFAULT_INSTANCE
 * through toBuilder. The memoized size, hash and initialization results can be cached because
 * nothing here changes the fields after construction.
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
 * Message WVColorPrefs of WVPrefs.proto (descriptor held by WVPrefs); built by WVPrefs$WVColorPrefs$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVPrefs$WVColorPrefs extends GeneratedMessageV3 implements WVPrefs$WVColorPrefsOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Skips the no-arg constructor, so coloredObjects_ stays null here, and every getter would throw
   * NullPointerException until the builder assigns the list.
   */
  WVPrefs$WVColorPrefs(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts from the shared immutable empty list, so the default instance and any message parsed
   * with no entries allocate no list of their own.
   */
  private WVPrefs$WVColorPrefs() {
    coloredObjects_ = Collections.emptyList();
  }

  private WVPrefs$WVColorPrefs(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Bit 0x1 records whether coloredObjects_ has been replaced by a private ArrayList during this
    // parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Any tag not handled below is kept in unknownFields, so writeTo emits it again
            // unchanged. parseUnknownField returns false for a tag that closes the message, such
            // as an end-group tag, and that stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
          // WVColoredObject. The first occurrence swaps the shared empty list for an ArrayList,
          // because adding to Collections.emptyList() would throw. Later occurrences append, so
          // three tag-10 records give a three-element list in wire order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              coloredObjects_ = new ArrayList<WVPrefs$WVColoredObject>();
              mutable_bitField0_ |= 0x00000001;
            }
            coloredObjects_.add(
                input.readMessage(WVPrefs$WVColoredObject.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message rides on the exception. The finally block still completes before
      // the exception leaves, so the attached object already has a read-only list and built
      // unknown fields.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Only a list that this parse allocated is wrapped, since the empty default is already
      // immutable. The wrap happens after a failure too, which keeps the partial message
      // read-only.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        coloredObjects_ = Collections.unmodifiableList(coloredObjects_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVPrefs.internal_static_WVColorPrefs_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVColorPrefs_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVColorPrefs.class, WVPrefs$WVColorPrefs$Builder.class);
  }

  /**
   * Package-private so the builder can assign it. After parsing it is either the shared empty list
   * or an unmodifiable wrapper, and the getters hand out this same object.
   */
  List<WVPrefs$WVColoredObject> coloredObjects_;
  public List<WVPrefs$WVColoredObject> getColoredObjectsList() {
    return coloredObjects_;
  }
  /**
   * The same list serves as the OrBuilder view, because each WVColoredObject is itself a
   * WVColoredObjectOrBuilder.
   */
  public List<? extends WVPrefs$WVColoredObjectOrBuilder>
      getColoredObjectsOrBuilderList() {
    return coloredObjects_;
  }
  public int getColoredObjectsCount() {
    return coloredObjects_.size();
  }
  /**
   * An index outside 0 to count - 1 throws IndexOutOfBoundsException from List.get.
   */
  public WVPrefs$WVColoredObject getColoredObjects(int index) {
    return coloredObjects_.get(index);
  }
  public WVPrefs$WVColoredObjectOrBuilder getColoredObjectsOrBuilder(
      int index) {
    return coloredObjects_.get(index);
  }

  /**
   * Caches the check result: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Field 1 has no required check of its own. The message counts as initialized only when every
    // nested colored object does, and an empty list passes.
    for (int i = 0; i < getColoredObjectsCount(); i++) {
      if (!getColoredObjects(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Each element is written as its own field-1 record in list order. Unknown fields follow last,
    // so unrecognized input is written back out.
    for (int i = 0; i < coloredObjects_.size(); i++) {
      output.writeMessage(1, coloredObjects_.get(i));
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed. The sum mirrors writeTo record by record, so
    // the reported size matches the bytes actually written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < coloredObjects_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, coloredObjects_.get(i));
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
    // An argument that is not a WVColorPrefs falls back to the superclass comparison instead of
    // returning false directly.
    if (!(obj instanceof WVPrefs$WVColorPrefs)) {
      return super.equals(obj);
    }
    WVPrefs$WVColorPrefs other = (WVPrefs$WVColorPrefs) obj;

    boolean result = true;
    // List equality compares elements in order, so the same colored objects in a different order
    // are unequal.
    result = result && getColoredObjectsList()
        .equals(other.getColoredObjectsList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // A memo of zero means not computed, so a hash that happens to come out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Field number 1 and the list hash are mixed in only when the list is non-empty. With no
    // entries and no unknown fields, the result is 29 * (19 * 41 + descriptor hash) +
    // unknownFields hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getColoredObjectsCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getColoredObjectsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVPrefs$WVColorPrefs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Unlike parsePartialFrom, parseFrom also rejects a result whose isInitialized is false,
    // throwing InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVColorPrefs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVColorPrefs parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVPrefs$WVColorPrefs parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVPrefs$WVColorPrefs$Builder newBuilderForType() { return newBuilder(); }
  public static WVPrefs$WVColorPrefs$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVPrefs$WVColorPrefs$Builder newBuilder(WVPrefs$WVColorPrefs prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVPrefs$WVColorPrefs$Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a bare builder. Any other message is
    // merged into a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new WVPrefs$WVColorPrefs$Builder() : new WVPrefs$WVColorPrefs$Builder().mergeFrom(this);
  }

  @Override
  protected WVPrefs$WVColorPrefs$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVPrefs$WVColorPrefs$Builder builder = new WVPrefs$WVColorPrefs$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    // The cast throws ClassCastException when given anything other than a BuilderParent.
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVPrefs$WVColorPrefs DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor: it has an empty list and no parsed unknown fields, and
    // newBuilder() starts from it.
    DEFAULT_INSTANCE = new WVPrefs$WVColorPrefs();
  }

  public static WVPrefs$WVColorPrefs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVPrefs$WVColorPrefs>
      PARSER = new AbstractParser<WVPrefs$WVColorPrefs>() {
    public WVPrefs$WVColorPrefs parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message even when nested entries fail isInitialized. Only callers that go
      // through parseFrom get that check.
      return new WVPrefs$WVColorPrefs(input, extensionRegistry);
    }
  };

  public static Parser<WVPrefs$WVColorPrefs> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVPrefs$WVColorPrefs> getParserForType() {
    return PARSER;
  }

  public WVPrefs$WVColorPrefs getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
