/*
 * Renders a dataset as an HTML table string on the server, with optional index, indicator,
 * select-checkbox, header and footer-total parts. getOutput either takes a dataset directly or,
 * given null, fetches the dataset named by the dataset property from the page manager and wraps
 * the table in a div whose attributes mirror the display flags. Configured StaticColumn entries
 * drive the cells; with none configured, the dataset's field list is rendered instead. init2 loads
 * the flags from properties. One DecimalFormat is shared by every cell and footer total, so
 * formatCell applies a pattern before each numeric value it formats.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>
 * 功能：页面静态网格控件
 */
public class StaticGrid extends AbstractVisibleControl {
	
	private static final Log LOG = Log.getLogger( StaticGrid.class );
	
	/**
	 * <p>
	 * 数据集名称
	 */
	protected String  dataset;
	/**
	 * <p>
	 * 是否显示标题行
	 */
	protected boolean showHeader;
	/**
	 * <p>
	 * 是否显示脚注
	 */
	protected boolean showFooter;
	/**
	 * <p>
	 * 是否显示行指示器
	 */
	protected boolean showIndicator;
	/**
	 * <p>
	 * 是否显示序号
	 */
	protected boolean showIndex;
	/**
	 * <p>
	 * 是否显示活动行
	 */
	protected boolean showActiveRow;
	/**
	 * <p>
	 * 是否显示选择列
	 */
	protected boolean showSelectColumn;
	/**
	 * <p>
	 * 是否转义HTML标记
	 */
	protected boolean escapeHTML;
	/**
	 * <p>
	 * 栏位列表
	 */
	protected List    columns = new ArrayList();
	
	/**
	 * <p>
	 * 数值格式化器
	 */
	private DecimalFormat formatter;
	
	/**
	 * <p>
	 * 单数行样式串
	 */
	protected String singleRowClassName;
	
	/**
	 * <p>
	 * 双数行样式串
	 */
	protected String doubleRowClassName;
	
	public StaticGrid()
	{
		
	}
	
	public StaticGrid( Map attributes ) {
		super( attributes );
	}
	
	public StaticGrid( Element element ) {
		super( element );
	}

	/**
	 * Reads every display option from the control's properties with defaults: header, indicator,
	 * active row and HTML escaping are on unless set; footer, index and select column are off;
	 * rows alternate between the classes single_row and double_row.
	 */
	@Override
	protected void init2() {
		super.init2();
		dataset = super.getProperty( "dataset", "" );
		showHeader = super.getBooleanProperty( "showHeader", true );
		showFooter = super.getBooleanProperty( "showFooter", false );
		showIndicator = super.getBooleanProperty( "showIndicator", true );
		showIndex = super.getBooleanProperty( "showIndex", false );
		showActiveRow = super.getBooleanProperty( "showActiveRow", true );
		showSelectColumn = super.getBooleanProperty( "showSelectColumn", false );
		escapeHTML = super.getBooleanProperty( "escapeHTML", true );
		
		singleRowClassName = super.getProperty( "singleRowClassName", "single_row" );
		doubleRowClassName = super.getProperty( "doubleRowClassName", "double_row" );
		
		// Drops the cached formatter so the next getFormatter call creates a new instance.
		formatter = null;
	}

	@Override
	public String getControlType() {
		return "StaticGrid";
	}
	
	@Override
	public String getOutput() {
		// Passing null makes the overload resolve the dataset through the page manager and emit
		// the outer div.
		return getOutput( null );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：获取输出内容
	 * <p>
	 * 
	 * @param aDataset 要输出的数据集，为空时使用页面管理器中的数据集并输出外层div
	 * @return
	 */
	public String getOutput( Dataset aDataset ) {
		StringBuffer buffer = new StringBuffer();
		
		// Start time for the debug timing logged just before returning.
		long startTime = System.currentTimeMillis();
		
		Dataset dstData = null;
		if ( aDataset == null )
		{
			// The page manager is cached in the field after the first lookup in properties;
			// without one there is no dataset source, so nothing is rendered.
			if ( pageManager == null )
			{
				pageManager = ( ViewEngine ) properties.get( "pageManager" );
			}
			if ( pageManager == null )
			{
				return "";
			}
			dstData = pageManager.getDataset( dataset );
		} else
		{
			dstData = aDataset;
		}
		// An unknown dataset name yields an empty string rather than an empty table.
		if ( dstData == null )
		{
			return "";
		}
		List fields = dstData.getFieldList();
		int fieldCount = fields.size();
		int columnCount = getColumns().size();
		// Maps a column or field name to its running Double total; only names seeded in the footer
		// setup below are summed, and any other column shows a blank footer cell.
		Map totalMap = new HashMap();
		if ( aDataset == null )
		{
			buffer.append( "<div  class=\"staticgrid\"  " ).append( getStdKey() );
			buffer.append( HTML.getAttribute( "showHeader", showHeader, true ) );
			buffer.append( HTML.getAttribute( "showFooter", showFooter, false ) );
			buffer.append( HTML.getAttribute( "showIndex", showIndex, false ) );
			buffer.append( HTML.getAttribute( "showIndicator", showIndicator, true ) );
			buffer.append( HTML.getAttribute( "showActiveRow", showActiveRow, true ) );
			buffer.append( HTML.getAttribute( "showSelectColumn", showSelectColumn, false ) );
			buffer.append( HTML.getAttribute( "singleRowClassName", singleRowClassName, "" ) );
			buffer.append( HTML.getAttribute( "doubleRowClassName", doubleRowClassName, "" ) );
			buffer.append( HTML.getAttribute( "escapeHTML", escapeHTML, true ) );
			buffer.append( ">" );
		}
		buffer.append( "<table cellSpacing=\"0px\" cellPadding=\"2px\" >" );
		
		// Reorders the columns list itself so frozen columns come first, which keeps the header,
		// body and footer loops below in one consistent order.
		sortFrozenColumns();
		
		// 标题行
		if ( showHeader )
		{
			buffer.append( "<thead><tr>" );
			// The leading index, indicator and select cells must appear in this same order in the
			// header, in each body row and in the footer, or the columns would not line up.
			if ( showIndex )
			{
				buffer.append( "<td  class=\"frozen-head-column\" showIndex=\"true\">&nbsp;</td>" );
			}
			if ( showIndicator )
			{
				buffer.append( "<td class=\"frozen-head-column\" style=\"width:15px\" showIndicator=\"true\">&nbsp;</td>" );
			}
			if ( showSelectColumn )
			{
				buffer.append( "<td class=\"frozen-head-column\" style=\"width:30px;\" align=\"center\" showSelectColumn=\"true\"><input type=\"checkbox\" style=\"width:13px;height:13px\"></td>" );
			}
			if ( columnCount > 0 )
			{
				for ( int i = 0; i < columnCount; i++ )
				{
					StaticColumn column = getColumn( i );
					boolean escapeHTML = getColumnEscapeHTML( column );
					// A configured column may have no matching field in the dataset; dataType then
					// falls back to an empty string.
					Field field = dstData.getField( column.getName() );
					
					buffer.append( "<td  " );
					if (column.getFrozenBoolean())
					{
						buffer.append(" class=\"frozen-head-column\" ");
					}
					buffer.append( HTML.getAttribute( "name", column.getName(), "" ) );
					buffer.append( HTML.getAttribute( "dataType", field != null ? field.getDataType() : "", "" ) );
					buffer.append( HTML.getAttribute( "style", column.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
					buffer.append( HTML.getAttribute( "allowSort", column.isAllowSort(), true ) );
					buffer.append( HTML.getAttribute( "escapeHTML", escapeHTML, true ) );
					buffer.append (HTML.getAttribute("frozen", column.getFrozenBoolean(),false));
					buffer.append( ">" ).append( escapeHTML ? HTML.escapeHTML( column.getLabel() ) : column.getLabel() ).append( "</td>" );
				}
			} else
			{
				// Without configured columns the header comes from the dataset fields, skipping
				// null entries, and field labels are always escaped.
				for ( int i = 0; i < fieldCount; i++ )
				{
					Field field = ( Field ) fields.get( i );
					if ( field != null )
					{
						buffer.append( "<td  " );
						buffer.append( HTML.getAttribute( "name", field.getName(), "" ) );
						buffer.append( HTML.getAttribute( "dataType", field != null ? field.getDataType() : "", "" ) );
						buffer.append( HTML.getAttribute( "align", field.getAlign(), "" ) );
						buffer.append( HTML.getAttribute( "style", field.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
						buffer.append( ">" ).append( HTML.escapeHTML( field.getLabel() ) ).append( "</td>" );
					}
				}
			}
			buffer.append( "</tr></thead>" );
		}
		// 初始化汇总值
		if ( showFooter )
		{
			// Only auto-sum columns backed by a numeric field get a zero seed; with no columns
			// configured, every numeric field is totalled.
			if ( columnCount > 0 )
			{
				for ( int i = 0; i < columnCount; i++ )
				{
					StaticColumn column = getColumn( i );
					Field field = dstData.getField( column.getName() );
					if ( column.isAutoSum() && field != null && isNumericType( field.getDataType() ) )
					{
						totalMap.put( column.getName(), new Double( 0 ) );
					}
				}
			} else
			{
				for ( int i = 0; i < fieldCount; i++ )
				{
					Field field = ( Field ) fields.get( i );
					if ( field != null && isNumericType( field.getDataType() ) )
					{
						totalMap.put( field.getName(), new Double( 0 ) );
					}
				}
			}
		}
		// 数据行
		if ( dstData.size() > 0 )
		{
			buffer.append( "<tbody " ).append( getStdEvent() ).append( ">" );
			// Rewinds the cursor so rendering starts at the first record wherever the dataset was
			// left.
			dstData.moveBeforeFirst();
			
			int rowNumber = 0;
			while ( dstData.hasNext() )
			{
				dstData.moveNext();
				// 添加行
				buffer.append( "<tr class=\"" ).append( ( rowNumber % 2 ) == 0 ? this.singleRowClassName : this.doubleRowClassName ).append( "\">" );
				// The row class is chosen before incrementing, so rows 1, 2, 3 get single, double,
				// single, and the displayed index starts at 1.
				rowNumber++;
				// 序号
				if ( showIndex )
				{
					buffer.append( "<td class=\"index-column\">" ).append( rowNumber ).append( "</td>" );
				}
				// 指示器
				if ( showIndicator )
				{
					buffer.append( "<td class=\"indicator-column\">&nbsp;</td>" );
				}
				// 选择框
				if ( showSelectColumn )
				{
					// The checkbox reflects the current record's selected state.
					buffer.append( "<td class=\"select-column\"><input type=\"checkbox\"   " ).append( dstData.getCurrentRecord().isSelected() ? "checked=\"checked\"" : "" ).append( "></td>" );
				}
				if ( columnCount > 0 )
				{
					for ( int i = 0; i < columnCount; i++ )
					{
						StaticColumn column = getColumn( i );
						Field field = dstData.getField( column.getName() );
						boolean escapeHTML = getColumnEscapeHTML( column );
						// numericData decides both right alignment and whether formatCell formats
						// the value with a number pattern.
						boolean numericData = this.isNumericType( field.getDataType() );
						// 注:格式化只在输出的时候做
						
						buffer.append( "<td  " ).append( HTML.getAttribute( "style", column.getStyle(), "" ) );
						if (column.getFrozenBoolean()){
							buffer.append(" class=\"frozen-data-column\" ");
						}
						buffer.append( HTML.getAttribute( "style", column.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
						buffer.append( numericData ? " align=right>" : ">" );
						// 生成数据内容
						buffer.append( this.formatCell( dstData, field, numericData, escapeHTML ) ).append( "</td>" );
						
						// Totals come from the record's string value parsed as a double, not the
						// formatted cell text, so grouping separators never reach the sum; values
						// 1200 and 34.5 give 1234.5.
						if ( showFooter )
						{
							// 累加汇总值
							Object currentTotalObj = totalMap.get( column.getName() );
							if ( currentTotalObj != null )
							{
								Double currentSum = new Double( Double.parseDouble( currentTotalObj.toString() ) + getNumericValue( dstData, column.getName() ) );
								totalMap.put( column.getName(), currentSum );
							}
						}
					}
				}
				// 如果列模型没有定义，则使用数据集栏位
				else
				{
					// Fallback body: every field of the dataset becomes a cell, using the
					// grid-wide escape flag because there is no column to override it.
					for ( int i = 0; i < fieldCount; i++ )
					{
						Field field = ( Field ) fields.get( i );
						boolean escapeHTML = getColumnEscapeHTML( null );
						boolean numericData = this.isNumericType( field.getDataType() );
						
						buffer.append( "<td  " );
						buffer.append( HTML.getAttribute( "style", field.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
						buffer.append( numericData ? " align=right>" : ">" );
						buffer.append( this.formatCell( dstData, field, numericData, escapeHTML ) ).append( "</td>" );
						if ( showFooter )
						{
							Object currentTotalObj = totalMap.get( field.getName() );
							if ( currentTotalObj != null )
							{
								Double currentSum = new Double( Double.parseDouble( currentTotalObj.toString() ) + getNumericValue( dstData, field.getName() ) );
								totalMap.put( field.getName(), currentSum );
							}
						}
					}
				}
				// end for
				buffer.append( "</tr>" );
			}
			buffer.append( "</tbody>" );
		}
		// 脚注行
		if ( showFooter )
		{
			buffer.append( "<tfoot><tr>" );
			if ( showIndex )
			{
				buffer.append( "<td class=\"frozen-foot-column\">&nbsp;</td>" );
			}
			if ( showIndicator )
			{
				buffer.append( "<td class=\"frozen-foot-column\">&nbsp;</td>" );
			}
			if ( showSelectColumn )
			{
				buffer.append( "<td class=\"frozen-foot-column\">&nbsp;</td>" );
			}
			if ( columnCount > 0 )
			{
				for ( int i = 0; i < columnCount; i++ )
				{
					StaticColumn column = getColumn( i );
					boolean escapeHTML = getColumnEscapeHTML( column );
					buffer.append( "<td  " );
					buffer.append( HTML.getAttribute( "style", column.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
					if (column.getFrozenBoolean()){
						buffer.append(" class=\"frozen-foot-column\" ");
					}
					// A non-empty footer label replaces the total for that column; otherwise the
					// accumulated total, or a single space for an unsummed column, is formatted
					// and escaped.
					if ( !column.getFooterLabel().equals( "" ) )
					{
						buffer.append( ">" ).append( escapeHTML ? HTML.escapeHTML( column.getFooterLabel() ) : column.getFooterLabel() );
					} else
					{
						Object currentTotalObj = totalMap.get( column.getName() );
						// formatValue uses the shared formatter with whatever pattern the last
						// formatCell applied; after ###,###.00 a total of 1234.5 prints as
						// 1,234.50.
						buffer.append( " align=right>" ).append( HTML.escapeHTML( currentTotalObj != null ? this.formatValue( currentTotalObj ) : " " ) );
					}
					buffer.append( "</td>" );
				}
			} else
			{
				for ( int i = 0; i < fieldCount; i++ )
				{
					Field field = ( Field ) fields.get( i );
					Object currentTotalObj = totalMap.get( field.getName() );
					buffer.append( "<td align=right  " );
					buffer.append( HTML.getAttribute( "style", field.getVisible().equalsIgnoreCase( "false" ) ? "display:none" : "", "" ) );
					buffer.append( ">&nbsp;" );
					buffer.append( HTML.escapeHTML( currentTotalObj != null ? this.formatValue( currentTotalObj ) : " " ) ).append( "</td>" );
				}
			}
			buffer.append( "</tr></tfoot>" );
		}
		buffer.append( "</table>" );
		// The closing div is written only on the path that opened it.
		if ( aDataset == null )
		{
			buffer.append( "</div>" );
		}
		LOG.logDebug( "Server build Static Grid time(ms):" + ( System.currentTimeMillis() - startTime ) );
		
		return buffer.toString();
	}
	
	/**
	 * 
	 * <p>
	 * 功能：添加列
	 * <p>
	 * 
	 * @return
	 */
	public StaticColumn addColumn( StaticColumn column ) {
		columns.add( column );
		// Returns the same column so the caller can keep configuring it.
		return column;
	}
	
	/**
	 * 
	 * <p>
	 * 功能：将栏位重新排序,放在最前的是frozen为TRUE的栏位,
	 */
	private void sortFrozenColumns() {
		// A stable partition: frozen and other columns each keep their relative order, so [a,
		// b(frozen), c, d(frozen)] becomes [b, d, a, c]; the frozen test is a case-insensitive
		// match on true.
		int count = getColumns().size();
		if ( count <= 0 )
			return;
		
		List fColumns = new ArrayList();
		List nfColumns = new ArrayList();
		
		for ( int i = 0; i < count; i++ )
		{
			StaticColumn column = getColumn( i );
			
			if ( column.getFrozen().equalsIgnoreCase( "true" ) )
			{
				fColumns.add( column );
			} else
			{
				nfColumns.add( column );
			}
		}
		
		// Rebuilds the list in place, so a caller holding the list from getColumns sees the new
		// order.
		columns.clear();
		columns.addAll( fColumns );
		columns.addAll( nfColumns );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：移除栏位
	 * <p>
	 * 
	 * @param columnIndex
	 * @return
	 */
	public StaticColumn removeColumn( int columnIndex ) {
		// Removing by index shifts every later column down by one position.
		return ( StaticColumn ) columns.remove( columnIndex );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：移除栏位
	 * <p>
	 * 
	 * @param column
	 * @return
	 */
	public boolean removeColumn( StaticColumn column ) {
		return columns.remove( column );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：移除栏位
	 * <p>
	 * 
	 * @param columnName
	 * @return
	 */
	public boolean removeColumn( String columnName ) {
		// An unknown or blank name gives a null column, which ArrayList.remove treats as a search
		// for a null element, normally returning false.
		return removeColumn( getColumn( columnName ) );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：获取指定位置的列定义
	 * <p>
	 * 
	 * @param columnIndex
	 * @return
	 */
	public StaticColumn getColumn( int columnIndex ) {
		return ( StaticColumn ) columns.get( columnIndex );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：获取列
	 * <p>
	 * 
	 * @param columnName
	 * @return
	 */
	public StaticColumn getColumn( String columnName ) {
		// Null or blank names never match; otherwise the first column whose name equals the
		// argument exactly wins, so a later duplicate is unreachable by name.
		if ( columnName == null || columnName.trim().length() == 0 )
			return null;
		
		int count = columns.size();
		for ( int i = 0; i < count; i++ )
		{
			StaticColumn column = getColumn( i );
			if ( column.getName() != null && column.getName().equals( columnName ) )
			{
				return column;
			}
		}
		return null;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset( String dataset ) {
		this.dataset = dataset;
	}

	public boolean isShowHeader() {
		return showHeader;
	}

	public void setShowHeader( boolean showHeader ) {
		this.showHeader = showHeader;
	}

	public boolean isShowFooter() {
		return showFooter;
	}

	public void setShowFooter( boolean showFooter ) {
		this.showFooter = showFooter;
	}

	public boolean isShowIndicator() {
		return showIndicator;
	}

	public void setShowIndicator( boolean showIndicator ) {
		this.showIndicator = showIndicator;
	}

	public boolean isShowIndex() {
		return showIndex;
	}

	public void setShowIndex( boolean showIndex ) {
		this.showIndex = showIndex;
	}

	public boolean isShowActiveRow() {
		return showActiveRow;
	}

	public void setShowActiveRow( boolean showActiveRow ) {
		this.showActiveRow = showActiveRow;
	}

	public List getColumns() {
		// Returns the live list, so changes made through it affect the next rendering.
		return columns;
	}
	
	public void setColumns( List columns ) {
		this.columns = columns;
	}

	public boolean isShowSelectColumn() {
		return showSelectColumn;
	}

	public void setShowSelectColumn( boolean showSelectColumn ) {
		this.showSelectColumn = showSelectColumn;
	}
	
	private boolean isNumericType( String datatype ) {
		// Compares type names case-insensitively; any other type name is treated as text,
		// left-aligned and not summed.
		return datatype.equalsIgnoreCase( "integer" ) || datatype.equalsIgnoreCase( "bigdecimal" ) || datatype.equalsIgnoreCase( "double" ) || datatype.equalsIgnoreCase( "float" ) || datatype.equalsIgnoreCase( "long" ) || datatype.equalsIgnoreCase( "short" );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：判断指定的数据性状是否为整型
	 * <p>
	 * 
	 * @param datatype
	 * @return
	 */
	private boolean isIntegralType( String datatype ) {
		// Decides whether the default and plain patterns in formatCell carry two decimal places.
		return datatype.equalsIgnoreCase( "integer" ) || datatype.equalsIgnoreCase( "long" ) || datatype.equalsIgnoreCase( "short" );
	}
	
	/**
	 * 获取数值格式化器
	 */
	private DecimalFormat getFormatter() {
		// Created lazily and shared by all cells.
		if ( formatter == null )
		{
			formatter = new DecimalFormat();
		}
		return formatter;
	}
	
	/**
	 * 根据格式与数据类型表式与集成格式的关系(关系不是线性的)
	 * <table>
	 * <tr>
	 * <td>格式</td>
	 * <td>数据类型</td>
	 * <td>值</td>
	 * <td>实际值</td>
	 * </tr>
	 * <tr>
	 * <td>==blank==</td>
	 * <td>整型</td>
	 * <td>1234.56</td>
	 * <td>###,###</td>
	 * </tr>
	 * <tr>
	 * <td>==blank==</td>
	 * <td>非整型</td>
	 * <td>1234.56</td>
	 * <td>###,###.00</td>
	 * </tr>
	 * <tr>
	 * <td>plain</td>
	 * <td>整型</td>
	 * <td>1234.56</td>
	 * <td>###</td>
	 * </tr>
	 * <tr>
	 * <td>plain</td>
	 * <td>非整型</td>
	 * <td>1234.56</td>
	 * <td>###.00</td>
	 * </tr>
	 * <tr>
	 * <td>###.00</td>
	 * <td>整型</td>
	 * <td>1234</td>
	 * <td>###.00</td>
	 * </tr>
	 * <tr>
	 * <td>###.00</td>
	 * <td>非整型</td>
	 * <td>1234.5</td>
	 * <td>###.00</td>
	 * </tr>
	 * <tr>
	 * <td>###.#</td>
	 * <td>整型</td>
	 * <td>1234</td>
	 * <td>###.0</td>
	 * </tr>
	 * <tr>
	 * <td>###.#</td>
	 * <td>非整型</td>
	 * <td>1234.5</td>
	 * <td>###.0</td>
	 * </tr>
	 * <tr>
	 * <td>####.##</td>
	 * <td>整型</td>
	 * <td>1234</td>
	 * <td>####.00</td>
	 * </tr>
	 * <tr>
	 * <td>####.##</td>
	 * <td>非整型</td>
	 * <td>1234.56</td>
	 * <td>####.00</td>
	 * </tr>
	 * </table>
	 * <p>
	 * 功能：获取指定列的格式化后的内容
	 * <p>
	 * 
	 * @param data
	 * @param field
	 * @return
	 */
	private String formatCell( Dataset data, Field field, boolean numericData, boolean escapeHTML ) {
		// Text fields use the dataset's string value; numeric fields are formatted from the raw
		// value, and a null raw value leaves the result empty.
		String resultStr = "";
		// 字符类型数据
		if ( !numericData )
		{
			resultStr = data.getString( field.getName() );
		}
		// 数值型数据则直接格式化
		else
		{
			Object value = data.getValue( field.getName() );
			if ( value != null )
			{
				String pattern = "";
				String format = field.getFormat();
				int separatorIndex = -1;
				if ( format.equals( "" ) )
				{
					// An empty format picks grouped defaults: integer types use ###,### so 1234.56
					// shows as 1,235, others ###,###.00 giving 1,234.56.
					pattern = this.isIntegralType( field.getDataType() ) ? "###,###" : "###,###.00";
				} else if ( format.equals( "plain" ) )
				{
					// plain keeps the same decimals without grouping: 1234.56 becomes 1235 or
					// 1234.56.
					pattern = this.isIntegralType( field.getDataType() ) ? "###" : "###.00";
				} else
				{
					// For other formats every # after the first dot becomes 0, forcing fixed
					// decimals: ####.## turns into ####.00 so 1234 prints as 1234.00; a format
					// without a dot is used as given.
					separatorIndex = format.indexOf( "." );
					if ( separatorIndex >= 0 )
					{
						String preDotStr = format.substring( 0, separatorIndex );
						String postDotStr = format.substring( separatorIndex );
						postDotStr = postDotStr.replaceAll( "#", "0" );
						pattern = preDotStr + postDotStr;
					} else
					{
						pattern = format;
					}
				}
				this.getFormatter().applyPattern( pattern );
				resultStr = this.getFormatter().format( value );
			}
		}
		// An empty result becomes a non-breaking-space entity that is never escaped, so it keeps
		// the cell from collapsing.
		if ( resultStr == null || resultStr.equals( "" ) )
		{
			resultStr = "&nbsp;";
		} else if ( escapeHTML )
		{
			resultStr = HTML.escapeHTML( resultStr );
		}
		return resultStr;
	}
	/**
	 * 
	 * <p>
	 * 功能：格式化并返回
	 * <p>
	 * 
	 * @param value
	 * @return
	 */
	private String formatValue( Object value ) {
		return this.getFormatter().format( value );
	}
	
	/**
	 * 
	 * <p>
	 * 功能：获取列的数值型内容
	 * <p>
	 * 
	 * @param data
	 * @param field
	 * @return
	 */
	private double getNumericValue( Dataset data, String field ) {
		String value = data.getString( field );
		// A null string counts as zero; a non-numeric string makes Double.parseDouble throw
		// NumberFormatException, which ends the rendering.
		return value == null ? 0 : Double.parseDouble( value );
	}
	
	public boolean isEscapeHTML() {
		return escapeHTML;
	}
	/**
	 * 
	 * <p>
	 * 功能：获取指定栏位是否转义HTML字符(注意，这里是转移，不是编码！)
	 * <p>
	 * 
	 * @param column
	 * @return
	 */
	public boolean getColumnEscapeHTML( StaticColumn column ) {
		// With no column, as in the fallback field rendering, the grid-wide flag applies.
		if ( column == null )
		{
			return escapeHTML;
		}
		String value = column.getEscapeHTMLFlag();
		// An empty per-column flag inherits the grid setting; any other value enables escaping
		// only when it is exactly the lowercase string true, so TRUE or yes turns escaping off.
		return value.equals( "" ) ? this.escapeHTML : value.equals( "true" );
	}

	public void setEscapeHTML( boolean escapeHTML ) {
		this.escapeHTML = escapeHTML;
	}
	public String getSingleRowClassName() {
		return singleRowClassName;
	}
	public void setSingleRowClassName( String singleRowClassName ) {
		this.singleRowClassName = singleRowClassName;
	}
	public String getDoubleRowClassName() {
		return doubleRowClassName;
	}
	public void setDoubleRowClassName( String doubleRowClassName ) {
		this.doubleRowClassName = doubleRowClassName;
	}

}
