/*
 * Builds WVMenuItemMessage values for the protobuf runtime: a menu entry with a type, an id,
 * several texts and two flags, plus a recursive list of child items of the same type. Setters
 * write into private fields and record presence in bitField0_, which has one bit per scalar field
 * and bit 0x1000 for ownership of the child list. buildPartial copies the fields and presence bits
 * into a new message. build also rejects the result unless isInitialized finds all six required
 * fields set and every child initialized. Children live either in the plain items_ list or, once
 * getItemsFieldBuilder runs, in a RepeatedFieldBuilderV3, and every items method branches on which
 * one holds them.
 */
package ui.views.waveform.executive.protobuf;

/**
 *
 * Protobuf type {@code WVMenuItemMessage}
 */
public  final class WVMenu$WVMenuItemMessage$Builder extends
                                            com.google.protobuf.GeneratedMessageV3.Builder<WVMenu$WVMenuItemMessage$Builder> implements
                                                                                                                     WVMenu$WVMenuItemMessageOrBuilder{
/**
 * Returns the schema descriptor held by the outer WVMenu class; getDescriptorForType returns the
 * same object for use on an instance.
 */
public static final com.google.protobuf.Descriptors.Descriptor
                                                               getDescriptor(){
return WVMenu.internal_static_WVMenuItemMessage_descriptor;
}

@Override
protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable(){
return WVMenu.internal_static_WVMenuItemMessage_fieldAccessorTable
.ensureFieldAccessorsInitialized(
 WVMenu$WVMenuItemMessage.class, WVMenu$WVMenuItemMessage$Builder.class);
}

/**
 * Builder with no parent to notify; whether children start in list mode or builder mode is decided
 * by maybeForceBuilderInitialization.
 */
WVMenu$WVMenuItemMessage$Builder(){
maybeForceBuilderInitialization();
}

WVMenu$WVMenuItemMessage$Builder(
                                  Object parent){
// The parent, wrapped by builderParent, goes to the base class so that onChanged can report edits
// upward.
super(WVMenu$WVMenuItemMessage.builderParent(parent));
maybeForceBuilderInitialization();
}

private void maybeForceBuilderInitialization(){
// When alwaysUseFieldBuilders is set, the child list enters builder mode at construction, so every
// later items call takes the itemsBuilder_ branch. Otherwise the plain list is used until a
// builder-returning accessor forces the switch.
if(WVMenu$WVMenuItemMessage.alwaysUseFieldBuilders){
getItemsFieldBuilder();
}
}

@Override
public  WVMenu$WVMenuItemMessage$Builder clear(){
// Resets every field to its declared default (type 1, enabled true, checked false, strings empty)
// and clears its presence bit, so each has method returns false afterwards. For example, a
// bitField0_ of 0x84 after setName and setEnabled becomes 0.
super.clear();
type_ = 1;
bitField0_=bitField0_&~0x00000001;
menuid_=0;
bitField0_=bitField0_&~0x00000002;
name_="";
bitField0_=bitField0_&~0x00000004;
tooltip_="";
bitField0_=bitField0_&~0x00000008;
shortcut_="";
bitField0_=bitField0_&~0x00000010;
statustip_="";
bitField0_=bitField0_&~0x00000020;
icon_="";
bitField0_=bitField0_&~0x00000040;
enabled_=true;
bitField0_=bitField0_&~0x00000080;
checked_=false;
bitField0_=bitField0_&~0x00000100;
custom_="";
bitField0_=bitField0_&~0x00000200;
currentColor_="";
bitField0_=bitField0_&~0x00000400;
longtaskMsg_="";
bitField0_=bitField0_&~0x00000800;
// In list mode the shared empty list replaces items_ and ownership is dropped. In builder mode the
// existing field builder is emptied in place rather than discarded.
if(itemsBuilder_==null){
items_=java.util.Collections.emptyList();
bitField0_=bitField0_&~0x00001000;
}else{
itemsBuilder_.clear();
}
return this;
}

@Override
public com.google.protobuf.Descriptors.Descriptor
                                                  getDescriptorForType(){
return WVMenu.internal_static_WVMenuItemMessage_descriptor;
}

@Override
public WVMenu$WVMenuItemMessage getDefaultInstanceForType(){
return WVMenu$WVMenuItemMessage.getDefaultInstance();
}

@Override
public WVMenu$WVMenuItemMessage build(){
// The partial message is built first so that the exception can be given the incomplete result when
// a required field is unset anywhere in the tree.
WVMenu$WVMenuItemMessage result=buildPartial();
if(!result.isInitialized()){
throw newUninitializedMessageException(result);
}
return result;
}

@Override
public WVMenu$WVMenuItemMessage buildPartial(){
// Copies every field value whether or not it was set, but transfers only the presence bits that
// are set, so an unset field reads as its default and its has method is false on the result. The
// builder's scalar fields are left as they were, so it can be changed and built again.
WVMenu$WVMenuItemMessage result=new WVMenu$WVMenuItemMessage(this);
// Bits are tested one at a time rather than copied wholesale, so bit 0x1000, which describes the
// builder's list ownership, never reaches the message.
int from_bitField0_=bitField0_;
int to_bitField0_=0;
if (((from_bitField0_ & 0x00000001)
    ==
0x00000001)){
to_bitField0_=to_bitField0_|0x00000001;
}
result.type_=type_;
if (((from_bitField0_ & 0x00000002)
    ==
0x00000002)){
to_bitField0_=to_bitField0_|0x00000002;
}
result.menuid_=menuid_;
if (((from_bitField0_ & 0x00000004)
    ==
0x00000004)){
to_bitField0_=to_bitField0_|0x00000004;
}
result.name_=name_;
if (((from_bitField0_ & 0x00000008)
    ==
0x00000008)){
to_bitField0_=to_bitField0_|0x00000008;
}
result.tooltip_=tooltip_;
if (((from_bitField0_ & 0x00000010)
    ==
0x00000010)){
to_bitField0_=to_bitField0_|0x00000010;
}
result.shortcut_=shortcut_;
if (((from_bitField0_ & 0x00000020)
    ==
0x00000020)){
to_bitField0_=to_bitField0_|0x00000020;
}
result.statustip_=statustip_;
if (((from_bitField0_ & 0x00000040)
    ==
0x00000040)){
to_bitField0_=to_bitField0_|0x00000040;
}
result.icon_=icon_;
if (((from_bitField0_ & 0x00000080)
    ==
0x00000080)){
to_bitField0_=to_bitField0_|0x00000080;
}
result.enabled_=enabled_;
if (((from_bitField0_ & 0x00000100)
    ==
0x00000100)){
to_bitField0_=to_bitField0_|0x00000100;
}
result.checked_=checked_;
if (((from_bitField0_ & 0x00000200)
    ==
0x00000200)){
to_bitField0_=to_bitField0_|0x00000200;
}
result.custom_=custom_;
if (((from_bitField0_ & 0x00000400)
    ==
0x00000400)){
to_bitField0_=to_bitField0_|0x00000400;
}
result.currentColor_=currentColor_;
if (((from_bitField0_ & 0x00000800)
    ==
0x00000800)){
to_bitField0_=to_bitField0_|0x00000800;
}
result.longtaskMsg_=longtaskMsg_;
// In list mode an owned list is frozen and handed to the message, and bit 0x1000 is cleared so
// that the next change copies it first through ensureItemsIsMutable. The builder and the message
// then share one list without a later add altering the built message. In builder mode the field
// builder produces the list.
if(itemsBuilder_==null){
if (((bitField0_ & 0x00001000)==0x00001000)){
items_=java.util.Collections.unmodifiableList(items_);
bitField0_=bitField0_&~0x00001000;}
result.items_=items_;
}else{
result.items_=itemsBuilder_.build();
}
// to_bitField0_ only ever contains bits 0x1 through 0x800. For example, with name and enabled set
// and an owned list, a from value of 0x1084 yields 0x84.
result.bitField0_=to_bitField0_;
onBuilt();
return result;
}

@Override
public  WVMenu$WVMenuItemMessage$Builder clone(){
// Casts the base-class copy back to this builder type. The overrides that follow narrow the
// reflective setters' return types in the same way so that calls can chain.
return(WVMenu$WVMenuItemMessage$Builder)super.clone();
}
@Override
public  WVMenu$WVMenuItemMessage$Builder setField(
                                      com.google.protobuf.Descriptors.FieldDescriptor field,
                                      Object value){
return(WVMenu$WVMenuItemMessage$Builder)super.setField(field,value);
}
@Override
public  WVMenu$WVMenuItemMessage$Builder clearField(
                                        com.google.protobuf.Descriptors.FieldDescriptor field){
return(WVMenu$WVMenuItemMessage$Builder)super.clearField(field);
}
@Override
public  WVMenu$WVMenuItemMessage$Builder clearOneof(
                                        com.google.protobuf.Descriptors.OneofDescriptor oneof){
return(WVMenu$WVMenuItemMessage$Builder)super.clearOneof(oneof);
}
@Override
public  WVMenu$WVMenuItemMessage$Builder setRepeatedField(
                                              com.google.protobuf.Descriptors.FieldDescriptor field,
                                              int index,
                                              Object value){
return(WVMenu$WVMenuItemMessage$Builder)super.setRepeatedField(field,index,value);
}
@Override
public  WVMenu$WVMenuItemMessage$Builder addRepeatedField(
                                              com.google.protobuf.Descriptors.FieldDescriptor field,
                                              Object value){
return(WVMenu$WVMenuItemMessage$Builder)super.addRepeatedField(field,value);
}
@Override
public  WVMenu$WVMenuItemMessage$Builder mergeFrom(com.google.protobuf.Message other){
// Messages of this exact type take the typed merge below; any other Message goes to the base
// class's reflective merge.
if(other instanceof WVMenu$WVMenuItemMessage)
return mergeFrom((WVMenu$WVMenuItemMessage)other);
else{
super.mergeFrom(other);
return this;
}
}

/**
 * Overwrites each field that other has set and leaves unset ones untouched, then appends other's
 * children after this builder's own. Enum, int and boolean fields go through their setters. String
 * fields copy other's raw holder, String or ByteString, directly, so no UTF-8 conversion happens
 * during the merge.
 */
public  WVMenu$WVMenuItemMessage$Builder mergeFrom(WVMenu$WVMenuItemMessage other){
// An identity check against the shared default instance, which has nothing set, returns at once
// without calling onChanged.
if(other==WVMenu$WVMenuItemMessage.getDefaultInstance())return this;
if(other.hasType()){
setType(other.getType());
}
if(other.hasMenuid()){
setMenuid(other.getMenuid());
}
if(other.hasName()){
bitField0_|=0x00000004;
name_=other.name_;
onChanged();
}
if(other.hasTooltip()){
bitField0_|=0x00000008;
tooltip_=other.tooltip_;
onChanged();
}
if(other.hasShortcut()){
bitField0_|=0x00000010;
shortcut_=other.shortcut_;
onChanged();
}
if(other.hasStatustip()){
bitField0_|=0x00000020;
statustip_=other.statustip_;
onChanged();
}
if(other.hasIcon()){
bitField0_|=0x00000040;
icon_=other.icon_;
onChanged();
}
if(other.hasEnabled()){
setEnabled(other.getEnabled());
}
if(other.hasChecked()){
setChecked(other.getChecked());
}
if(other.hasCustom()){
bitField0_|=0x00000200;
custom_=other.custom_;
onChanged();
}
if(other.hasCurrentColor()){
bitField0_|=0x00000400;
currentColor_=other.currentColor_;
onChanged();
}
if(other.hasLongtaskMsg()){
bitField0_|=0x00000800;
longtaskMsg_=other.longtaskMsg_;
onChanged();
}
// Example: if this builder holds no children and other has three, items_ simply points at other's
// list and bit 0x1000 is cleared, so a copy is made only if a later change needs it. With two
// children already present, the list is made mutable and the three are appended, giving five.
if(itemsBuilder_==null){
if(!other.items_.isEmpty()){
if(items_.isEmpty()){
items_=other.items_;
bitField0_=bitField0_&~0x00001000;
}else{
ensureItemsIsMutable();
items_.addAll(other.items_);
}
onChanged();
}
}else{
// An empty field builder is disposed and replaced by other's list in the same way, and it is
// recreated only when alwaysUseFieldBuilders demands it. A non-empty field builder appends other's
// messages.
if(!other.items_.isEmpty()){
if(itemsBuilder_.isEmpty()){
itemsBuilder_.dispose();
itemsBuilder_=null;
items_=other.items_;
bitField0_=bitField0_&~0x00001000;
itemsBuilder_=
  WVMenu$WVMenuItemMessage.alwaysUseFieldBuilders ?
     getItemsFieldBuilder() : null;
}else{
itemsBuilder_.addAllMessages(other.items_);
}
}
}
// Unknown fields carried by other, meaning tags this schema does not define, are merged in as
// well.
this.mergeUnknownFields(other.getUnknownFields());
onChanged();
return this;
}

@Override
public final boolean isInitialized(){
if(!hasType()){
return false;
}
if(!hasMenuid()){
return false;
}
if(!hasName()){
return false;
}
if(!hasTooltip()){
return false;
}
if(!hasShortcut()){
return false;
}
if(!hasStatustip()){
return false;
}
for(int i=0;i<getItemsCount();i++){
if(!getItems(i).isInitialized()){
return false;
}
}
return true;
}

@Override
public  WVMenu$WVMenuItemMessage$Builder mergeFrom(
                                       com.google.protobuf.CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry){
// Parses one message from input and merges it in. If parsing fails, the part read before the error
// is still merged by the finally block, and the IOException from unwrapIOException is then
// rethrown through sneakyThrow. Callers therefore get a checked IOException that this method does
// not declare, and partial data remains in the builder.
try{
WVMenu$WVMenuItemMessage parsedMessage=null;
try{
parsedMessage=(WVMenu$WVMenuItemMessage)WVMenu$WVMenuItemMessage.PARSER.parsePartialFrom(input,extensionRegistry);
}catch(com.google.protobuf.InvalidProtocolBufferException e){
parsedMessage=(WVMenu$WVMenuItemMessage)e.getUnfinishedMessage();
throw e.unwrapIOException();
}finally{
if(parsedMessage!=null){
mergeFrom(parsedMessage);
}
}
return this;
}catch(Throwable thrown){
throw sneakyThrow(thrown);
}
}
/**
 * Bits in declaration order: 0x1 type, 0x2 menuid, 0x4 name, 0x8 tooltip, 0x10 shortcut, 0x20
 * statustip, 0x40 icon, 0x80 enabled, 0x100 checked, 0x200 custom, 0x400 currentColor, 0x800
 * longtaskMsg. Bit 0x1000 means that items_ is this builder's own mutable ArrayList.
 */
private int bitField0_;

/**
 * The enum is stored as its number, so a number with no matching constant can be held. The default
 * of 1 is the same value that clear and clearType restore.
 */
private int type_=1;
@Override
public boolean hasType(){
return((bitField0_&0x00000001)==0x00000001);
}
@Override
public WVMenu$WVMenuItemMessage$Type getType(){
WVMenu$WVMenuItemMessage$Type result=WVMenu$WVMenuItemMessage$Type.valueOf(type_);
// valueOf yields null for a number with no constant, and the getter then falls back to Standard
// rather than returning null.
return result==null?WVMenu$WVMenuItemMessage$Type.Standard:result;
}
public WVMenu$WVMenuItemMessage$Builder setType(WVMenu$WVMenuItemMessage$Type value){
// Null is rejected before any state changes.
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000001;
type_=value.getNumber();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearType(){
bitField0_=bitField0_&~0x00000001;
type_=1;
onChanged();
return this;
}

private int menuid_;
@Override
public boolean hasMenuid(){
return((bitField0_&0x00000002)==0x00000002);
}
@Override
public int getMenuid(){
return menuid_;
}
/**
 * Any int is accepted, including zero and negatives. Presence comes from bit 0x2, so an explicit 0
 * still counts as set and satisfies isInitialized.
 */
public WVMenu$WVMenuItemMessage$Builder setMenuid(int value){
bitField0_|=0x00000002;
menuid_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearMenuid(){
bitField0_=bitField0_&~0x00000002;
menuid_=0;
onChanged();
return this;
}

/**
 * Holds either a String or a ByteString, whichever was last supplied or requested; the getters
 * convert between the two lazily and cache the result here.
 */
private Object name_="";
@Override
public boolean hasName(){
return((bitField0_&0x00000004)==0x00000004);
}
@Override
public String getName(){
// A ByteString holder is decoded as UTF-8, and the String is cached only when the bytes are valid.
// Malformed bytes therefore keep their raw form for getNameBytes and are decoded again, with
// replacement characters, on each call.
Object ref=name_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
name_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getNameBytes(){
// A String holder is encoded once and the bytes are cached; a later getName decodes them and
// caches the String again.
Object ref=name_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
name_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setName(
                                         String value){
// An empty string is a set value that is distinct from absent, because only the presence bit
// decides hasName.
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000004;
name_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearName(){
bitField0_=bitField0_&~0x00000004;
// The default is read from the default instance rather than written as a literal.
name_=WVMenu$WVMenuItemMessage.getDefaultInstance().getName();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setNameBytes(
                                              com.google.protobuf.ByteString value){
// The bytes are stored without a UTF-8 check, so invalid input is only noticed when getName
// decodes it.
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000004;
name_=value;
onChanged();
return this;
}

/**
 * Uses the same String-or-ByteString holder and lazy conversion as name_, under bit 0x8;
 * isInitialized requires it.
 */
private Object tooltip_="";
@Override
public boolean hasTooltip(){
return((bitField0_&0x00000008)==0x00000008);
}
@Override
public String getTooltip(){
Object ref=tooltip_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
tooltip_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getTooltipBytes(){
Object ref=tooltip_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
tooltip_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setTooltip(
                                            String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000008;
tooltip_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearTooltip(){
bitField0_=bitField0_&~0x00000008;
tooltip_=WVMenu$WVMenuItemMessage.getDefaultInstance().getTooltip();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setTooltipBytes(
                                                 com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000008;
tooltip_=value;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x10; isInitialized requires it.
 */
private Object shortcut_="";
@Override
public boolean hasShortcut(){
return((bitField0_&0x00000010)==0x00000010);
}
@Override
public String getShortcut(){
Object ref=shortcut_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
shortcut_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getShortcutBytes(){
Object ref=shortcut_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
shortcut_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setShortcut(
                                             String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000010;
shortcut_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearShortcut(){
bitField0_=bitField0_&~0x00000010;
shortcut_=WVMenu$WVMenuItemMessage.getDefaultInstance().getShortcut();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setShortcutBytes(
                                                  com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000010;
shortcut_=value;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x20; it is the last field that isInitialized requires.
 */
private Object statustip_="";
@Override
public boolean hasStatustip(){
return((bitField0_&0x00000020)==0x00000020);
}
@Override
public String getStatustip(){
Object ref=statustip_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
statustip_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getStatustipBytes(){
Object ref=statustip_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
statustip_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setStatustip(
                                              String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000020;
statustip_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearStatustip(){
bitField0_=bitField0_&~0x00000020;
statustip_=WVMenu$WVMenuItemMessage.getDefaultInstance().getStatustip();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setStatustipBytes(
                                                   com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000020;
statustip_=value;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x40; it is optional.
 */
private Object icon_="";
@Override
public boolean hasIcon(){
return((bitField0_&0x00000040)==0x00000040);
}
@Override
public String getIcon(){
Object ref=icon_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
icon_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getIconBytes(){
Object ref=icon_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
icon_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setIcon(
                                         String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000040;
icon_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearIcon(){
bitField0_=bitField0_&~0x00000040;
icon_=WVMenu$WVMenuItemMessage.getDefaultInstance().getIcon();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setIconBytes(
                                              com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000040;
icon_=value;
onChanged();
return this;
}

/**
 * Defaults to true, unlike checked_, and both clear and clearEnabled restore true.
 */
private boolean enabled_=true;
@Override
public boolean hasEnabled(){
return((bitField0_&0x00000080)==0x00000080);
}
@Override
public boolean getEnabled(){
return enabled_;
}
public WVMenu$WVMenuItemMessage$Builder setEnabled(boolean value){
// Setting false still sets bit 0x80, so hasEnabled then reports an explicit false rather than the
// default.
bitField0_|=0x00000080;
enabled_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearEnabled(){
bitField0_=bitField0_&~0x00000080;
enabled_=true;
onChanged();
return this;
}

/**
 * Defaults to false; bit 0x100 separates an explicit false from an unset value.
 */
private boolean checked_;
@Override
public boolean hasChecked(){
return((bitField0_&0x00000100)==0x00000100);
}
@Override
public boolean getChecked(){
return checked_;
}
public WVMenu$WVMenuItemMessage$Builder setChecked(boolean value){
bitField0_|=0x00000100;
checked_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearChecked(){
bitField0_=bitField0_&~0x00000100;
checked_=false;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x200; it is optional.
 */
private Object custom_="";
@Override
public boolean hasCustom(){
return((bitField0_&0x00000200)==0x00000200);
}
@Override
public String getCustom(){
Object ref=custom_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
custom_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getCustomBytes(){
Object ref=custom_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
custom_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setCustom(
                                           String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000200;
custom_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearCustom(){
bitField0_=bitField0_&~0x00000200;
custom_=WVMenu$WVMenuItemMessage.getDefaultInstance().getCustom();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setCustomBytes(
                                                com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000200;
custom_=value;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x400; it is optional.
 */
private Object currentColor_="";
@Override
public boolean hasCurrentColor(){
return((bitField0_&0x00000400)==0x00000400);
}
@Override
public String getCurrentColor(){
Object ref=currentColor_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
currentColor_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getCurrentColorBytes(){
Object ref=currentColor_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
currentColor_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setCurrentColor(
                                                 String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000400;
currentColor_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearCurrentColor(){
bitField0_=bitField0_&~0x00000400;
currentColor_=WVMenu$WVMenuItemMessage.getDefaultInstance().getCurrentColor();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setCurrentColorBytes(
                                                      com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000400;
currentColor_=value;
onChanged();
return this;
}

/**
 * Same holder pattern as name_, under bit 0x800, the last scalar presence bit.
 */
private Object longtaskMsg_="";
@Override
public boolean hasLongtaskMsg(){
return((bitField0_&0x00000800)==0x00000800);
}
@Override
public String getLongtaskMsg(){
Object ref=longtaskMsg_;
if(!(ref instanceof String)){
com.google.protobuf.ByteString bs=
   (com.google.protobuf.ByteString)ref;
String s=bs.toStringUtf8();
if(bs.isValidUtf8()){
longtaskMsg_=s;
}
return s;
}else return(String)ref;
}
@Override
public com.google.protobuf.ByteString
        getLongtaskMsgBytes(){
Object ref=longtaskMsg_;
if(ref instanceof String){
com.google.protobuf.ByteString b=
        com.google.protobuf.ByteString.copyFromUtf8(
            (String)ref);
longtaskMsg_=b;
return b;
}else return(com.google.protobuf.ByteString)ref;
}
public WVMenu$WVMenuItemMessage$Builder setLongtaskMsg(
                                                String value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000800;
longtaskMsg_=value;
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearLongtaskMsg(){
bitField0_=bitField0_&~0x00000800;
longtaskMsg_=WVMenu$WVMenuItemMessage.getDefaultInstance().getLongtaskMsg();
onChanged();
return this;
}
public WVMenu$WVMenuItemMessage$Builder setLongtaskMsgBytes(
                                                     com.google.protobuf.ByteString value){
if(value==null){
throw new NullPointerException();
}
bitField0_|=0x00000800;
longtaskMsg_=value;
onChanged();
return this;
}

/**
 * Holds the children in list mode. It starts as the shared immutable empty list and becomes null
 * once itemsBuilder_ takes over, after which only the builder branch touches the children.
 */
private java.util.List<WVMenu$WVMenuItemMessage> items_=
java.util.Collections.emptyList();
private void ensureItemsIsMutable(){
// Copy-on-write step: whatever list items_ references (the shared empty list, a list frozen by
// buildPartial, or another message's list adopted by mergeFrom) is copied into a new ArrayList and
// bit 0x1000 is set. A run of edits therefore copies only once.
if(!((bitField0_&0x00001000)==0x00001000)){
items_=new java.util.ArrayList<WVMenu$WVMenuItemMessage>(items_);
bitField0_|=0x00001000;
}
}

/**
 * Once this is non-null it owns the children, and every items method delegates to it.
 */
private com.google.protobuf.RepeatedFieldBuilderV3<
   WVMenu$WVMenuItemMessage,WVMenu$WVMenuItemMessage$Builder,WVMenu$WVMenuItemMessageOrBuilder> itemsBuilder_;

@Override
public java.util.List<WVMenu$WVMenuItemMessage> getItemsList(){
if(itemsBuilder_==null){
// Returns a read-only view over items_, so the view reflects later changes made through this
// builder.
return java.util.Collections.unmodifiableList(items_);
}else{
return itemsBuilder_.getMessageList();
}
}
@Override
public int getItemsCount(){
if(itemsBuilder_==null){
return items_.size();
}else{
return itemsBuilder_.getCount();
}
}
@Override
public WVMenu$WVMenuItemMessage getItems(int index){
if(itemsBuilder_==null){
return items_.get(index);
}else{
return itemsBuilder_.getMessage(index);
}
}
public WVMenu$WVMenuItemMessage$Builder setItems(
                                          int index,WVMenu$WVMenuItemMessage value){
// Replaces the child at index; an index outside the list throws from the underlying list. In list
// mode null is rejected before the list is copied.
if(itemsBuilder_==null){
if(value==null){
throw new NullPointerException();
}
ensureItemsIsMutable();
items_.set(index,value);
onChanged();
}else{
itemsBuilder_.setMessage(index,value);
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder setItems(
                                          int index,WVMenu$WVMenuItemMessage$Builder builderForValue){
if(itemsBuilder_==null){
ensureItemsIsMutable();
// The given builder is built immediately, so later edits to it do not reach this list. Its build
// throws if a required field is missing.
items_.set(index,builderForValue.build());
onChanged();
}else{
itemsBuilder_.setMessage(index,builderForValue.build());
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder addItems(WVMenu$WVMenuItemMessage value){
if(itemsBuilder_==null){
if(value==null){
throw new NullPointerException();
}
ensureItemsIsMutable();
items_.add(value);
onChanged();
}else{
itemsBuilder_.addMessage(value);
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder addItems(
                                          int index,WVMenu$WVMenuItemMessage value){
if(itemsBuilder_==null){
if(value==null){
throw new NullPointerException();
}
ensureItemsIsMutable();
items_.add(index,value);
onChanged();
}else{
itemsBuilder_.addMessage(index,value);
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder addItems(
                                          WVMenu$WVMenuItemMessage$Builder builderForValue){
if(itemsBuilder_==null){
ensureItemsIsMutable();
items_.add(builderForValue.build());
onChanged();
}else{
itemsBuilder_.addMessage(builderForValue.build());
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder addItems(
                                          int index,WVMenu$WVMenuItemMessage$Builder builderForValue){
if(itemsBuilder_==null){
ensureItemsIsMutable();
items_.add(index,builderForValue.build());
onChanged();
}else{
itemsBuilder_.addMessage(index,builderForValue.build());
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder addAllItems(
                                             Iterable<? extends WVMenu$WVMenuItemMessage> values){
if(itemsBuilder_==null){
ensureItemsIsMutable();
// In list mode the list is made mutable first, and then the library helper appends the values in
// iteration order.
com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values,items_);
onChanged();
}else{
itemsBuilder_.addAllMessages(values);
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder clearItems(){
if(itemsBuilder_==null){
// Drops ownership along with the contents, so the next add starts from a fresh copy.
items_=java.util.Collections.emptyList();
bitField0_=bitField0_&~0x00001000;
onChanged();
}else{
itemsBuilder_.clear();
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder removeItems(int index){
if(itemsBuilder_==null){
// Removal also forces a copy first, since items_ may be shared with a built message or with
// another message.
ensureItemsIsMutable();
items_.remove(index);
onChanged();
}else{
itemsBuilder_.remove(index);
}
return this;
}
public WVMenu$WVMenuItemMessage$Builder getItemsBuilder(
                                                 int index){
// Forces builder mode for the rest of this builder's life. Edits made to the returned child
// builder show up in the next build.
return getItemsFieldBuilder().getBuilder(index);
}
@Override
public WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
                                                        int index){
if(itemsBuilder_==null){
return items_.get(index);}else{
return itemsBuilder_.getMessageOrBuilder(index);
}
}
@Override
public java.util.List<? extends WVMenu$WVMenuItemMessageOrBuilder>
        getItemsOrBuilderList(){
if(itemsBuilder_!=null){
return itemsBuilder_.getMessageOrBuilderList();
}else{
return java.util.Collections.unmodifiableList(items_);
}
}
public WVMenu$WVMenuItemMessage$Builder addItemsBuilder(){
// Appends an empty child seeded from the default instance and returns its builder. None of its
// required fields are set yet, so build fails until they are filled in.
return getItemsFieldBuilder().addBuilder(
          WVMenu$WVMenuItemMessage.getDefaultInstance());
}
public WVMenu$WVMenuItemMessage$Builder addItemsBuilder(
                                                 int index){
return getItemsFieldBuilder().addBuilder(
          index,WVMenu$WVMenuItemMessage.getDefaultInstance());
}
public java.util.List<WVMenu$WVMenuItemMessage$Builder>
        getItemsBuilderList(){
return getItemsFieldBuilder().getBuilderList();
}
private com.google.protobuf.RepeatedFieldBuilderV3<
   WVMenu$WVMenuItemMessage,WVMenu$WVMenuItemMessage$Builder,WVMenu$WVMenuItemMessageOrBuilder>
        getItemsFieldBuilder(){
// Switches to builder mode only once. The current list, whether this builder owns it (bit 0x1000),
// the parent for change notices and the clean state are handed to a RepeatedFieldBuilderV3, and
// items_ is then set to null so that no code path keeps editing the old list.
if(itemsBuilder_==null){
itemsBuilder_=new com.google.protobuf.RepeatedFieldBuilderV3<
   WVMenu$WVMenuItemMessage,WVMenu$WVMenuItemMessage$Builder,WVMenu$WVMenuItemMessageOrBuilder>(
items_,((bitField0_&0x00001000)==0x00001000),getParentForChildren(),isClean());
items_=null;
}
return itemsBuilder_;
}
@Override
public final WVMenu$WVMenuItemMessage$Builder setUnknownFields(
                                                        final com.google.protobuf.UnknownFieldSet unknownFields){
// This and mergeUnknownFields only pass through to the base class, made final and typed to this
// builder.
return super.setUnknownFields(unknownFields);
}

@Override
public final WVMenu$WVMenuItemMessage$Builder mergeUnknownFields(
                                              final com.google.protobuf.UnknownFieldSet unknownFields){
return super.mergeUnknownFields(unknownFields);
}

// Rethrows any throwable, checked ones included, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
// T is erased, so the cast performs no check and the original throwable propagates unchanged. The
// RuntimeException return type lets callers write throw sneakyThrow(...) so that Java's flow
// analysis sees the path end.
throw (T)thrown;
}
}
