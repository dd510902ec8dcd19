package ui.dlg.layout;

import com.jidesoft.pane.CollapsiblePane;

import javax.swing.ToolTipManager;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ParamTemplate;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.panel.HPanel;

/**
 * 세부 상태 파라미터들을 접기/펼치기가 가능한 패널 컨테이너에 수납하는 컨트롤러 클래스.
 *
 * <p>파라미터 패널을 {@link CollapsiblePane}의 내용으로 사용합니다.</p>
 */
public class CollapsibleParamPanel
	extends HPanel
	implements HTclEventListener
{
    private HCEDGuiCommonParent commonParam; // 공통 부모 파라미터
    private HCEDBasePanel       content;     // 실제 설정 데이터 위젯 집합체
    private CollapsiblePane     _pane;       // 접기/펼치기 수용 조작 매체

    ParamTemplate context;

    /**
     * 접기/펼치기 가능한 환경의 인터페이스 패널을 구축합니다.
     *
     * @param context     상태 보존 컨텍스트
     * @param commonParam 그루핑 관계 트리 객체
     * @param collapsed   초기 축소(Collapsed) 여부 플래그
     */
    public CollapsibleParamPanel( ParamTemplate        context,
    							  HCEDGuiCommonParent  commonParam,
    							  boolean              collapsed )
    {
        this.commonParam = commonParam;
        _pane   = new CollapsiblePane();
        this.context  = context;



        // The content panel is built from the same context and common parameter, and update()
        // below refreshes it as well.
        this.content = new HCEDBasePanel( context, commonParam );
        _pane.setContentPane( this.content );

        _pane.setStyle(0);                           // 스타일 지정
        _pane.setFocusable( true );                  // 포커스 수신 허용
        _pane.setRequestFocusEnabled( true );        // 포커스 자동 요청 허용
        _pane.setFocusPainted( false );              // 포커스 시 외곽선 표기 금지
        _pane.setShowExpandButton( true );           // 확장 버튼 표시
        _pane.setCollapsible( true );                // 접기 허용
        // collapse is applied after the style and button settings so the starting state uses the
        // finished pane.
        _pane.collapse(collapsed);                   // 최초 축소 여부 적용

        // The panel listens for update and reset events, and on reset it removes itself from the
        // broker.
        HTclEventBroker.sharedInstance().addListener( RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this );
        HTclEventBroker.sharedInstance().addListener( RDITclEventType.CED_RESET_GUI_ELEMENT, null, this );
        
        // update runs before the layout is set; it changes only the pane and content, not this
        // panel's layout.
        update();
        // hidemode 3 means a hidden pane takes no space, so a hidden group leaves no gap.
        setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
        add(_pane,"span,growx");
    }

    public HCEDBasePanel getContent()
    {
    	return content;
    }

    protected HCEDGuiCommonParent getCommonParam() {
        return commonParam;
    }

    /**
     * 발생한 이벤트 인스턴스의 조건을 체크하여 뷰 상태 갱신 및 파기를 진행합니다.
     *
     * @param event 처리 대상 이벤트 객체
     */
    public void handleTclEvent( HTclEvent event ) {
        RDITclEventType type = ( RDITclEventType )event.getType();
        switch( type ) {
            case CED_UPDATE_GUI_ELEMENT:
                this.update();
                this.updateTooltip();
                break;
            case CED_RESET_GUI_ELEMENT :
                HTclEventBroker.sharedInstance().removeListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * 패널 뷰 상태 및 자식 컴포넌트 현황을 데이터 트리 값과 동기화합니다.
     */
    public void update() {
        _pane.setVisible(commonParam.isVisible());
        _pane.setTitle(commonParam.getDisplayName());
        content.update();
    }

    /**
     * 툴팁 표시를 갱신합니다.
     */
    public void updateTooltip()
    {
        // A null tooltip would fail here; an empty one clears and unregisters this panel.
        if ( this.getCommonParam().getTooltip().isEmpty() ) {
            this.setToolTipText( null );
            ToolTipManager.sharedInstance().unregisterComponent( this );
        } else {
            ToolTipManager.sharedInstance().registerComponent( this );
            // The tooltip is set on the collapsible pane, but this panel is the one registered
            // with the tooltip manager.
            this._pane.setToolTipText( this.getCommonParam().getTooltip() );
        }
    }
}
