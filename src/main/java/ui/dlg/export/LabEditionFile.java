/*
 * Lists the files a hwx export can include; the export dialog builds one row per constant in
 * declaration order and indexes its arrays by that order, so BIT_FILE must stay first, as the
 * dialog treats index 0 as the bit file. Each constant holds a label, extension, default
 * selection, command option, preference key suffix and the resolver that fills its chooser.
 */
package ui.dlg.export;

public enum LabEditionFile {
	BIT_FILE("Bit file", "bit", true, "-bit", "BIT", new BitFilePathResolver()),
	MASK_FILE("Mask file", "msk", true, "-msk", "MASK", new ExtensionPathResolver("msk")),
	LL_FILE("Logic Location file", "ll", true, "-ll", "LL", new ExtensionPathResolver("ll")),
	BIT_BINARY_FILE("Bitstream Binary file (no header)", "bin", true, "-bin", "BIT_BINARY", new ExtensionPathResolver("bin")),
	LTX_FILE("Debug Mapping file", "ltx", true, "-ltx", "LTX", new FilePathResolver("debug_nets.ltx")),
	RAW_BIT_FILE("Raw Bit file", "rbt", true, "-rbt", "RBT", new ExtensionPathResolver("rbt")),
	ENCRYPTION_KEY_FILE("Encryption Key file", "nky", false, "-nky", "NKY", new ExtensionPathResolver("nky")),
	MCS_FILE("MCS Bit file", "mcs", true, "-mcs", "MCS", new ExtensionPathResolver("mcs"));
	
	public String m_name;
	public String m_ext;
	public boolean m_isDefault;
	public String m_tclOpt;
	public String m_iniPrefName;
	public ExportPathResolver m_updateFile;
	
	private LabEditionFile(String name, String ext, boolean defaultSelect, String tclOpt, String iniPrefPropertyName, ExportPathResolver resolver) {
		m_name = name;
		m_ext = ext;
		m_isDefault = defaultSelect;
		m_tclOpt = tclOpt;
		m_iniPrefName = iniPrefPropertyName;
		m_updateFile = resolver;
	}

};
