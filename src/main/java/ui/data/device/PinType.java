package ui.data.device;

/**
 This enum describes the main pin functions a pin can possibly have.
 */
public enum PinType {
    /** supply voltage for ground */
    GND(pkg.get_PackageTypes_PPT_GND()),
    /** supply voltage for iobanks */
    VCCO(pkg.get_PackageTypes_PPT_VCCO()),
    /** internal supply voltage */
    VCCINT(pkg.get_PackageTypes_PPT_VCCINT()),
    /** auxiliary supply voltage */
    VCCAUX(pkg.get_PackageTypes_PPT_VCCAUX()),
    /** supply voltage for block ram blocks */
    VCCBRAM(pkg.get_PackageTypes_PPT_VCCBRAM()),
    /** HBM supply voltage */
    VCC_HBM(pkg.get_PackageTypes_PPT_VCC_HBM()),
    /** configuration pin */
    CONFIG(pkg.get_PackageTypes_PPT_CONFIG()),
    /** JTAG pin */
    JTAG(pkg.get_PackageTypes_PPT_JTAG()),
    /** power management pin */
    POWER_MANAGEMENT(pkg.get_PackageTypes_PPT_POWER_MANAGEMENT()),
    /** pin for battery connection */
    VBATT(pkg.get_PackageTypes_PPT_VBATT()),
    /** pin for temperature sensor */
    TEMP_SENSOR(pkg.get_PackageTypes_PPT_TEMP_SENSOR()),
    /** User IO pin, free for the user to use */
    USER_IO(pkg.get_PackageTypes_PPT_USER_IO()),
    /** user input pin */
    USER_INPUT(pkg.get_PackageTypes_PPT_USER_INPUT()),
    /** system monitor connection */
    SYS_MON(pkg.get_PackageTypes_PPT_SYS_MON()),
    /** XADC connection */
    XADC(pkg.get_PackageTypes_PPT_XADC()),
    /** ADC connection */
    ADC(pkg.get_PackageTypes_PPT_ADC()),
    /** DAC connection */
    DAC(pkg.get_PackageTypes_PPT_DAC()),
    /** Voltage sense pin */
    VOLTAGE_SENSE(pkg.get_PackageTypes_PPT_VOLTAGE_SENSE()),

    /** global clock pin */
    GCLK(pkg.get_PackageTypes_PPT_GCLK()),
    /** GT pin */
    GIGABIT_IO(pkg.get_PackageTypes_PPT_GIGABIT_IO()),
    /** GT voltage pin */
    GIGABIT_VCC(pkg.get_PackageTypes_PPT_GIGABIT_VCC()),

    /** clock input */
    CLOCK(pkg.get_PackageTypes_PPT_CLOCK()),
    /** byte clock input */
    BYTE_CLOCK(pkg.get_PackageTypes_PPT_BYTE_CLOCK()),
    /** MRCC clock capable input */
    MRCC(pkg.get_PackageTypes_PPT_MRCC()),
    /** SRCC clock capable input */
    SRCC(pkg.get_PackageTypes_PPT_SRCC()),

    /** Voltage Reference Pin */
    VOLTAGE(pkg.get_PackageTypes_PPT_VOLTAGE()),
    /** MCB pin */
    MCB(pkg.get_PackageTypes_PPT_MCB()),
    /** PCI pin */
    PCI(pkg.get_PackageTypes_PPT_PCI()),
    /** Pin is reserved */
    RESERVED(pkg.get_PackageTypes_PPT_RESERVED()),

    /** PSS types */
    PSS_IO(pkg.get_PackageTypes_PPT_PSS_IO()),
    /** PSS types */
    PSS_VCCINT(pkg.get_PackageTypes_PPT_PSS_VCCINT()),
    /** PSS types */
    PSS_VCCAUX(pkg.get_PackageTypes_PPT_PSS_VCCAUX()),
    /** PSS types */
    PSS_VCCPLL(pkg.get_PackageTypes_PPT_PSS_VCCPLL()),
    /** PSS types */
    PSS_CLOCK(pkg.get_PackageTypes_PPT_PSS_CLOCK()),
    
    /** Pin is not connected in any way */
    NOT_CONNECTED(pkg.get_PackageTypes_PPT_NOT_CONNECTED()),
    /** unknown pin type; also the fallback for unmatched ids */
    UNKNOWN(pkg.get_PackageTypes_PPT_UNKNOWN());

    /**
     * Native pin type id, read when the enum initialises.
     */
    private int m_id;

    private PinType(int pinType){
        this.m_id = pinType;
    }
    
    /** tries to convert an id into a PinType */
    public static PinType fromId(int id) {
        // Linear scan in declaration order; if two constants share an id, the first declared wins.
        // Never returns null: unmatched ids give UNKNOWN.
        PinType[] ptypes = PinType.values();
        for (int i = 0; i < ptypes.length; i++)
            if(ptypes[i].m_id == id) return ptypes[i];
        return UNKNOWN;
    }
    
    public int getId() {
        return m_id;
    }
    
    /**
     * returns a string describing this pin type.
     */
    public String getName(){
        // The display name comes from native code for this id, not from the constant name.
        return pkg.PackageTypes_getPinTypeAsStr(m_id);
    }
}
