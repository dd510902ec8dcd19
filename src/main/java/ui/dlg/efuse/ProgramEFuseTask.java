/*
 * Background task that gathers the wizard's key, user code, control and security register choices,
 * then issues one program command followed by a device refresh. Cancellation is switched off
 * before anything is sent. Two layouts are handled. Pages with masked key fields build a split
 * user code from upper and lower fields. The extended layout takes the key box from the crypto key
 * page, two user code fields from the user page and the security bits from the security page.
 */
package ui.dlg.efuse;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

public class ProgramEFuseTask extends BackgroundTask {
   private boolean programAll;
   final EFuseWizard owner;

   public ProgramEFuseTask(final EFuseWizard owner) {
      this(owner, true);
   }

   public ProgramEFuseTask(final EFuseWizard owner, boolean programAll) {
      super();
      this.owner = owner;
      this.programAll = programAll;
   }

   @Override
   public void runTask() {
      CommandsProcessor.getTaskStatus().setCancelable(false);

      String key = "";
      String analogBits = "";
      // The lower part defaults to two zeros; it is replaced by the lower field only when the AES
      // key is enabled on a masked-key page.
      String suffix = "00";
      String prefix = "";
      String userCode = "";
      String wideUserCode = "";
      String securityBits = "";
      String reserved = "";
      int count = 0;
      boolean maskedKey = this.owner.hasMaskedKeyFields;
      if (this.owner.registerPage.isAesKeyEnabled()) {
         key = this.owner.registerPage.keyFilePath;
         if (this.owner.hasMaskedKeyFields) {
            suffix = this.owner.registerPage.lowerUserBits.getText();
         }
      } else if (this.owner.hasExtendedRegisters && ((CryptoKeyPage)this.owner.registerPage).rsaDigestCheck.isSelected()) {
         key = this.owner.registerPage.keyFilePath;
      }

      // The key flag is set whenever the default flag (an AES key already in eFUSE) is off and the
      // key check box is cleared.
      boolean keyFlag = this.owner.hasAesKey;
      if (this.owner.hasMaskedKeyFields) {
         if (!this.owner.hasAesKey && !this.owner.registerPage.enableKeyBox.isChecked()) {
            keyFlag = true;
         }

         if (this.owner.registerPage.hasUpperPattern()) {
            prefix = this.owner.registerPage.upperUserBits.getText();
         }

         boolean hasSuffix = this.owner.registerPage.lowerUserBits.hasPattern();
         boolean hasPrefixPattern = this.owner.registerPage.upperUserBits.hasPattern();
         if (hasPrefixPattern || hasSuffix) {
            // A half without a pattern falls back to zeros. For example, with the AES key enabled
            // and only a lower pattern of AB, the code is 0000_00AB.
            userCode = (hasPrefixPattern ? prefix : "0000_00") + (hasSuffix ? suffix : "00");
         }
      } else {
         CryptoKeyPage crypto = (CryptoKeyPage)this.owner.registerPage;
         if (!this.owner.hasAesKey && !crypto.enableKeyBox.isSelected()) {
            keyFlag = true;
         }

         if (this.owner.userPage.isUse32Selected()) {
            userCode = this.owner.userPage.field32.getText();
         }

         if (this.owner.userPage.isUse128Selected()) {
            wideUserCode = this.owner.userPage.field128.getText();
         }

         if (this.owner.securityPage.securityPanel.isEnableChecked() && this.owner.securityPage.isSecurityEnabled()) {
            securityBits = this.owner.securityPage.securityPanel.getBitString();
         }
      }

      // Underscores are stripped only from a real value, for example 1234_ABCD becomes 1234ABCD. A
      // blank mask or an all-zero code is passed on unchanged, underscores included.
      if (Strings.isValid(userCode) && userCode.compareTo("    _    ") != 0 && userCode.compareTo("0000_0000") != 0) {
         userCode = Strings.stripChars(userCode, "_".charAt(0));
      }

      if (Strings.isValid(wideUserCode) && wideUserCode.compareTo("    _    _    _    _    _    _    _    ") != 0 && wideUserCode.compareTo("0000_0000_0000_0000_0000_0000_0000_0000") != 0) {
         wideUserCode = Strings.stripChars(wideUserCode, "_".charAt(0));
      }

      // Control bits are sent only when the control panel is enabled and has at least one enabled
      // bit; otherwise an empty string goes out.
      if (this.owner.controlPage.controlPanel.isEnableChecked() && this.owner.controlPage.hasEnabledBits()) {
         analogBits = this.owner.controlPage.controlPanel.getBitString();
      }

      String option = this.owner.confirmPage.getExportPath();
      // The export path and the confirm page's export-only and overwrite choices are passed
      // straight into the single program call.
      HwCommands.programEFuse(this.owner.project, this.owner.project.getTarget(), key, userCode, wideUserCode, analogBits, securityBits, keyFlag, maskedKey, option, this.owner.confirmPage.exportOnlyButton.isSelected(), this.owner.confirmPage.overwriteBox.isSelected());
      HwCommands.refreshDevice(this.owner.project, true);
   }

   @Override
   public String getTaskTitle() {
      return "Program eFUSE";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Program eFUSE";
   }
}
