/*
 * Immutable menu message holding a repeated list of WVMenu$WVMenuItemMessage entries under field
 * number 1. Bytes reach it through PARSER, whose parsePartialFrom runs the private stream
 * constructor. That constructor collects the items into a fresh list, seals the list as
 * unmodifiable and keeps any unrecognised fields, so writeTo can emit them again after the items.
 * Builders come from newBuilder or toBuilder and produce instances through the package-private
 * builder constructor, while DEFAULT_INSTANCE stands for an empty menu. The size, hash and
 * initialization results are computed once and then cached, because the instance never changes
 * after construction.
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
 * Message WVMenuMessage of WVMenu.proto (descriptor held by WVMenu); built by WVMenu$WVMenuMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVMenu$WVMenuMessage extends GeneratedMessageV3 implements WVMenu$WVMenuMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVMenu$WVMenuMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private WVMenu$WVMenuMessage() {
    // Every instance starts with the shared immutable empty list, so a menu with no items never
    // holds null and getItemsCount returns 0.
    items_ = Collections.emptyList();
  }

  private WVMenu$WVMenuMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The no-arg constructor runs first so that items_ is already the empty list when the stream
    // holds no field 1 at all.
    this();
    // Bit 0x1 records whether items_ has already been replaced by a private ArrayList during this
    // parse. It is a local because it only matters until the finally block seals the list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and case 0 then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag other than 10 is copied into unknownFields. parseUnknownField returns false
            // on an end-group tag, which also stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type, because (1 << 3) | 2 = 10. Each
          // occurrence appends one parsed item, so three items on the wire give a list of three,
          // in wire order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items_ = new ArrayList<WVMenu$WVMenuItemMessage>();
              mutable_bitField0_ |= 0x00000001;
            }
            items_.add(
                input.readMessage(WVMenu$WVMenuItemMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message is attached to the exception, so a caller can still reach the
      // items that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This block runs on success and on failure alike. Wrapping only a list that was replaced
      // leaves the shared empty list as it is.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = Collections.unmodifiableList(items_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVMenu.internal_static_WVMenuMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVMenu.internal_static_WVMenuMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVMenu$WVMenuMessage.class, WVMenu$WVMenuMessage$Builder.class);
  }

  /**
   * The field is package-private so the builder can assign it directly. After construction it is
   * either the shared empty list or an unmodifiable list, and the getters below return it
   * directly.
   */
  List<WVMenu$WVMenuItemMessage> items_;
  public List<WVMenu$WVMenuItemMessage> getItemsList() {
    return items_;
  }
  public List<? extends WVMenu$WVMenuItemMessageOrBuilder>
      getItemsOrBuilderList() {
    return items_;
  }
  public int getItemsCount() {
    return items_.size();
  }
  public WVMenu$WVMenuItemMessage getItems(int index) {
    return items_.get(index);
  }
  public WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }

  /**
   * The value -1 means not yet computed, 0 means false and 1 means true. The message never
   * changes, so the first answer stays valid.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // A menu is initialized only when every item is. With no items the loop is skipped and the
    // answer is true.
    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItems(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Items are written in list order, each as field 1 with its length prefix, followed by any
    // unknown fields kept from parsing.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(1, items_.get(i));
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // memoizedSize holds -1 until the first call; later calls return the stored value.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each item costs its tag, a varint length and its body. For example, an item of 5 bytes adds
    // 1 + 1 + 5 = 7.
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, items_.get(i));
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
    if (!(obj instanceof WVMenu$WVMenuMessage)) {
      // An object of another type falls back to the base comparison instead of returning false at
      // once.
      return super.equals(obj);
    }
    WVMenu$WVMenuMessage other = (WVMenu$WVMenuMessage) obj;

    boolean result = true;
    // Item lists compare element by element, in order, so the same items in a different order are
    // not equal.
    result = result && getItemsList()
        .equals(other.getItemsList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet, so a message whose hash really comes
    // out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The field number and the list hash are mixed in only when items exist. This keeps the hash
    // consistent with equals for an empty menu.
    if (getItemsCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getItemsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVMenu$WVMenuMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVMenu$WVMenuMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVMenu$WVMenuMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVMenu$WVMenuMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVMenu$WVMenuMessage$Builder newBuilderForType() { return newBuilder(); }
  public static WVMenu$WVMenuMessage$Builder newBuilder() {
    // New builders start from the default instance, which toBuilder turns into a fresh empty
    // builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVMenu$WVMenuMessage$Builder newBuilder(WVMenu$WVMenuMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVMenu$WVMenuMessage$Builder toBuilder() {
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new WVMenu$WVMenuMessage$Builder() : new WVMenu$WVMenuMessage$Builder().mergeFrom(this);
  }

  @Override
  protected WVMenu$WVMenuMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVMenu$WVMenuMessage$Builder builder = new WVMenu$WVMenuMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVMenu$WVMenuMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVMenu$WVMenuMessage();
  }

  public static WVMenu$WVMenuMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVMenu$WVMenuMessage>
      PARSER = new AbstractParser<WVMenu$WVMenuMessage>() {
    public WVMenu$WVMenuMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // This returns whatever the stream constructor produced, without any check. The parseFrom
      // helpers of AbstractParser apply the isInitialized check afterwards.
      return new WVMenu$WVMenuMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVMenu$WVMenuMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVMenu$WVMenuMessage> getParserForType() {
    return PARSER;
  }

  public WVMenu$WVMenuMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
