/*
 * Collects eFUSE programming inputs for a lab device through a page-by-page wizard and, on close,
 * hands them to a ProgramEFuseTask run in a TaskDialog. The constructor first asks EfuseUtils for
 * each register's readability, writability, programmed state and current value. It then derives
 * bit-index sets and visible field ids from those values, and only after that builds the pages,
 * which read this package-visible state. Pages call back into the wizard to store key data, user
 * patterns and key info, show timed tips, and build hex masks and label lists for messages. Chips
 * with extended registers add RSA, USER 128-bit and Security registers, a CryptoKeyPage and a
 * security page.
 */
package ui.dlg.efuse;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Dimension;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.MaskFormatter;

import ui.data.chipscope.DebugProbe;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.hwconfig.EFuseRegisterType;
import ui.data.labtools.hwconfig.EfuseUtils;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.HwTargetDialogBase;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

/**
 * This dialog asks the user for inputs needed to program the eFUSE registers.
 * 
 * Each page provides user selectable inputs with masked fields and formatters.
 */
public class EFuseWizard extends HwTargetDialogBase {

  private static final String TITLE ="Program eFUSE Registers";

  // page-specific stuff
  private static final String AES_KEY_SETUP_TITLE = "AES Key Setup (optional)";
  private static final String CRYPTO_KEY_SETUP_TITLE = "Cryptographic Key Setup (optional)";
  private static final String DESCRIPTION = "This wizard will guide you through eFUSE programming.";

  private static final String INVALID_NKY_MESSAGE = "Invalid NKY file";

  private static final String NOT_AVAILABLE = "Not available";
  private static final String NOT_READABLE = "Not readable";
  private static final String HEX="H";
  private static final String SPACER = "  ";
  private static final String ZERO_PAIR = "00";
  private static final String SPACED_UNDERSCORE_MASK = SPACER+"_"+SPACER+SPACER; 
  private static final String MASK_2_4 = ZERO_PAIR+"_00"+ZERO_PAIR;
  private static final String MASK_4_2 = "0000_"+ZERO_PAIR;
  private static final String MASK_SPLIT_4 = SPACER+SPACED_UNDERSCORE_MASK; 
  private static final String MASK_EIGHT_GROUPS = "    _    _    _    _    _    _    _    "; 
  private static final String MASK_BYTE_GROUPS = ZERO_PAIR+ZERO_PAIR+"_"+
      ZERO_PAIR+ZERO_PAIR;
  private static final String ZERO_MASK_EIGHT_GROUPS = "0000_0000_0000_0000_0000_0000_0000_0000";
  
  private static final String BIT_PROGRAM_CONFIRM_MESSAGE = "\n" + "Please press 'Cancel' if you don't wish to have this bit eFUSE programmed, else press 'OK' to proceed.";

  private static final String UNDERSCORE = "_";

  private static final int ROW_COUNT_FULL=6;
  
  private static final int DEFAULT_FIELD_LIMIT = 2;
  private static final int SLOT_COUNT_DEFAULT = 6;
  private static final int USER_REGISTER_BITS = 32;
  private static final int RES1_BITS = 128;
  private static final int CONTROL_BITS = 24;
  private static final int SECURITY_BITS = 24;
  // hex digits of an AES key (256 bits)
  static final int KEY_DIGITS = 64;
  
  private static final int LAYOUT_NONE = 0;
  private static final int LAYOUT_SIMPLE = 1;
  private static final int LAYOUT_PARTIAL = 2;
  
  public static int BLOCK_SIZE_SMALL = 64;
  public static int BLOCK_SIZE_LARGE = 96;
  /**
   * Computed once at class initialisation as 96*4 = 384 bits, so later changes to the public
   * BLOCK_SIZE_LARGE do not alter it; buildBitIndexSets uses it as the RSA value width.
   */
  static final int TOTAL_BITS=BLOCK_SIZE_LARGE*4;
	/** The view context. */
	ViewContext2 wizard;
	/** The hw device. */
	LabDevice project;
	private ProgramSummaryPage overviewPage;

	FileNameListener registerPage;
	UserRegisterPage userPage;
	ControlRegisterPage controlPage;
	SecurityRegisterPage securityPage;
	ExportPage confirmPage;
	SummaryPage finishPage;

	/**
	 * Set from EfuseUtils.isEf7Family; limits describeMissing to the first three labels and
	 * selects the shorter checks in hasInvalidInput and clearInputs.
	 */
	boolean isSimpleChip;
	/**
	 * Set from EfuseUtils.isEfUltrascale; when true the RSA, USER 128-bit and Security registers
	 * are queried, a CryptoKeyPage replaces the plain key page and a security page is added.
	 */
	boolean hasExtendedRegisters;
	protected TipHelper tipPopup;

	/**
	 * Result of the last getEfuseRegDetails call for each register; the refresh methods push
	 * details to a panel only when it is true.
	 */
	private boolean controlLoaded = false;
	private boolean securityLoaded = false;

	// eFUSE register field details
	ui.data.labtools.hwconfig.EfuseRegDetailsVector controlFields;
	ui.data.labtools.hwconfig.EfuseRegDetailsVector securityFields;
	/**
	 * These has* flags record whether each register is already programmed, as reported by
	 * EfuseUtils.isRegProgrammed in loadRegisterState.
	 */
	boolean hasAesKey=false;
	boolean hasRsaKey=false;
  boolean hasUser7Lsb=false;
  boolean hasUser7Msb=false;
	boolean hasUserRegister=false;
	boolean hasUser128=false;
	boolean hasControlRegister=false;
  boolean hasSecurityRegister=false;
	/**
	 * Number of programmed registers; AES, RSA, USER and USER 128 count only when also readable,
	 * while Control and Security count whenever programmed.
	 */
	int programmableCount=0;
  /**
   * Filled from the AES key words in loadRegisterState; an invalid word is stored as "" so each
   * list position still matches its word.
   */
  ArrayList userRegisterWords=new ArrayList();
	String rsaKeyHex="";
	// AES key and its WPUF form read from the chosen key file, set by setAesKeyData.
	String aesKeyHex="";
	String aesKeyWpufHex="";
	// USER register patterns entered on the user page, set by storeUserRegisters.
	String userPattern32="";
	String userPattern128="";
	// DPA mode, key id and DPA options of the last valid NKY key file, set by setKeyInfo.
	String keyDpaMode="";
	String keyId="";
	String keyDpaOptions="";
  String user7LsbValue="";
  String user7MsbValue="";
	String userValue="";
	String res1Value="";
	String controlValue="";
  String securityValue="";
  /**
   * Indices of the '1' bits in each register value read at construction, filled by
   * buildBitIndexSets.
   */
  HashSet rsaBitIndices=new HashSet();
	HashSet userBitIndices=new HashSet();
	HashSet res1BitIndices=new HashSet();
	HashSet controlBitIndices=new HashSet();
  HashSet securityBitIndices=new HashSet();
  /**
   * Bit positions of the Control and Security fields not marked hidden, rebuilt by loadFieldSets.
   */
  HashSet controlVisibleIds=new HashSet();
	HashSet securityVisibleIds=new HashSet();

  private static final int SLOT_COUNT_SIMPLE = 3;
  private static final int SLOT_COUNT_FULL = 6;
  private static final String OR_SEPARATOR = " or ";
  private static final String COMMA_SEPARATOR = ", ";

	//	= Current Permissions 
	boolean aesKeyProgrammed=false;
	boolean rsaProgrammed=false;
	boolean userProgrammed=false;
	boolean res1Programmed=false;
	boolean controlProgrammed=false;
  boolean securityProgrammed=false;
	/**
	 * The *Available flags hold each register's readability from EfuseUtils.isRegReadable.
	 */
	boolean aesKeyAvailable=false;
	boolean rsaAvailable=false;
	boolean userAvailable=false;
	private boolean res1Available=false;
	private boolean controlAvailable=false;
  boolean securityAvailable=false;
	// write permissions, as the register pages read them
	boolean aesWritable, userWritable, user128Writable, rsaWritable, controlWritable, securityWritable;
	/**
	 * Number of registers that are not readable.
	 */
	int unavailableCount=0;
	/**
	 * Number of registers that are not writable; readOnly is set when it equals the register
	 * count, 3 or 6 with extended registers.
	 */
	int unprogrammedCount=0;
	// key page state, set in loadRegisterState: a key file may be given (AES key writable), an RSA
	// digest may be written, an AES key is already in eFUSE, the current RSA digest was read, no
	// register is writable, and the key page uses the masked prefix and suffix fields
	boolean keyFileAllowed=false;
	boolean rsaAllowed=false;
	boolean keyLoaded=false;
	boolean showCurrentRsa=false;
	boolean readOnly=false;
	boolean hasMaskedKeyFields=false;

  public EFuseWizard (ViewContext2 context, LabDevice device) {

		super (context.getTopLevelFrame(), device.getTarget(), TITLE);

		wizard = context;
		project = device;

		// Register state must be loaded before the page list is built, since the pages read the
		// flags and values set here.
		loadRegisterState();
		buildPageList();
		// The content is widened from 825 to 930 pixels when an RSA key is already programmed.
		getContentPane().setPreferredSize(new Dimension(hasRsaKey ? 930:825, 500));
	}

	// This method is used to find the commonly visible field with "0" as the digital toggle state.
	int findCommonZeroBit (HashSet defaultBits, HashSet regBits, int startBit, String regValue){
		// return "-1" if nothing is retrieved.
		if (defaultBits==null || defaultBits.isEmpty()) return -1;
		int resultBit=-1;
		int dataLength=regValue.length();
		// Bits are counted from the right end of the first min(startBit, length) characters: for
		// "1010" with startBit 4, bit 0 is charAt(3) = '0', so 0 is returned if both sets hold it.
		// regValue must not be null.
		int effectiveLength=startBit < dataLength ? startBit:dataLength;
		for (int i=0;i<effectiveLength;i++){
			if (defaultBits.contains(i) && regBits.contains(i)){
				if (regValue.charAt(effectiveLength-(i+1))=='0'){
					resultBit=i;
					break;
				}
			}
		}
		return resultBit;
	}
	
	// This method is used to find the commonly visible field with "0" as the digital toggle state.
	final int findZeroBit (String regValue, int startBit, HashSet targetBits){
		// return "-1" if nothing is retrieved.
		if (targetBits==null || targetBits.isEmpty()) return -1;
		int resultBit=-1;
		// The unavailable and unreadable markers carry no bits, so nothing is searched.
		if (regValue.equals(NOT_AVAILABLE) || regValue.equals(NOT_READABLE)) return resultBit;
		// Unlike findCommonZeroBit, the converted string is indexed from the left: bit i is
		// charAt(i), and the lowest index in targetBits holding '0' is returned.
		String regValueStr = DebugProbe.hexToBinary(regValue, startBit, "    ");
		int dataLength=regValueStr.length();
		int effectiveLength=startBit < dataLength ? startBit:dataLength;
		for (int i=0;i<effectiveLength;i++){
			if (targetBits.contains(i)){
				if (regValueStr.charAt(i)=='0'){
					resultBit=i;
					break;
				}
			}
		}
		return resultBit;
	}
	// populate a HashSet with the indices of bits set, as determined by fetching '1' values for all relevant register bitfields 
	private boolean recordSetBits(HashSet targetBits, int maxBits, String regValue,boolean mirrorFields){
		// Empty input leaves the set unchanged and reports false.
		if (Strings.isEmpty(regValue)){
			return false;
		}
		int dataLength = regValue.length();
		int effectiveLength = maxBits < dataLength ? maxBits:dataLength;
		// Mirrored, index 0 is the last character read, so "0011" yields {0,1}; unmirrored it
		// yields {2,3}. Indices are added to whatever the set already holds.
		if (mirrorFields){
			int descIndex=effectiveLength-1;
			for (int i=0;i<(effectiveLength);i++){
				if (regValue.charAt(descIndex)=='1'){
					targetBits.add(i);
				}
				--descIndex;
			}
		}
		else{
			for (int i=0;i<(effectiveLength);i++){
				if (regValue.charAt(i)=='1'){
					targetBits.add(i);
				}
			}
		}
		return (true);
	}

	// build one HashSet of indices for each of the five register fields
	private void buildBitIndexSets() {
		// rsaKey
		String strRegLength = "    ";
		// Each valid register value is converted from hex to a binary string of its register width
		// before its set bits are recorded.
		if (Strings.isValid(rsaKeyHex)){
			// get bitwise representation
			String binaryValue = DebugProbe.hexToBinary(rsaKeyHex,TOTAL_BITS, strRegLength);

			// walk through each bit position
			recordSetBits(rsaBitIndices,TOTAL_BITS,binaryValue,false);
		}
		// userRegister
		strRegLength = "    ";
		if (Strings.isValid(userValue)){
			// get bitwise representation
			String binaryValue = DebugProbe.hexToBinary(userValue, USER_REGISTER_BITS, strRegLength);
			recordSetBits(userBitIndices,USER_REGISTER_BITS,binaryValue,false);
		}

		// user128
		strRegLength = "    ";
		if (Strings.isValid(res1Value)){
			// get bitwise representation
			String binaryValue = DebugProbe.hexToBinary(res1Value, RES1_BITS, strRegLength);
			recordSetBits(res1BitIndices,RES1_BITS,binaryValue,false);
		}
		// control
		strRegLength = "    ";
		if (Strings.isValid(controlValue)){
			// get bitwise representation
			String binaryValue = DebugProbe.hexToBinary(controlValue, CONTROL_BITS, strRegLength);
			// Control and Security are recorded mirrored, so index 0 is the rightmost bit, the
			// same counting findCommonZeroBit uses.
			recordSetBits(controlBitIndices,CONTROL_BITS,binaryValue,true);
		}
    // security
    strRegLength = "    ";
    if (Strings.isValid(securityValue)){
      // get bitwise representation
      String binaryValue = DebugProbe.hexToBinary(securityValue, SECURITY_BITS, strRegLength);
      recordSetBits(securityBitIndices,SECURITY_BITS,binaryValue,true);
    }
	}

	private void loadRegisterState() {
    isSimpleChip = EfuseUtils.isEf7Family(project);
		hasExtendedRegisters = EfuseUtils.isEfUltrascale(project);

		// check for read permissions
    aesKeyAvailable = EfuseUtils.isRegReadable(project, EFuseRegisterType.efRegAesKey.getId());
    userAvailable = EfuseUtils.isRegReadable(project,EFuseRegisterType.efRegUser.getId());
    controlAvailable = EfuseUtils.isRegReadable(project,EFuseRegisterType.efRegControl.getId());
    // check for writability
    aesWritable = aesKeyProgrammed = EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegAesKey.getId());
    userWritable = userProgrammed = EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegUser.getId());
    controlWritable = controlProgrammed = EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegControl.getId());
    // Counts over the three basic registers; extended chips add three more to each below.
    unavailableCount = (aesKeyAvailable ? 0 : 1) + (userAvailable ? 0 : 1) + (controlAvailable ? 0 : 1);
    unprogrammedCount = (aesKeyProgrammed ? 0 : 1) + (userProgrammed ? 0 : 1) + (controlProgrammed ? 0 : 1);
    keyFileAllowed = aesWritable;
    hasMaskedKeyFields = isSimpleChip;
		
		if (hasExtendedRegisters) {
      rsaAvailable =EfuseUtils.isRegReadable(project,EFuseRegisterType.efRegRsa.getId());
      rsaWritable = rsaProgrammed =EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegRsa.getId());
      res1Available =EfuseUtils.isRegReadable(project,EFuseRegisterType.efRegRes1.getId());
      user128Writable = res1Programmed =EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegRes1.getId());
      securityAvailable =EfuseUtils.isRegReadable(project,EFuseRegisterType.efRegSecurity.getId());
      securityWritable = securityProgrammed =EfuseUtils.isRegWriteable(project,EFuseRegisterType.efRegSecurity.getId());
      rsaAllowed = rsaWritable;
			unavailableCount += rsaAvailable ? 0 : 1;
			unavailableCount += res1Available ? 0 : 1;
      unavailableCount += securityAvailable ? 0 : 1;

			unprogrammedCount += rsaProgrammed ? 0 : 1;
			unprogrammedCount += res1Programmed ? 0 : 1;
      unprogrammedCount += securityProgrammed ? 0 : 1;
		} else {
      // Without extended registers the security flags are forced false, so security labels and
      // checks stay empty.
      securityAvailable=false;
      securityProgrammed=false;
		}
    // Read-only when no register is writable, e.g. all 3 of 3 on a chip without extended
    // registers.
    readOnly = unprogrammedCount == (hasExtendedRegisters ? 6 : 3);

  	// populate current FPGA eFUSE register values
    hasAesKey=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegAesKey.getId());
    keyLoaded = hasAesKey;
		if (hasAesKey) {
      StringVector words = EfuseUtils.getAesKey(project);
			userRegisterWords.clear();
			if (words!=null && words.size() > 0){
				Iterator<String> wordIterator=((Iterable<String>) words).iterator();
				while (wordIterator.hasNext()){
					String word=wordIterator.next();
					if(Strings.isValid(word)){
						userRegisterWords.add(word);
					}else{
						userRegisterWords.add("");
					}
				}
			}
      // The USER7 LSB state and value are read only when an AES key is programmed; otherwise
      // hasUser7Lsb stays false and updateRegisterFields may fill the lower user bits.
      hasUser7Lsb=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegUser7Lsb.getId());
      user7LsbValue = EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegUser7Lsb.getId());
		}
    hasUser7Msb=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegUser7Msb.getId());
    if (hasUser7Msb) {
      user7MsbValue = EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegUser7Msb.getId());
    }
    hasUserRegister=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegUser.getId());
		if (hasUserRegister) {
      userValue=EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegUser.getId());
		}
    hasControlRegister=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegControl.getId());
		if (hasControlRegister) {
      controlValue=EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegControl.getId());
		}
		if (hasExtendedRegisters) {
      hasRsaKey=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegRsa.getId());
			// The RSA value is fetched only when programmed and readable; showCurrentRsa then
			// follows whether a valid value came back.
			if (hasRsaKey && rsaAvailable) {
        rsaKeyHex=EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegRsa.getId());
			}
      showCurrentRsa = Strings.isValid(rsaKeyHex);
      hasUser128=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegRes1.getId());
      if (hasUser128) {
        res1Value=EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegRes1.getId());
        int valueL=res1Value.length();
        // keep the last 32 hex digits
        if (valueL>32) {
          res1Value=res1Value.substring(valueL-32);
        }
      }
      hasSecurityRegister=EfuseUtils.isRegProgrammed(project,EFuseRegisterType.efRegSecurity.getId());
			if (hasSecurityRegister) {
        securityValue=EfuseUtils.getEfuseReg(project,EFuseRegisterType.efRegSecurity.getId());
			}
		}
		// count non-empty values and non-null permissions
		programmableCount = 
				(aesKeyAvailable ? (hasAesKey ? 1:0) : 0) + 
				(rsaAvailable ? (hasRsaKey ? 1:0) : 0) + 
				(userAvailable ? (hasUserRegister ? 1:0) : 0) + 
				(res1Available ? (hasUser128 ? 1:0) : 0) + 
				(hasControlRegister ? 1:0)+
        (hasSecurityRegister ? 1:0);

		// load structures for control/security bit constraint model parsing
		buildBitIndexSets ();
		// Both derived structures depend on the values and chip flags set above, so they are built
		// last.
		loadFieldSets ();
	}

	private void loadFieldSets () {
		// construct the list of visible Control bits
		controlVisibleIds.clear();
		securityVisibleIds.clear();
		controlFields = new ui.data.labtools.hwconfig.EfuseRegDetailsVector();
		securityFields = new ui.data.labtools.hwconfig.EfuseRegDetailsVector();
		controlLoaded = EfuseUtils.getEfuseRegDetails(project, EFuseRegisterType.efRegControl.getId(), controlFields);
		//	iterate through fields, collecting the bit positions of non-hidden fields

		ui.data.labtools.hwconfig.EfuseRegDetailsIterator controlIterator = controlFields.createIterator();
		ui.data.labtools.hwconfig.EfuseRegDetails currentField;
		while (controlIterator.hasNext()) {
			currentField = controlIterator.nextRegDetails();
			// Only fields not marked hidden contribute their bit position to the visible-id set.
			if (currentField.isHidden()){
				continue;
			}else{
				controlVisibleIds.add(currentField.getBitPosition());
			}
		}
		// Security details exist only on extended chips; otherwise securityVisibleIds stays empty.
		if (hasExtendedRegisters) {
			// construct the list of visible Security bits
			securityLoaded = EfuseUtils.getEfuseRegDetails(project, EFuseRegisterType.efRegSecurity.getId(), securityFields);
			//	iterate through fields, collecting the bit positions of non-hidden fields
			ui.data.labtools.hwconfig.EfuseRegDetailsIterator securityIterator = securityFields.createIterator();
			while (securityIterator.hasNext()) {
				currentField = securityIterator.nextRegDetails();
				if (currentField.isHidden()){
					continue;
				}else{
					securityVisibleIds.add(currentField.getBitPosition());
				}
			}
		}
	}

  /**
   * Returns six labels in the fixed order AES, USER, Control, Security, RSA, USER 128. LAYOUT_NONE
   * names unreadable registers, LAYOUT_SIMPLE names registers whose writability flag is false, and
   * any other type names registers already programmed; all other slots are "". Slots 3 to 5 are ""
   * on chips without extended registers.
   */
  private String[] slotLabels(int type) {
    String[] slots = new String[SLOT_COUNT_FULL];
    switch (type) {
      case LAYOUT_NONE:
        slots[0] = aesKeyAvailable ? "" : "AES key";
        slots[1] = userAvailable ? "" : "USER Register";
        slots[2] = controlAvailable ? "" : "Control Register";
				slots[3] = (hasExtendedRegisters ? (securityAvailable ?"":"Security Register") : "");
        slots[4] = (hasExtendedRegisters ? (rsaAvailable ?"":"RSA key") : "");
        slots[5] = (hasExtendedRegisters ? (res1Available ?"":"USER 128-bit Register") : "");
        break;
      case LAYOUT_SIMPLE:
        slots[0] = aesKeyProgrammed ? "" : "AES key";
        slots[1] = userProgrammed ? "" : "USER Register";
        slots[2] = controlProgrammed ? "" : "Control Register";
				slots[3] = (hasExtendedRegisters ? (securityProgrammed ?"":"Security Register") : "");
        slots[4] = (hasExtendedRegisters ? (rsaProgrammed ?"":"RSA key") : "");
        slots[5] = (hasExtendedRegisters ? (res1Programmed ?"":"USER 128-bit Register") : "");
        break;
      default:
        slots[0] = hasAesKey ? "AES key" : "";
        slots[1] = hasUserRegister ? "USER Register" : "";
        slots[2] = hasControlRegister ? "Control Register" : "";
				slots[3] = hasSecurityRegister ? "Security Register" : "";
        slots[4] = hasRsaKey ? "RSA key" : "";
        slots[5] = hasUser128 ? "USER 128-bit Register" : "";
        break;
    }
    return slots;
  }

  /**
   * Builds a list of register labels for messages.
   * @param indexStart selects the label set (see slotLabels)
   * @param purpose int specifies how the labels are joined, defined
   * 		to support only the current use cases.
   * @return the joined labels
   */
	final String describeMissing (int indexStart, int purpose) {
		// Simple chips consider only the first three labels, AES, USER and Control, in purposes 2
		// to 5.
		int rowCount = ROW_COUNT_FULL;
		String commaBuilder = COMMA_SEPARATOR;
		String andSeparator=" and ";
		final String[] labelStrings = slotLabels(indexStart);

    if (isSimpleChip) {
      rowCount = SLOT_COUNT_SIMPLE;
    }
		StringBuilder labelBuilder=new StringBuilder();
		switch (purpose) {
      case 1: { // this purpose concatenates the labels without separators
				// Since unused slots are "", this result is empty when no label applies.
				labelBuilder.append(labelStrings[0]).append(labelStrings[1]).append(labelStrings[2]).append(labelStrings[3]);
        if (hasExtendedRegisters) labelBuilder.append(labelStrings[4]).append(labelStrings[5]);
				break;
      }
			case 2: { // this purpose joins the first two labels with a separator word (no commas)
        // Takes the first two non-empty labels and prefixes the second with " and ", e.g. "AES key
        // and Control Register".
        int j=DEFAULT_FIELD_LIMIT;
        for (int i=0;i<rowCount;i++) {
          if (j>0 && !labelStrings[i].isEmpty()) {
            if (j==1) {
              labelBuilder.append(andSeparator).append(labelStrings[i]);
            } else {
              labelBuilder.append(labelStrings[i]);
            }
            j--;
          }
        }
        break;
      }
			case 3: 
			case 4: 
			case 5: {
        // j counts the labels still wanted, starting at purpose: the first label is appended bare,
        // the one taken when j is 1 gets " and ", and those between get ", ". With purpose 3 and
        // AES, USER and Control labels this gives "AES key, USER Register and Control Register".
        int j=purpose;
        for (int i=0;i<rowCount;i++) {
          if (j>0 && !labelStrings[i].isEmpty()) {
            if (j>=2 && j!=purpose) {
              labelBuilder.append(commaBuilder).append(labelStrings[i]);
            } else if (j==1) {
              labelBuilder.append(andSeparator).append(labelStrings[i]);
            } else {
              labelBuilder.append(labelStrings[i]);
            }
            j--;
          }
        }
        break;
      }
			default: { // joins all labels with commas and a separator word before the last item
				// Labels appear in the order 0, 4, 1, 5, 2, 3, with empty labels kept in place
				// between the separators.
				labelBuilder.append(labelStrings[0]).append(commaBuilder).append(labelStrings[4]).append(commaBuilder).
				append(labelStrings[1]).append(commaBuilder).append(labelStrings[5]).append(commaBuilder).
				append(labelStrings[2]).append(andSeparator).append(labelStrings[3]);
        break;
      }
		}
		return labelBuilder.toString();
	}

	final boolean hasInvalidInput(){
	  // True as soon as any programming input is enabled on the key, user, control or, on
	  // non-simple chips, security pages; the pages must already exist.
	  if (isSimpleChip){
	    return (registerPage.isAesKeyEnabled()||registerPage.isUserBitsEnabled()||controlPage.hasEnabledBits());
	  }else{
      return (registerPage.isAesKeyEnabled() ||registerPage.isSkippable() || 
  	        userPage.isUse32Selected()|| userPage.isUse128Selected() ||
  	        controlPage.hasEnabledBits() ||  securityPage.isSecurityEnabled());
	  }
	}

	final void showTip (final String message, final HResource comp, final JComponent owner, final TipPosition align,final int xOffset, final int yOffset) {
	  // The timer starts at once and hides the shared tip after 3000 ms.
	  new HideTipTimer2(this,3000, true, false,"timer");

	  Runnable r = new Runnable() {
		  public void run() {

			  // An empty message keeps the label's previous text.
			  if (Strings.isValid(message)){
				  ((JLabel)getTipPopup().getContent()).setText(message);
			  }
			  TipHelper tip = getTipPopup();

			  if (align!=null){
				  tip.setPosition(align);
			  }
			  // Both offsets negative means no explicit position, so the tip is placed relative to
			  // owner; otherwise it is shown at the given offsets.
			  if (xOffset<0&&yOffset<0){
				  tip.showRelativeTo(owner);
			  }else{
				  tip.show(owner,xOffset,yOffset);
			  }
		  }
	  };

	  // The popup is updated and shown on the Swing event thread.
	  SwingUtilities.invokeLater(r);
	}

	public TipHelper getTipPopup(){
		// Created once with an empty label and kept hidden until showTip shows it; every caller
		// shares this instance.
		if (tipPopup==null){
			tipPopup=new TipHelper(new HLabel("",(HResource)null));
			tipPopup.hide();
		}
		// Revalidated on each call so a changed label text is laid out again before the tip is
		// shown.
		tipPopup.getContent().revalidate(); 
		return tipPopup;
	}

	public void hideTip(){
		if (tipPopup!=null){
			tipPopup.hide();
		}
	}

  // builds a hex entry mask with '_' separating every four digits
	final MaskFormatter createMaskFormatter(int size) {
		final StringBuilder formatBuilder = new StringBuilder();
		// Characters are inserted at the front, so groups of four are aligned from the right: size
		// 8 gives "HHHH_HHHH" and size 6 gives "HH_HHHH", each H taking one hex digit.
		for (int i=0;i<size;i++) {
			if (i>0 && (i%4==0)) {
				formatBuilder.insert(0, UNDERSCORE);
			}
			formatBuilder.insert(0, "H");
		}
		MaskFormatter formatter = new MaskFormatter();
		try {
			formatter.setMask(formatBuilder.toString());
			// Positions not yet typed show as '0'.
			formatter.setPlaceholderCharacter('0');
		} catch (ParseException ex) {
		}
		return formatter;
	}

	@Override
	protected void initPages(PageList pages) {
		overviewPage = new ProgramSummaryPage(this);
		if (hasExtendedRegisters){
			// The CryptoKeyPage is stored in the FileNameListener field, so other code reaches
			// either key page through it.
			registerPage = new CryptoKeyPage(this);
		} else{
			registerPage = new FileNameListener(this);
		}
		userPage = new UserRegisterPage(this);
		controlPage = new ControlRegisterPage(this);
    if (hasExtendedRegisters){
      securityPage = new SecurityRegisterPage(this);
    }
		confirmPage = new ExportPage(this);
		finishPage = new SummaryPage(this);

		// Pages are appended in wizard order: overview, key, user, control, security on extended
		// chips only, export, summary.
		pages.append(overviewPage);
		pages.append(registerPage);
		pages.append(userPage);
		pages.append(controlPage);
    if (hasExtendedRegisters){
      pages.append(securityPage);
    }
		pages.append(confirmPage);
		pages.append(finishPage);
	}
	
	@Override
	protected void onBackClicked (){
	  super.onBackClicked (); 
	  
	  // Read after the base navigation, so this is the page being returned to; returning to the
	  // key page reapplies the overview page's preferred size.
	  AbstractDialogPage curPage = getCurrentPage();
	  
	  if (curPage instanceof FileNameListener || curPage instanceof CryptoKeyPage){
	    if (overviewPage != null){
	      overviewPage.applyPreferredSize();
	    }
	  } 
	}

	@Override
	public void close() {

		// Issue eFUSE programming if applicable.
		if (ui.frmwork.Preferences.getInstance().getPreference ("CONFIRM_PROGRAM_EFUSE",true))
		{
			// The user is asked only when the confirmation preference is on (default true) and
			// programming is selected on the export page; any answer other than OK fires event
			// 3301 "FINISH" on the summary page and leaves the dialog open.
			if (confirmPage.programExportButton.isSelected()){
				if (MessageDialogs.showTypedOptionDialog(this,"Program eFUSE cannot be reversed. Are you sure you have made the right settings? "+
			            " OK to proceed eFUSE programming?","Program eFUSE", JOptionPane.OK_CANCEL_OPTION) != 0) {
					finishPage.fireButtonEvent(3301, "FINISH");
					return;
				}
			}
		}

		// The dialog is hidden before the programming task runs in its own task dialog.
		setVisible(false);
		ProgramEFuseTask task=new ProgramEFuseTask(this);
		new TaskDialog(this, task).startLongTask();
	}

	/**
	 * Returns the key file view of whichever key page is in use.
	 */
	public AesKeyPanel getRegisterTable() {
		return registerPage.keyFileView;
	}

	public void refreshValues(String rsaValue, String userValue, String user128Value){
		updateRegisterFields(rsaValue, userValue);
		refreshControlFields();
    // USER values and security details are refreshed only with a CryptoKeyPage, i.e. on extended
    // chips.
    if (registerPage instanceof CryptoKeyPage){
      setUser7Values(userValue, user128Value);
      refreshSecurityFields();
    }    
	}

  /**
   * Copies each value into the user page only when its register's writability flag is set and the
   * value is valid, refreshing the masks after each write.
   */
  final void setUser7Values(String value32, String value128) {
    if (userProgrammed && Strings.isValid(value32)){
      userPage.field32.setText(value32);
      userPage.refreshMasks();
    }
    if (res1Programmed && Strings.isValid(value128)){
      userPage.field128.setText(value128);
      userPage.refreshMasks();
    }
  }

	/**
	 * Reloads control details into a fresh vector and passes them to the control panel only when
	 * loading succeeded and the register is writable; controlVisibleIds is not rebuilt here.
	 */
	final void refreshControlFields(){
		controlFields = new ui.data.labtools.hwconfig.EfuseRegDetailsVector();
		controlLoaded = EfuseUtils.getEfuseRegDetails(project, EFuseRegisterType.efRegControl.getId(), controlFields);
		if (controlLoaded && controlProgrammed){
			controlPage.controlPanel.setRegister(controlFields);
		}
	}

	/**
	 * Same as refreshControlFields for the Security register; used only on extended chips, where
	 * securityPage exists.
	 */
	final void refreshSecurityFields(){
		securityFields = new ui.data.labtools.hwconfig.EfuseRegDetailsVector();
		securityLoaded = EfuseUtils.getEfuseRegDetails(project, EFuseRegisterType.efRegSecurity.getId(), securityFields);
		if (securityLoaded && securityProgrammed){
			securityPage.securityPanel.setRegister(securityFields);
		}
	}
	
  /**
   * Empties the key file path; on simple chips it also unticks the key box and, when USER is
   * writable, resets both user bit fields.
   */
  public void clearInputs() {
    registerPage.keyFileChooser.getTextField().setText("");
    if (isSimpleChip) {
      registerPage.enableKeyBox.setSelected(false);
      if (userProgrammed) {
        registerPage.lowerUserBits.reset();
        registerPage.upperUserBits.reset();
      }
    }
  }
	
	/**
	 * Drops the last two hex digits of a value of 2 to 8 characters, e.g. "A1B2C3D4" gives
	 * "A1B2C3"; any other input gives null.
	 */
	private String stripLastByte(String register32) {
    int l;
    if (Strings.isValid(register32) && (l=register32.length())<=8 && l>=2) {
      StringBuilder sb = new StringBuilder();
      for (int i=0;i<l-2;i++) {
        sb.append(register32.charAt(i));
      }
      return sb.toString();
    }
    return null;
  }

	/**
	 * Keeps the AES key read from the key file, plain and in its WPUF form.
	 */
	public void setAesKeyData(String aesKey, String aesKeyWpuf) {
		aesKeyHex = aesKey;
		aesKeyWpufHex = aesKeyWpuf;
	}

	/**
	 * Keeps the USER register patterns entered on the user page. A register whose box is not
	 * selected keeps "".
	 */
	void storeUserRegisters() {
		// Must be called after initPages, since it reads the user page fields.
		userPattern32 = userPage.isUse32Selected() ? userPage.field32.getText() : "";
		userPattern128 = userPage.isUse128Selected() ? userPage.field128.getText() : "";
	}

	/**
	 * Keeps the DPA mode, key id and DPA options read from a valid NKY key file.
	 */
	public void setKeyInfo(String dpaMode, String keyId, String dpaOptions) {
		this.keyDpaMode = dpaMode;
		this.keyId = keyId;
		this.keyDpaOptions = dpaOptions;
	}

	/**
	 * Forgets the key file's DPA mode, key id and DPA options, as after an invalid NKY file.
	 */
	public void clearKeyInfo() {
		setKeyInfo("", "", "");
	}

	/**
	 * Updates the register page with the RSA digest or the user register value.
	 */
	public void updateRegisterFields(String rsaHash, String registerValue) {

		// On extended chips the key table is highlighted when an AES key is already in eFUSE or
		// the key box is ticked, and a valid RSA digest is applied to the key page.
		if (registerPage instanceof CryptoKeyPage){
			getRegisterTable().setHighlighted(hasAesKey || registerPage.enableKeyBox.isSelected());
			if (Strings.isValid(rsaHash)) {
				((CryptoKeyPage) registerPage).applyRsaDigest(rsaHash,true);
			}
		}else{
			// Otherwise the split USER fields are filled only when USER is writable: "A1B2C3D4"
			// puts "A1B2C3" in the upper field and "D4" in the lower, each skipped when its USER7
			// half is already programmed. Each mask is installed before setText so the text is
			// shown through it.
			if (userProgrammed) {
				String upperBits=stripLastByte(registerValue);
				if (Strings.isValid(upperBits) && !hasUser7Msb){
					registerPage.upperMask.install(registerPage.upperUserBits);
					registerPage.upperUserBits.setText(upperBits);
				}
				int regLength=(Strings.isValid(registerValue) ? registerValue.length():0);
				if (Strings.isValid(registerValue) && !hasUser7Lsb){
					registerPage.lowerMask.install(registerPage.lowerUserBits);
					registerPage.lowerUserBits.setText(registerValue.substring(regLength-2));
				}
			}
		}
	}

}
