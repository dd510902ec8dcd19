/*
 * Declares the Java entry points into a native message manager. It covers containers and iterators
 * for message instances, rules that suppress messages or change their severity, and fetching,
 * counting, storing and sending messages. It also declares accessors on individual message
 * instances and source handles. Each member is a static native method with no Java-side state, and
 * native objects move between calls as long handles. Iteration uses a create, hasNext, next and
 * delete pattern, with each iterator kind paired with its own delete method. Message type,
 * metadata, grouping and rule-source codes are exposed through native getters rather than as Java
 * constants.
 */
package ui.data.msgmgr;

public class messagemanageri {
  /**
   * new_MsgInstanceVector returns a handle that stays allocated natively until it is passed to
   * delete_MsgInstanceVector. The garbage collector knows nothing of it.
   */
  public final static native long new_MsgInstanceVector();
  public final static native void delete_MsgInstanceVector(long jarg1);
  /**
   * The second long is the handle of the message instance to append. size then reports the
   * resulting count as an int.
   */
  public final static native void MsgInstanceVector_push_back(long jarg1, long jarg2);
  public final static native int MsgInstanceVector_size(long jarg1);
  public final static native void MsgInstanceVector_clear(long jarg1);
  /**
   * Returns a handle to a separate iterator object. A loop calls hasNext before each next and
   * finally passes this iterator handle, not the vector handle, to delete_MsgInstanceIter.
   */
  public final static native long MsgInstanceVector_createIter(long jarg1);
  public final static native long MsgInstanceIter_next(long jarg1);
  public final static native boolean MsgInstanceIter_hasNext(long jarg1);
  public final static native void delete_MsgInstanceIter(long jarg1);
  /**
   * This is a second iterator kind with its own next, hasNext and delete methods. Its handles must
   * not be mixed with those from MsgInstanceVector_createIter, because nothing in Java can tell
   * them apart.
   */
  public final static native long new_MsgMgrInstanceIter(long jarg1, boolean jarg2);
  public final static native void delete_MsgMgrInstanceIter(long jarg1);
  public final static native long MsgMgrInstanceIter_next(long jarg1);
  public final static native boolean MsgMgrInstanceIter_hasNext(long jarg1);
  public final static native int getSuppressRules(long jarg1, int jarg2, String jarg3);
  /**
   * Counts are looked up by a string argument alone, with no handle, so they do not depend on any
   * particular native object.
   */
  public final static native int getNumberOfSuppressRules(String jarg1);
  public final static native int getNumberOfChangeSeverityRules(String jarg1);
  public final static native void addSuppressRuleCmd(String jarg1, long jarg2, boolean jarg3, int jarg4, long jarg5, boolean jarg6, int jarg7, String jarg8);
  public final static native void deleteSuppressRuleByRuleIdCmd(String jarg1, String jarg2);
  public final static native void deleteSuppressRulesByRuleIdCmd(long jarg1, String jarg2);
  public final static native String createMsgControlRule(long jarg1, String jarg2, int jarg3, boolean jarg4, int jarg5, boolean jarg6, int jarg7, boolean jarg8, int jarg9, String jarg10, String jarg11, String jarg12, String jarg13);
  public final static native int removeMsgControlRule(long jarg1, String jarg2, int jarg3, int jarg4);
  public final static native int resetMsgControlRuleMsgCnt(long jarg1, String jarg2, int jarg3);
  /**
   * Two variants of getMsgControlRuleConfig exist with different parameter lists. The first takes
   * a handle and seven further arguments, and the second takes only a string and two flags.
   */
  public final static native String getMsgControlRuleConfig__SWIG_0(long jarg1, String jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6, int jarg7);
  public final static native String getMsgControlRuleConfig__SWIG_1(String jarg1, boolean jarg2, boolean jarg3);
  public final static native int resetMsgControlRuleMsgCntByRuleId(String jarg1);
  public final static native int whichSuppressRulesApply(long jarg1, long jarg2, int jarg3, String jarg4);
  public final static native boolean canSuppress(long jarg1);
  /**
   * Each of these constants is read through a JNI call rather than declared as a compile-time
   * constant. As a result, they cannot be used as switch case labels or annotation values. Callers
   * that compare against them often may read each one once and keep the int.
   */
  public final static native int get_MSGTYPE_NONE();
  public final static native int get_MSGTYPE_HEADER();
  public final static native int get_MSGTYPE_EOF();
  public final static native int get_MSGTYPE_TCL_OUTPUT();
  public final static native int get_MSGTYPE_TCL_ERROR();
  public final static native int get_MSGTYPE_REPORT();
  public final static native int get_MSGTYPE_TCL_SOURCE();
  public final static native int get_MSGTYPE_TCLCMD();
  public final static native int get_MSGTYPE_TCLCMD_ECHO();
  public final static native int get_MSGTYPE_SUPPRESSABLE_REPORT();
  public final static native int get_MSGTYPE_JOURONLY();
  public final static native int get_MSGTYPE_TRACE();
  public final static native int get_MSGTYPE_TRACE_1();
  public final static native int get_MSGTYPE_TRACE_2();
  public final static native int get_MSGTYPE_TRACE_3();
  public final static native int get_MSGTYPE_TRACE_4();
  public final static native int get_MSGTYPE_TRACE_5();
  public final static native int get_MSGTYPE_STATUS();
  public final static native int get_MSGTYPE_INFO();
  public final static native int get_MSGTYPE_WARNING();
  public final static native int get_MSGTYPE_CRITICAL_WARNING();
  public final static native int get_MSGTYPE_ERROR();
  public final static native int get_MSGTYPE_ADVISORY();
  public final static native int get_MSGTYPE_LEVEL();
  public final static native int get_MSGTYPE_ANY();
  public final static native int get_MSGTYPE_ALL();
  /**
   * The META_ getters follow the same pattern and return ints that metaType2Str turns into display
   * strings.
   */
  public final static native int get_META_NONE();
  public final static native int get_META_HD_FILE();
  public final static native int get_META_HD_LINE();
  public final static native int get_META_PIN();
  public final static native int get_META_BLOCK();
  public final static native int get_META_REG();
  public final static native int get_META_OPERATOR();
  public final static native int get_META_NET();
  public final static native int get_META_IO_PORT();
  public final static native int get_META_INSTANCE();
  public final static native int get_META_SITE();
  public final static native int get_META_MEMORY();
  public final static native int get_META_PRIMITIVE();
  public final static native int get_META_TAG();
  public final static native int get_META_VALUE();
  public final static native int get_META_HRSBMoBlk();
  public final static native int get_META_HRSBMoExtPort();
  public final static native int get_META_HRSBMoNet();
  public final static native int get_META_HRSBMoBifConn();
  public final static native int get_META_HRSBMoBlkPort();
  public final static native int get_META_HRSBMoExtBif();
  public final static native int get_META_HRSBMoBlkBif();
  public final static native int get_META_HRSBMoAddrSpace();
  public final static native int get_META_HRSBMoAddrSegment();
  public final static native int get_META_HRSBMoAddrBlk();
  public final static native int get_META_TCL();
  public final static native int get_META_HDDMNode();
  public final static native int get_META_HDDMPin();
  public final static native int get_META_HDDMTile();
  public final static native int get_META_HDARPkgBank();
  public final static native int get_META_HDPHBlock();
  public final static native int get_META_HDARPkgPin();
  public final static native int get_META_DISPLAY_HIERARCHY();
  /**
   * The GROUP_, rule-kind and creation-source codes are also fetched natively and so share the
   * same restriction on constant expressions.
   */
  public final static native int get_GROUP_NONE();
  public final static native int get_GROUP_BY_ID();
  public final static native int get_GROUP_BY_NAME();
  public final static native int get_FILTER_RULE();
  public final static native int get_CHANGE_SEVERITY_RULE();
  public final static native int get_CREATED_FROM_TCL();
  public final static native int get_CREATED_FROM_INTERNAL_CLIENT();
  public final static native int get_GUI_CREATED_FROM_MSG();
  public final static native int get_GUI_CREATED_FROM_RULE();
  public final static native int get_FROM_ANY_SOURCE();
  /**
   * There are two root accessors, and both return a long. resetMsgSrcHandle takes a handle as its
   * only argument.
   */
  public final static native long getRootMsgSrcHandle();
  public final static native long getRootMsgSrcHandlePtr();
  public final static native void resetMsgSrcHandle(long jarg1);
  /**
   * Two variants exist: one sends the message behind a handle, and the other sends a plain string
   * with a boolean flag.
   */
  public final static native void sendMessage__SWIG_0(long jarg1);
  public final static native void sendMessage__SWIG_1(String jarg1, boolean jarg2);
  public final static native String getMetaDisplayValueSeparator();
  /**
   * Fills the native container behind the second handle according to the remaining filter
   * arguments. releaseMessages takes a single handle to free what was gathered.
   */
  public final static native void getMessages(long jarg1, long jarg2, int jarg3, boolean jarg4, boolean jarg5, String jarg6, int jarg7);
  public final static native void releaseMessages(long jarg1);
  /**
   * Returns an iterator handle over the messages behind the first handle, selected by the int
   * argument.
   */
  public final static native long createMsgInstanceIter(long jarg1, int jarg2);
  /**
   * Returns a boolean reporting whether the write to the named destination succeeded.
   */
  public final static native boolean storeMessagesToDb(long jarg1, String jarg2, boolean jarg3);
  public final static native long getMessageCount(long jarg1, int jarg2);
  /**
   * Converts an int type code to its string form. msgStr2Type goes the opposite way, from string
   * to int.
   */
  public final static native String msgType2Str(int jarg1);
  public final static native int msgStr2Type(String jarg1);
  public final static native String metaType2Str(int jarg1);
  public final static native boolean isTclEchoOn();
  public final static native void clear(long jarg1);
  public final static native void setMsgSeverityCmd(String jarg1, int jarg2, String jarg3);
  /**
   * Returns void and writes the severities allowed for the given int code into the object behind
   * the second handle.
   */
  public final static native void getAllowedSeverities(int jarg1, long jarg2);
  public final static native long new_ComMsgMgrSrcHandle(long jarg1);
  public final static native void delete_ComMsgMgrSrcHandle(long jarg1);
  public final static native void ComMsgMgrSrcHandle_resetPosition(long jarg1);
  public final static native String ComMsgMgrSrcHandle_getAlias(long jarg1);
  /**
   * Two constructors exist. One builds a message instance from a string, an int and another
   * string, and the other builds one from an existing handle. Each returned handle must be freed
   * with delete_ComMsgMgrInstance.
   */
  public final static native long new_ComMsgMgrInstance__SWIG_0(String jarg1, int jarg2, String jarg3);
  public final static native long new_ComMsgMgrInstance__SWIG_1(long jarg1);
  public final static native void delete_ComMsgMgrInstance(long jarg1);
  /**
   * Static factory that returns a new instance handle built from a format string and its
   * arguments, without needing an existing instance.
   */
  public final static native long ComMsgMgrInstance_createInstanceByFmtStr(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native String ComMsgMgrInstance_getMetaMessage(long jarg1);
  public final static native String ComMsgMgrInstance_getDetailedMetaMessage(long jarg1);
  public final static native String ComMsgMgrInstance_getMessage(long jarg1);
  public final static native String ComMsgMgrInstance_getMessageNoPrefix(long jarg1);
  public final static native String ComMsgMgrInstance_getResolution(long jarg1);
  public final static native String ComMsgMgrInstance_getMetaResolution(long jarg1);
  public final static native String ComMsgMgrInstance_getKey(long jarg1);
  public final static native String ComMsgMgrInstance_getID(long jarg1);
  public final static native String ComMsgMgrInstance_getUniqueID(long jarg1);
  public final static native String ComMsgMgrInstance_getDisplayID(long jarg1);
  public final static native int ComMsgMgrInstance_getDefaultSeverity(long jarg1);
  public final static native String ComMsgMgrInstance_getSubsystemName(long jarg1);
  public final static native String ComMsgMgrInstance_getAlias(long jarg1);
  public final static native int ComMsgMgrInstance_getType(long jarg1);
  public final static native boolean ComMsgMgrInstance_hideTypeChangeFromUser(long jarg1);
  public final static native boolean ComMsgMgrInstance_hasMetaInfo(long jarg1);
  public final static native boolean ComMsgMgrInstance_hasResolution(long jarg1);
  public final static native boolean ComMsgMgrInstance_isSuppressed(long jarg1);
  /**
   * numGroupInfo returns an int count on the same handle, and getGroupType and getGroupName each
   * take an int to pick one group entry.
   */
  public final static native int ComMsgMgrInstance_numGroupInfo(long jarg1);
  public final static native int ComMsgMgrInstance_getGroupType(long jarg1, int jarg2);
  public final static native String ComMsgMgrInstance_getGroupName(long jarg1, int jarg2);
}
