package ui.dlg.layout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Parameter;
import ui.frmwork.ParamTemplate;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * 불린(Boolean) 파라미터 값을 담당하는 체크박스 위젯 에디터 컴포넌트 클래스.
 *
 * <p>사용자 클릭 시 파라미터 값을 설정하며, 파라미터의 유효 여부에 따라
 * 테두리와 활성 상태를 갱신합니다.</p>
 *
 * @see HCEDGuiParam
 */
public class CheckBoxParamEditor
    extends InputPanel
    implements ActionListener, LayoutParticipant, HTclEventListener
{
    private HCEDGuiParam param;
    private Border defaultBorder;

    /**
     * 기저 상태 값을 관리하기 위한 컨텍스트 인스턴스.
     */
    private ParamTemplate context;

    /**
     * 컨테이너의 체크박스 컴포넌트를 반환합니다.
     *
     * @return 바인드된 {@code ResourceCheckBox} 인스턴스
     */
    @Override
    public ResourceCheckBox getContentComponent()
    {
        return super.getContentComponent();
    }

    /**
     * 지정된 파라미터 정보와 바인딩하여 체크박스 에디터를 생성합니다.
     *
     * @param context       파라미터 데이터 관리 컨텍스트
     * @param param         연동할 GUI 파라미터 정보
     * @param resource      위젯 아이콘 및 상세 텍스트 리소스 식별자
     */
    public CheckBoxParamEditor(ParamTemplate context,
    						   HCEDGuiParam  param,
    						   HResource     resource )
    {
        super(resource);

        this.param   = param;
        this.context = context;
        // The layout is arranged before the initial value is read, so the label choice is fixed at
        // construction.
        arrange( this.param.isLabelDisplayed() );
        String        validString =  this.param.getParameter().getValue();
        // "true" in any case or exactly "1" counts as checked; any other value, such as "yes",
        // leaves the box unchecked. A null value fails at equals.
        final boolean initialValue= Boolean.parseBoolean(validString) || validString.equals("1");
        getContentComponent().setSelected(initialValue);
        // The listener is added after the initial setSelected, so setting the starting value does
        // not write it back to the context.
        getContentComponent().addActionListener( this );

        // defaultBorder 초기 테두리 모양을 캡처하여 저장
        this.defaultBorder = getBorder();

        // 실제 widget들 update
        initialize();

        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Both registrations use a null second argument; the reset event later removes this
        // listener from the broker.
        broker.addListener( RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this );
        broker.addListener( RDITclEventType.CED_RESET_GUI_ELEMENT , null, this );
    }
    
    protected HCEDGuiParam getParam() {
        return param;
    }

    /**
     * 해당 리스너에 도달한 이벤트 규격을 판독하여 상태 갱신 및 정리를 진행합니다.
     *
     * @param event 이벤트 객체
     */
    public void handleTclEvent( HTclEvent event ) {
        RDITclEventType type = (RDITclEventType) event.getType();
        switch( type ) {
            case CED_UPDATE_GUI_ELEMENT:
                this.update();
                this.updateTooltip();
                break;
            case CED_RESET_GUI_ELEMENT :
                // On reset the editor stops listening, so later update events no longer refresh
                // it.
                HTclEventBroker.sharedInstance().removeListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * 에디터 상태를 초기화합니다.
     */
    protected void initialize() {
        update();
    }

    /**
     * 파라미터의 입력 유효성에 따른 풍선 도움말(Tooltip) 표시를 제어합니다.
     */
    @Override
    public void updateTooltip()
    {
        Parameter parameter = getParam().getParameter();
        if ( parameter != null ) {
            if ( parameter.isValid() ) {
                // An empty tooltip clears the text and unregisters the component from the tooltip
                // manager.
                if ( getParam().getTooltip().isEmpty() ) {
                    setToolTipText( null );
                    ToolTipManager.sharedInstance().unregisterComponent( this );
                } else {
                    ToolTipManager.sharedInstance().registerComponent( this );
                    setToolTipText( "<html> " + TextWrapUtils.wrapText( this, getParam().getTooltip() ) + " </html>" );
                    getContentComponent().setToolTipText( "<html> " + TextWrapUtils.wrapText( this, getParam().getTooltip() ) + " </html>" );
                }
            } else {
                String errorMsg = parameter.getErrorMessage();
                // An invalid parameter with a null or empty error message leaves the previous
                // tooltip unchanged.
                if ( (errorMsg != null) && (errorMsg.length() > 0) ) {
                    ToolTipManager.sharedInstance().registerComponent( this );
                    setToolTipText( "<html> " + TextWrapUtils.wrapText( this, errorMsg ) + " </html>" );
                    getContentComponent().setToolTipText( "<html> " + TextWrapUtils.wrapText( this, errorMsg ) + " </html>" );
                }
            }
        }
    }

    /**
     * 에디터의 내용 데이터(체크 여부, 유효성 테두리, 텍스트 표시 등)를 동기화하여 화면을 갱신합니다.
     */
    @Override
    public void update()
    {
        Parameter parameter = getParam().getParameter();
        if ( parameter != null ) {
            boolean visible = getParam().isVisible();
            setVisible( visible );
            // A hidden editor returns early, so its text, border and enabled state stay as they
            // were.
            if ( !visible )
                return;

            String displayName = getParam().getDisplayName();
            if ( ( displayName == null ) || ( displayName.length() == 0 ) ) {
                displayName = parameter.getName();
            }
            getContentComponent().setText(displayName);

            if ( parameter.isValid() ) {
                // widget의 초기값 설정
                String        validString =  parameter.getValue();
                final boolean initialValue= Boolean.parseBoolean(validString) || validString.equals("1");
                // The listener is removed around setSelected so a refresh from the parameter does
                // not fire actionPerformed and write the value back.
                getContentComponent().removeActionListener( this );
                getContentComponent().setSelected( initialValue );
                getContentComponent().addActionListener( this );
                setBorder(SwingUtils.createEmptyBorder());
            } else {
                // An invalid value keeps its previous checked state and only gets a red outline.
                setBorder(  SwingUtils.createLineBorder( Color.RED ) );
            }

            // This runs after the earlier setText, so with labels hidden the text set above is
            // cleared again.
            if (getParam().isVisible() && getParam().isLabelDisplayed()) {
            	getContentComponent().setText( displayName  );
            } else {
            	getContentComponent().setText( null,(HResource) null  );
            }
            boolean enabled = getParam().getEnabled();
            getContentComponent().setEnabled( enabled );
        }
    }

    /**
     * 이 에디터를 지정된 레이아웃 행에 셀로 추가합니다.
     *
     * @param row               배치할 부모 Row 객체
     * @param fillComponent     컴포넌트가 채움을 가지는지 여부
     * @param stretchComponent  컴포넌트가 확장을 가지는지 여부
     * @param endRow            줄바꿈 플래그 여부 조건
     * @param constraints       그리드 생성 설정 문자열 조건
     * @param columnConstraints 열 배열 제한치 문자열 조건
     * @param rowConstraints    행 배열 제한치 문자열 조건
     */
    @Override
	public void layoutInto( LayoutRow row,
                             boolean fillComponent,
                             boolean stretchComponent,
                             boolean endRow,
                             String constraints,
                             String columnConstraints,
                             String rowConstraints )
    {
        boolean fill;
        fill = stretchComponent || fillComponent;
        // The editor takes one cell; endRow passes 1 instead of 0 as the fourth cell argument.
        row.addCell( new LayoutCell( this, fill, false, endRow ?  1 : 0 , 1) );
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String tname = getParam().getParameter().getName();
        // The value is always written as "true" or "false", while reading also accepts "1".
        context.setValue(tname, Boolean.toString(getContentComponent().isSelected()) );

    }

	@Override
	public String getParamName() {
            return getParam() != null? getParam().getName() : null;
	}

}
