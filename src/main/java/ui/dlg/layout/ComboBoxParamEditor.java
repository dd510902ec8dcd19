/*
 * Edits one parameter through a combo box whose entries come from the parameter itself: a discrete
 * list of name-value pairs, an integer or floating range stepped by one, a fixed true/false pair
 * for check-box widgets, or the current value alone when nothing else is available. The
 * constructor builds an optional label and component name, registers with the shared Tcl event
 * broker and runs update, which re-runs initialize to fill and select items. Update events repeat
 * this and refresh the tooltip, while a reset event unregisters the editor. A user selection
 * reaches actionPerformed, which reads getValue and writes it to the ParamTemplate context only
 * when it differs from the stored value.
 */
package ui.dlg.layout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.PairStrStrIterator;
import ui.frmwork.Parameter;
import ui.frmwork.ParamTemplate;
import ui.frmwork.StringPair;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;

/**
 * 파라미터 값을 콤보 박스 항목 중에서 선택하도록 하는 에디터 클래스.
 *
 * <p>이산 값 목록 또는 숫자 범위로 항목을 채우며,
 * 이름-값 쌍 항목은 {@link ItemWrapper}로 감싸서 관리합니다.</p>
 *
 * @see ItemWrapper
 */
public class ComboBoxParamEditor
	extends HComboBox
	implements ActionListener, LayoutParticipant, HTclEventListener
{
    HCEDGuiParam param;
    /**
     * Created only when the parameter asks for a displayed label and stays null otherwise; update,
     * updateTooltip and layoutInto check for that.
     */
    HLabel label;	    // 항목 라벨 디스플레이 매체

    ResourceToggleButton wrapper = null;
    JPanel container = null;			 // 레이아웃 시 사용하는 컨테이너
    ImageIcon icon   = null;
    ImageIcon errorIcon = null;
    Border defaultBorder = null;		 // 초기 테두리 상태 캡처 영역

    /**
     * 콤보박스 상태 전환 조작 인터페이스를 제공하는 컨텍스트 객체.
     */
    ParamTemplate context;

    /**
     * 단일 선택 배열 콤보박스를 지정된 파라미터에 매핑하여 초기화합니다.
     *
     * @param context    콤보박스 상태 보존 컨텍스트
     * @param param      제어 대상 GUI 파라미터 설정값
     * @param resource   아이콘 및 표시 문자열 등 리소스 데이터 조건
     */
    public ComboBoxParamEditor(ParamTemplate context,
    						  HCEDGuiParam  param,
                              HResource     resource )
    {
        super( resource );

        this.param   = param;
        this.context = context;
        // The display name falls back to the parameter's own name when it is null or empty, and
        // the result becomes either the label text or the source of the component name.
        Parameter parameter = getParam().getParameter();
        String displayName = this.param.getDisplayName();
        if ( ( displayName == null ) || ( displayName.length() == 0 ) ) {
            displayName = parameter.getName();
        }

        if ( getParam().isLabelDisplayed() ) {
            label = new HLabel(displayName, (HResource) null);
            label.setLabelFor( this );
            String text = this.getName();
            // The component name gets the parameter name appended in parentheses, e.g. a name Gain
            // with parameter gain becomes "Gain (gain)", but only when both strings pass
            // Strings.isValid.
            if ( Strings.isValid( text ) && Strings.isValid( getParamName() ) ) {
                text += " (" + getParamName() + ")";
                this.setName( text );
            }
        } else {
            if ( Strings.isValid( displayName ) ) {
                ( (LabelNameUtils) null).applyNameFromText( this, displayName );
                if ( Strings.isValid( getParamName() ) ) {
                    this.setName( this.getName() + " (" + getParamName() + ")" );
                }
            } else {
                // With no display text at all, the parameter name alone becomes the component
                // name.
                if ( Strings.isValid( getParamName() ) ) {
                    this.setName( getParamName() );
                }
            }
        }

        // The border is captured before update runs, so it is the one the superclass set up.
        this.defaultBorder = getBorder();

        // Registered for both update and reset events; the reset event is what removes this
        // listener again.
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener( RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this );
        broker.addListener( RDITclEventType.CED_RESET_GUI_ELEMENT , null, this );

        // The first update fills the items and selects the current value, so the box is populated
        // before it is shown.
        update();
    }

    /**
     * 해당 리스너에 도달한 이벤트 규격을 판독하여 상태 갱신 및 정리를 진행합니다.
     *
     * @param event 이벤트 객체
     */
    public void handleTclEvent( HTclEvent event ) {
        // Update events first resynchronise items and selection, then the tooltip; the tooltip
        // step runs even when update returned early for a hidden editor.
        RDITclEventType type = ( RDITclEventType )event.getType();
        switch( type ) {
            case CED_UPDATE_GUI_ELEMENT:

                this.update();
                this.updateTooltip();
                break;
            case CED_RESET_GUI_ELEMENT :
                // Removal drops this editor from the broker, so later update events no longer
                // reach it.
                HTclEventBroker.sharedInstance().removeListener(this);
                break;
            default:
                break;
        }
    }

    protected HCEDGuiParam getParam() {
        return param;
    }

    /**
     * 컨트롤러 식별자 규격 값을 반환합니다.
     *
     * @return 파라미터 이름 값
     */
    @Override
	public String getParamName() {
        return getParam() != null? getParam().getName() : null;
    }

    /**
     * 콤보박스 전방에 나타나는 레이블 컴포넌트를 반환합니다.
     *
     * @return 텍스트 라벨 인스턴스
     */
    public HLabel getLabel()
    {
        return label;
    }

    /**
     * 레이블 컴포넌트를 시각적으로 비표시 처리합니다.
     */
    public void hideLabel()
    {
    	label.setVisible(false);
    }

    /**
     * 항목 배열 구성 및 선택 값 디폴트 매칭 과정을 초기화합니다.
     */
    protected void initialize() {
        // Detaching the listener first keeps the programmatic addItem and setSelectedItem calls
        // below from reaching actionPerformed and writing back to the context; it is re-attached
        // at the end.
        removeActionListener( this );
        Parameter parameter = getParam().getParameter();
        int widget = getParam().getWidget();
        if ( ( widget == HCEDGuiParam.COMBO_BOX_TYPE ) ||
             ( widget == HCEDGuiParam.RADIO_GROUP_TYPE ) )
        {
            // Items are built only when the parameter has a range and the box is still empty;
            // later calls keep the existing items and only reselect among them.
            if ( ( parameter.getRangeType() != Parameter.NONE ) &&
                 ( getItemCount() == 0 ) )
            {
                this.removeAllItems();
                if ( parameter.getRangeType() == Parameter.DISCRETE ) {
                    // Each discrete pair is copied into a fresh StringPair and wrapped; an entry
                    // is selected when its first element equals the parameter's value.
                    PairStrStrIterator it = parameter.getRange().createIterator();
                    while ( it.hasNext() ) {
                        StringPair p = it.next();
                        StringPair nonNullPair = new StringPair();
                        nonNullPair.setSecond( p.getSecond() );
                        nonNullPair.setFirst( p.getFirst() );
                        ItemWrapper wrapper = new ItemWrapper(nonNullPair);
                        this.addItem(wrapper);
                        if (wrapper.getItem().getFirst().equals( parameter.getValue()) )
                        {
                            this.setSelectedItem(wrapper);
                        }
                    }
                } else if ( parameter.getParamType() == Parameter.DOUBLE ) {

                	// The floating range steps by 1.0 from min up to and including max, each key
                	// formatted with six decimals under Locale.ROOT: min 0.5 and max 2.5 give
                	// "0.500000", "1.500000", "2.500000", and a stored value matches only in that
                	// exact form, so "1.500000" is selected but "1.5" is not.
                	double min = Double.parseDouble(parameter.getMinValue());
                	double max = Double.parseDouble(parameter.getMaxValue());
                	for ( double i = min; i <= max; ++i ) {
                		String key = String.format(Locale.ROOT, "%f", i);
                        StringPair p = new StringPair();
                        p.setSecond(key);
                        p.setFirst(key);
                        ItemWrapper w = new ItemWrapper(p);
                		this.addItem(w);
                        if (w.getItem().getFirst().equals( parameter.getValue()) )
                        {
                            this.setSelectedItem(w);
                        }
                	}

                } else {

                	// The integer range is used for any non-discrete range when the parameter is
                	// not DOUBLE: min 1 and max 3 give items "1", "2", "3", and a value "2"
                	// selects the second.
                	long min = Long.parseLong(parameter.getMinValue());
                	long max = Long.parseLong(parameter.getMaxValue());
                	for ( long i = min; i <= max; ++i ) {
                		String key = String.format("%d", i);
                        StringPair p = new StringPair();
                        p.setSecond(key);
                        p.setFirst(key);
                        ItemWrapper w = new ItemWrapper(p);
                		this.addItem(w);
                        if (w.getItem().getFirst().equals( parameter.getValue()) )
                        {
                            this.setSelectedItem(w);
                        }
                	}
                }
            } else {
            	// Reselection over existing items: wrapped entries compare their first element and
            	// stop at the first match, plain entries compare the whole value string.
            	for ( int i=0; i<getItemCount(); i++) {
            		Object o = getItemAt(i);
            		if (o instanceof ItemWrapper) {
                        if (((ItemWrapper) o).getItem().getFirst().equals( parameter.getValue()))
                        {
                            this.setSelectedItem(o);
                            break;
                        }
            		}
            		else {
            			if (parameter.getValue().equals(o)) {
            				setSelectedItem(o);
            			}
            		}
            	}
            }

            // 항목이 하나도 없으면 현재 값을 항목으로 추가
            if (getItemCount() < 1) {
            	// Fallback entry so a combo or radio box that ended up empty, for instance from a
            	// range whose min exceeds max, still shows the current value; getValue then
            	// returns it through toString.
            	addItem(parameter.getValue());
            }


        } else if ( widget == HCEDGuiParam.CHECK_BOX_TYPE ) {
            // Check-box widgets get exactly the two entries true and false, rebuilt on every call,
            // and the stored value string is selected directly.
            removeAllItems();
            addItem( "true" );
            addItem( "false" );
            this.setSelectedItem( parameter.getValue() );
        }
        addActionListener( this );
    }

    /**
     * 파라미터의 유효성에 따른 풍선 도움말(Tooltip) 표시를 제어합니다.
     */
    @Override
    public void updateTooltip()
    {
        // Tooltips are HTML-wrapped through TextWrapUtils; a valid parameter shows its configured
        // tooltip, an invalid one its error message.
        Parameter parameter = getParam().getParameter();
        if ( parameter != null ) {
            if ( parameter.isValid() ) {
                // An empty tooltip clears the text and unregisters the component from the shared
                // ToolTipManager.
                if ( getParam().getTooltip().isEmpty() ) {
                    setToolTipText( null );
                    ToolTipManager.sharedInstance().unregisterComponent( this );
                } else {
                    ToolTipManager.sharedInstance().registerComponent( this );
                    String s = getParam().getTooltip();
                    setToolTipText( "<html> " + TextWrapUtils.wrapText( this, s ) + " </html>" );
                    // The label, when present, carries the same text so hovering over either shows
                    // it.
                    if ( getLabel() != null ) {
                        getLabel().setToolTipText( "<html> " + TextWrapUtils.wrapText( this, s ) + " </html>" );
                    }
                }
            } else {
                String error = parameter.getErrorMessage();
                // An invalid parameter with a null or empty error message leaves the previous
                // tooltip as it was.
                if ( (error != null) && (error.length() > 0) ) {
                    ToolTipManager.sharedInstance().registerComponent( this );
                    this.setToolTipText( "<html> " + TextWrapUtils.wrapText( this, error ) + " </html>" );
                    if ( getLabel() != null ) {
                        getLabel().setToolTipText( "<html> " + TextWrapUtils.wrapText( this, error ) + " </html>" );
                    }
                }
            }
        }
    }

    public ResourceToggleButton getWrapper()
    {
        return wrapper;
    }

    /**
     * 내용 및 오류 사항을 점검하여 항목/라벨/가용성을 동기화합니다.
     */
    @Override
    public void update()
    {
        Parameter parameter = getParam().getParameter();
        if ( parameter != null ) {
            // The label follows the editor's visibility and is shown only when labels are enabled
            // for the parameter.
            boolean visible = getParam().isVisible();
            this.setVisible( visible );
            if ( label != null )

                label.setVisible( visible && getParam().isLabelDisplayed() );
            // Hidden editors return before initialize, so their items, colours and enabled state
            // are refreshed only once they become visible.
            if ( visible == false )
                return;

            // Runs on every visible update, so the selection tracks the parameter's current value.
            initialize();

            // Invalid values are marked by red text rather than by a border.
            if ( parameter.isValid() )
                this.setForeground( Color.black );
            else
                this.setForeground( Color.red );

            int idx = 0;

            boolean enable = getParam().getEnabled();
            if ( label != null ) {
            	String displayName = getParam().getDisplayName();
            	label.setText( ( displayName == null || displayName.length() == 0 ) ? parameter.getName() : displayName );
            }
            // The background is forced to white only when enabled; a disabled box keeps its
            // current background.
            this.setEnabled( enable );
            if (enable) {
            this.setBackground( Color.WHITE );
            }
        }
    }

    /**
     * 이 에디터와 레이블을 지정된 레이아웃 행에 셀로 추가합니다.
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
        if ( wrapper != null ) {
            if ( getLabel() != null ) {
                row.addCell( new LayoutCell( container, false, false, endRow ? 1 : 0, 1 ) );
                boolean fill = stretchComponent || fillComponent;
                row.addCell( new LayoutCell( this, fill, false, 0, 1 ) );
            } else {
                container.add( this );
                boolean fill = stretchComponent || fillComponent;
                row.addCell( new LayoutCell( container, fill, false, 0, 1 ) );
            }
        } else {
            // The label, if present, takes its own cell first and carries the end-of-row value (1
            // when endRow, else 0); the editor follows in a cell that fills when either fill or
            // stretch is requested.
            if ( getLabel() != null ) {
                row.addCell( new LayoutCell( getLabel(), false, false, endRow ? 1 : 0, 0 ) );
            }
            boolean fill = stretchComponent || fillComponent;
            row.addCell( new LayoutCell( this, fill, false, 0, 1 ) );
        }

    }

    /**
     * 선택 값이 바뀌면 파라미터 값을 설정합니다.
     *
     * @param e 수행 액션 이벤트 객체
     */
    @Override
	public void actionPerformed(ActionEvent e)
    {
        // The context is written only when the selection differs from the stored value, so
        // reselecting the entry already stored sends nothing.
        Parameter parameter = getParam().getParameter();
        String value = getValue();
        if ( value.compareTo( parameter.getValue() ) != 0 ) {
            String tname = parameter.getName();
            context.setValue(tname, value);
        }
    }

    public String getValue()
    {
        // Returns the first element of a wrapped pair, the same element initialize matches against
        // the parameter value; fallback strings come back through toString.
        int widget = getParam().getWidget();
        if ( ( widget == HCEDGuiParam.COMBO_BOX_TYPE ) ||
             ( widget == HCEDGuiParam.RADIO_GROUP_TYPE ) )
        {
            // Combo and radio forms hold ItemWrapper items or a plain string fallback item.
            Object o = this.getSelectedItem();
            if (o instanceof ItemWrapper)
            	return ((ItemWrapper) o).getItem().getFirst();
            if (o != null)
            	return o.toString();
        } else if ( widget == HCEDGuiParam.CHECK_BOX_TYPE ) {
            // Check-box entries are the plain strings true and false.
            return (String) this.getSelectedItem();
        }
        // Other widget types, or a combo or radio box with nothing selected, yield an empty
        // string.
        return "";
    }

    public void clearState()
    {

    }
}
