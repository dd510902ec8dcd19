/*
 * Connects Java to a native customization model through static native methods, one per native
 * function, with no Java logic of its own. Each method name starts with the native type it acts
 * on: customizer and customizer-base objects, the controller, the component, parameters, presets,
 * ports, GUI elements such as pages, tables, graphs and text, and pair and vector containers with
 * their iterators. An instance call takes the native object's address as a long followed by its
 * Java proxy. new_ methods return a fresh address and delete_ methods take one back. Overloads of
 * one call are told apart by a __SWIG_n suffix, and the SWIGUpcast methods convert a derived
 * object's address for base-type calls.
 */
package ui.customizerjni;

import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.GeneratedFile;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPComponentInstance;
import ui.data.coregen.IpData;
import ui.data.coregen.ProjectOptions;

/**
 * All members are static, so callers need no instance. Unless the native side registers its
 * functions explicitly, the JVM binds each declaration by name: Java_, then the package, class and
 * method, with each underscore in the method name written as _1. For example,
 * new_HACGUserParameterSource__SWIG_0 binds to
 * Java_ui_customizerjni_HACGCJModelJNI_new_1HACGUserParameterSource_1_1SWIG_10. Renaming a method,
 * this class or its package breaks that link, and the call then throws UnsatisfiedLinkError. The
 * native library holding these functions must be loaded before the first call.
 */
public class HACGCJModelJNI {
  /**
   * The four HACGUserParameterSource constructor entries pass int, int and boolean, then int and
   * int, then one int, then nothing, so each later suffix drops the last argument of the one
   * before. Each returns a long, which is the kind of value that every get_, set_ and query call
   * on this type takes as jarg1.
   */
  public final static native long new_HACGUserParameterSource__SWIG_0(int jarg1, int jarg2, boolean jarg3);
  public final static native long new_HACGUserParameterSource__SWIG_1(int jarg1, int jarg2);
  public final static native long new_HACGUserParameterSource__SWIG_2(int jarg1);
  public final static native long new_HACGUserParameterSource__SWIG_3();
  /**
   * Field accessors come in set_/get_ pairs named after a native member: m_allowed and m_current
   * carry an int, and m_constant a boolean. The Java side keeps no copy of these values, so a get_
   * after a set_ on the same address reads whatever the native object holds at that moment.
   */
  public final static native void set_HACGUserParameterSource_m_allowed(long jarg1, UserParameterSource jarg1_, int jarg2);
  public final static native int get_HACGUserParameterSource_m_allowed(long jarg1, UserParameterSource jarg1_);
  public final static native void set_HACGUserParameterSource_m_current(long jarg1, UserParameterSource jarg1_, int jarg2);
  public final static native int get_HACGUserParameterSource_m_current(long jarg1, UserParameterSource jarg1_);
  public final static native void set_HACGUserParameterSource_m_constant(long jarg1, UserParameterSource jarg1_, boolean jarg2);
  public final static native boolean get_HACGUserParameterSource_m_constant(long jarg1, UserParameterSource jarg1_);
  /**
   * These queries take only the object's address and its proxy. Passing the proxy as jarg1_ holds
   * that Java object as a live argument for the whole native call, so it cannot be collected while
   * native code is still working on its address.
   */
  public final static native boolean HACGUserParameterSource_canOverride(long jarg1, UserParameterSource jarg1_);
  public final static native boolean HACGUserParameterSource_isOverridden(long jarg1, UserParameterSource jarg1_);
  public final static native boolean HACGUserParameterSource_isAuto(long jarg1, UserParameterSource jarg1_);
  public final static native boolean HACGUserParameterSource_isConstant(long jarg1, UserParameterSource jarg1_);
  /**
   * The four booleans are positional and unnamed here, so a call that swaps two of them still
   * compiles. The CustomizerBase, SimpleCustomizer, Customizer and Component setAutoParam entries
   * take four booleans in the same way after a String, and each also has a three-boolean __SWIG_1
   * form.
   */
  public final static native void HACGUserParameterSource_setAutoParam(long jarg1, UserParameterSource jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  /**
   * m_userParams and m_autoParams are set and read as bare long addresses, with no proxy for the
   * stored value. The Java side never holds an object for what is stored, and nothing in these
   * calls keeps that value's Java owner reachable once the setter returns.
   */
  public final static native void set_HACGCCustomizerBaseState_m_userParams(long jarg1, CustomizerBaseState jarg1_, long jarg2);
  public final static native long get_HACGCCustomizerBaseState_m_userParams(long jarg1, CustomizerBaseState jarg1_);
  public final static native void set_HACGCCustomizerBaseState_m_autoParams(long jarg1, CustomizerBaseState jarg1_, long jarg2);
  public final static native long get_HACGCCustomizerBaseState_m_autoParams(long jarg1, CustomizerBaseState jarg1_);
  /**
   * In the CustomizerBase calls, the receiver is jarg1 with its CustomizerBase2 proxy, and the
   * context and value arguments arrive as bare addresses. Because the result is only a boolean,
   * anything a getter produces, such as getUserParamValues, can come back only through the object
   * at jarg2.
   */
  public final static native boolean HACGCCustomizerBase_setContext(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  public final static native boolean HACGCCustomizerBase_getUserParamValues(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  /**
   * setUserParamValues__SWIG_0 passes a second address, jarg3, that __SWIG_1 leaves out. The same
   * trailing drop separates the two applyStaticParamValues forms, which keep the boolean, and the
   * two applyDynamicParamValues forms, whose shorter one passes nothing but the receiver.
   */
  public final static native boolean HACGCCustomizerBase_setUserParamValues__SWIG_0(long jarg1, CustomizerBase2 jarg1_, long jarg2, long jarg3);
  public final static native boolean HACGCCustomizerBase_setUserParamValues__SWIG_1(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  public final static native boolean HACGCCustomizerBase_applyStaticParamValues__SWIG_0(long jarg1, CustomizerBase2 jarg1_, boolean jarg2, long jarg3);
  public final static native boolean HACGCCustomizerBase_applyStaticParamValues__SWIG_1(long jarg1, CustomizerBase2 jarg1_, boolean jarg2);
  public final static native boolean HACGCCustomizerBase_applyDynamicParamValues__SWIG_0(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  public final static native boolean HACGCCustomizerBase_applyDynamicParamValues__SWIG_1(long jarg1, CustomizerBase2 jarg1_);
  /**
   * getAutoParams returns void, so whatever it gathers reaches the caller only through the object
   * at jarg2. setAutoParams takes an address in the same position for the opposite direction.
   */
  public final static native void HACGCCustomizerBase_getAutoParams(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  public final static native void HACGCCustomizerBase_setAutoParams(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  public final static native void HACGCCustomizerBase_setAutoParam__SWIG_0(long jarg1, CustomizerBase2 jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native void HACGCCustomizerBase_setAutoParam__SWIG_1(long jarg1, CustomizerBase2 jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  /**
   * The base, SimpleCustomizer, Customizer and controller each declare recreateBoundary with this
   * same receiver-only shape and a void result, so its effect stays entirely in native state.
   */
  public final static native void HACGCCustomizerBase_recreateBoundary(long jarg1, CustomizerBase2 jarg1_);
  public final static native long HACGCCustomizerBase_getIPXactInst(long jarg1, CustomizerBase2 jarg1_);
  /**
   * backup and restore both pass a CustomizerBaseState proxy, jarg3, behind its address, jarg2,
   * and restore adds one more address, jarg4. The proxy argument keeps the state reachable only
   * during each call. A caller that restores later must keep that state object alive from the
   * backup to the restore.
   */
  public final static native boolean HACGCCustomizerBase_backup(long jarg1, CustomizerBase2 jarg1_, long jarg2, CustomizerBaseState jarg3);
  public final static native boolean HACGCCustomizerBase_restore(long jarg1, CustomizerBase2 jarg1_, long jarg2, CustomizerBaseState jarg3, long jarg4);
  /**
   * These return bare addresses with no proxy. To use a result with the typed calls in this class,
   * the caller must wrap it in the proxy type that those calls name as jarg1_.
   */
  public final static native long HACGCCustomizerBase_getXPGTop(long jarg1, CustomizerBase2 jarg1_);
  public final static native long HACGCCustomizerBase_getCustomizer(long jarg1, CustomizerBase2 jarg1_);
  public final static native long HACGCCustomizerBase_getSimpleCustomizer(long jarg1, CustomizerBase2 jarg1_);
  /**
   * Returned Strings are new Java objects made for each call. A caller can keep them after the
   * customizer is gone, and a change to native state does not alter a String already returned.
   */
  public final static native String HACGCCustomizerBase_getIPInstPath(long jarg1, CustomizerBase2 jarg1_);
  public final static native String HACGCCustomizerBase_getIPMessagingName(long jarg1, CustomizerBase2 jarg1_);
  /**
   * printInitTime passes its figure as a double, a 64-bit floating value, so fractional amounts
   * cross to the native side without rounding to a whole number.
   */
  public final static native void HACGCCustomizerBase_printInitTime(long jarg1, CustomizerBase2 jarg1_, String jarg2, String jarg3, double jarg4);
  public final static native boolean HACGCCustomizerBase_applyBDParameters(long jarg1, CustomizerBase2 jarg1_, long jarg2);
  /**
   * new_HACGCBase builds from a CustomizerComponent address and proxy. delete_HACGCBase takes only
   * an address and has no proxy to invalidate, so nothing on the Java side marks that address as
   * used up. Once deleted, it must not be passed to any HACGCBase_ call.
   */
  public final static native long new_HACGCBase(long jarg1, CustomizerComponent jarg1_);
  public final static native void delete_HACGCBase(long jarg1);
  /**
   * setInstConfigValue__SWIG_0 carries a trailing address, jarg4, that __SWIG_1 omits. Both take a
   * leading address and a String, the same shape as HACGCComponent_setInstConfigValue.
   */
  public final static native boolean HACGCBase_setInstConfigValue__SWIG_0(long jarg1, CustomizerBase jarg1_, long jarg2, String jarg3, long jarg4);
  public final static native boolean HACGCBase_setInstConfigValue__SWIG_1(long jarg1, CustomizerBase jarg1_, long jarg2, String jarg3);
  public final static native String HACGCBase_getName(long jarg1, CustomizerBase jarg1_);
  public final static native long HACGCBase_getComponent(long jarg1, CustomizerBase jarg1_);
  /**
   * getObjectType returns a bare int code. This class declares no names for its values, so the
   * meaning of each number is fixed on the native side.
   */
  public final static native int HACGCBase_getObjectType(long jarg1, CustomizerBase jarg1_);
  /**
   * new_HACGCSimpleCustomizer takes one bare address with no proxy, unlike new_HACGCBase. Nothing
   * in the call keeps that argument's Java owner reachable, so the caller must hold it until the
   * constructor returns.
   */
  public final static native long new_HACGCSimpleCustomizer(long jarg1);
  public final static native void delete_HACGCSimpleCustomizer(long jarg1);
  /**
   * clone returns a new address. cloneState instead works on an existing target, given as jarg2
   * with its CustomizerBase2 proxy, and reports through a boolean, so the target must already
   * exist before the call.
   */
  public final static native long HACGCSimpleCustomizer_clone(long jarg1, SimpleCustomizer jarg1_);
  public final static native boolean HACGCSimpleCustomizer_cloneState(long jarg1, SimpleCustomizer jarg1_, long jarg2, CustomizerBase2 jarg3);
  /**
   * The SimpleCustomizer entries repeat the base's setContext, getAutoParams, setAutoParam and
   * recreateBoundary shapes, but they take a SimpleCustomizer proxy as the receiver instead of
   * CustomizerBase2.
   */
  public final static native boolean HACGCSimpleCustomizer_setContext(long jarg1, SimpleCustomizer jarg1_, long jarg2);
  public final static native void HACGCSimpleCustomizer_getAutoParams(long jarg1, SimpleCustomizer jarg1_, long jarg2);
  public final static native void HACGCSimpleCustomizer_setAutoParam__SWIG_0(long jarg1, SimpleCustomizer jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native void HACGCSimpleCustomizer_setAutoParam__SWIG_1(long jarg1, SimpleCustomizer jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native void HACGCSimpleCustomizer_recreateBoundary(long jarg1, SimpleCustomizer jarg1_);
  /**
   * getXciBom returns a bare address for the caller to wrap. The Customizer type declares an entry
   * with the same shape.
   */
  public final static native long HACGCSimpleCustomizer_getXciBom(long jarg1, SimpleCustomizer jarg1_);
  /**
   * The Customizer constructor, like the SimpleCustomizer one, takes a single bare address, and
   * the caller must keep that address's owner reachable until it returns.
   */
  public final static native long new_HACGCCustomizer(long jarg1);
  public final static native void delete_HACGCCustomizer(long jarg1);
  public final static native long HACGCCustomizer_clone(long jarg1, Customizer2 jarg1_);
  /**
   * create and clone both take only the receiver and return a new address. Neither passes a
   * target, unlike cloneState, which writes into a CustomizerBase2 given by the caller.
   */
  public final static native long HACGCCustomizer_create(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_cloneState(long jarg1, Customizer2 jarg1_, long jarg2, CustomizerBase2 jarg3);
  public final static native void HACGCCustomizer_recreateBoundary(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_setAutoParam__SWIG_0(long jarg1, Customizer2 jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native void HACGCCustomizer_setAutoParam__SWIG_1(long jarg1, Customizer2 jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native void HACGCCustomizer_getAutoParams(long jarg1, Customizer2 jarg1_, long jarg2);
  public final static native long HACGCCustomizer_getXciBom(long jarg1, Customizer2 jarg1_);
  /**
   * getCaseSensitiveParam passes a name and an address, jarg3. With only a boolean result, any
   * looked-up value can reach the caller only through the object at jarg3.
   */
  public final static native boolean HACGCCustomizer_getCaseSensitiveParam(long jarg1, Customizer2 jarg1_, String jarg2, long jarg3);
  /**
   * getCurrent and getCurrentGuiData take no receiver, so their results cannot depend on any
   * object passed in, only on state kept on the native side. setCurrent takes a Customizer2, and
   * setCurrentGuiData takes an HACGCGuiData. The getters return bare addresses, not proxies.
   */
  public final static native long HACGCCustomizer_getCurrent();
  public final static native void HACGCCustomizer_setCurrent(long jarg1, Customizer2 jarg1_);
  public final static native long HACGCCustomizer_getCurrentGuiData();
  public final static native void HACGCCustomizer_setCurrentGuiData(long jarg1, HACGCGuiData jarg1_);
  /**
   * setContext on Customizer2 takes the same bare context address as the base and SimpleCustomizer
   * versions. resetConfiguration takes nothing but the receiver.
   */
  public final static native boolean HACGCCustomizer_setContext(long jarg1, Customizer2 jarg1_, long jarg2);
  public final static native void HACGCCustomizer_resetConfiguration(long jarg1, Customizer2 jarg1_);
  /**
   * These getters take the receiver, plus one address for getInfluencingParameters, and return a
   * bare address each. getGuiData returns an address that the caller wraps to use with the
   * HACGCGuiData calls.
   */
  public final static native long HACGCCustomizer_getInfluencingParameters(long jarg1, Customizer2 jarg1_, long jarg2);
  public final static native long HACGCCustomizer_getController(long jarg1, Customizer2 jarg1_);
  public final static native long HACGCCustomizer_getComponent(long jarg1, Customizer2 jarg1_);
  public final static native long HACGCCustomizer_getGuiData(long jarg1, Customizer2 jarg1_);
  /**
   * These return void and take an output container's address with its proxy: a StringVector for
   * error messages, a PairVectorVector for changed user parameters, and a StringPairVector for
   * propagated ones. Results come back only through that container, which the caller creates
   * beforehand, for example with new_HACGCVectorPairStrStr, and then reads through its iterator
   * calls.
   */
  public final static native void HACGCCustomizer_getAllParamErrorMessages(long jarg1, Customizer2 jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCCustomizer_getChangedUserParamList(long jarg1, Customizer2 jarg1_, long jarg2, PairVectorVector jarg2_);
  public final static native void HACGCCustomizer_getChangedPropagatedParamList(long jarg1, Customizer2 jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native long HACGCCustomizer_getBundles(long jarg1, Customizer2 jarg1_);
  /**
   * isModified returns a boolean, while refresh, applyChanges and updateBoundary return nothing. A
   * caller learns the effect of those three only through later queries on the same customizer.
   */
  public final static native boolean HACGCCustomizer_isModified(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_refresh(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_applyChanges(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_updateBoundary(long jarg1, Customizer2 jarg1_);
  /**
   * setFlagValue names the flag as a String, so a misspelt flag name is not caught at compile
   * time.
   */
  public final static native void HACGCCustomizer_setFlagValue(long jarg1, Customizer2 jarg1_, String jarg2, boolean jarg3);
  /**
   * The three capture calls fill containers of growing depth: a StringVector of strings, a
   * StringPairVector of pairs, and a PairVectorVector of pair vectors. The caller picks the method
   * that matches the container it passes.
   */
  public final static native void HACGCCustomizer_captureState(long jarg1, Customizer2 jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCCustomizer_capturePairs(long jarg1, Customizer2 jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native void HACGCCustomizer_captureVectorState(long jarg1, Customizer2 jarg1_, long jarg2, PairVectorVector jarg2_);
  /**
   * getParamValue, getWidgetMessage, getModelParamValue and getStoredValue each take a parameter
   * name and return a String, so a lookup by a mistyped name compiles and is decided only at run
   * time.
   */
  public final static native String HACGCCustomizer_getParamValue(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_getWidgetMessage(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * setParamValue__SWIG_0 adds a trailing boolean over __SWIG_1. setParamValues does the same for
   * a whole StringPairVector, so a batch of pairs crosses in one native call instead of one call
   * per pair.
   */
  public final static native boolean HACGCCustomizer_setParamValue__SWIG_0(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean HACGCCustomizer_setParamValue__SWIG_1(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3);
  public final static native boolean HACGCCustomizer_setParamValues__SWIG_0(long jarg1, Customizer2 jarg1_, long jarg2, StringPairVector jarg2_, boolean jarg3);
  public final static native boolean HACGCCustomizer_setParamValues__SWIG_1(long jarg1, Customizer2 jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native String HACGCCustomizer_getModelParamValue(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * getMetaParamValue on the customizer returns the value as a String. The controller's
   * getMetaParamValue instead returns a boolean and passes an address for the value.
   */
  public final static native String HACGCCustomizer_getMetaParamValue(long jarg1, Customizer2 jarg1_, String jarg2, boolean jarg3);
  public final static native boolean HACGCCustomizer_setMetaParamValue(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3);
  /**
   * setParamEnabled returns nothing, so a caller that needs to confirm the change must read the
   * enabled state back through a parameter or GUI query.
   */
  public final static native void HACGCCustomizer_setParamEnabled(long jarg1, Customizer2 jarg1_, String jarg2, boolean jarg3);
  public final static native String HACGCCustomizer_getIPComponentName(long jarg1, Customizer2 jarg1_);
  public final static native String HACGCCustomizer_getIPDisplayName(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_evalViewSwitchFunction(long jarg1, Customizer2 jarg1_);
  /**
   * evalButtonWidgetTclProcedure passes two bare addresses and a boolean and returns a String.
   * setAndValidateButtonWidgetParamValue and evaluateTclProcedure also return Strings, so their
   * outcome reaches Java as text, not as a status flag.
   */
  public final static native String HACGCCustomizer_evalButtonWidgetTclProcedure(long jarg1, Customizer2 jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native String HACGCCustomizer_setAndValidateButtonWidgetParamValue(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native void HACGCCustomizer_evalGTfunction(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_evaluateTclProcedure(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * evalGraphZoom takes five Strings in a fixed order, the same count that
   * HACGCZoomSettings_saveZoomRange takes after its address.
   */
  public final static native void HACGCCustomizer_evalGraphZoom(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * setChangedPropParam passes a UserParameter address and proxy. The Component type declares the
   * same call, and the symbol-update get/set pair on Customizer2 also matches the Component's.
   */
  public final static native void HACGCCustomizer_setChangedPropParam(long jarg1, Customizer2 jarg1_, long jarg2, UserParameter jarg2_);
  public final static native boolean HACGCCustomizer_ipSymbolNeedsUpdate(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_setipSymbolUpdate(long jarg1, Customizer2 jarg1_, boolean jarg2);
  /**
   * getPresets, getSubPresets and getCurrentPreset return bare addresses. getCurrentPresetName
   * returns text directly, so a caller that needs only the name can skip wrapping an address.
   */
  public final static native long HACGCCustomizer_getPresets(long jarg1, Customizer2 jarg1_);
  public final static native long HACGCCustomizer_getSubPresets(long jarg1, Customizer2 jarg1_);
  public final static native long HACGCCustomizer_getCurrentPreset(long jarg1, Customizer2 jarg1_);
  public final static native String HACGCCustomizer_getCurrentPresetName(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_isPresetModified(long jarg1, Customizer2 jarg1_);
  /**
   * setCurrentPreset and setSubPreset return a String instead of a boolean, so their outcome
   * reaches the caller as text.
   */
  public final static native String HACGCCustomizer_setCurrentPreset(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_setSubPreset(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3);
  /**
   * saveUserPreset takes four Strings in a fixed order, while the controller's version of the same
   * call has an extra StringVector form.
   */
  public final static native boolean HACGCCustomizer_saveUserPreset(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native boolean HACGCCustomizer_presetParamExists(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_isPresetAvailable(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_validateUserPreset(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_applyUserPreset(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * captureDynamicParamValues and restoreDynamicParamValues take only the receiver. Anything
   * captured stays on the native side, because neither call returns a value or passes a container.
   */
  public final static native boolean HACGCCustomizer_shouldRunUpdateParams(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_captureDynamicParamValues(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_restoreDynamicParamValues(long jarg1, Customizer2 jarg1_);
  /**
   * validateParam and validateParameterFile both pass a UserParameter address with its proxy plus
   * a String, and return a boolean.
   */
  public final static native boolean HACGCCustomizer_validateParam(long jarg1, Customizer2 jarg1_, long jarg2, UserParameter jarg2_, String jarg3);
  public final static native boolean HACGCCustomizer_validateParameterFile(long jarg1, Customizer2 jarg1_, long jarg2, UserParameter jarg2_, String jarg3);
  /**
   * getProjectDirectory, getSymbolParam and getPresetName return Strings. applyPreset passes two
   * Strings and returns nothing. getPresetOptions returns a bare address for the given name.
   */
  public final static native String HACGCCustomizer_getProjectDirectory(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_applyPreset(long jarg1, Customizer2 jarg1_, String jarg2, String jarg3);
  public final static native long HACGCCustomizer_getPresetOptions(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native String HACGCCustomizer_getSymbolParam(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_isTitleLocked(long jarg1, Customizer2 jarg1_);
  public final static native String HACGCCustomizer_getPresetName(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * selectGT passes one String, and finishUpdate passes only the receiver. Both return void.
   */
  public final static native void HACGCCustomizer_selectGT(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native void HACGCCustomizer_finishUpdate(long jarg1, Customizer2 jarg1_);
  public final static native String HACGCCustomizer_getStoredValue(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * updateProjectDepParams and setCustomizerOptions pass a StringVector with its proxy. The
   * controller declares both calls with the same shape.
   */
  public final static native void HACGCCustomizer_updateProjectDepParams(long jarg1, Customizer2 jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCCustomizer_setCustomizerOptions(long jarg1, Customizer2 jarg1_, long jarg2, StringVector jarg2_);
  /**
   * informListeners and postGUIUpdate take only the receiver, so which listeners run is decided by
   * what is registered natively through addListener.
   */
  public final static native void HACGCCustomizer_informListeners(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_postGUIUpdate(long jarg1, Customizer2 jarg1_);
  /**
   * addListener returns nothing, while removeListener returns a boolean. Both pass the listener's
   * address with its ActionListener2 proxy, which keeps the listener reachable only during the
   * call. If collecting the listener's proxy would free its native object, the caller must keep
   * the proxy reachable for as long as the listener stays registered.
   */
  public final static native boolean HACGCCustomizer_removeListener(long jarg1, Customizer2 jarg1_, long jarg2, ActionListener2 jarg2_);
  public final static native void HACGCCustomizer_addListener(long jarg1, Customizer2 jarg1_, long jarg2, ActionListener2 jarg2_);
  /**
   * isguiUpdateinProgress and setguiUpdateinProgress read and write one boolean on the receiver,
   * so a set followed by a get on the same customizer returns the value just set.
   */
  public final static native boolean HACGCCustomizer_isguiUpdateinProgress(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_setguiUpdateinProgress(long jarg1, Customizer2 jarg1_, boolean jarg2);
  /**
   * dump comes in three forms: an address and a boolean, the address alone, and neither. Each
   * later suffix drops the last argument of the one before.
   */
  public final static native void HACGCCustomizer_dump__SWIG_0(long jarg1, Customizer2 jarg1_, long jarg2, boolean jarg3);
  public final static native void HACGCCustomizer_dump__SWIG_1(long jarg1, Customizer2 jarg1_, long jarg2);
  public final static native void HACGCCustomizer_dump__SWIG_2(long jarg1, Customizer2 jarg1_);
  /**
   * getIpView returns a bare address. initGui passes a StringVector with its proxy and reports
   * through a boolean.
   */
  public final static native long HACGCCustomizer_getIpView(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_initGui(long jarg1, Customizer2 jarg1_, long jarg2, StringVector jarg2_);
  /**
   * The scratch-design calls return an int status instead of a boolean.
   * evalScratchDesignTclCommand also passes an address and a StringVector, so anything beyond the
   * int comes back through those.
   */
  public final static native int HACGCCustomizer_evalScratchDesignTclCommand(long jarg1, Customizer2 jarg1_, String jarg2, long jarg3, long jarg4, StringVector jarg4_);
  public final static native int HACGCCustomizer_evalScratchDesignCmd(long jarg1, Customizer2 jarg1_, String jarg2);
  public final static native int HACGCCustomizer_evalScratchDesignXIT(long jarg1, Customizer2 jarg1_, String jarg2);
  /**
   * switchToScratchInterp and restoreGlobalInterp take only the receiver and are declared as a
   * pair, on Customizer2 and again on the controller. Nothing in these declarations enforces the
   * order in which they are called.
   */
  public final static native void HACGCCustomizer_switchToScratchInterp(long jarg1, Customizer2 jarg1_);
  public final static native void HACGCCustomizer_restoreGlobalInterp(long jarg1, Customizer2 jarg1_);
  /**
   * None of these five takes a Customizer receiver. The isFileExtensionAllowed pair differ by an
   * extra leading bare address in __SWIG_1. isFileParamTypePresent and
   * checkIfTheFileTypeAttributeSet take a StringVector as their first address-and-proxy pair.
   * Their answers therefore depend on the arguments and native state, not on a customizer.
   */
  public final static native boolean HACGCCustomizer_isFileExtensionAllowed__SWIG_0(String jarg1);
  public final static native boolean HACGCCustomizer_isFileExtensionAllowed__SWIG_1(long jarg1, String jarg2);
  public final static native boolean HACGCCustomizer_isFileParamTypePresent(long jarg1, StringVector jarg1_, long jarg2);
  public final static native boolean HACGCCustomizer_checkIfTheFileTypeAttributeSet(long jarg1, StringVector jarg1_, String jarg2);
  public final static native boolean HACGCCustomizer_checkIfTheValueIsAFilePath(String jarg1);
  /**
   * isDependentConfigElement passes a bare address after the receiver. The controller's
   * isDependentConfigId has the same shape.
   */
  public final static native boolean HACGCCustomizer_isIntegratorIP(long jarg1, Customizer2 jarg1_);
  public final static native boolean HACGCCustomizer_isDependentConfigElement(long jarg1, Customizer2 jarg1_, long jarg2);
  /**
   * extractPresetInfo passes a name, a StringVector with its proxy and a bare address, and returns
   * a boolean. Results can come back only through the vector and jarg4.
   */
  public final static native boolean HACGCCustomizer_extractPresetInfo(long jarg1, Customizer2 jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4);
  /**
   * The HACGCUtils entries take no receiver. makeAbs, getOSFilePath and replaceUnderScoreWithSpace
   * map Strings to Strings, and getDirectorySeperator takes nothing at all.
   */
  public final static native String HACGCUtils_makeAbs(String jarg1, String jarg2);
  public final static native String HACGCUtils_getDirectorySeperator();
  /**
   * replaceStringContents passes a bare address first and two Strings. The address is the only
   * argument that can carry changed text back, and the int result is a separate figure.
   */
  public final static native int HACGCUtils_replaceStringContents(long jarg1, String jarg2, String jarg3);
  public final static native String HACGCUtils_getOSFilePath(String jarg1);
  public final static native String HACGCUtils_replaceUnderScoreWithSpace(String jarg1);
  public final static native String HACGCUtils_getNlvCookie(String jarg1);
  /**
   * The long after the String is an address, not the number. Java passes a long by value, so
   * native code cannot write a converted number back into the caller's variable, and any result
   * has to land in the object at jarg2. convertStringToLong and convertStringToDouble return the
   * number directly instead, with no separate success flag.
   */
  public final static native boolean HACGCUtils_validateAndConvertLong(String jarg1, long jarg2);
  public final static native long HACGCUtils_convertStringToLong(String jarg1);
  public final static native double HACGCUtils_convertStringToDouble(String jarg1);
  public final static native boolean HACGCUtils_validateAndConvertDouble(String jarg1, long jarg2);
  /**
   * validateNumericString and validateFloatString take only the String and return a boolean, with
   * no place to return a converted value.
   */
  public final static native boolean HACGCUtils_validateNumericString(String jarg1);
  public final static native boolean HACGCUtils_validateFloatString(String jarg1);
  /**
   * getXGUIVersion and findDisplayNamesOfChoicesInIPDataComp take an IPComponentDefinition proxy
   * from the coregen package. The second also passes a name and a StringVector and returns an
   * address.
   */
  public final static native String HACGCUtils_getXGUIVersion(long jarg1, IPComponentDefinition jarg1_);
  public final static native long HACGCUtils_findDisplayNamesOfChoicesInIPDataComp(long jarg1, IPComponentDefinition jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  /**
   * The addBoardTab overloads differ in shape, not by a trailing drop. __SWIG_0 takes a
   * controller, while __SWIG_1 takes an IPComponentDefinition and an HACGCGuiData, so the suffix
   * here marks a different argument set.
   */
  public final static native long HACGCUtils_addBoardTab__SWIG_0(long jarg1, long jarg2, HACGCController jarg2_, long jarg3, String jarg4);
  public final static native long HACGCUtils_addBoardTab__SWIG_1(long jarg1, long jarg2, IPComponentDefinition jarg2_, long jarg3, HACGCGuiData jarg3_, long jarg4, String jarg5);
  /**
   * getBoardParamRangeHelper takes an IPComponentDefinition and a trailing boolean.
   * getBoardParamRange takes a controller instead. Both lead with one bare address and two Strings
   * and return a String.
   */
  public final static native String HACGCUtils_getBoardParamRangeHelper(long jarg1, long jarg2, IPComponentDefinition jarg2_, String jarg3, String jarg4, boolean jarg5);
  public final static native String HACGCUtils_getBoardParamRange(long jarg1, long jarg2, HACGCController jarg2_, String jarg3, String jarg4);
  /**
   * getBoardCompatibleBusInterfaces and getCompatibleBusInterfaces return bare addresses. The
   * first takes a component definition plus an extra address, and the second takes a controller.
   */
  public final static native long HACGCUtils_getBoardCompatibleBusInterfaces(long jarg1, long jarg2, IPComponentDefinition jarg2_, String jarg3, long jarg4);
  public final static native void HACGCUtils_clearBoardParameterValues(long jarg1, HACGCController jarg1_);
  public final static native long HACGCUtils_getCompatibleBusInterfaces(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * addClockTab passes a controller, a String, a StringVector with its proxy and a boolean, and
   * returns nothing. isClockPortEnabled then answers for a single name.
   */
  public final static native void HACGCUtils_addClockTab(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, StringVector jarg3_, boolean jarg4);
  public final static native boolean HACGCUtils_isClockPortEnabled(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * getParamNamesWithSuffix returns an address for the names matching the given String, so the
   * caller wraps it to read the names.
   */
  public final static native long HACGCUtils_getParamNamesWithSuffix(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * getIPModifiedConfiguration passes an IPComponentInstance and an IpData, both coregen proxies,
   * plus two bare addresses, and reports only a boolean. Anything it produces comes back through
   * those addresses.
   */
  public final static native boolean HACGCUtils_getIPModifiedConfiguration(long jarg1, long jarg2, IPComponentInstance jarg2_, long jarg3, IpData jarg3_, long jarg4);
  /**
   * This class declares delete_HACGCController but no new_HACGCController. A controller address
   * comes from HACGCController_createController, which takes a CustomizerComponent and a
   * Customizer2.
   */
  public final static native void delete_HACGCController(long jarg1);
  /**
   * getBaseObject maps a bare address to another bare address. The caller wraps the result.
   */
  public final static native long HACGCController_getBaseObject(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native long HACGCController_createController(long jarg1, CustomizerComponent jarg1_, long jarg2, Customizer2 jarg2_);
  /**
   * The eval entries return an int status. evalProcAndArgs passes the procedure name, a
   * StringVector of arguments and an output address. evalProc drops the vector, and findProcArgs
   * fills a StringVector instead.
   */
  public final static native int HACGCController_evalProcAndArgs(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4);
  public final static native int HACGCController_evalProc(long jarg1, HACGCController jarg1_, String jarg2, long jarg3);
  public final static native int HACGCController_findProcArgs(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  /**
   * getProcNames returns an address. procExists and containsKey check a single name, which saves
   * wrapping a whole list to test one entry.
   */
  public final static native long HACGCController_getProcNames(long jarg1, HACGCController jarg1_);
  public final static native int HACGCController_evalProcInfoCommand(long jarg1, HACGCController jarg1_, long jarg2, long jarg3);
  public final static native boolean HACGCController_procExists(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native boolean HACGCController_containsKey(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * setModified and setUpdating return nothing, so their effect can be seen only through later
   * queries.
   */
  public final static native boolean HACGCController_isBusLocked(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_setModified(long jarg1, HACGCController jarg1_, boolean jarg2);
  public final static native void HACGCController_setUpdating(long jarg1, HACGCController jarg1_, boolean jarg2);
  /**
   * setValueNoRipple__SWIG_0 adds a trailing boolean over __SWIG_1. Both pass a name and a value
   * as Strings.
   */
  public final static native void HACGCController_setValueNoRipple__SWIG_0(long jarg1, HACGCController jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void HACGCController_setValueNoRipple__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2, String jarg3);
  /**
   * hasCachedValues, getCachedValues and clearCachedValues act on one cache held by the
   * controller. Checking hasCachedValues first lets a caller skip wrapping an address from
   * getCachedValues.
   */
  public final static native boolean HACGCController_hasCachedValues(long jarg1, HACGCController jarg1_);
  public final static native long HACGCController_getCachedValues(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_clearCachedValues(long jarg1, HACGCController jarg1_);
  /**
   * setCustomizerOptions has the same StringVector shape as the Customizer2 call of that name.
   */
  public final static native void HACGCController_setCustomizerOptions(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * getDisplayNameForAPresetOption reports through a boolean, so the display name can come back
   * only through the address jarg3.
   */
  public final static native boolean HACGCController_getDisplayNameForAPresetOption(long jarg1, HACGCController jarg1_, String jarg2, long jarg3);
  /**
   * getVectorOfPresets returns nothing and fills the StringPairVector the caller passes in.
   */
  public final static native void HACGCController_getVectorOfPresets(long jarg1, HACGCController jarg1_, long jarg2, StringPairVector jarg2_);
  /**
   * getCurrentPreset and getCurrentSubPreset return bare addresses, which the caller wraps in the
   * Preset proxy to read the name, type or file.
   */
  public final static native long HACGCController_getCurrentPreset(long jarg1, HACGCController jarg1_);
  public final static native long HACGCController_getCurrentSubPreset(long jarg1, HACGCController jarg1_);
  /**
   * setCurrentPreset and setSubpreset pass names and a trailing address, and return a String, so
   * text comes back directly and anything else comes back through the address.
   */
  public final static native String HACGCController_setCurrentPreset(long jarg1, HACGCController jarg1_, String jarg2, long jarg3);
  public final static native String HACGCController_setSubpreset(long jarg1, HACGCController jarg1_, String jarg2, String jarg3, long jarg4);
  /**
   * findInCachedValuesAndApplyPreset takes only the receiver, so what it applies depends on what
   * the controller's cache already holds.
   */
  public final static native boolean HACGCController_findInCachedValuesAndApplyPreset(long jarg1, HACGCController jarg1_);
  /**
   * These two edge checks pass a StringVector with its proxy and return a boolean.
   */
  public final static native boolean HACGCController_checkIfPresetNodeHasAnyEdges(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  public final static native boolean HACGCController_checkIfSubpresetNodeHasAnyEdge(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * isDependentConfigId passes a bare address and returns a boolean.
   */
  public final static native boolean HACGCController_isDependentConfigId(long jarg1, HACGCController jarg1_, long jarg2);
  /**
   * getPresets and getSubPresets fill a PresetVector from the caller, and clearPresets takes only
   * the receiver.
   */
  public final static native void HACGCController_clearPresets(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_getPresets(long jarg1, HACGCController jarg1_, long jarg2, PresetVector jarg2_);
  public final static native void HACGCController_getSubPresets(long jarg1, HACGCController jarg1_, long jarg2, PresetVector jarg2_);
  /**
   * findPreset and findSubPreset return an address for a name, while hasPreset answers yes or no
   * for the same kind of lookup.
   */
  public final static native long HACGCController_findPreset(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native long HACGCController_findSubPreset(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native boolean HACGCController_hasPreset(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * isPresetBeingApplied and isPresetModified take only the receiver, so they report the
   * controller's present state at the moment of the call.
   */
  public final static native boolean HACGCController_isPresetBeingApplied(long jarg1, HACGCController jarg1_);
  public final static native boolean HACGCController_isPresetModified(long jarg1, HACGCController jarg1_);
  /**
   * validatePreset passes a GeneratedFile from the coregen package with its proxy.
   */
  public final static native boolean HACGCController_validatePreset(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_);
  /**
   * applyPreset__SWIG_0 adds a trailing boolean over __SWIG_1. Both pass a GeneratedFile and one
   * bare address.
   */
  public final static native boolean HACGCController_applyPreset__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_, long jarg3, boolean jarg4);
  public final static native boolean HACGCController_applyPreset__SWIG_1(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_, long jarg3);
  /**
   * applySubPreset passes a GeneratedFile, an address and two Strings.
   */
  public final static native boolean HACGCController_applySubPreset(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_, long jarg3, String jarg4, String jarg5);
  /**
   * The getPresetConfiguration overloads do not drop the last argument. __SWIG_1 keeps the
   * trailing address and drops the second StringVector pair, so the suffix marks a different
   * argument set.
   */
  public final static native boolean HACGCController_getPresetConfiguration__SWIG_0(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_, long jarg5);
  public final static native boolean HACGCController_getPresetConfiguration__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4);
  /**
   * getPresetInfo passes six bare addresses after a GeneratedFile and returns only a boolean, so
   * each result reaches the caller only through one of those addresses.
   */
  public final static native boolean HACGCController_getPresetInfo(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);
  /**
   * initPresets and validateLogoFile each pass a StringVector with its proxy and return a boolean.
   */
  public final static native boolean HACGCController_initPresets(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  public final static native boolean HACGCController_validateLogoFile(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * updatePresetParamRangeValue comes in three forms: __SWIG_0 takes a StringVector, a String and
   * a boolean, __SWIG_1 drops the boolean, and __SWIG_2 drops the String too.
   */
  public final static native void HACGCController_updatePresetParamRangeValue__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_, String jarg3, boolean jarg4);
  public final static native void HACGCController_updatePresetParamRangeValue__SWIG_1(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_, String jarg3);
  public final static native void HACGCController_updatePresetParamRangeValue__SWIG_2(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * updatePresetParamValue passes a name, while updateSubPresetParamValue passes a UserParameter
   * address with its proxy and a String.
   */
  public final static native void HACGCController_updatePresetParamValue(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native void HACGCController_updateSubPresetParamValue(long jarg1, HACGCController jarg1_, long jarg2, UserParameter jarg2_, String jarg3);
  /**
   * getModifiedParametersForPreset returns nothing and fills the StringVector it is given.
   */
  public final static native void HACGCController_getModifiedParametersForPreset(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * saveUserPreset__SWIG_0 adds a StringVector after the four Strings. __SWIG_1 stops at the
   * Strings, the same shape as the Customizer2 call.
   */
  public final static native boolean HACGCController_saveUserPreset__SWIG_0(long jarg1, HACGCController jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6, StringVector jarg6_);
  public final static native boolean HACGCController_saveUserPreset__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * presetWriter passes an address, three Strings and a StringVector, and returns nothing.
   */
  public final static native void HACGCController_presetWriter(long jarg1, HACGCController jarg1_, long jarg2, String jarg3, String jarg4, String jarg5, long jarg6, StringVector jarg6_);
  /**
   * validateUserPreset and applyUserPreset pass a GeneratedFile and return a String, unlike
   * validatePreset, which returns a boolean.
   */
  public final static native String HACGCController_validateUserPreset(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_);
  public final static native String HACGCController_applyUserPreset(long jarg1, HACGCController jarg1_, long jarg2, GeneratedFile jarg2_);
  /**
   * captureUserPresetConfiguration passes two bare addresses and returns nothing, so its result is
   * left in the object at one of them.
   */
  public final static native void HACGCController_captureUserPresetConfiguration(long jarg1, HACGCController jarg1_, long jarg2, long jarg3);
  /**
   * resetSubPresetParam passes a Parameter from this package with its proxy, not a UserParameter.
   */
  public final static native void HACGCController_resetSubPresetParam(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_);
  public final static native boolean HACGCController_isBDPropagateOnlyParam(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * copyState passes a second controller as jarg2 with its proxy. Both controllers must be live
   * for the call.
   */
  public final static native void HACGCController_copyState(long jarg1, HACGCController jarg1_, long jarg2, HACGCController jarg2_);
  /**
   * The graph queries come in has/get pairs for inputs and outputs. Each get passes an extra
   * address for its result and returns a boolean, so a caller can check has first and skip
   * preparing an output.
   */
  public final static native boolean HACGCController_hasGraphInputs(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native boolean HACGCController_getGraphInputs(long jarg1, HACGCController jarg1_, long jarg2, long jarg3);
  public final static native boolean HACGCController_hasGraphOutputs(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native boolean HACGCController_getGraphOutputs(long jarg1, HACGCController jarg1_, long jarg2, long jarg3);
  /**
   * getGraphOrderedIds, sortGraphIds and getDfvNodes return addresses. isGraphCyclic returns a
   * boolean, and dumpGraph returns nothing.
   */
  public final static native long HACGCController_getGraphOrderedIds(long jarg1, HACGCController jarg1_);
  public final static native boolean HACGCController_isGraphCyclic(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native void HACGCController_dumpGraph(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native long HACGCController_sortGraphIds(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native long HACGCController_getDfvNodes(long jarg1, HACGCController jarg1_, long jarg2);
  /**
   * addConfigElement__SWIG_0 passes a CustomizerBase address with its proxy as a second argument,
   * and __SWIG_1 passes only the first address.
   */
  public final static native boolean HACGCController_addConfigElement__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2, long jarg3, CustomizerBase jarg3_);
  public final static native boolean HACGCController_addConfigElement__SWIG_1(long jarg1, HACGCController jarg1_, long jarg2);
  /**
   * The getConfigElement overloads differ by key type, a bare address or a String name, not by a
   * trailing drop.
   */
  public final static native long HACGCController_getConfigElement__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native long HACGCController_getConfigElement__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * getOrderedConfigElements returns an address, and clearConfigElements takes only the receiver.
   * Once clearConfigElements runs, addresses fetched earlier by getConfigElement refer to elements
   * the controller may no longer hold.
   */
  public final static native long HACGCController_getOrderedConfigElements(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_clearConfigElements(long jarg1, HACGCController jarg1_);
  /**
   * eval comes in three forms. After the String, __SWIG_0 passes two addresses, __SWIG_1 one, and
   * __SWIG_2 none. All three return a String.
   */
  public final static native String HACGCController_eval__SWIG_0(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, long jarg4);
  public final static native String HACGCController_eval__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2, long jarg3);
  public final static native String HACGCController_eval__SWIG_2(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * init passes a StringVector with its proxy and a trailing address, and returns a boolean.
   */
  public final static native boolean HACGCController_init(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_, long jarg3);
  /**
   * updateParametersForPackager takes only the receiver and reports through a boolean.
   */
  public final static native boolean HACGCController_updateParametersForPackager(long jarg1, HACGCController jarg1_);
  /**
   * initProjectSpecificData__SWIG_0 adds a trailing boolean over __SWIG_1.
   */
  public final static native boolean HACGCController_initProjectSpecificData__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_, boolean jarg3);
  public final static native boolean HACGCController_initProjectSpecificData__SWIG_1(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * fillGuiData passes an HACGCGuiData and a StringVector, each with its proxy.
   */
  public final static native boolean HACGCController_fillGuiData(long jarg1, HACGCController jarg1_, long jarg2, HACGCGuiData jarg2_, long jarg3, StringVector jarg3_);
  public final static native void HACGCController_updateProjectDepParams(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * applySetPropertyCommands and applySetPropertyCommandsForUpgrade each have a form with one
   * extra address and a receiver-only form.
   */
  public final static native boolean HACGCController_applySetPropertyCommands__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native boolean HACGCController_applySetPropertyCommands__SWIG_1(long jarg1, HACGCController jarg1_);
  public final static native boolean HACGCController_applySetPropertyCommandsForUpgrade__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native boolean HACGCController_applySetPropertyCommandsForUpgrade__SWIG_1(long jarg1, HACGCController jarg1_);
  /**
   * validateParamConfigValue passes a Parameter with its proxy and a String value, and returns a
   * boolean.
   */
  public final static native boolean HACGCController_validateParamConfigValue(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  /**
   * initialiseWithXCI and setIPComponentName return nothing.
   */
  public final static native void HACGCController_initialiseWithXCI(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native void HACGCController_setIPComponentName(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * setConfigValue__SWIG_0 adds a trailing boolean over __SWIG_1.
   */
  public final static native boolean HACGCController_setConfigValue__SWIG_0(long jarg1, HACGCController jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean HACGCController_setConfigValue__SWIG_1(long jarg1, HACGCController jarg1_, String jarg2, String jarg3);
  /**
   * getMetaParamValue returns a boolean and takes an address for the value, unlike the Customizer2
   * call, which returns a String. setMetaParamValue has the same shape on both types.
   */
  public final static native boolean HACGCController_getMetaParamValue(long jarg1, HACGCController jarg1_, String jarg2, long jarg3);
  public final static native boolean HACGCController_setMetaParamValue(long jarg1, HACGCController jarg1_, String jarg2, String jarg3);
  /**
   * The controller repeats the scratch-design int-status calls and the interpreter pair with the
   * same arguments as Customizer2.
   */
  public final static native int HACGCController_evalScratchDesignTclCommand(long jarg1, HACGCController jarg1_, String jarg2, long jarg3, long jarg4, StringVector jarg4_);
  public final static native int HACGCController_evalScratchDesignCmd(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native int HACGCController_evalScratchDesignXIT(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native void HACGCController_switchToScratchInterp(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_restoreGlobalInterp(long jarg1, HACGCController jarg1_);
  /**
   * dumpGuiStates takes an int, which this class gives no named values.
   */
  public final static native void HACGCController_dumpGuiStates(long jarg1, HACGCController jarg1_, int jarg2);
  /**
   * getCurrParamNameNValue returns a single String for the current parameter.
   */
  public final static native String HACGCController_getCurrParamNameNValue(long jarg1, HACGCController jarg1_);
  /**
   * recreateBoundary and getGuiData on the controller match their Customizer2 counterparts in
   * shape.
   */
  public final static native void HACGCController_recreateBoundary(long jarg1, HACGCController jarg1_);
  public final static native long HACGCController_getGuiData(long jarg1, HACGCController jarg1_);
  /**
   * These four validators pass a Parameter with its proxy and an output address, and return a
   * boolean. The component's versions pass a String instead of the address.
   */
  public final static native boolean HACGCController_validateErrMsgProperty(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_, long jarg3);
  public final static native boolean HACGCController_validateParamValueProperty(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_, long jarg3);
  public final static native boolean HACGCController_validateEnabledProperty(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_, long jarg3);
  public final static native boolean HACGCController_validatePresetProcProperty(long jarg1, HACGCController jarg1_, long jarg2, Parameter jarg2_, long jarg3);
  /**
   * validateBaseProperty passes four bare addresses, a boolean and another address, so only the
   * position of each argument tells them apart.
   */
  public final static native boolean HACGCController_validateBaseProperty(long jarg1, HACGCController jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6, long jarg7);
  /**
   * The current-evaluated pairs store one procedure name and one element address on the
   * controller. A set followed by a get on the same controller returns the value just set.
   */
  public final static native String HACGCController_getCurrentEvaluatedConfigIdProc(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_setCurrentEvaluatedConfigIdProc(long jarg1, HACGCController jarg1_, String jarg2);
  public final static native long HACGCController_getCurrentEvaluatedConfigElement(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_setCurrentEvaluatedConfigElement(long jarg1, HACGCController jarg1_, long jarg2);
  /**
   * clearCurrentEvaluatedConfigIdErrMsg, getCurrentEvaluatedConfigIdErrMsg and
   * setCurrentEvaluatedConfigIdErrMsg act on one message. The getter returns void, so the message
   * comes back through jarg2.
   */
  public final static native void HACGCController_clearCurrentEvaluatedConfigIdErrMsg(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_getCurrentEvaluatedConfigIdErrMsg(long jarg1, HACGCController jarg1_, long jarg2);
  public final static native void HACGCController_setCurrentEvaluatedConfigIdErrMsg(long jarg1, HACGCController jarg1_, String jarg2);
  /**
   * resetCustomizationData and the clock-panel calls take only the receiver and return nothing.
   */
  public final static native void HACGCController_resetCustomizationData(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_addClockParamsToGui(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_createClocksPanel(long jarg1, HACGCController jarg1_);
  public final static native void HACGCController_removeClockPanelParams(long jarg1, HACGCController jarg1_);
  /**
   * releaseTclEvalScope passes a StringVector with its proxy and returns a boolean.
   */
  public final static native boolean HACGCController_releaseTclEvalScope(long jarg1, HACGCController jarg1_, long jarg2, StringVector jarg2_);
  /**
   * setUseValuesFromDict and useValuesFromDict write and read one boolean on the controller.
   */
  public final static native void HACGCController_setUseValuesFromDict(long jarg1, HACGCController jarg1_, boolean jarg2);
  public final static native boolean HACGCController_useValuesFromDict(long jarg1, HACGCController jarg1_);
  /**
   * new_HACGCComponent takes a bare address and a Customizer2 address with its proxy. The address
   * it returns is the kind taken as jarg1 by every HACGCComponent_ call.
   */
  public final static native long new_HACGCComponent(long jarg1, long jarg2, Customizer2 jarg2_);
  public final static native void delete_HACGCComponent(long jarg1);
  /**
   * getUIFile, getDRCFile, getXMLFile and getIPDirectory return Strings.
   */
  public final static native String HACGCComponent_getUIFile(long jarg1, CustomizerComponent jarg1_);
  public final static native String HACGCComponent_getDRCFile(long jarg1, CustomizerComponent jarg1_);
  /**
   * reloadCustomizationData passes a StringVector and reports through a boolean, while
   * resetCustomizationData takes only the receiver.
   */
  public final static native boolean HACGCComponent_reloadCustomizationData(long jarg1, CustomizerComponent jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCComponent_resetCustomizationData(long jarg1, CustomizerComponent jarg1_);
  /**
   * clearErrorMessage and getStringErrorMessage pass a Parameter with its proxy.
   */
  public final static native void HACGCComponent_clearErrorMessage(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_);
  public final static native String HACGCComponent_getStringErrorMessage(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_);
  /**
   * isComponentValid and isParamValid return booleans. getComponentValidState also answers for the
   * component as a whole.
   */
  public final static native boolean HACGCComponent_isComponentValid(long jarg1, CustomizerComponent jarg1_);
  public final static native boolean HACGCComponent_isParamValid(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_);
  /**
   * getAllErrorMessages and setAllErrorMessages move messages through one bare address in opposite
   * directions.
   */
  public final static native void HACGCComponent_getAllErrorMessages(long jarg1, CustomizerComponent jarg1_, long jarg2);
  public final static native void HACGCComponent_setAllErrorMessages(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * getAllUserParameters, getAllModelParameters, getConfigurableObjects and getBusInterfaces
   * return bare addresses.
   */
  public final static native long HACGCComponent_getAllUserParameters(long jarg1, CustomizerComponent jarg1_);
  public final static native long HACGCComponent_getAllModelParameters(long jarg1, CustomizerComponent jarg1_);
  public final static native String HACGCComponent_getXMLFile(long jarg1, CustomizerComponent jarg1_);
  public final static native String HACGCComponent_getIPDisplayName(long jarg1, CustomizerComponent jarg1_);
  public final static native long HACGCComponent_getConfigurableObjects(long jarg1, CustomizerComponent jarg1_);
  /**
   * getUserParam and getModelParam look a parameter up by name, while getParamForId takes a bare
   * address as key. All three return addresses.
   */
  public final static native long HACGCComponent_getUserParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native long HACGCComponent_getModelParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native long HACGCComponent_getParamForId(long jarg1, CustomizerComponent jarg1_, long jarg2);
  public final static native String HACGCComponent_getIPDirectory(long jarg1, CustomizerComponent jarg1_);
  public final static native long HACGCComponent_getBusInterfaces(long jarg1, CustomizerComponent jarg1_);
  /**
   * setInstConfigValue__SWIG_0 adds a trailing address over __SWIG_1. getInstConfigValue returns a
   * boolean, so the value comes back through jarg3.
   */
  public final static native boolean HACGCComponent_setInstConfigValue__SWIG_0(long jarg1, CustomizerComponent jarg1_, long jarg2, String jarg3, long jarg4);
  public final static native boolean HACGCComponent_setInstConfigValue__SWIG_1(long jarg1, CustomizerComponent jarg1_, long jarg2, String jarg3);
  public final static native boolean HACGCComponent_getInstConfigValue(long jarg1, CustomizerComponent jarg1_, long jarg2, long jarg3);
  /**
   * copyState passes a second component with its proxy.
   */
  public final static native void HACGCComponent_copyState(long jarg1, CustomizerComponent jarg1_, long jarg2, CustomizerComponent jarg2_);
  /**
   * The declarations alternate between setParamRange and setParamRangeValue. In each pair,
   * __SWIG_0 passes a StringVector and __SWIG_1 a String, and the Value forms add one more String.
   */
  public final static native void HACGCComponent_setParamRange__SWIG_0(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_, long jarg3, StringVector jarg3_);
  public final static native void HACGCComponent_setParamRangeValue__SWIG_0(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_, long jarg3, StringVector jarg3_, String jarg4);
  public final static native void HACGCComponent_setParamRange__SWIG_1(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_, String jarg3);
  public final static native void HACGCComponent_setParamRangeValue__SWIG_1(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_, String jarg3, String jarg4);
  /**
   * getCaseSensitiveParam matches the Customizer2 call in shape. getIPMessagingName and
   * getCustomIPMessagingName return Strings.
   */
  public final static native boolean HACGCComponent_getCaseSensitiveParam(long jarg1, CustomizerComponent jarg1_, String jarg2, long jarg3);
  public final static native String HACGCComponent_getIPMessagingName(long jarg1, CustomizerComponent jarg1_);
  public final static native String HACGCComponent_getCustomIPMessagingName(long jarg1, CustomizerComponent jarg1_);
  /**
   * The component's setAutoParam and getAutoParams repeat the four- and three-boolean shapes of
   * the customizer types.
   */
  public final static native void HACGCComponent_setAutoParam__SWIG_0(long jarg1, CustomizerComponent jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native void HACGCComponent_setAutoParam__SWIG_1(long jarg1, CustomizerComponent jarg1_, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native void HACGCComponent_getAutoParams(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * getAllParamErrorMessages fills a StringVector. getAllParamErrorMessageObjs passes a bare
   * address instead.
   */
  public final static native void HACGCComponent_getAllParamErrorMessages(long jarg1, CustomizerComponent jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCComponent_getAllParamErrorMessageObjs(long jarg1, CustomizerComponent jarg1_, long jarg2);
  public final static native boolean HACGCComponent_getComponentValidState(long jarg1, CustomizerComponent jarg1_);
  /**
   * setProjectOptions passes a ProjectOptions proxy from the coregen package, and
   * getProjectOptions returns a bare address.
   */
  public final static native void HACGCComponent_setProjectOptions(long jarg1, CustomizerComponent jarg1_, long jarg2, ProjectOptions jarg2_);
  public final static native long HACGCComponent_getProjectOptions(long jarg1, CustomizerComponent jarg1_);
  /**
   * These three fill caller-owned containers. getAllUserParamList lists every user parameter in a
   * StringPairVector, where the changed and propagated lists report only the changed and
   * propagated ones.
   */
  public final static native void HACGCComponent_getChangedUserParamList(long jarg1, CustomizerComponent jarg1_, long jarg2, PairVectorVector jarg2_);
  public final static native void HACGCComponent_getAllUserParamList(long jarg1, CustomizerComponent jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native void HACGCComponent_getChangedPropagatedParamList(long jarg1, CustomizerComponent jarg1_, long jarg2, StringPairVector jarg2_);
  /**
   * isModified returns a boolean, while dump writes to a bare address.
   */
  public final static native boolean HACGCComponent_isModified(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_dump(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * updateFileTypeParamsWithIPLocation passes one String and returns nothing.
   */
  public final static native void HACGCComponent_updateFileTypeParamsWithIPLocation(long jarg1, CustomizerComponent jarg1_, String jarg2);
  /**
   * getParamIndex returns an int for a UserParameter.
   */
  public final static native int HACGCComponent_getParamIndex(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_);
  public final static native void HACGCComponent_setChangedPropParam(long jarg1, CustomizerComponent jarg1_, long jarg2, UserParameter jarg2_);
  /**
   * ipSymbolNeedsUpdate and setipSymbolUpdate read and write one boolean, as on Customizer2.
   */
  public final static native boolean HACGCComponent_ipSymbolNeedsUpdate(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_setipSymbolUpdate(long jarg1, CustomizerComponent jarg1_, boolean jarg2);
  /**
   * isValidateBitStringLength and setValidateBitStringLength form a boolean get/set pair.
   */
  public final static native boolean HACGCComponent_isValidateBitStringLength(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_setValidateBitStringLength(long jarg1, CustomizerComponent jarg1_, boolean jarg2);
  /**
   * The user-action calls pass a name and a value, or a name alone to remove one.
   * clearUserActiononGui and clearDynamicParamActiononGui drop all entries at once.
   */
  public final static native void HACGCComponent_addUserActiononGui(long jarg1, CustomizerComponent jarg1_, String jarg2, String jarg3);
  public final static native void HACGCComponent_addDRCModifiedValue(long jarg1, CustomizerComponent jarg1_, String jarg2, String jarg3);
  public final static native void HACGCComponent_addDynamicParamActiononGui(long jarg1, CustomizerComponent jarg1_, String jarg2, String jarg3);
  public final static native void HACGCComponent_removeUserActiononGui(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native void HACGCComponent_clearUserActiononGui(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_clearDynamicParamActiononGui(long jarg1, CustomizerComponent jarg1_);
  /**
   * getChangedDynamicParamList fills a StringPairEntryVector, whose entries each pair a String
   * with a StringPairVector.
   */
  public final static native void HACGCComponent_getChangedDynamicParamList(long jarg1, CustomizerComponent jarg1_, long jarg2, StringPairEntryVector jarg2_);
  /**
   * clearDRCModifiedParams, removeDRCModifiedParam and isDRCModifiedParam act on one set of names,
   * like isUserModifiedParam does for user actions.
   */
  public final static native void HACGCComponent_clearDRCModifiedParams(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_removeDRCModifiedParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native boolean HACGCComponent_isUserModifiedParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native boolean HACGCComponent_isDRCModifiedParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  /**
   * addMetaParam returns an int, the same type getMetaParamByIndex takes and
   * HACGCParameter_addDependentMetaParam stores. The int links these calls, while
   * getMetaParamByName finds a parameter by name.
   */
  public final static native int HACGCComponent_addMetaParam(long jarg1, CustomizerComponent jarg1_, long jarg2);
  public final static native long HACGCComponent_getMetaParamByIndex(long jarg1, CustomizerComponent jarg1_, int jarg2);
  /**
   * getMetaParamByName__SWIG_0 adds a trailing address over __SWIG_1, and both return addresses.
   */
  public final static native long HACGCComponent_getMetaParamByName__SWIG_0(long jarg1, CustomizerComponent jarg1_, String jarg2, long jarg3);
  public final static native long HACGCComponent_getMetaParamByName__SWIG_1(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native long HACGCComponent_getMetaParams(long jarg1, CustomizerComponent jarg1_);
  /**
   * pushUserActions, appendAllUserActions and printUserActionsSoFar take only the receiver and
   * return nothing.
   */
  public final static native void HACGCComponent_pushUserActions(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_appendAllUserActions(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_printUserActionsSoFar(long jarg1, CustomizerComponent jarg1_);
  /**
   * pushPresetAction passes one name, and pushSubPresetAction two.
   */
  public final static native void HACGCComponent_pushPresetAction(long jarg1, CustomizerComponent jarg1_, String jarg2);
  public final static native void HACGCComponent_pushSubPresetAction(long jarg1, CustomizerComponent jarg1_, String jarg2, String jarg3);
  /**
   * getLogoParamName and getPresetParamName return void, so the name comes back only through
   * jarg2.
   */
  public final static native void HACGCComponent_getLogoParamName(long jarg1, CustomizerComponent jarg1_, long jarg2);
  public final static native void HACGCComponent_getPresetParamName(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * checkRangeTypeOfPresetParameter passes a StringVector and returns a boolean.
   */
  public final static native boolean HACGCComponent_checkRangeTypeOfPresetParameter(long jarg1, CustomizerComponent jarg1_, long jarg2, StringVector jarg2_);
  /**
   * getCurrentEvaluatedConfigId and setCurrentEvaluatedConfigId carry a bare address.
   */
  public final static native long HACGCComponent_getCurrentEvaluatedConfigId(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_setCurrentEvaluatedConfigId(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * These validators pass a Parameter and a String, where the controller's versions pass an output
   * address. validateLogoFileProperty takes a String alone.
   */
  public final static native boolean HACGCComponent_validateErrMsgProperty(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  public final static native boolean HACGCComponent_validateParamValueProperty(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  public final static native boolean HACGCComponent_validateEnabledProperty(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  public final static native boolean HACGCComponent_validatePresetProcProperty(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  public final static native boolean HACGCComponent_validateLogoFileProperty(long jarg1, CustomizerComponent jarg1_, String jarg2);
  /**
   * getCurrentEvaluatedConfigIdErrMsg returns void and writes to jarg2.
   */
  public final static native void HACGCComponent_getCurrentEvaluatedConfigIdErrMsg(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * removeDynamicInterfaces, addDynamicBusInterfaceList and createBusInterfaceList take only the
   * receiver. updateBusInterface takes one address.
   */
  public final static native void HACGCComponent_removeDynamicInterfaces(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_addDynamicBusInterfaceList(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_createBusInterfaceList(long jarg1, CustomizerComponent jarg1_);
  /**
   * getParamDrivenPresets returns an address. addParamDrivenPreset passes a Parameter and a
   * String.
   */
  public final static native long HACGCComponent_getParamDrivenPresets(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_addParamDrivenPreset(long jarg1, CustomizerComponent jarg1_, long jarg2, Parameter jarg2_, String jarg3);
  /**
   * isParamDrivenPresetRunning and setParamDrivenPresetRunning read and write one boolean.
   */
  public final static native boolean HACGCComponent_isParamDrivenPresetRunning(long jarg1, CustomizerComponent jarg1_);
  public final static native void HACGCComponent_setParamDrivenPresetRunning(long jarg1, CustomizerComponent jarg1_, boolean jarg2);
  public final static native void HACGCComponent_updateBusInterface(long jarg1, CustomizerComponent jarg1_, long jarg2);
  /**
   * getSubPresetChoicesForSubPresetParam returns an address for the given name.
   */
  public final static native long HACGCComponent_getSubPresetChoicesForSubPresetParam(long jarg1, CustomizerComponent jarg1_, String jarg2);
  /**
   * new_HACGCParameter takes another Parameter's address and proxy, so a new parameter is built
   * from an existing one, which must be live during the call.
   */
  public final static native long new_HACGCParameter(long jarg1, Parameter jarg1_);
  public final static native void delete_HACGCParameter(long jarg1);
  public final static native String HACGCParameter_getName(long jarg1, Parameter jarg1_);
  /**
   * getOrder returns a double, so order values can be fractional. getId returns a bare address.
   */
  public final static native double HACGCParameter_getOrder(long jarg1, Parameter jarg1_);
  public final static native long HACGCParameter_getId(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getDefaultValue(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getDefaultRangeAsString(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getCurrentValue(long jarg1, Parameter jarg1_);
  /**
   * setCurrentValue passes the new value as a String, so type checks happen on the native side.
   */
  public final static native void HACGCParameter_setCurrentValue(long jarg1, Parameter jarg1_, String jarg2);
  public final static native String HACGCParameter_getStringRange(long jarg1, Parameter jarg1_);
  /**
   * getValueXpathExpr and getEnablementXpathExpr return expression text.
   */
  public final static native String HACGCParameter_getValueXpathExpr(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getEnablementXpathExpr(long jarg1, Parameter jarg1_);
  /**
   * isFloatType and isBitStringType are separate boolean queries. Neither returns the full type.
   */
  public final static native boolean HACGCParameter_isFloatType(long jarg1, Parameter jarg1_);
  public final static native boolean HACGCParameter_isBitStringType(long jarg1, Parameter jarg1_);
  /**
   * getItem passes a name and a StringPairVector, and returns an address.
   */
  public final static native long HACGCParameter_getItem(long jarg1, Parameter jarg1_, String jarg2, long jarg3, StringPairVector jarg3_);
  public final static native void HACGCParameter_setEnabled(long jarg1, Parameter jarg1_, boolean jarg2);
  /**
   * setCurrentRange takes the range as one String in __SWIG_0, as a common-package StringVector in
   * __SWIG_1, or as a coregen StringVector in __SWIG_2.
   */
  public final static native void HACGCParameter_setCurrentRange__SWIG_0(long jarg1, Parameter jarg1_, String jarg2);
  public final static native void HACGCParameter_setCurrentRange__SWIG_1(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  /**
   * The fully qualified coregen StringVector is needed because the plain name StringVector is
   * imported from the common collections package. In Java, a single-type import shadows any other
   * type of the same name.
   */
  public final static native void HACGCParameter_setCurrentRange__SWIG_2(long jarg1, Parameter jarg1_, long jarg2, ui.data.coregen.StringVector jarg2_);
  /**
   * getCurrentRange returns a bare address, not the String or vector that the setters take.
   */
  public final static native long HACGCParameter_getCurrentRange(long jarg1, Parameter jarg1_);
  /**
   * setCurrentValueRange passes a value and then a range, as one String or as a StringVector.
   */
  public final static native void HACGCParameter_setCurrentValueRange__SWIG_0(long jarg1, Parameter jarg1_, String jarg2, String jarg3);
  public final static native void HACGCParameter_setCurrentValueRange__SWIG_1(long jarg1, Parameter jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  /**
   * setDescription and getDescription carry plain text.
   */
  public final static native void HACGCParameter_setDescription(long jarg1, Parameter jarg1_, String jarg2);
  public final static native boolean HACGCParameter_getEnabled(long jarg1, Parameter jarg1_);
  /**
   * setMinimumValue and setMaximumValue take Strings, and getMinimumValue and getMaximumValue
   * return Strings, so bounds cross as text rather than numbers.
   */
  public final static native void HACGCParameter_setMinimumValue(long jarg1, Parameter jarg1_, String jarg2);
  public final static native void HACGCParameter_setMaximumValue(long jarg1, Parameter jarg1_, String jarg2);
  /**
   * setChoicesList returns nothing. setRangeLabels reports through a boolean.
   */
  public final static native void HACGCParameter_setChoicesList(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  public final static native boolean HACGCParameter_setRangeLabels(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  /**
   * setValueValidationChoices passes a StringPairVector.
   */
  public final static native void HACGCParameter_setValueValidationChoices(long jarg1, Parameter jarg1_, long jarg2, StringPairVector jarg2_);
  /**
   * getBitStringLength returns an int, while both setters take a long.
   */
  public final static native int HACGCParameter_getBitStringLength(long jarg1, Parameter jarg1_);
  /**
   * setBitStringLength__SWIG_0 and __SWIG_1 have the same Java parameter types, so the signature
   * alone cannot tell a caller which to use.
   */
  public final static native void HACGCParameter_setBitStringLength__SWIG_0(long jarg1, Parameter jarg1_, long jarg2);
  public final static native void HACGCParameter_setBitStringLength__SWIG_1(long jarg1, Parameter jarg1_, long jarg2);
  /**
   * getRangeType returns an int code with no names declared here.
   */
  public final static native int HACGCParameter_getRangeType(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getMinimumValue(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getMaximumValue(long jarg1, Parameter jarg1_);
  /**
   * getChoicesList fills a StringPairVector in __SWIG_0 or a StringVector in __SWIG_1.
   */
  public final static native void HACGCParameter_getChoicesList__SWIG_0(long jarg1, Parameter jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native void HACGCParameter_getChoicesList__SWIG_1(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  /**
   * basicValidation passes a value and a boolean and returns a boolean.
   */
  public final static native boolean HACGCParameter_basicValidation(long jarg1, Parameter jarg1_, String jarg2, boolean jarg3);
  /**
   * getCaseSensitiveValue returns a boolean, so the value comes back through jarg2.
   */
  public final static native boolean HACGCParameter_getCaseSensitiveValue(long jarg1, Parameter jarg1_, long jarg2);
  /**
   * isValidState and getObjectType take only the receiver.
   */
  public final static native boolean HACGCParameter_isValidState(long jarg1, Parameter jarg1_);
  public final static native int HACGCParameter_getObjectType(long jarg1, Parameter jarg1_);
  public final static native String HACGCParameter_getDescription(long jarg1, Parameter jarg1_);
  /**
   * setDisplayName and getDisplayName carry the parameter's display name.
   */
  public final static native void HACGCParameter_setDisplayName(long jarg1, Parameter jarg1_, String jarg2);
  public final static native String HACGCParameter_getDisplayName(long jarg1, Parameter jarg1_);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCParameter_dump__SWIG_0(long jarg1, Parameter jarg1_, long jarg2);
  public final static native void HACGCParameter_dump__SWIG_1(long jarg1, Parameter jarg1_);
  /**
   * isRangeUpdated and setRangeUpdated read and write one boolean.
   */
  public final static native boolean HACGCParameter_isRangeUpdated(long jarg1, Parameter jarg1_);
  public final static native void HACGCParameter_setRangeUpdated(long jarg1, Parameter jarg1_, boolean jarg2);
  /**
   * validateType checks a String and returns a boolean.
   */
  public final static native boolean HACGCParameter_validateType(long jarg1, Parameter jarg1_, String jarg2);
  /**
   * addValidationDepParams and getFormattedValue pass one bare address. getFormattedValue returns
   * void, so its result is written there.
   */
  public final static native void HACGCParameter_addValidationDepParams(long jarg1, Parameter jarg1_, long jarg2);
  public final static native void HACGCParameter_getFormattedValue(long jarg1, Parameter jarg1_, long jarg2);
  /**
   * setCurrentValueForNewRange takes either a StringVector range or a String.
   */
  public final static native void HACGCParameter_setCurrentValueForNewRange__SWIG_0(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  public final static native void HACGCParameter_setCurrentValueForNewRange__SWIG_1(long jarg1, Parameter jarg1_, String jarg2);
  /**
   * getRadixValue takes an int and returns a String. getRadix returns a boolean and writes its
   * result to jarg2.
   */
  public final static native String HACGCParameter_getRadixValue(long jarg1, Parameter jarg1_, int jarg2);
  public final static native boolean HACGCParameter_getRadix(long jarg1, Parameter jarg1_, long jarg2);
  /**
   * getParameterTypes fills a StringVector.
   */
  public final static native void HACGCParameter_getParameterTypes(long jarg1, Parameter jarg1_, long jarg2, StringVector jarg2_);
  /**
   * addDependentMetaParam stores an int of the kind returned by HACGCComponent_addMetaParam.
   * getDependentMetaParams returns an address.
   */
  public final static native void HACGCParameter_addDependentMetaParam(long jarg1, Parameter jarg1_, int jarg2);
  public final static native long HACGCParameter_getDependentMetaParams(long jarg1, Parameter jarg1_);
  /**
   * new_HACGCPreset takes a GeneratedFile with its proxy, four Strings, an int and a boolean.
   */
  public final static native long new_HACGCPreset(long jarg1, GeneratedFile jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, boolean jarg7);
  public final static native void delete_HACGCPreset(long jarg1);
  /**
   * The Preset getters return Strings, an address for the file, an int type code and two booleans.
   */
  public final static native String HACGCPreset_getName(long jarg1, Preset jarg1_);
  public final static native String HACGCPreset_getDisplayName(long jarg1, Preset jarg1_);
  public final static native long HACGCPreset_getFile(long jarg1, Preset jarg1_);
  public final static native int HACGCPreset_getPresetType(long jarg1, Preset jarg1_);
  public final static native boolean HACGCPreset_isValid(long jarg1, Preset jarg1_);
  public final static native boolean HACGCPreset_isSubPreset(long jarg1, Preset jarg1_);
  public final static native String HACGCPreset_getInfoMsg(long jarg1, Preset jarg1_);
  /**
   * new_HACGCUserParameter, like new_HACGCParameter, builds from an existing object's address and
   * proxy.
   */
  public final static native long new_HACGCUserParameter(long jarg1, UserParameter jarg1_);
  public final static native void delete_HACGCUserParameter(long jarg1);
  public final static native String HACGCUserParameter_getName(long jarg1, UserParameter jarg1_);
  /**
   * getEnabledId returns a bare address.
   */
  public final static native long HACGCUserParameter_getEnabledId(long jarg1, UserParameter jarg1_);
  public final static native String HACGCUserParameter_getDefaultValue(long jarg1, UserParameter jarg1_);
  public final static native String HACGCUserParameter_getDefaultRangeAsString(long jarg1, UserParameter jarg1_);
  /**
   * setUserOverride and setOverriddenByUser are separate setters, and canOverride and isOverridden
   * separate queries. A caller changing one of these must not assume the other changes with it.
   */
  public final static native void HACGCUserParameter_setUserOverride(long jarg1, UserParameter jarg1_, boolean jarg2);
  public final static native void HACGCUserParameter_setOverriddenByUser(long jarg1, UserParameter jarg1_, boolean jarg2);
  public final static native boolean HACGCUserParameter_canOverride(long jarg1, UserParameter jarg1_);
  public final static native boolean HACGCUserParameter_isOverridden(long jarg1, UserParameter jarg1_);
  /**
   * isPropagated, isConstant, isDerived and isDependent are independent boolean queries.
   */
  public final static native boolean HACGCUserParameter_isPropagated(long jarg1, UserParameter jarg1_);
  public final static native void HACGCUserParameter_setPropagatedParameter(long jarg1, UserParameter jarg1_, boolean jarg2);
  public final static native void HACGCUserParameter_setConstantParameter(long jarg1, UserParameter jarg1_, boolean jarg2);
  public final static native boolean HACGCUserParameter_isConstant(long jarg1, UserParameter jarg1_);
  public final static native boolean HACGCUserParameter_isDerived(long jarg1, UserParameter jarg1_);
  public final static native boolean HACGCUserParameter_isDependent(long jarg1, UserParameter jarg1_);
  public final static native int HACGCUserParameter_getObjectType(long jarg1, UserParameter jarg1_);
  /**
   * getName, getParameterName, getFullName and getInterfaceName each return a String.
   */
  public final static native String HACGCUserParameter_getParameterName(long jarg1, UserParameter jarg1_);
  public final static native String HACGCUserParameter_getFullName(long jarg1, UserParameter jarg1_);
  public final static native String HACGCUserParameter_getInterfaceName(long jarg1, UserParameter jarg1_);
  /**
   * isBusParameter and isStaticBusInterface return booleans.
   */
  public final static native boolean HACGCUserParameter_isBusParameter(long jarg1, UserParameter jarg1_);
  public final static native boolean HACGCUserParameter_isStaticBusInterface(long jarg1, UserParameter jarg1_);
  /**
   * isFileType and getFilePath concern file parameters. updateFilePath__SWIG_1 adds a String over
   * __SWIG_0.
   */
  public final static native boolean HACGCUserParameter_isFileType(long jarg1, UserParameter jarg1_);
  public final static native void HACGCUserParameter_updateFilePath__SWIG_0(long jarg1, UserParameter jarg1_);
  public final static native void HACGCUserParameter_updateFilePath__SWIG_1(long jarg1, UserParameter jarg1_, String jarg2);
  /**
   * setCurrentValue takes a UserParameter proxy, though HACGCParameter_setCurrentValue has the
   * same String argument.
   */
  public final static native void HACGCUserParameter_setCurrentValue(long jarg1, UserParameter jarg1_, String jarg2);
  public final static native String HACGCUserParameter_getFilePath(long jarg1, UserParameter jarg1_);
  /**
   * This class declares delete_HACGCPort but no new_HACGCPort, so port addresses reach Java only
   * through other calls.
   */
  public final static native void delete_HACGCPort(long jarg1);
  public final static native String HACGCPort_getName(long jarg1, Port jarg1_);
  public final static native String HACGCPort_getDirection(long jarg1, Port jarg1_);
  public final static native String HACGCPort_getDriverValueFormat(long jarg1, Port jarg1_);
  public final static native boolean HACGCPort_getIsStaticObject(long jarg1, Port jarg1_);
  public final static native boolean HACGCPort_isVector(long jarg1, Port jarg1_);
  /**
   * getLeftVal and getRightVal return ints, alongside the isVector query.
   */
  public final static native int HACGCPort_getLeftVal(long jarg1, Port jarg1_);
  public final static native int HACGCPort_getRightVal(long jarg1, Port jarg1_);
  public final static native boolean HACGCPort_isEnabled(long jarg1, Port jarg1_);
  public final static native int HACGCPort_getObjectType(long jarg1, Port jarg1_);
  /**
   * getDriverValue takes no receiver, so its result depends only on the String and native state.
   */
  public final static native String HACGCPort_getDriverValue(String jarg1);
  /**
   * dump writes to a bare address.
   */
  public final static native void HACGCPort_dump(long jarg1, Port jarg1_, long jarg2);
  /**
   * new_HACGCGuiPort builds from a Port address with its proxy.
   */
  public final static native long new_HACGCGuiPort(long jarg1, Port jarg1_);
  public final static native void delete_HACGCGuiPort(long jarg1);
  public final static native String HACGCGuiPort_getName(long jarg1, GuiPort jarg1_);
  public final static native boolean HACGCGuiPort_isVector(long jarg1, GuiPort jarg1_);
  public final static native int HACGCGuiPort_getLeftVal(long jarg1, GuiPort jarg1_);
  public final static native int HACGCGuiPort_getRightVal(long jarg1, GuiPort jarg1_);
  public final static native boolean HACGCGuiPort_isEnabled(long jarg1, GuiPort jarg1_);
  /**
   * isVisible and setVisible form a boolean pair on GuiPort.
   */
  public final static native boolean HACGCGuiPort_isVisible(long jarg1, GuiPort jarg1_);
  public final static native void HACGCGuiPort_setVisible(long jarg1, GuiPort jarg1_, boolean jarg2);
  public final static native String HACGCGuiPort_getDirection(long jarg1, GuiPort jarg1_);
  /**
   * The GuiBase entries read and write name, tooltip, display name, layout, visibility and enabled
   * state, and return an int element type.
   */
  public final static native String HACGCGuiBase_getName(long jarg1, GuiBase jarg1_);
  public final static native String HACGCGuiBase_getTooltip(long jarg1, GuiBase jarg1_);
  public final static native void HACGCGuiBase_setTooltip(long jarg1, GuiBase jarg1_, String jarg2);
  public final static native String HACGCGuiBase_getDisplayName(long jarg1, GuiBase jarg1_);
  public final static native void HACGCGuiBase_setDisplayName(long jarg1, GuiBase jarg1_, String jarg2);
  public final static native void HACGCGuiBase_setLayout(long jarg1, GuiBase jarg1_, String jarg2);
  public final static native boolean HACGCGuiBase_getVisible(long jarg1, GuiBase jarg1_);
  public final static native void HACGCGuiBase_setVisible(long jarg1, GuiBase jarg1_, boolean jarg2);
  public final static native void HACGCGuiBase_setEnabled(long jarg1, GuiBase jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiBase_getEnabled(long jarg1, GuiBase jarg1_);
  public final static native int HACGCGuiBase_getElementType(long jarg1, GuiBase jarg1_);
  /**
   * isOwnedTooltip and isOwnedDisplayName return booleans. isCustomizerGuiElement is a separate
   * query.
   */
  public final static native boolean HACGCGuiBase_isOwnedTooltip(long jarg1, GuiBase jarg1_);
  public final static native boolean HACGCGuiBase_isOwnedDisplayName(long jarg1, GuiBase jarg1_);
  public final static native boolean HACGCGuiBase_isCustomizerGuiElement(long jarg1, GuiBase jarg1_);
  /**
   * delete_HACGCGuiBase and delete_HACGCGuiCommon take only addresses and invalidate nothing on
   * the Java side.
   */
  public final static native void delete_HACGCGuiBase(long jarg1);
  public final static native void delete_HACGCGuiCommon(long jarg1);
  /**
   * The add calls create child elements and return their addresses. addPage__SWIG_0 passes a
   * String, a boolean and an int, and each later suffix drops the last argument of the one before.
   */
  public final static native long HACGCGuiCommon_addPage__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3, int jarg4);
  public final static native long HACGCGuiCommon_addPage__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3);
  public final static native long HACGCGuiCommon_addPage__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addGTWidget has three forms, with two, one or no booleans after the String.
   */
  public final static native long HACGCGuiCommon_addGTWidget__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3, boolean jarg4);
  public final static native long HACGCGuiCommon_addGTWidget__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3);
  public final static native long HACGCGuiCommon_addGTWidget__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addGroup__SWIG_1 drops the boolean of __SWIG_0.
   */
  public final static native long HACGCGuiCommon_addGroup__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3);
  public final static native long HACGCGuiCommon_addGroup__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addTable drops the last argument in each later suffix, from String, int, int and two booleans
   * down to the String alone. Its shortest constructor, new_HACGCGuiTable__SWIG_2, still takes two
   * ints, so with the shorter add forms any missing values are chosen natively.
   */
  public final static native long HACGCGuiCommon_addTable__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6);
  public final static native long HACGCGuiCommon_addTable__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addTable__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long HACGCGuiCommon_addTable__SWIG_3(long jarg1, GuiElement jarg1_, String jarg2, int jarg3);
  public final static native long HACGCGuiCommon_addTable__SWIG_4(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addBitTable__SWIG_1 drops the trailing boolean of __SWIG_0.
   */
  public final static native long HACGCGuiCommon_addBitTable__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addBitTable__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * addGraph has three forms: three Strings and a boolean, three Strings, and two Strings.
   */
  public final static native long HACGCGuiCommon_addGraph__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addGraph__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native long HACGCGuiCommon_addGraph__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  /**
   * addPanel__SWIG_1 drops the boolean.
   */
  public final static native long HACGCGuiCommon_addPanel__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, boolean jarg3);
  public final static native long HACGCGuiCommon_addPanel__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addCustomWidget__SWIG_1 drops the third String.
   */
  public final static native long HACGCGuiCommon_addCustomWidget__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native long HACGCGuiCommon_addCustomWidget__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  /**
   * addImage__SWIG_1 drops the trailing boolean after the name and two ints.
   */
  public final static native long HACGCGuiCommon_addImage__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addImage__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, int jarg3, int jarg4);
  /**
   * addParam drops the last argument in each later suffix. For example, __SWIG_0 passes two
   * Strings, three booleans and a String, while __SWIG_5 passes one String. It passes names, not
   * Parameter addresses, unlike the GuiParam constructors.
   */
  public final static native long HACGCGuiCommon_addParam__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7);
  public final static native long HACGCGuiCommon_addParam__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native long HACGCGuiCommon_addParam__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addParam__SWIG_3(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native long HACGCGuiCommon_addParam__SWIG_4(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  public final static native long HACGCGuiCommon_addParam__SWIG_5(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addParams takes names as one String in __SWIG_0 or as a StringVector in __SWIG_1.
   */
  public final static native void HACGCGuiCommon_addParams__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2);
  public final static native void HACGCGuiCommon_addParams__SWIG_1(long jarg1, GuiElement jarg1_, long jarg2, StringVector jarg2_);
  /**
   * addDynamicText drops a trailing boolean in each later suffix, from five down to none.
   * new_HACGCGuiText__SWIG_0 takes six booleans, so the text calls here never pass the sixth from
   * Java.
   */
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_3(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_4(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native long HACGCGuiCommon_addDynamicText__SWIG_5(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  /**
   * addStaticText follows the same boolean chain as addDynamicText.
   */
  public final static native long HACGCGuiCommon_addStaticText__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native long HACGCGuiCommon_addStaticText__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long HACGCGuiCommon_addStaticText__SWIG_2(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native long HACGCGuiCommon_addStaticText__SWIG_3(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4, boolean jarg5);
  public final static native long HACGCGuiCommon_addStaticText__SWIG_4(long jarg1, GuiElement jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native long HACGCGuiCommon_addStaticText__SWIG_5(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  /**
   * addRow and addIndent take only the receiver and return nothing.
   */
  public final static native void HACGCGuiCommon_addRow(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_addIndent(long jarg1, GuiElement jarg1_);
  /**
   * get_HACGCGuiCommon_LeftCanavasName takes no arguments. isLeftCanvas checks a given element.
   */
  public final static native String get_HACGCGuiCommon_LeftCanavasName();
  public final static native boolean HACGCGuiCommon_isLeftCanvas(long jarg1, GuiElement jarg1_);
  /**
   * These GuiCommon accessors repeat the GuiBase tooltip and display-name calls for a GuiElement
   * proxy, and add a tooltip-updated flag.
   */
  public final static native String HACGCGuiCommon_getName(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_isOwnedTooltip(long jarg1, GuiElement jarg1_);
  public final static native String HACGCGuiCommon_getTooltip(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setTooltip(long jarg1, GuiElement jarg1_, String jarg2);
  public final static native boolean HACGCGuiCommon_isTooltipUpdated(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setTooltipUpdated(long jarg1, GuiElement jarg1_, boolean jarg2);
  /**
   * setTabPlacement takes an int code, and four boolean queries report placement.
   */
  public final static native void HACGCGuiCommon_setTabPlacement(long jarg1, GuiElement jarg1_, int jarg2);
  public final static native boolean HACGCGuiCommon_isTabPlacementLeft(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_isTabPlacementRight(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_isTabPlacementTop(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_isTabPlacementBottom(long jarg1, GuiElement jarg1_);
  /**
   * isNavigator and setNavigator form a boolean pair.
   */
  public final static native boolean HACGCGuiCommon_isNavigator(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setNavigator(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native String HACGCGuiCommon_getDisplayName(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setDisplayName(long jarg1, GuiElement jarg1_, String jarg2);
  public final static native boolean HACGCGuiCommon_getVisible(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setVisible(long jarg1, GuiElement jarg1_, boolean jarg2);
  /**
   * getLayout returns a boolean, while setLayout takes a boolean in __SWIG_0 or a String in
   * __SWIG_1.
   */
  public final static native boolean HACGCGuiCommon_getLayout(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setLayout__SWIG_0(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native void HACGCGuiCommon_setLayout__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * getParent, getParentIPView, getIPView and getParentPage return bare addresses.
   */
  public final static native long HACGCGuiCommon_getParent__SWIG_0(long jarg1, GuiElement jarg1_);
  public final static native long HACGCGuiCommon_getParentIPView__SWIG_0(long jarg1, GuiElement jarg1_);
  public final static native long HACGCGuiCommon_getIPView(long jarg1, GuiElement jarg1_);
  /**
   * getParentGuiData__SWIG_0 adds a boolean over __SWIG_1.
   */
  public final static native long HACGCGuiCommon_getParentGuiData__SWIG_0(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native long HACGCGuiCommon_getParentGuiData__SWIG_1(long jarg1, GuiElement jarg1_);
  public final static native long HACGCGuiCommon_getParentPage(long jarg1, GuiElement jarg1_);
  /**
   * getType and getElementType are separate int queries.
   */
  public final static native int HACGCGuiCommon_getType(long jarg1, GuiElement jarg1_);
  public final static native int HACGCGuiCommon_getElementType(long jarg1, GuiElement jarg1_);
  /**
   * getGuiElements returns an address.
   */
  public final static native long HACGCGuiCommon_getGuiElements(long jarg1, GuiElement jarg1_);
  /**
   * getGuiElement__SWIG_0 adds an int over the name in __SWIG_1.
   */
  public final static native long HACGCGuiCommon_getGuiElement__SWIG_0(long jarg1, GuiElement jarg1_, String jarg2, int jarg3);
  public final static native long HACGCGuiCommon_getGuiElement__SWIG_1(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * addGuiElem__SWIG_0 passes an int after the child, and __SWIG_1 omits it.
   */
  public final static native void HACGCGuiCommon_addGuiElem__SWIG_0(long jarg1, GuiElement jarg1_, long jarg2, GuiElement jarg2_, int jarg3);
  public final static native void HACGCGuiCommon_addGuiElem__SWIG_1(long jarg1, GuiElement jarg1_, long jarg2, GuiElement jarg2_);
  /**
   * findElem takes an int and a String and returns an address.
   */
  public final static native long HACGCGuiCommon_findElem(long jarg1, GuiElement jarg1_, int jarg2, String jarg3);
  /**
   * setEnabled and getEnabled form a boolean pair on GuiCommon.
   */
  public final static native void HACGCGuiCommon_setEnabled(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiCommon_getEnabled(long jarg1, GuiElement jarg1_);
  /**
   * setParamControlledPane and paramControlledPaneExists form a boolean pair.
   */
  public final static native void HACGCGuiCommon_setParamControlledPane(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiCommon_paramControlledPaneExists(long jarg1, GuiElement jarg1_);
  /**
   * getXmlData returns an address. XmlData_getValue reads the String from an XmlData proxy.
   */
  public final static native long HACGCGuiCommon_getXmlData(long jarg1, GuiElement jarg1_, String jarg2);
  public final static native String XmlData_getValue(long jarg1, XmlData jarg1_);
  /**
   * setLocked and getLocked form a boolean pair, and setProperty and getProperty store Strings by
   * name.
   */
  public final static native boolean HACGCGuiCommon_getLocked(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_setLocked(long jarg1, GuiElement jarg1_, boolean jarg2);
  public final static native void HACGCGuiCommon_setProperty(long jarg1, GuiElement jarg1_, String jarg2, String jarg3);
  public final static native String HACGCGuiCommon_getProperty(long jarg1, GuiElement jarg1_, String jarg2);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCGuiCommon_dump__SWIG_0(long jarg1, GuiElement jarg1_, long jarg2);
  public final static native void HACGCGuiCommon_dump__SWIG_1(long jarg1, GuiElement jarg1_);
  /**
   * removeChild and unparentChild each pass the child's address with its proxy, and
   * removeGuiParams takes only the receiver.
   */
  public final static native void HACGCGuiCommon_removeGuiParams(long jarg1, GuiElement jarg1_);
  public final static native void HACGCGuiCommon_removeChild(long jarg1, GuiElement jarg1_, long jarg2, GuiElement jarg2_);
  public final static native void HACGCGuiCommon_unparentChild(long jarg1, GuiElement jarg1_, long jarg2, GuiElement jarg2_);
  /**
   * getIndexFromPageCount maps two ints to an int, and getChildIndex returns a child's int
   * position.
   */
  public final static native int HACGCGuiCommon_getIndexFromPageCount(long jarg1, GuiElement jarg1_, int jarg2, int jarg3);
  public final static native int HACGCGuiCommon_getChildIndex(long jarg1, GuiElement jarg1_, long jarg2, GuiElement jarg2_);
  /**
   * canFireGuiUpdateEvent, canMoveUp and canMoveDown return booleans. They can be checked before
   * calling HACGCGuiData_moveGuiElem.
   */
  public final static native boolean HACGCGuiCommon_canFireGuiUpdateEvent(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_canMoveUp(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_canMoveDown(long jarg1, GuiElement jarg1_);
  /**
   * removeAllGuiElements takes only the receiver. isBoardPage returns a boolean.
   */
  public final static native void HACGCGuiCommon_removeAllGuiElements(long jarg1, GuiElement jarg1_);
  public final static native boolean HACGCGuiCommon_isBoardPage(long jarg1, GuiElement jarg1_);
  /**
   * new_HACGCGuiGroup takes the owning HACGCGuiData, a parent GuiElement and a name, plus an
   * optional boolean. The page, panel, table, bit table, text, graph, GT widget, custom widget and
   * image constructors share the same data-parent-name lead.
   */
  public final static native long new_HACGCGuiGroup__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, boolean jarg4);
  public final static native long new_HACGCGuiGroup__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3);
  public final static native void delete_HACGCGuiGroup(long jarg1);
  public final static native int HACGCGuiGroup_getType(long jarg1, HACGCGuiGroup jarg1_);
  public final static native int HACGCGuiGroup_getElementType(long jarg1, HACGCGuiGroup jarg1_);
  /**
   * getParamHeader returns an address, and setParamHeader passes a GuiParam with its proxy.
   */
  public final static native long HACGCGuiGroup_getParamHeader(long jarg1, HACGCGuiGroup jarg1_);
  public final static native void HACGCGuiGroup_setParamHeader(long jarg1, HACGCGuiGroup jarg1_, long jarg2, GuiParam jarg2_);
  /**
   * isCollapsible and startCollapsed are separate booleans. setCollapsible__SWIG_0 sets two
   * booleans, and __SWIG_1 sets one.
   */
  public final static native boolean HACGCGuiGroup_isCollapsible(long jarg1, HACGCGuiGroup jarg1_);
  public final static native boolean HACGCGuiGroup_startCollapsed(long jarg1, HACGCGuiGroup jarg1_);
  public final static native void HACGCGuiGroup_setCollapsible__SWIG_0(long jarg1, HACGCGuiGroup jarg1_, boolean jarg2, boolean jarg3);
  public final static native void HACGCGuiGroup_setCollapsible__SWIG_1(long jarg1, HACGCGuiGroup jarg1_, boolean jarg2);
  public final static native void HACGCGuiGroup_dump__SWIG_0(long jarg1, HACGCGuiGroup jarg1_, long jarg2);
  public final static native void HACGCGuiGroup_dump__SWIG_1(long jarg1, HACGCGuiGroup jarg1_);
  /**
   * new_HACGCGuiIndent, like new_HACGCGuiRow, takes only the owning data and a parent, with no
   * name.
   */
  public final static native long new_HACGCGuiIndent(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_);
  public final static native void delete_HACGCGuiIndent(long jarg1);
  public final static native int HACGCGuiIndent_getType(long jarg1, HACGCGuiIndent jarg1_);
  public final static native int HACGCGuiIndent_getElementType(long jarg1, HACGCGuiIndent jarg1_);
  public final static native void HACGCGuiIndent_dump__SWIG_0(long jarg1, HACGCGuiIndent jarg1_, long jarg2);
  public final static native void HACGCGuiIndent_dump__SWIG_1(long jarg1, HACGCGuiIndent jarg1_);
  /**
   * The page constructors mirror the group constructors, with an optional trailing boolean.
   */
  public final static native long new_HACGCGuiPage__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, boolean jarg4);
  public final static native long new_HACGCGuiPage__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3);
  public final static native void delete_HACGCGuiPage(long jarg1);
  public final static native int HACGCGuiPage_getType(long jarg1, HACGCGuiPage jarg1_);
  public final static native int HACGCGuiPage_getElementType(long jarg1, HACGCGuiPage jarg1_);
  public final static native void HACGCGuiPage_dump(long jarg1, HACGCGuiPage jarg1_, long jarg2);
  /**
   * getGroupNode and setGroupNode carry one String on a page.
   */
  public final static native String HACGCGuiPage_getGroupNode(long jarg1, HACGCGuiPage jarg1_);
  public final static native void HACGCGuiPage_setGroupNode(long jarg1, HACGCGuiPage jarg1_, String jarg2);
  /**
   * The panel constructors mirror the group and page constructors.
   */
  public final static native long new_HACGCGuiPanel__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, boolean jarg4);
  public final static native long new_HACGCGuiPanel__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3);
  public final static native void delete_HACGCGuiPanel(long jarg1);
  public final static native int HACGCGuiPanel_getType(long jarg1, HACGCGuiPanel jarg1_);
  public final static native int HACGCGuiPanel_getElementType(long jarg1, HACGCGuiPanel jarg1_);
  public final static native void HACGCGuiPanel_dump(long jarg1, HACGCGuiPanel jarg1_, long jarg2);
  /**
   * The HACGPGuiParam constructors take the coregen Parameter, named in full because a Parameter
   * type of this package exists too. They have seven forms, each dropping the last argument of the
   * one before.
   */
  public final static native long new_HACGPGuiParam__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9, String jarg10);
  public final static native long new_HACGPGuiParam__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9);
  public final static native long new_HACGPGuiParam__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native long new_HACGPGuiParam__SWIG_3(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7);
  public final static native long new_HACGPGuiParam__SWIG_4(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5, boolean jarg6);
  public final static native long new_HACGPGuiParam__SWIG_5(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4, String jarg5);
  public final static native long new_HACGPGuiParam__SWIG_6(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, ui.data.coregen.Parameter jarg3_, String jarg4);
  public final static native void delete_HACGPGuiParam(long jarg1);
  /**
   * setWidget takes an int in __SWIG_0 or a String in __SWIG_1. getWidgetTypeFromString and
   * getStringForWidgetType, which take no receiver, convert between those two forms.
   */
  public final static native void HACGPGuiParam_setWidget__SWIG_0(long jarg1, GuiParam jarg1_, int jarg2);
  public final static native void HACGPGuiParam_setWidget__SWIG_1(long jarg1, GuiParam jarg1_, String jarg2);
  public final static native int HACGPGuiParam_getWidget(long jarg1, GuiParam jarg1_);
  public final static native int HACGPGuiParam_getWidgetTypeFromString(String jarg1);
  public final static native String HACGPGuiParam_getStringForWidgetType(int jarg1);
  public final static native int HACGPGuiParam_getType(long jarg1, GuiParam jarg1_);
  public final static native int HACGPGuiParam_getElementType(long jarg1, GuiParam jarg1_);
  /**
   * getXMLParam returns an address, and fromGuiElement returns an address for a GuiElement.
   */
  public final static native long HACGPGuiParam_getXMLParam(long jarg1, GuiParam jarg1_);
  public final static native long HACGPGuiParam_fromGuiElement(long jarg1, GuiElement jarg1_);
  /**
   * getCOEKeyList returns an address, and setCOEKeyList passes a StringVector.
   */
  public final static native long HACGPGuiParam_getCOEKeyList(long jarg1, GuiParam jarg1_);
  /**
   * These GuiParam display-name and tooltip accessors mirror the GuiCommon ones for a GuiParam
   * proxy.
   */
  public final static native void HACGPGuiParam_setDisplayName(long jarg1, GuiParam jarg1_, String jarg2);
  public final static native void HACGPGuiParam_setTooltip(long jarg1, GuiParam jarg1_, String jarg2);
  public final static native String HACGPGuiParam_getDisplayName(long jarg1, GuiParam jarg1_);
  public final static native String HACGPGuiParam_getTooltip(long jarg1, GuiParam jarg1_);
  public final static native boolean HACGPGuiParam_isOwnedDisplayName(long jarg1, GuiParam jarg1_);
  public final static native void HACGPGuiParam_setCOEKeyList(long jarg1, GuiParam jarg1_, long jarg2, StringVector jarg2_);
  /**
   * setCellLocation drops a trailing int in each later suffix, from four ints down to two.
   */
  public final static native void HACGPGuiParam_setCellLocation__SWIG_0(long jarg1, GuiParam jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void HACGPGuiParam_setCellLocation__SWIG_1(long jarg1, GuiParam jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void HACGPGuiParam_setCellLocation__SWIG_2(long jarg1, GuiParam jarg1_, int jarg2, int jarg3);
  /**
   * These show and is calls pair the label, range-label and bit-length booleans.
   */
  public final static native boolean HACGPGuiParam_isLabelDisplayed(long jarg1, GuiParam jarg1_);
  public final static native boolean HACGPGuiParam_isRangeLabelDisplayed(long jarg1, GuiParam jarg1_);
  public final static native void HACGPGuiParam_showLabel(long jarg1, GuiParam jarg1_, boolean jarg2);
  public final static native void HACGPGuiParam_showRangeLabel(long jarg1, GuiParam jarg1_, boolean jarg2);
  public final static native void HACGPGuiParam_showBitLength(long jarg1, GuiParam jarg1_, boolean jarg2);
  public final static native boolean HACGPGuiParam_isBitLengthDisplayed(long jarg1, GuiParam jarg1_);
  /**
   * setRangeTooltip stores a tooltip under a String key, and getRangeTooltip reads it back by the
   * same key.
   */
  public final static native void HACGPGuiParam_setRangeTooltip(long jarg1, GuiParam jarg1_, String jarg2, String jarg3);
  public final static native String HACGPGuiParam_getRangeTooltip(long jarg1, GuiParam jarg1_, String jarg2);
  /**
   * getEnabled reads the GuiParam's enabled state.
   */
  public final static native boolean HACGPGuiParam_getEnabled(long jarg1, GuiParam jarg1_);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGPGuiParam_dump__SWIG_0(long jarg1, GuiParam jarg1_, long jarg2);
  public final static native void HACGPGuiParam_dump__SWIG_1(long jarg1, GuiParam jarg1_);
  /**
   * getPParameter and getParameterTypes return addresses, and setParameterTypes passes one String.
   */
  public final static native long HACGPGuiParam_getPParameter(long jarg1, GuiParam jarg1_);
  public final static native long HACGPGuiParam_getParameterTypes(long jarg1, GuiParam jarg1_);
  public final static native void HACGPGuiParam_setParameterTypes(long jarg1, GuiParam jarg1_, String jarg2);
  /**
   * getFileExtension returns a String.
   */
  public final static native String HACGPGuiParam_getFileExtension(long jarg1, GuiParam jarg1_);
  /**
   * getBitStringWidth returns an int. setBitStringWidth takes an int in __SWIG_0 or a String in
   * __SWIG_1.
   */
  public final static native int HACGPGuiParam_getBitStringWidth(long jarg1, GuiParam jarg1_);
  public final static native void HACGPGuiParam_setBitStringWidth__SWIG_0(long jarg1, GuiParam jarg1_, int jarg2);
  public final static native void HACGPGuiParam_setBitStringWidth__SWIG_1(long jarg1, GuiParam jarg1_, String jarg2);
  /**
   * getBitStringWidthBasedValue returns a String.
   */
  public final static native String HACGPGuiParam_getBitStringWidthBasedValue(long jarg1, GuiParam jarg1_);
  /**
   * The HACGCGuiParam constructors match the HACGPGuiParam ones but take a UserParameter, with the
   * same seven-step trailing drop.
   */
  public final static native long new_HACGCGuiParam__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9, String jarg10);
  public final static native long new_HACGCGuiParam__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9);
  public final static native long new_HACGCGuiParam__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native long new_HACGCGuiParam__SWIG_3(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5, boolean jarg6, boolean jarg7);
  public final static native long new_HACGCGuiParam__SWIG_4(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5, boolean jarg6);
  public final static native long new_HACGCGuiParam__SWIG_5(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4, String jarg5);
  public final static native long new_HACGCGuiParam__SWIG_6(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, UserParameter jarg3_, String jarg4);
  public final static native void delete_HACGCGuiParam(long jarg1);
  /**
   * getXMLParam returns an address.
   */
  public final static native long HACGCGuiParam_getXMLParam(long jarg1, HACGCGuiParam jarg1_);
  /**
   * setBDPropagate and getBDPropagate carry one String.
   */
  public final static native void HACGCGuiParam_setBDPropagate(long jarg1, HACGCGuiParam jarg1_, String jarg2);
  public final static native String HACGCGuiParam_getBDPropagate(long jarg1, HACGCGuiParam jarg1_);
  /**
   * lookupTooltip takes a key and returns a String, and resolve takes a key and returns an
   * address.
   */
  public final static native String HACGCGuiParam_lookupTooltip(long jarg1, HACGCGuiParam jarg1_, String jarg2);
  public final static native long HACGCGuiParam_resolve(long jarg1, HACGCGuiParam jarg1_, String jarg2);
  /**
   * canOverrideByBDOrXgui returns a boolean.
   */
  public final static native boolean HACGCGuiParam_canOverrideByBDOrXgui(long jarg1, HACGCGuiParam jarg1_);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCGuiParam_dump__SWIG_0(long jarg1, HACGCGuiParam jarg1_, long jarg2);
  public final static native void HACGCGuiParam_dump__SWIG_1(long jarg1, HACGCGuiParam jarg1_);
  /**
   * new_HACGCGuiRow takes only the data and a parent.
   */
  public final static native long new_HACGCGuiRow(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_);
  public final static native void delete_HACGCGuiRow(long jarg1);
  public final static native int HACGCGuiRow_getType(long jarg1, HACGCGuiRow jarg1_);
  public final static native int HACGCGuiRow_getElementType(long jarg1, HACGCGuiRow jarg1_);
  public final static native void HACGCGuiRow_dump__SWIG_0(long jarg1, HACGCGuiRow jarg1_, long jarg2);
  public final static native void HACGCGuiRow_dump__SWIG_1(long jarg1, HACGCGuiRow jarg1_);
  /**
   * TableCells holds eight int fields as set_/get_ pairs (row1, row2, col1, col2, newrow1,
   * newrow2, newcol1, newcol2) and one element address, guiObj.
   */
  public final static native void set_Cells_in_Table__row1(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__row1(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__row2(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__row2(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__col1(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__col1(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__col2(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__col2(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__newrow1(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__newrow1(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__newrow2(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__newrow2(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__newcol1(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__newcol1(long jarg1, TableCells jarg1_);
  public final static native void set_Cells_in_Table__newcol2(long jarg1, TableCells jarg1_, int jarg2);
  public final static native int get_Cells_in_Table__newcol2(long jarg1, TableCells jarg1_);
  /**
   * set_Cells_in_Table__guiObj passes the element with its proxy. get_Cells_in_Table__guiObj
   * returns a bare address for the caller to wrap.
   */
  public final static native void set_Cells_in_Table__guiObj(long jarg1, TableCells jarg1_, long jarg2, GuiElement jarg2_);
  public final static native long get_Cells_in_Table__guiObj(long jarg1, TableCells jarg1_);
  /**
   * The table constructors drop a trailing boolean in each later suffix. Each keeps the name and
   * two ints.
   */
  public final static native long new_HACGCGuiTable__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, int jarg4, int jarg5, boolean jarg6, boolean jarg7);
  public final static native long new_HACGCGuiTable__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, int jarg4, int jarg5, boolean jarg6);
  public final static native long new_HACGCGuiTable__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, int jarg4, int jarg5);
  public final static native void delete_HACGCGuiTable(long jarg1);
  public final static native int HACGCGuiTable_getType(long jarg1, HACGCGuiTable jarg1_);
  public final static native int HACGCGuiTable_getElementType(long jarg1, HACGCGuiTable jarg1_);
  /**
   * getMaxRows, getMaxColumns and getMaxCellElements return ints.
   */
  public final static native int HACGCGuiTable_getMaxRows(long jarg1, HACGCGuiTable jarg1_);
  public final static native int HACGCGuiTable_getMaxColumns(long jarg1, HACGCGuiTable jarg1_);
  /**
   * modifyElement drops a trailing int in each later suffix, from five ints down to three.
   */
  public final static native void HACGCGuiTable_modifyElement__SWIG_0(long jarg1, HACGCGuiTable jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void HACGCGuiTable_modifyElement__SWIG_1(long jarg1, HACGCGuiTable jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void HACGCGuiTable_modifyElement__SWIG_2(long jarg1, HACGCGuiTable jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * storeElement passes an element with its proxy and two to four ints, and returns a boolean.
   */
  public final static native boolean HACGCGuiTable_storeElement__SWIG_0(long jarg1, HACGCGuiTable jarg1_, long jarg2, GuiElement jarg2_, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native boolean HACGCGuiTable_storeElement__SWIG_1(long jarg1, HACGCGuiTable jarg1_, long jarg2, GuiElement jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native boolean HACGCGuiTable_storeElement__SWIG_2(long jarg1, HACGCGuiTable jarg1_, long jarg2, GuiElement jarg2_, int jarg3, int jarg4);
  /**
   * isGridDisplayed and setGridDisplay form a boolean pair.
   */
  public final static native boolean HACGCGuiTable_isGridDisplayed(long jarg1, HACGCGuiTable jarg1_);
  public final static native void HACGCGuiTable_setGridDisplay(long jarg1, HACGCGuiTable jarg1_, boolean jarg2);
  public final static native int HACGCGuiTable_getMaxCellElements(long jarg1, HACGCGuiTable jarg1_);
  /**
   * computeCellLocations takes only the receiver and returns nothing.
   */
  public final static native void HACGCGuiTable_computeCellLocations(long jarg1, HACGCGuiTable jarg1_);
  /**
   * getNewCoordinates passes two ints and two bare addresses and returns nothing. Any results can
   * come back only through the two addresses.
   */
  public final static native void HACGCGuiTable_getNewCoordinates(long jarg1, HACGCGuiTable jarg1_, int jarg2, int jarg3, long jarg4, long jarg5);
  /**
   * getCellElemStartIter and getCellElemEndIter return two addresses.
   */
  public final static native long HACGCGuiTable_getCellElemStartIter(long jarg1, HACGCGuiTable jarg1_);
  public final static native long HACGCGuiTable_getCellElemEndIter(long jarg1, HACGCGuiTable jarg1_);
  /**
   * setRowsHide and setColumnsHide pass an IntVector from the common collections package.
   */
  public final static native boolean HACGCGuiTable_setRowsHide(long jarg1, HACGCGuiTable jarg1_, long jarg2, IntVector jarg2_);
  /**
   * isRowVisible and isColumnVisible take an int index.
   */
  public final static native boolean HACGCGuiTable_isRowVisible(long jarg1, HACGCGuiTable jarg1_, int jarg2);
  public final static native boolean HACGCGuiTable_isColumnVisible(long jarg1, HACGCGuiTable jarg1_, int jarg2);
  /**
   * getVisibleRows and getVisibleColumns return addresses, and the count calls return ints.
   */
  public final static native long HACGCGuiTable_getVisibleRows(long jarg1, HACGCGuiTable jarg1_);
  public final static native boolean HACGCGuiTable_setColumnsHide(long jarg1, HACGCGuiTable jarg1_, long jarg2, IntVector jarg2_);
  public final static native long HACGCGuiTable_getVisibleColumns(long jarg1, HACGCGuiTable jarg1_);
  public final static native int HACGCGuiTable_getRowsVisibleCount(long jarg1, HACGCGuiTable jarg1_);
  public final static native int HACGCGuiTable_getColumnsVisibleCount(long jarg1, HACGCGuiTable jarg1_);
  /**
   * getCellElements returns an address, and isTableModified returns a boolean.
   */
  public final static native long HACGCGuiTable_getCellElements(long jarg1, HACGCGuiTable jarg1_);
  public final static native boolean HACGCGuiTable_isTableModified(long jarg1, HACGCGuiTable jarg1_);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCGuiTable_dump__SWIG_0(long jarg1, HACGCGuiTable jarg1_, long jarg2);
  public final static native void HACGCGuiTable_dump__SWIG_1(long jarg1, HACGCGuiTable jarg1_);
  /**
   * setTableHeader and hasTableHeader form a boolean pair.
   */
  public final static native void HACGCGuiTable_setTableHeader(long jarg1, HACGCGuiTable jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiTable_hasTableHeader(long jarg1, HACGCGuiTable jarg1_);
  /**
   * new_HACGCGuiBitTable__SWIG_1 drops the trailing boolean.
   */
  public final static native long new_HACGCGuiBitTable__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5, boolean jarg6);
  public final static native long new_HACGCGuiBitTable__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native void delete_HACGCGuiBitTable(long jarg1);
  public final static native int HACGCGuiBitTable_getType(long jarg1, GuiBitTable jarg1_);
  public final static native int HACGCGuiBitTable_getElementType(long jarg1, GuiBitTable jarg1_);
  /**
   * getRows and getColumns return addresses.
   */
  public final static native long HACGCGuiBitTable_getRows(long jarg1, GuiBitTable jarg1_);
  public final static native long HACGCGuiBitTable_getColumns(long jarg1, GuiBitTable jarg1_);
  /**
   * The bit-table dump forms follow the same two shapes.
   */
  public final static native void HACGCGuiBitTable_dump__SWIG_0(long jarg1, GuiBitTable jarg1_, long jarg2);
  public final static native void HACGCGuiBitTable_dump__SWIG_1(long jarg1, GuiBitTable jarg1_);
  /**
   * The text constructors drop a trailing boolean in each later suffix, from six down to one.
   */
  public final static native long new_HACGCGuiText__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9, boolean jarg10);
  public final static native long new_HACGCGuiText__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native long new_HACGCGuiText__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native long new_HACGCGuiText__SWIG_3(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long new_HACGCGuiText__SWIG_4(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5, boolean jarg6);
  public final static native long new_HACGCGuiText__SWIG_5(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, boolean jarg5);
  public final static native void delete_HACGCGuiText(long jarg1);
  public final static native int HACGCGuiText_getType(long jarg1, HACGCGuiText jarg1_);
  public final static native int HACGCGuiText_getElementType(long jarg1, HACGCGuiText jarg1_);
  /**
   * getText, getStaticText and getTclProc return Strings, and setText stores one.
   */
  public final static native String HACGCGuiText_getText(long jarg1, HACGCGuiText jarg1_);
  public final static native String HACGCGuiText_getStaticText(long jarg1, HACGCGuiText jarg1_);
  public final static native String HACGCGuiText_getTclProc(long jarg1, HACGCGuiText jarg1_);
  public final static native void HACGCGuiText_setText(long jarg1, HACGCGuiText jarg1_, String jarg2);
  /**
   * needsEvaluation returns a boolean.
   */
  public final static native boolean HACGCGuiText_needsEvaluation(long jarg1, HACGCGuiText jarg1_);
  /**
   * setBorderDisplay and isBorderDisplayed form a boolean pair.
   */
  public final static native void HACGCGuiText_setBorderDisplay(long jarg1, HACGCGuiText jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiText_isBorderDisplayed(long jarg1, HACGCGuiText jarg1_);
  /**
   * setCellLocation follows the same four-to-two int chain as on GuiParam.
   */
  public final static native void HACGCGuiText_setCellLocation__SWIG_0(long jarg1, HACGCGuiText jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void HACGCGuiText_setCellLocation__SWIG_1(long jarg1, HACGCGuiText jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void HACGCGuiText_setCellLocation__SWIG_2(long jarg1, HACGCGuiText jarg1_, int jarg2, int jarg3);
  /**
   * centerAlignText, hyperTextPresent and canSelect are setters, each paired with an is query.
   * isLargeText has no setter among these calls.
   */
  public final static native void HACGCGuiText_centerAlignText(long jarg1, HACGCGuiText jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiText_isCenterAligned(long jarg1, HACGCGuiText jarg1_);
  public final static native void HACGCGuiText_hyperTextPresent(long jarg1, HACGCGuiText jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiText_isHyperText(long jarg1, HACGCGuiText jarg1_);
  public final static native boolean HACGCGuiText_isLargeText(long jarg1, HACGCGuiText jarg1_);
  public final static native void HACGCGuiText_canSelect(long jarg1, HACGCGuiText jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiText_isSelectableText(long jarg1, HACGCGuiText jarg1_);
  /**
   * dump writes to an address.
   */
  public final static native void HACGCGuiText_dump(long jarg1, HACGCGuiText jarg1_, long jarg2);
  /**
   * getStrForGuiElemType takes no receiver and maps an int to a String.
   */
  public final static native String getStrForGuiElemType(int jarg1);
  /**
   * new_HACGCGuiRGB__SWIG_0 takes no arguments, and __SWIG_1 takes three ints.
   */
  public final static native long new_HACGCGuiRGB__SWIG_0();
  public final static native long new_HACGCGuiRGB__SWIG_1(int jarg1, int jarg2, int jarg3);
  public final static native void delete_HACGCGuiRGB(long jarg1);
  /**
   * getColorbyName takes no receiver and returns an address.
   */
  public final static native long HACGCGuiRGB_getColorbyName(String jarg1);
  /**
   * setColor takes a String, and getRed, getGreen and getBlue return ints.
   */
  public final static native void HACGCGuiRGB_setColor(long jarg1, RgbColor jarg1_, String jarg2);
  public final static native int HACGCGuiRGB_getRed(long jarg1, RgbColor jarg1_);
  public final static native int HACGCGuiRGB_getGreen(long jarg1, RgbColor jarg1_);
  public final static native int HACGCGuiRGB_getBlue(long jarg1, RgbColor jarg1_);
  /**
   * setRGB takes three ints in __SWIG_0 or three Strings in __SWIG_1.
   */
  public final static native void HACGCGuiRGB_setRGB__SWIG_0(long jarg1, RgbColor jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void HACGCGuiRGB_setRGB__SWIG_1(long jarg1, RgbColor jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * new_HACGCGraphDataSet__SWIG_0 takes a String, and __SWIG_1 takes nothing.
   */
  public final static native long new_HACGCGraphDataSet__SWIG_0(String jarg1);
  public final static native long new_HACGCGraphDataSet__SWIG_1();
  public final static native void delete_HACGCGraphDataSet(long jarg1);
  /**
   * getColor and getLineColor return addresses. setColor takes a String, and setLineColor takes an
   * RgbColor with its proxy.
   */
  public final static native long HACGCGraphDataSet_getColor(long jarg1, GraphDataSet jarg1_);
  public final static native void HACGCGraphDataSet_setColor(long jarg1, GraphDataSet jarg1_, String jarg2);
  public final static native long HACGCGraphDataSet_getLineColor(long jarg1, GraphDataSet jarg1_);
  public final static native void HACGCGraphDataSet_setLineColor(long jarg1, GraphDataSet jarg1_, long jarg2, RgbColor jarg2_);
  /**
   * The data set carries display name, name and tooltip Strings.
   */
  public final static native String HACGCGraphDataSet_getDisplayName(long jarg1, GraphDataSet jarg1_);
  public final static native void HACGCGraphDataSet_setDisplayName(long jarg1, GraphDataSet jarg1_, String jarg2);
  public final static native String HACGCGraphDataSet_getName(long jarg1, GraphDataSet jarg1_);
  /**
   * setCoordinates and getCoordinates carry a bare address. getItem takes an int index and returns
   * an address, and getSize returns an int count.
   */
  public final static native void HACGCGraphDataSet_setCoordinates(long jarg1, GraphDataSet jarg1_, long jarg2);
  public final static native long HACGCGraphDataSet_getItem(long jarg1, GraphDataSet jarg1_, int jarg2);
  public final static native long HACGCGraphDataSet_getCoordinates(long jarg1, GraphDataSet jarg1_);
  public final static native int HACGCGraphDataSet_getSize(long jarg1, GraphDataSet jarg1_);
  public final static native String HACGCGraphDataSet_getTooltip(long jarg1, GraphDataSet jarg1_);
  public final static native void HACGCGraphDataSet_setTooltip(long jarg1, GraphDataSet jarg1_, String jarg2);
  /**
   * GraphAxis exposes minValue, maxValue and delta as doubles, axisName as a String and atCentre
   * as a boolean, each as a set_/get_ pair.
   */
  public final static native void set_HACGCGraphAxis_minValue(long jarg1, GraphAxis jarg1_, double jarg2);
  public final static native double get_HACGCGraphAxis_minValue(long jarg1, GraphAxis jarg1_);
  public final static native void set_HACGCGraphAxis_maxValue(long jarg1, GraphAxis jarg1_, double jarg2);
  public final static native double get_HACGCGraphAxis_maxValue(long jarg1, GraphAxis jarg1_);
  public final static native void set_HACGCGraphAxis_delta(long jarg1, GraphAxis jarg1_, double jarg2);
  public final static native double get_HACGCGraphAxis_delta(long jarg1, GraphAxis jarg1_);
  public final static native void set_HACGCGraphAxis_axisName(long jarg1, GraphAxis jarg1_, String jarg2);
  public final static native String get_HACGCGraphAxis_axisName(long jarg1, GraphAxis jarg1_);
  public final static native void set_HACGCGraphAxis_atCentre(long jarg1, GraphAxis jarg1_, boolean jarg2);
  public final static native boolean get_HACGCGraphAxis_atCentre(long jarg1, GraphAxis jarg1_);
  /**
   * new_HACGCGraphAxis__SWIG_1 builds from another axis's address and proxy, and __SWIG_0 takes
   * nothing.
   */
  public final static native long new_HACGCGraphAxis__SWIG_0();
  public final static native long new_HACGCGraphAxis__SWIG_1(long jarg1, GraphAxis jarg1_);
  /**
   * GraphLegend exposes direction as an int and title as a String.
   */
  public final static native void set_HACGCGraphLegend_direction(long jarg1, GraphLegend jarg1_, int jarg2);
  public final static native int get_HACGCGraphLegend_direction(long jarg1, GraphLegend jarg1_);
  public final static native void set_HACGCGraphLegend_title(long jarg1, GraphLegend jarg1_, String jarg2);
  public final static native String get_HACGCGraphLegend_title(long jarg1, GraphLegend jarg1_);
  public final static native long new_HACGCGraphLegend();
  /**
   * The graph constructors drop a trailing argument in each later suffix.
   */
  public final static native long new_HACGCGuiGraph__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5, boolean jarg6);
  public final static native long new_HACGCGuiGraph__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native long new_HACGCGuiGraph__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4);
  public final static native void delete_HACGCGuiGraph(long jarg1);
  /**
   * getChartbyName and getDirectionbyName map Strings to ints. getDirection maps an int back to a
   * String, and none of the three takes a receiver.
   */
  public final static native int HACGCGuiGraph_getChartbyName(String jarg1);
  public final static native int HACGCGuiGraph_getDirectionbyName(String jarg1);
  public final static native String HACGCGuiGraph_getDirection(int jarg1);
  public final static native int HACGCGuiGraph_getType(long jarg1, HACGCGuiGraph jarg1_);
  public final static native int HACGCGuiGraph_getElementType(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * setAxis__SWIG_0 adds a trailing boolean over __SWIG_1.
   */
  public final static native void HACGCGuiGraph_setAxis__SWIG_0(long jarg1, HACGCGuiGraph jarg1_, double jarg2, double jarg3, double jarg4, String jarg5, boolean jarg6, boolean jarg7);
  public final static native void HACGCGuiGraph_setAxis__SWIG_1(long jarg1, HACGCGuiGraph jarg1_, double jarg2, double jarg3, double jarg4, String jarg5, boolean jarg6);
  /**
   * setAxisRange__SWIG_0 adds a boolean over the two doubles.
   */
  public final static native void HACGCGuiGraph_setAxisRange__SWIG_0(long jarg1, HACGCGuiGraph jarg1_, double jarg2, double jarg3, boolean jarg4);
  public final static native void HACGCGuiGraph_setAxisRange__SWIG_1(long jarg1, HACGCGuiGraph jarg1_, double jarg2, double jarg3);
  /**
   * getAxis__SWIG_0 passes a boolean, and __SWIG_1 omits it. Both return addresses.
   */
  public final static native long HACGCGuiGraph_getAxis__SWIG_0(long jarg1, HACGCGuiGraph jarg1_, boolean jarg2);
  public final static native long HACGCGuiGraph_getAxis__SWIG_1(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * setChartType takes a String and returns a boolean, while getChartType returns an int.
   */
  public final static native boolean HACGCGuiGraph_setChartType(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  public final static native int HACGCGuiGraph_getChartType(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * setTitle and getTitle carry a String. setLegendVisible and isLegendVisible form a boolean
   * pair.
   */
  public final static native void HACGCGuiGraph_setTitle(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  public final static native String HACGCGuiGraph_getTitle(long jarg1, HACGCGuiGraph jarg1_);
  public final static native void HACGCGuiGraph_setLegendVisible(long jarg1, HACGCGuiGraph jarg1_, boolean jarg2);
  /**
   * getLegend returns an address.
   */
  public final static native long HACGCGuiGraph_getLegend(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * setLegend takes a String direction in __SWIG_0 or an int in __SWIG_1, each with a title.
   * setLegendDirection has the same String and int forms and returns a boolean.
   */
  public final static native void HACGCGuiGraph_setLegend__SWIG_0(long jarg1, HACGCGuiGraph jarg1_, String jarg2, String jarg3);
  public final static native void HACGCGuiGraph_setLegend__SWIG_1(long jarg1, HACGCGuiGraph jarg1_, int jarg2, String jarg3);
  public final static native boolean HACGCGuiGraph_setLegendDirection__SWIG_0(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  public final static native boolean HACGCGuiGraph_setLegendDirection__SWIG_1(long jarg1, HACGCGuiGraph jarg1_, int jarg2);
  public final static native boolean HACGCGuiGraph_isLegendVisible(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * createDataSet passes two Strings, an address and two more Strings.
   */
  public final static native void HACGCGuiGraph_createDataSet(long jarg1, HACGCGuiGraph jarg1_, String jarg2, String jarg3, long jarg4, String jarg5, String jarg6);
  /**
   * getListofDataSets returns an address. getDataSet and removeDataSet take a name.
   */
  public final static native long HACGCGuiGraph_getListofDataSets(long jarg1, HACGCGuiGraph jarg1_);
  public final static native long HACGCGuiGraph_getDataSet(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  public final static native void HACGCGuiGraph_removeDataSet(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  /**
   * getWidth and setWidth carry the width as a String.
   */
  public final static native String HACGCGuiGraph_getWidth(long jarg1, HACGCGuiGraph jarg1_);
  public final static native void HACGCGuiGraph_setWidth(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  /**
   * displayCoordinates returns a boolean, and getDisplayCoordinateType returns an int.
   */
  public final static native boolean HACGCGuiGraph_displayCoordinates(long jarg1, HACGCGuiGraph jarg1_, String jarg2);
  public final static native int HACGCGuiGraph_getDisplayCoordinateType(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * getProcName returns a String.
   */
  public final static native String HACGCGuiGraph_getProcName(long jarg1, HACGCGuiGraph jarg1_);
  /**
   * GTConnection exposes clk and dest as Strings and usequadpll as a boolean.
   */
  public final static native void set_HACGCGTConnection_clk(long jarg1, GTConnection jarg1_, String jarg2);
  public final static native String get_HACGCGTConnection_clk(long jarg1, GTConnection jarg1_);
  public final static native void set_HACGCGTConnection_dest(long jarg1, GTConnection jarg1_, String jarg2);
  public final static native String get_HACGCGTConnection_dest(long jarg1, GTConnection jarg1_);
  public final static native void set_HACGCGTConnection_usequadpll(long jarg1, GTConnection jarg1_, boolean jarg2);
  public final static native boolean get_HACGCGTConnection_usequadpll(long jarg1, GTConnection jarg1_);
  /**
   * new_HACGCGTConnection takes two Strings and a boolean.
   */
  public final static native long new_HACGCGTConnection(String jarg1, String jarg2, boolean jarg3);
  /**
   * The GT widget constructors drop a trailing boolean in each later suffix.
   */
  public final static native long new_HACGCGuiGTWidget__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, boolean jarg4, boolean jarg5);
  public final static native long new_HACGCGuiGTWidget__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, boolean jarg4);
  public final static native long new_HACGCGuiGTWidget__SWIG_2(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3);
  public final static native void delete_HACGCGuiGTWidget(long jarg1);
  public final static native int HACGCGuiGTWidget_getType(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native int HACGCGuiGTWidget_getElementType(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * setQuadNum and setOctalNum take ints, and their getters return ints.
   */
  public final static native void HACGCGuiGTWidget_setQuadNum(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2);
  public final static native void HACGCGuiGTWidget_setOctalNum(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2);
  public final static native int HACGCGuiGTWidget_getQuadNum(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native int HACGCGuiGTWidget_getOctalNum(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * havePLLs returns a boolean.
   */
  public final static native boolean HACGCGuiGTWidget_havePLLs(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * getGTName and getClkName take two int indexes and return Strings.
   */
  public final static native String HACGCGuiGTWidget_getGTName(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2, int jarg3);
  public final static native String HACGCGuiGTWidget_getClkName(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2, int jarg3);
  /**
   * useQuadPLL takes one int index. setUseQuadPLL, setClkName and setGTName return booleans.
   */
  public final static native boolean HACGCGuiGTWidget_useQuadPLL(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2);
  public final static native boolean HACGCGuiGTWidget_setUseQuadPLL(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2, boolean jarg3);
  public final static native boolean HACGCGuiGTWidget_setClkName(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native boolean HACGCGuiGTWidget_setGTName(long jarg1, HACGCGuiGTWidget jarg1_, int jarg2, int jarg3, String jarg4);
  /**
   * addConnection passes two Strings and a boolean, the same fields as new_HACGCGTConnection.
   * removeConnection takes one String.
   */
  public final static native boolean HACGCGuiGTWidget_addConnection(long jarg1, HACGCGuiGTWidget jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean HACGCGuiGTWidget_removeConnection(long jarg1, HACGCGuiGTWidget jarg1_, String jarg2);
  /**
   * clearConnections takes only the receiver, and getConnections returns an address.
   */
  public final static native void HACGCGuiGTWidget_clearConnections(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native long HACGCGuiGTWidget_getConnections(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * getGTNames and getClkNames return single Strings, while the getList variants return addresses.
   */
  public final static native String HACGCGuiGTWidget_getGTNames(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native String HACGCGuiGTWidget_getClkNames(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native long HACGCGuiGTWidget_getListGTNames(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native long HACGCGuiGTWidget_getListClkNames(long jarg1, HACGCGuiGTWidget jarg1_);
  public final static native long HACGCGuiGTWidget_getListUseQuadPlls(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * setGTType and getGTType carry a String.
   */
  public final static native void HACGCGuiGTWidget_setGTType(long jarg1, HACGCGuiGTWidget jarg1_, String jarg2);
  public final static native String HACGCGuiGTWidget_getGTType(long jarg1, HACGCGuiGTWidget jarg1_);
  /**
   * new_HACGCGuiCustomWidget takes three Strings after the data and parent.
   */
  public final static native long new_HACGCGuiCustomWidget(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native void delete_HACGCGuiCustomWidget(long jarg1);
  /**
   * These getters return Strings.
   */
  public final static native String HACGCGuiCustomWidget_getCustomWidgetClass(long jarg1, HACGCGuiCustomWidget jarg1_);
  public final static native String HACGCGuiCustomWidget_getCustomWidgetName(long jarg1, HACGCGuiCustomWidget jarg1_);
  public final static native String HACGCGuiCustomWidget_getHierParamName(long jarg1, HACGCGuiCustomWidget jarg1_);
  public final static native String HACGCGuiCustomWidget_getPageNames(long jarg1, HACGCGuiCustomWidget jarg1_);
  /**
   * getType and getElementType return ints.
   */
  public final static native int HACGCGuiCustomWidget_getType(long jarg1, HACGCGuiCustomWidget jarg1_);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCGuiCustomWidget_dump__SWIG_0(long jarg1, HACGCGuiCustomWidget jarg1_, long jarg2);
  public final static native void HACGCGuiCustomWidget_dump__SWIG_1(long jarg1, HACGCGuiCustomWidget jarg1_);
  public final static native int HACGCGuiCustomWidget_getElementType(long jarg1, HACGCGuiCustomWidget jarg1_);
  /**
   * getParamValue takes a name and returns a String.
   */
  public final static native String HACGCGuiCustomWidget_getParamValue(long jarg1, HACGCGuiCustomWidget jarg1_, String jarg2);
  /**
   * new_HACGCGuiImage__SWIG_1 drops the trailing boolean.
   */
  public final static native long new_HACGCGuiImage__SWIG_0(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, int jarg4, int jarg5, boolean jarg6);
  public final static native long new_HACGCGuiImage__SWIG_1(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, int jarg4, int jarg5);
  public final static native void delete_HACGCGuiImage(long jarg1);
  public final static native int HACGCGuiImage_getType(long jarg1, HACGCGuiImage jarg1_);
  public final static native int HACGCGuiImage_getElementType(long jarg1, HACGCGuiImage jarg1_);
  /**
   * setImage and getImage carry a String, and getWidth and getHeight return ints.
   */
  public final static native void HACGCGuiImage_setImage(long jarg1, HACGCGuiImage jarg1_, String jarg2);
  public final static native String HACGCGuiImage_getImage(long jarg1, HACGCGuiImage jarg1_);
  public final static native int HACGCGuiImage_getWidth(long jarg1, HACGCGuiImage jarg1_);
  public final static native int HACGCGuiImage_getHeight(long jarg1, HACGCGuiImage jarg1_);
  /**
   * setCellLocation follows the same four-to-two int chain as on GuiParam.
   */
  public final static native void HACGCGuiImage_setCellLocation__SWIG_0(long jarg1, HACGCGuiImage jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void HACGCGuiImage_setCellLocation__SWIG_1(long jarg1, HACGCGuiImage jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void HACGCGuiImage_setCellLocation__SWIG_2(long jarg1, HACGCGuiImage jarg1_, int jarg2, int jarg3);
  /**
   * dump__SWIG_0 writes to an address, and __SWIG_1 takes only the receiver.
   */
  public final static native void HACGCGuiImage_dump__SWIG_0(long jarg1, HACGCGuiImage jarg1_, long jarg2);
  public final static native void HACGCGuiImage_dump__SWIG_1(long jarg1, HACGCGuiImage jarg1_);
  /**
   * The HACGCGuiData constructors come in four families, each with and without a trailing boolean:
   * controller and component, an IPComponentDefinition, nothing at all, and controller and
   * component plus a parent HACGCGuiData.
   */
  public final static native long new_HACGCGuiData__SWIG_0(long jarg1, HACGCController jarg1_, long jarg2, CustomizerComponent jarg2_, boolean jarg3);
  public final static native long new_HACGCGuiData__SWIG_1(long jarg1, HACGCController jarg1_, long jarg2, CustomizerComponent jarg2_);
  public final static native long new_HACGCGuiData__SWIG_2(long jarg1, IPComponentDefinition jarg1_, boolean jarg2);
  public final static native long new_HACGCGuiData__SWIG_3(long jarg1, IPComponentDefinition jarg1_);
  public final static native long new_HACGCGuiData__SWIG_4(boolean jarg1);
  public final static native long new_HACGCGuiData__SWIG_5();
  public final static native long new_HACGCGuiData__SWIG_6(long jarg1, HACGCController jarg1_, long jarg2, CustomizerComponent jarg2_, long jarg3, HACGCGuiData jarg3_, boolean jarg4);
  public final static native long new_HACGCGuiData__SWIG_7(long jarg1, HACGCController jarg1_, long jarg2, CustomizerComponent jarg2_, long jarg3, HACGCGuiData jarg3_);
  /**
   * delete_HACGCGuiData takes only an address.
   */
  public final static native void delete_HACGCGuiData(long jarg1);
  /**
   * getComponent, getPComponent and getLeftIpView return bare addresses.
   */
  public final static native long HACGCGuiData_getComponent__SWIG_0(long jarg1, HACGCGuiData jarg1_);
  public final static native long HACGCGuiData_getPComponent__SWIG_0(long jarg1, HACGCGuiData jarg1_);
  public final static native long HACGCGuiData_getLeftIpView__SWIG_0(long jarg1, HACGCGuiData jarg1_);
  /**
   * setComponent and setController each pass an address with its proxy.
   */
  public final static native void HACGCGuiData_setComponent(long jarg1, HACGCGuiData jarg1_, long jarg2, CustomizerComponent jarg2_);
  public final static native void HACGCGuiData_setController(long jarg1, HACGCGuiData jarg1_, long jarg2, HACGCController jarg2_);
  /**
   * getGuiParam__SWIG_0 adds a boolean over __SWIG_1.
   */
  public final static native long HACGCGuiData_getGuiParam__SWIG_0(long jarg1, HACGCGuiData jarg1_, String jarg2, boolean jarg3);
  public final static native long HACGCGuiData_getGuiParam__SWIG_1(long jarg1, HACGCGuiData jarg1_, String jarg2);
  /**
   * addParamToList stores a GuiParam under a name, and removeParamFromList drops it by the same
   * name.
   */
  public final static native void HACGCGuiData_addParamToList(long jarg1, HACGCGuiData jarg1_, String jarg2, long jarg3, GuiParam jarg3_);
  public final static native void HACGCGuiData_removeParamFromList(long jarg1, HACGCGuiData jarg1_, String jarg2);
  /**
   * getInvalidPageAndErrorMessage returns an address.
   */
  public final static native long HACGCGuiData_getInvalidPageAndErrorMessage(long jarg1, HACGCGuiData jarg1_);
  /**
   * getKeyListForParam and setKeyListForParam read and write a StringVector for a GuiParam.
   */
  public final static native long HACGCGuiData_getKeyListForParam(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiParam jarg2_);
  public final static native void HACGCGuiData_setKeyListForParam(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiParam jarg2_, long jarg3, StringVector jarg3_);
  /**
   * getType and getElementType return ints.
   */
  public final static native int HACGCGuiData_getType(long jarg1, HACGCGuiData jarg1_);
  public final static native int HACGCGuiData_getElementType(long jarg1, HACGCGuiData jarg1_);
  /**
   * These calls are boolean get/set pairs for the GUI lock, the default UI and the symbol
   * visibility.
   */
  public final static native void HACGCGuiData_setGuiLock(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiData_getGuiLock(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setDefaultUI(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  public final static native boolean HACGCGuiData_isDefaultUI(long jarg1, HACGCGuiData jarg1_);
  public final static native boolean HACGCGuiData_isIpSymbolVisible(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setIpSymbolVisible(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  /**
   * setIpLogo and getIpLogo carry a String.
   */
  public final static native void HACGCGuiData_setIpLogo(long jarg1, HACGCGuiData jarg1_, String jarg2);
  public final static native String HACGCGuiData_getIpLogo(long jarg1, HACGCGuiData jarg1_);
  /**
   * setDefaultPagetoDisplay passes a page with its proxy, and getDefaultPagetoDisplay returns an
   * address.
   */
  public final static native void HACGCGuiData_setDefaultPagetoDisplay(long jarg1, HACGCGuiData jarg1_, long jarg2, HACGCGuiPage jarg2_);
  public final static native long HACGCGuiData_getDefaultPagetoDisplay(long jarg1, HACGCGuiData jarg1_);
  /**
   * getPageLocation returns an int.
   */
  public final static native int HACGCGuiData_getPageLocation(long jarg1, HACGCGuiData jarg1_);
  /**
   * isClockTabEnabled and getClockText are read-only. setClockTabProperties passes a StringVector.
   */
  public final static native boolean HACGCGuiData_isClockTabEnabled(long jarg1, HACGCGuiData jarg1_);
  public final static native String HACGCGuiData_getClockText(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setClockTabProperties(long jarg1, HACGCGuiData jarg1_, long jarg2, StringVector jarg2_);
  /**
   * isWizardMode and setWizardMode, and isViewChangeAllowed and allowViewChange, are boolean
   * pairs. setViewType and getViewType carry an int.
   */
  public final static native boolean HACGCGuiData_isWizardMode(long jarg1, HACGCGuiData jarg1_);
  public final static native boolean HACGCGuiData_isViewChangeAllowed(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setWizardMode(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  public final static native void HACGCGuiData_allowViewChange(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  public final static native void HACGCGuiData_setViewType(long jarg1, HACGCGuiData jarg1_, int jarg2);
  public final static native int HACGCGuiData_getViewType(long jarg1, HACGCGuiData jarg1_);
  /**
   * isDisabledPinsHidden and setHidingDisabledPins form a boolean pair.
   */
  public final static native boolean HACGCGuiData_isDisabledPinsHidden(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setHidingDisabledPins(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  /**
   * setObjectColor passes three Strings for an element. getObjectColor returns a boolean and
   * writes into the RgbColor given as jarg3.
   */
  public final static native void HACGCGuiData_setObjectColor(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native boolean HACGCGuiData_getObjectColor(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, long jarg3, RgbColor jarg3_);
  /**
   * evalProc returns an int and writes to jarg3.
   */
  public final static native int HACGCGuiData_evalProc(long jarg1, HACGCGuiData jarg1_, String jarg2, long jarg3);
  /**
   * checkTheWidgetTypeOfPresetParam returns a boolean.
   */
  public final static native boolean HACGCGuiData_checkTheWidgetTypeOfPresetParam(long jarg1, HACGCGuiData jarg1_);
  /**
   * removeGuiElem, moveGuiElem and relocateGuiElem return booleans. relocateGuiElem also passes a
   * target element.
   */
  public final static native boolean HACGCGuiData_removeGuiElem(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_);
  public final static native boolean HACGCGuiData_moveGuiElem(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, int jarg3);
  public final static native boolean HACGCGuiData_relocateGuiElem(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_, int jarg3, long jarg4, GuiElement jarg4_);
  /**
   * isPackagerGuiData returns a boolean.
   */
  public final static native boolean HACGCGuiData_isPackagerGuiData(long jarg1, HACGCGuiData jarg1_);
  /**
   * cloneForComponent passes an IPComponentDefinition and returns an address.
   */
  public final static native long HACGCGuiData_cloneForComponent(long jarg1, HACGCGuiData jarg1_, long jarg2, IPComponentDefinition jarg2_);
  /**
   * addGuiElementToUniqueList and isGuiElementUnique take an int and a String.
   */
  public final static native void HACGCGuiData_addGuiElementToUniqueList(long jarg1, HACGCGuiData jarg1_, int jarg2, String jarg3);
  public final static native boolean HACGCGuiData_isGuiElementUnique(long jarg1, HACGCGuiData jarg1_, int jarg2, String jarg3);
  /**
   * copyFrom passes a GuiElement with its proxy.
   */
  public final static native void HACGCGuiData_copyFrom(long jarg1, HACGCGuiData jarg1_, long jarg2, GuiElement jarg2_);
  /**
   * setGuiDataDirty and isGuiDataDirty form a boolean pair. setUpdateProcValue and
   * getUpdateProcValue carry a String.
   */
  public final static native void HACGCGuiData_setGuiDataDirty(long jarg1, HACGCGuiData jarg1_, boolean jarg2);
  public final static native String HACGCGuiData_getUpdateProcValue(long jarg1, HACGCGuiData jarg1_);
  public final static native boolean HACGCGuiData_isGuiDataDirty(long jarg1, HACGCGuiData jarg1_);
  public final static native void HACGCGuiData_setUpdateProcValue(long jarg1, HACGCGuiData jarg1_, String jarg2);
  /**
   * update and getName act on an ActionListener2.
   */
  public final static native void HACGCActionListener_update(long jarg1, ActionListener2 jarg1_);
  public final static native String HACGCActionListener_getName(long jarg1, ActionListener2 jarg1_);
  /**
   * new_HACGCJCustomizer builds from a Customizer2 in __SWIG_0 or a SimpleCustomizer in __SWIG_1.
   */
  public final static native long new_HACGCJCustomizer__SWIG_0(long jarg1, Customizer2 jarg1_);
  public final static native long new_HACGCJCustomizer__SWIG_1(long jarg1, SimpleCustomizer jarg1_);
  public final static native void delete_HACGCJCustomizer(long jarg1);
  /**
   * getCustomizer and getSimpleCustomizer return addresses. update and updateBoundary take only
   * the receiver.
   */
  public final static native long HACGCJCustomizer_getCustomizer(long jarg1, Customizer jarg1_);
  public final static native long HACGCJCustomizer_getSimpleCustomizer(long jarg1, Customizer jarg1_);
  public final static native void HACGCJCustomizer_update(long jarg1, Customizer jarg1_);
  public final static native String HACGCJCustomizer_getName(long jarg1, Customizer jarg1_);
  /**
   * getInitializationErrors returns an address.
   */
  public final static native long HACGCJCustomizer_getInitializationErrors(long jarg1, Customizer jarg1_);
  public final static native void HACGCJCustomizer_updateBoundary(long jarg1, Customizer jarg1_);
  /**
   * The two downcast calls return an Object, not a typed proxy, so the caller must check or cast
   * the result to the type it needs.
   */
  public final static native Object HACGCGuiCommon_downcast(long jarg1, GuiElement jarg1_);
  public final static native Object HACGPGuiParam_downcast(long jarg1, GuiParam jarg1_);
  /**
   * registerJVM returns an int.
   */
  public final static native int HACGCJCustomizer_registerJVM(long jarg1, Customizer jarg1_);
  /**
   * StringPair exposes first and second as Strings.
   */
  public final static native void set_HACGCPairStrStr_first(long jarg1, StringPair jarg1_, String jarg2);
  public final static native String get_HACGCPairStrStr_first(long jarg1, StringPair jarg1_);
  public final static native void set_HACGCPairStrStr_second(long jarg1, StringPair jarg1_, String jarg2);
  public final static native String get_HACGCPairStrStr_second(long jarg1, StringPair jarg1_);
  /**
   * new_HACGCPairStrStr takes no arguments, and delete_HACGCPairStrStr takes an address.
   */
  public final static native long new_HACGCPairStrStr();
  public final static native void delete_HACGCPairStrStr(long jarg1);
  /**
   * DoublePair exposes first and second as doubles.
   */
  public final static native void set_HACGCPairDoubleDouble_first(long jarg1, DoublePair jarg1_, double jarg2);
  public final static native double get_HACGCPairDoubleDouble_first(long jarg1, DoublePair jarg1_);
  public final static native void set_HACGCPairDoubleDouble_second(long jarg1, DoublePair jarg1_, double jarg2);
  public final static native double get_HACGCPairDoubleDouble_second(long jarg1, DoublePair jarg1_);
  /**
   * new_HACGCPairDoubleDouble takes no arguments, and delete_HACGCPairDoubleDouble takes an
   * address.
   */
  public final static native long new_HACGCPairDoubleDouble();
  public final static native void delete_HACGCPairDoubleDouble(long jarg1);
  /**
   * The pair vector uses new/delete, push_back, size, clear and createIter. A reader calls
   * createIter, calls next while hasNext is true, wraps each returned address as a StringPair and
   * finally passes the iterator to its own delete call. size returns an int, so it cannot report
   * more than Integer.MAX_VALUE entries.
   */
  public final static native long new_HACGCVectorPairStrStr();
  public final static native void delete_HACGCVectorPairStrStr(long jarg1);
  public final static native void HACGCVectorPairStrStr_push_back(long jarg1, StringPairVector jarg1_, long jarg2, StringPair jarg2_);
  public final static native int HACGCVectorPairStrStr_size(long jarg1, StringPairVector jarg1_);
  public final static native void HACGCVectorPairStrStr_clear(long jarg1, StringPairVector jarg1_);
  public final static native long HACGCVectorPairStrStr_createIter(long jarg1, StringPairVector jarg1_);
  public final static native long HACGCVectorPairStrStrItr_next(long jarg1, StringPairVectorIterator jarg1_);
  public final static native boolean HACGCVectorPairStrStrItr_hasNext(long jarg1, StringPairVectorIterator jarg1_);
  public final static native void delete_HACGCVectorPairStrStrItr(long jarg1);
  /**
   * The vector of pair vectors follows the same shape, with StringPairVector elements.
   */
  public final static native long new_HACGCVectorOfVectorPairStrStr();
  public final static native void delete_HACGCVectorOfVectorPairStrStr(long jarg1);
  public final static native void HACGCVectorOfVectorPairStrStr_push_back(long jarg1, PairVectorVector jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native int HACGCVectorOfVectorPairStrStr_size(long jarg1, PairVectorVector jarg1_);
  public final static native void HACGCVectorOfVectorPairStrStr_clear(long jarg1, PairVectorVector jarg1_);
  public final static native long HACGCVectorOfVectorPairStrStr_createIter(long jarg1, PairVectorVector jarg1_);
  public final static native long HACGCVectorOfVectorPairStrStrItr_next(long jarg1, PairVectorVectorIterator jarg1_);
  public final static native boolean HACGCVectorOfVectorPairStrStrItr_hasNext(long jarg1, PairVectorVectorIterator jarg1_);
  public final static native void delete_HACGCVectorOfVectorPairStrStrItr(long jarg1);
  /**
   * StringPairEntry pairs a String first with a StringPairVector second.
   * get_PairStringAndVectorPairStrStr_second returns a bare address for the caller to wrap.
   */
  public final static native void set_PairStringAndVectorPairStrStr_first(long jarg1, StringPairEntry jarg1_, String jarg2);
  public final static native String get_PairStringAndVectorPairStrStr_first(long jarg1, StringPairEntry jarg1_);
  public final static native void set_PairStringAndVectorPairStrStr_second(long jarg1, StringPairEntry jarg1_, long jarg2, StringPairVector jarg2_);
  public final static native long get_PairStringAndVectorPairStrStr_second(long jarg1, StringPairEntry jarg1_);
  /**
   * new_PairStringAndVectorPairStrStr takes no arguments.
   */
  public final static native long new_PairStringAndVectorPairStrStr();
  public final static native void delete_PairStringAndVectorPairStrStr(long jarg1);
  /**
   * The entry vector follows the same push_back, size, clear and iterator shape.
   */
  public final static native long new_VectorPairStringAndVectorPairStrStr();
  public final static native void delete_VectorPairStringAndVectorPairStrStr(long jarg1);
  public final static native void VectorPairStringAndVectorPairStrStr_push_back(long jarg1, StringPairEntryVector jarg1_, long jarg2, StringPairEntry jarg2_);
  public final static native int VectorPairStringAndVectorPairStrStr_size(long jarg1, StringPairEntryVector jarg1_);
  public final static native void VectorPairStringAndVectorPairStrStr_clear(long jarg1, StringPairEntryVector jarg1_);
  public final static native long VectorPairStringAndVectorPairStrStr_createIter(long jarg1, StringPairEntryVector jarg1_);
  public final static native long VectorPairStringAndVectorPairStrStrItr_next(long jarg1, StringPairEntryIterator jarg1_);
  public final static native boolean VectorPairStringAndVectorPairStrStrItr_hasNext(long jarg1, StringPairEntryIterator jarg1_);
  public final static native void delete_VectorPairStringAndVectorPairStrStrItr(long jarg1);
  /**
   * The GuiCommonPtr iterator calls come before the vector calls. Iterators come only from
   * createIter, as no new_ is declared for them.
   */
  public final static native long HSTVectorHACGCGuiCommonPtrItr_next(long jarg1, GuiCommonPtrIterator jarg1_);
  public final static native boolean HSTVectorHACGCGuiCommonPtrItr_hasNext(long jarg1, GuiCommonPtrIterator jarg1_);
  public final static native void delete_HSTVectorHACGCGuiCommonPtrItr(long jarg1);
  /**
   * The GuiCommonPtr vector takes GuiElement proxies in push_back.
   */
  public final static native long new_HSTVectorHACGCGuiCommonPtr();
  public final static native void delete_HSTVectorHACGCGuiCommonPtr(long jarg1);
  public final static native void HSTVectorHACGCGuiCommonPtr_push_back(long jarg1, GuiCommonPtrVector jarg1_, long jarg2, GuiElement jarg2_);
  public final static native int HSTVectorHACGCGuiCommonPtr_size(long jarg1, GuiCommonPtrVector jarg1_);
  public final static native void HSTVectorHACGCGuiCommonPtr_clear(long jarg1, GuiCommonPtrVector jarg1_);
  public final static native long HSTVectorHACGCGuiCommonPtr_createIter(long jarg1, GuiCommonPtrVector jarg1_);
  /**
   * The GraphDataSet vector follows the same shape.
   */
  public final static native long new_HSTVectorHACGCGraphDataSet();
  public final static native void delete_HSTVectorHACGCGraphDataSet(long jarg1);
  public final static native void HSTVectorHACGCGraphDataSet_push_back(long jarg1, GraphDataSetVector jarg1_, long jarg2, GraphDataSet jarg2_);
  public final static native int HSTVectorHACGCGraphDataSet_size(long jarg1, GraphDataSetVector jarg1_);
  public final static native void HSTVectorHACGCGraphDataSet_clear(long jarg1, GraphDataSetVector jarg1_);
  public final static native long HSTVectorHACGCGraphDataSet_createIter(long jarg1, GraphDataSetVector jarg1_);
  public final static native long HSTVectorHACGCGraphDataSetItr_next(long jarg1, GraphDataSetIterator jarg1_);
  public final static native boolean HSTVectorHACGCGraphDataSetItr_hasNext(long jarg1, GraphDataSetIterator jarg1_);
  public final static native void delete_HSTVectorHACGCGraphDataSetItr(long jarg1);
  /**
   * The TableCells vector follows the same shape.
   */
  public final static native long new_HSTVectorHACGCCellsinTable();
  public final static native void delete_HSTVectorHACGCCellsinTable(long jarg1);
  public final static native void HSTVectorHACGCCellsinTable_push_back(long jarg1, CellsInTableVector jarg1_, long jarg2, TableCells jarg2_);
  public final static native int HSTVectorHACGCCellsinTable_size(long jarg1, CellsInTableVector jarg1_);
  public final static native void HSTVectorHACGCCellsinTable_clear(long jarg1, CellsInTableVector jarg1_);
  public final static native long HSTVectorHACGCCellsinTable_createIter(long jarg1, CellsInTableVector jarg1_);
  public final static native long HSTVectorHACGCCellsinTableItr_next(long jarg1, CellsInTableIterator jarg1_);
  public final static native boolean HSTVectorHACGCCellsinTableItr_hasNext(long jarg1, CellsInTableIterator jarg1_);
  public final static native void delete_HSTVectorHACGCCellsinTableItr(long jarg1);
  /**
   * The GTConnection vector follows the same shape.
   */
  public final static native long new_HSTVectorHACGCGTConnection();
  public final static native void delete_HSTVectorHACGCGTConnection(long jarg1);
  public final static native void HSTVectorHACGCGTConnection_push_back(long jarg1, GTConnectionVector jarg1_, long jarg2, GTConnection jarg2_);
  public final static native int HSTVectorHACGCGTConnection_size(long jarg1, GTConnectionVector jarg1_);
  public final static native void HSTVectorHACGCGTConnection_clear(long jarg1, GTConnectionVector jarg1_);
  public final static native long HSTVectorHACGCGTConnection_createIter(long jarg1, GTConnectionVector jarg1_);
  public final static native long HSTVectorHACGCGTConnectionItr_next(long jarg1, GTConnectionIterator jarg1_);
  public final static native boolean HSTVectorHACGCGTConnectionItr_hasNext(long jarg1, GTConnectionIterator jarg1_);
  public final static native void delete_HSTVectorHACGCGTConnectionItr(long jarg1);
  /**
   * The Preset vector follows the same shape. HACGCController_getPresets and getSubPresets fill
   * it.
   */
  public final static native long new_HSTVectorHACGCPreset();
  public final static native void delete_HSTVectorHACGCPreset(long jarg1);
  public final static native void HSTVectorHACGCPreset_push_back(long jarg1, PresetVector jarg1_, long jarg2, Preset jarg2_);
  public final static native int HSTVectorHACGCPreset_size(long jarg1, PresetVector jarg1_);
  public final static native void HSTVectorHACGCPreset_clear(long jarg1, PresetVector jarg1_);
  public final static native long HSTVectorHACGCPreset_createIter(long jarg1, PresetVector jarg1_);
  public final static native long HSTVectorHACGCPresetItr_next(long jarg1, PresetIterator jarg1_);
  public final static native boolean HSTVectorHACGCPresetItr_hasNext(long jarg1, PresetIterator jarg1_);
  public final static native void delete_HSTVectorHACGCPresetItr(long jarg1);
  /**
   * Each SWIGUpcast takes an address of the named type and returns the address to use for its base
   * type. A base part need not start at the object's own address in native memory, so an address
   * passed without conversion to a base-type call can point at the wrong data.
   */
  public final static native long HACGCSimpleCustomizer_SWIGUpcast(long jarg1);
  public final static native long HACGCCustomizer_SWIGUpcast(long jarg1);
  public final static native long HACGCParameter_SWIGUpcast(long jarg1);
  public final static native long HACGCUserParameter_SWIGUpcast(long jarg1);
  public final static native long HACGCPort_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiCommon_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiGroup_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiIndent_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiPage_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiPanel_SWIGUpcast(long jarg1);
  public final static native long HACGPGuiParam_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiParam_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiRow_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiTable_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiBitTable_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiText_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiGraph_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiGTWidget_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiCustomWidget_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiImage_SWIGUpcast(long jarg1);
  public final static native long HACGCGuiData_SWIGUpcast(long jarg1);
  public final static native long HACGCJCustomizer_SWIGUpcast(long jarg1);
  /**
   * These calls take only bare addresses, with no proxies. getZoomSettings returns a long of the
   * kind saveZoomRange takes, with the same five-String order as evalGraphZoom.
   */
  public final static native long HACGCCustomizer_getZoomSettings(long jarg1);
  public final static native void HACGCZoomSettings_saveZoomRange(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * getSession returns a long of the kind HACGCSession_getIpInfoProvider takes. That result in
   * turn is the kind of long HACGCIpInfoProvider_extractIpInfo takes as its first argument.
   */
  public final static native long HACGCCustomizer_getSession(long jarg1);
  public final static native long HACGCSession_getIpInfoProvider(long jarg1);
  public final static native void HACGCIpInfoProvider_extractIpInfo(long jarg1, long jarg2);
  /**
   * getSettings returns a long of the kind isConstantMode takes.
   */
  public final static native long HACGCCustomizer_getSettings(long jarg1);
  public final static native boolean HACGCSettings_isConstantMode(long jarg1);
  /**
   * isSaveable takes one bare address and returns a boolean.
   */
  public final static native boolean HACGCCustomizer_isSaveable(long jarg1);
}
