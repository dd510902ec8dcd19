/*
 * Builds the wizard's last page each time it is shown. onPageShow clears the content and resets
 * programmedCount. It then lists what each register already holds and what the user entered, or
 * says nothing was specified. Each newly entered item raises programmedCount, and the count picks
 * the closing text and which button event setupWizardButtons fires. setupWizardButtons therefore
 * reads the count left by the most recent onPageShow.
 */
package ui.dlg.efuse;

import java.util.ArrayList;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.wizard.BaseWizardPage;

class SummaryPage
extends BaseWizardPage
{
	private static final String TITLE = "Program eFUSE Registers Summary";
	/**
	 * Number of new items the user set up to program; reset to 0 in onPageShow and raised once per
	 * listed entry in addRegisterSummary.
	 */
	private int programmedCount;
	final EFuseWizard wizard;
	
	public SummaryPage(EFuseWizard wizard) {
		super(TITLE);
		this.wizard = wizard;
	}
	
	private void addNothingSpecified() {
		addTextPanel("No eFUSE programming is specified.", PAResourceEtoH.EFuseWizard_NO_EFUSE_PROGRAMMING_SPECIFIED);
		addGap();
		if (wizard.isSimpleChip) {
			addTextPanel("Please specify an AES key or any register bit (either USER or Control register).", PAResourceEtoH.EFuseWizard_SPECIFY_AES_KEY_OR_ANY_REGISTER);
		}
		else {
			addTextPanel("Please specify an AES key, RSA key or any register bit (either USER, Control or Security register).", PAResourceEtoH.EFuseWizard_SPECIFY_AES_KEY_RSA_KEY);
		}
		addSpace();
		
		addLabel("Click Back to set up.", PAResourceEtoH.EFuseWizard_CLICK_BACK_TO_SET_UP);
	}
	
	/**
	 * Separator placed before the next item: ", " when the list is long and at least two items
	 * remain, " or " before the last of two or more, otherwise nothing; for example remain 3 gives
	 * ", " and remain 1 gives " or ".
	 */
	private String listSeparator(boolean many, boolean twoOrMore, int count) {
		if (many && count >= 2) {
			return ", ";
		}
		if (twoOrMore && count == 1) {
			return " or ";
		}
		return "";
	}
	
	/**
	 * Builds a "Please specify ..." sentence naming the registers that are still open. The AES key
	 * counts whenever it is unprogrammed, and every other register only when it is also writable.
	 */
	private void addSpecifySummary() {
		addTextPanel("No eFUSE programming is specified.", PAResourceEtoH.EFuseWizard_NO_EFUSE_PROGRAMMING_SPECIFIED);
		addGap();
		String sub = "Please specify ";
		String registerBitPostfix = "";
		boolean many = false;
		boolean twoOrMore = false;
		int index = 0;
		int remain = 0;
		int total = 0;
		
		// count the registers that are not programmed yet and still writable
		total
			+= (wizard.aesKeyProgrammed ? 0 : 1)
			+  (wizard.userProgrammed ? 0 : (wizard.userWritable ? 1 : 0))
			+  (wizard.controlProgrammed ? 0 : (wizard.controlWritable ? 1 : 0));
		
		if (wizard.hasExtendedRegisters) {
			total
				+= (wizard.rsaProgrammed ? 0 : (wizard.rsaWritable ? 1 : 0))
				+  (wizard.res1Programmed ? 0 : (wizard.user128Writable ? 1 : 0))
				+  (wizard.securityProgrammed ? 0 : (wizard.securityWritable ? 1 : 0));
		}
		
		// remain counts items not yet written into the sentence, while twoOrMore stays fixed from
		// the starting total.
		remain = total;
		twoOrMore = remain > 1;
		if (wizard.isSimpleChip) {
			if (total == 0) {
				sub += "any Control register bit";
			}
			else if (total > 0) {
				// With AES and USER open and Control programmed, total is 2: index 0 adds "an AES
				// key" (remain 1), index 1 adds " or any USER register bit" (remain 0), and index
				// 2 is skipped.
				while (remain > 0 || index < 3) {
					if (index == 0 && !wizard.aesKeyProgrammed) {
						// AES key not programmed yet
						remain--;
						sub += "an AES key";
					}
					else if (index == 1 && !wizard.userProgrammed) {
						// USER not programmed yet
						sub += (remain == 1 ? " or " : "");
						remain--;
						sub += "any USER register bit";
					}
					else if (index == 2 && !wizard.controlProgrammed) {
						// Control not programmed yet
						sub += (remain == 1 ? " or " : "");
						remain--;
						sub += "any Control register bit";
					}
					index++;
				}
			}
		}
		else {
			// The loop stops after six indices or when remain reaches 0. With AES, RSA and Control
			// open, total is 3 and many is true: ", " goes before "a RSA key" (remain 2) and " or
			// " before the Control item (remain 1), which gives "an AES key, a RSA key or any
			// Control register bit".
			many = total > 2;
			if (total == 0) {
				sub += "a RSA key, or any USER, Control or Security register bit";
			}
			else if (total > 0) {
				while (remain > 0 && index < 6) {
					if (index == 0 && !wizard.aesKeyProgrammed) {
						// AES key not programmed yet
						sub += "an AES key";
						remain--;
					}
					else if (index == 1 && !wizard.rsaProgrammed) {
						// RSA key not programmed yet
						sub += listSeparator(many, twoOrMore, remain);
						remain--;
						sub += "a RSA key";
					}
					else if (index == 2 && !wizard.userProgrammed) {
						// USER32 not programmed yet
						sub += listSeparator(many, twoOrMore, remain);
						remain--;
						sub += "any USER 32 register bit";
					}
					else if (index == 3 && !wizard.res1Programmed) {
						// USER128 not programmed yet
						sub += listSeparator(many, twoOrMore, remain);
						remain--;
						sub += "any USER 128 register bit";
					}
					else if (index == 4 && !wizard.controlProgrammed) {
						// Control not programmed yet
						sub += listSeparator(many, twoOrMore, remain);
						remain--;
						sub += "any Control register bit";
					}
					else if (index == 5 && !wizard.securityProgrammed) {
						// Security not programmed yet
						sub += (remain == 1 ? " or " : "");
						remain--;
						sub += "any Security register bit";
					}
					index++;
				}
			}
		}
		sub += registerBitPostfix;
		sub += ".";
		addTextPanel(sub, (HResource) null);
		addSpace();
		
		addLabel("Click Back to set up.", PAResourceEtoH.EFuseWizard_CLICK_BACK_TO_SET_UP);
	}

	/**
	 * Simple chips take the value from the register page's buildAesValue; other chips take field32
	 * only when the 32-bit option is selected. Underscores are stripped from a non-null value, and
	 * the result is null when there is no usable value.
	 */
	private String getUserRegisterValue() {
		String value = null;
		if (wizard.isSimpleChip) {
			value = wizard.registerPage.buildAesValue();
			value = (value != null ? Strings.stripChar(value, '_') : null);
		}
		else if (wizard.hasExtendedRegisters) {
			// check USER entry field
			if (wizard.userPage.isUse32Selected()) {
				String text = wizard.userPage.field32.getText();
				value = (Strings.isValid(text) ? Strings.stripChar(text, '_') : null);
			}
		}
		return value;
	}
	
	/**
	 * Simple chips return an empty string rather than null; the hasExtendedRegisters check in the
	 * unprogrammed branch below keeps that empty string from being listed.
	 */
	private String getUser128RegisterValue() {
		String value = null;
		if (wizard.isSimpleChip) {
			value = "";
		}
		else if (wizard.hasExtendedRegisters) {
			// check USER 128-bit entry field
			if (wizard.userPage.isUse128Selected()) {
				String text = wizard.userPage.field128.getText();
				value = (Strings.isValid(text) ? Strings.stripChar(text, '_') : null);
			}
		}		
		return value;
	}
	
	//User can specify all, some key, some register bits, some USER, some Control, some Security to burn.
	private void addRegisterSummary() {
		String labelText;
		String userStr = null;
		String user128Str = null;
	
		// An already programmed AES key lists each valid stored word when readable and otherwise
		// says it is not readable. An unprogrammed key with entered data counts once and lists
		// every key value.
		if (wizard.aesKeyProgrammed) {
			addComponentPanel("AES key has been eFUSE programmed. ", PAResourceEtoH.EFuseWizard_AES_KEY_HAS_BEEN_EFUSE_PROGRAMMED);
			// if the device is readable and already burnt
			if (wizard.aesKeyAvailable) {
				if (wizard.userRegisterWords.size() > 0) {
					for (String aes : (ArrayList<String>) wizard.userRegisterWords) {
						if (Strings.isValid(aes)) {
							addLabel(aes, PAResourceEtoH.EFuseWizard_AES_KEY_HAS_BEEN_EFUSE_PROGRAMMED);
						}
					}
					addGap();
				}
			}
			else {
				// The device is not readable
				addLabel("AES key is not readable.", PAResourceEtoH.EFuseWizard_AES_KEY_NOT_READABLE);
				addGap();
			}
		}
		else {
			if (wizard.registerPage.hasKeyData()) {
				labelText = "AES key register entry field:";
				programmedCount++;
				addComponentPanel(labelText, PAResourceEtoH.EFuseWizard_AES_KEY_REGISTER_ENTRY_FIELD);
				ArrayList aesList = wizard.registerPage.keyFileView.getKeyValues();
				// The count header appears only when more than one key was entered.
				if (aesList.size() > 1) {
					String multipleKey = "There are multiple AES key entries.";
					addLabel("There are " + aesList.size() + " AES keys:", PAResourceEtoH.EFuseWizard_THERE_MULTIPLE_AES_KEY_ENTRIES);
				}
				for (Object item : aesList) {
					String reg = (String)item;
					addLabel(reg, PAResourceEtoH.EFuseWizard_AES_KEY_REGISTER_ENTRY_FIELD);
				}
				addGap();
			}
		}
		
		//RSA
		if (wizard.rsaProgrammed) {
			if (wizard.rsaAvailable) { // the device is readable and already has efuse programmed
				addComponentPanel("RSA key has been eFUSE programmed. ", PAResourceEtoH.EFuseWizard_RSA_KEY_HAS_BEEN_EFUSE_PROGRAMMED);
			}
			else {// not readable
				addComponentPanel("RSA key is not readable.", PAResourceEtoH.EFuseWizard_RSA_KEY_NOT_READABLE);
			}
			addGap();
		}
		// An RSA entry counts only on chips with extended registers, when RSA is enabled and the
		// key is valid; its digest is shown, not the key.
		if (wizard.hasExtendedRegisters) {
			if (wizard.registerPage.isRsaEnabled() && wizard.registerPage.hasValidRsaKey()) {
				labelText = "RSA key register entry field:";
				programmedCount++;
				addComponentPanel(labelText, PAResourceEtoH.EFuseWizard_RSA_KEY_REGISTER_ENTRY_FIELD);
				addLabel(wizard.registerPage.getRsaDigest(), PAResourceEtoH.EFuseWizard_RSA_KEY_REGISTER_ENTRY_FIELD);
				addGap();
			}
		}
		//USER or USER 32 and USER 128
		userStr = getUserRegisterValue();
		user128Str = getUser128RegisterValue();
		// When either USER register is already programmed, an entry counts only if it differs from
		// the stored value. For example, a stored value of "1234" and an entry of "12_34" compare
		// equal once the underscore is stripped, so nothing is added.
		if (wizard.userProgrammed || wizard.res1Programmed) {
			boolean empty = true;
			if (wizard.userProgrammed) {
				empty = false;
				if (wizard.userAvailable) {
					addComponentPanel("USER register has been eFUSE programmed: ", PAResourceEtoH.EFuseWizard_USER_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
					addLabel("USER register value: " + wizard.userValue, PAResourceEtoH.EFuseWizard_USER_REGISTER_VALUE);
				}
				else {
					addComponentPanel("USER register is not readable.", PAResourceEtoH.EFuseWizard_USER_REGISTER_NOT_READABLE);
				}
			}
			if (wizard.res1Programmed) {
				// empty decides whether the 128-bit line opens its own panel or follows the USER
				// lines as a plain label.
				if (empty) {
					addComponentPanel("USER 128-bit register has been eFUSE programmed: ", PAResourceEtoH.EFuseWizard_USER_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
				}
				else {
					addLabel("USER 128-bit register has been eFUSE programmed: ", PAResourceEtoH.EFuseWizard_USER_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
				}
				addLabel("USER 128-bit register value: " + wizard.res1Value, PAResourceEtoH.EFuseWizard_USER_128_BIT_REGISTER_VALUE);
			}
			addGap();
			if (Strings.isValid(userStr) && wizard.userValue.compareTo(userStr) != 0) {
				labelText = "USER register field[31:0]: " + userStr;
				programmedCount++;
				addComponentPanel(labelText, PAResourceEtoH.EFuseWizard_USER_REGISTER_FIELD_31_0);
				addGap();
			}
			if (Strings.isValid(user128Str) && wizard.res1Value.compareTo(user128Str) != 0) {
				labelText = "USER 128-bit register field[127:0]: " + user128Str;
				programmedCount++;
				addComponentPanel(labelText, (HResource) null);
				addGap();
			}
		}
		else {
			// With neither USER register programmed, any non-null entry counts.
			if (userStr != null) {
				labelText = "USER register field[31:0]: " + userStr;
				programmedCount++;
				addComponentPanel(labelText, (HResource) null);
				addGap();
			}
			if (user128Str != null && wizard.hasExtendedRegisters) {
				labelText = "USER 128 bit register field[127:0]: " + user128Str;
				programmedCount++;
				addComponentPanel(labelText, (HResource) null);
				addGap();
			}
		}

		//Control
		if (wizard.controlProgrammed) {
			addComponentPanel("Control register has been eFUSE programmed: ", PAResourceEtoH.EFuseWizard_CONTROL_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
			addLabel(wizard.controlValue, PAResourceEtoH.EFuseWizard_CONTROL_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
			// describeMissing gets 0 for the reading line and 1 for the writing line, with the
			// matching count.
			if (wizard.unavailableCount > 0) {
				labelText = "Reading " + wizard.describeMissing(0, wizard.unavailableCount) + " is disabled by control register";
				addLabel(labelText, PAResourceEtoH.EFuseWizard_READING_SOME_EFUSES_DISABLED);
			}
			if (wizard.unprogrammedCount > 0) {
				labelText = "Writing " + wizard.describeMissing(1, wizard.unprogrammedCount) + " is disabled by control register";
				addLabel(labelText, PAResourceEtoH.EFuseWizard_WRITING_SOME_EFUSES_DISABLED);
			}				
			addGap();
		}
		// Control bits count only when the register is writable, its enable box is checked and at
		// least one bit is selected.
		if (wizard.controlWritable) {
			if (wizard.controlPage.controlPanel.isEnableChecked()) {
				if (wizard.controlPage.hasEnabledBits()) {
					labelText = "Enabled " + wizard.controlPage.getEnabledBitCount() + " Control Register bits:" + wizard.controlPage.getEnabledBitsText();
					programmedCount++;
					addComponentPanel(labelText, PAResourceEtoH.EFuseWizard_ENABLED_CONTROL_REGISTER_BITS);
					addGap();
				}
			}
		}

		//Security
		if (wizard.securityProgrammed) {
			if (wizard.securityAvailable) {
				addComponentPanel("Security register has been eFUSE programmed: ", PAResourceEtoH.EFuseWizard_SECURITY_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
				addLabel(wizard.securityValue, PAResourceEtoH.EFuseWizard_SECURITY_REGISTER_HAS_BEEN_EFUSE_PROGRAMMED);
			}
			else {// not readable
				addComponentPanel("Security register is not readable.", PAResourceEtoH.EFuseWizard_SECURITY_REGISTER_NOT_READABLE);
			}
			addGap();
		}
		// Security bits count the same way, but only on chips with extended registers.
		if (wizard.hasExtendedRegisters) {
			if (wizard.securityWritable) {
				if (wizard.securityPage.securityPanel.isEnableChecked()) {
					if (wizard.securityPage.isSecurityEnabled()) {
						labelText = "Enabled " + wizard.securityPage.getEnabledBitCount() + " Security Register bits:" + wizard.securityPage.getEnabledBitsText();
						programmedCount++;
						addComponentPanel(labelText, PAResourceEtoH.EFuseWizard_ENABLED_SECURITY_REGISTER_BITS);
					}
				}
			}
		}
		
        // The none-writable message wins. Otherwise a positive count shows the export or program
        // text chosen on the confirm page, and a zero count falls back to the specify sentence.
        if (isNoneWritable()) {
			addSpace();
    		addLabel("None of eFUSE is writable, please click Cancel to exit", PAResourceEtoH.EFuseWizard_NONE_OF_EFUSE_WRITABLE_PLEASE_CLICK);
        }
        else if (programmedCount > 0) {
			if (wizard.confirmPage.exportOnlyButton.isSelected()) {
				addComponentPanel("Only export eFUSE settings to file " + wizard.confirmPage.getExportPath(), (HResource) null);
			}
			else {
				addComponentPanel("Program eFUSE and export eFUSE settings to file " + wizard.confirmPage.getExportPath(), PAResourceEtoH.EFuseWizard_PROGRAM_EFUSE_AND_EXPORT_EFUSE_SETTINGS);
			}
			addSpace();
			addLabel("To program eFUSE, click Finish", PAResourceEtoH.EFuseWizard_TO_PROGRAM_EFUSE_CLICK_FINISH);
		}
		else {
			// nothing new to program
			addSpecifySummary();
		}
	}
	
	/*
	 * Builds the summary based on the user's selections of register bits.
	 */	
	@Override
	protected void onPageShow() {
		clearContent();
		String title = TITLE;
		addTitleLabel(title, null);
		addGap();
		addGap();
		programmedCount = 0;
		// The full summary runs when anything is programmable, when input is invalid, or when
		// nothing is writable; otherwise only the generic message is shown.
		if (wizard.programmableCount > 0 || wizard.hasInvalidInput() || isNoneWritable()) {
			addRegisterSummary();
		}
		else {
			addNothingSpecified();
		}
	}
	
	
	/**
	 * The register count is 3 for simple chips and 6 otherwise. The result is true when
	 * unprogrammedCount equals that count, or is one less while the AES key is both programmed and
	 * writable. For example, a non-simple chip with unprogrammedCount 5 and such an AES key gives
	 * true.
	 */
	private boolean isNoneWritable() {
		int total = 3;
		if (!wizard.isSimpleChip) {
			total = 6;
		}
        if (total == wizard.unprogrammedCount) {
        	return true;
        }
        else if (wizard.unprogrammedCount == total - 1 && wizard.aesKeyProgrammed && wizard.aesWritable) {
        	return true;
        }
        return false;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// The event code is chosen by whether the last onPageShow counted any new item.
		if (programmedCount > 0) {
			fireButtonEvent(3301, "FINISH");
		}
		else {
			fireButtonEvent(3302, "FINISH");
		}
	}
}
