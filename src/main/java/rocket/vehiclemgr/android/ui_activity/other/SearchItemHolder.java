/*
 * Holds the views of one search result row. The adapter fills it once while building the row and
 * stores it as the view's tag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.TextView;

class SearchItemHolder {

	final SearchResultAdapter adapter;
	
	TextView numberView;     //编号
	ImageView picView;       //图片视图

	TextView titleView;      //标题
	TextView typeView;       //车型
	TextView descView;       //描述信息
	
	TextView publisherView;  //上传者信息
	TextView useStateView;   //使用状况
	
	SearchItemHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
