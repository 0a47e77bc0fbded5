package rocket.vehiclemgr.android.ui_activity.diag;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * Feeds the reports search ListView from the activity's reportList, mixing three row kinds: 0 for
 * section headers, 1 for single reports and 2 for a trailing waiting row. The activity's
 * searchState sets the row count: while it is 0, one extra row past the list's items is added and
 * drawn with the activity's shared searchingItemView. Header and report rows are inflated once and
 * then refilled through view holders stored in each row's tag.
 */
public class ReportsAdapter extends BaseAdapter{	
    final VMActivityDiagReportsSearch activity;
    
    public ReportsAdapter(VMActivityDiagReportsSearch activity) {        
    	this.activity=activity;
    }

	/**
	 * Positions inside reportList take the list's own type; given getCount, only in state 0 can a
	 * position fall past the items, and that row gets type 2.
	 */
	@Override
    public int getItemViewType(int position){    	
    	int type=0;
    	switch(activity.searchState){
		case 1:
			if(position<activity.reportList.getItemCount()){
				type=activity.reportList.getViewType(position);
			}
			break;
		case 0:
			// 列表末尾为等待项
			type=2;
			if(position<activity.reportList.getItemCount()){
				type=activity.reportList.getViewType(position);		
			}
			break;
		default:
			type=activity.reportList.getViewType(position);
			break;
		}
    	return type;
    }
    
    @Override
    public int getViewTypeCount(){
    	// Must cover every value getItemViewType returns (0, 1 and 2) so the ListView recycles
    	// each kind separately.
    	return 3;
    }

	
	@Override
	public int getCount() {    	
		int c=0;
		switch(activity.searchState){		
		case 0:
			c=activity.reportList.getItemCount()+1;
			break;		
		default:
			c=activity.reportList.getItemCount();
		}    	
		return c;
	}
	
	/**
	 * No item object is exposed; rows are built straight from reportList by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		int type=getItemViewType(position);
		// The waiting row ignores convertView and returns the same activity view every time.
		if(type==2){			
			return activity.searchingItemView;			
		}		
		else if(type==0) {
			ReportSummaryHolder summaryHolder;
            if (convertView == null) {
            	summaryHolder = new ReportSummaryHolder(activity);
               	convertView = activity.inflater.inflate(R.layout.list_section0, null);      	
                summaryHolder.firstText=(TextView)convertView.findViewById(R.id.tv_title);
                summaryHolder.secondText = (TextView)convertView.findViewById(R.id.tv_desc);              
                convertView.setTag(summaryHolder);
            } else {
            	// The ListView hands back only views of the same type, so this tag is the holder
            	// made in this branch.
            	summaryHolder = (ReportSummaryHolder) convertView.getTag();
            }           
            summaryHolder.firstText.setText(activity.reportList.getSectionTitle(position));
            summaryHolder.secondText.setText(activity.reportList.getSectionDesc(position));            
		}
		else if(type==1) {
			ReportDetailHolder detailHolder;
            if (convertView == null) {
            	detailHolder = new ReportDetailHolder(activity);
               	convertView = activity.inflater.inflate(R.layout.list_item_diag_search_reports, null);
                detailHolder.firstText=(TextView)convertView.findViewById(R.id.tv_date);//日期
                detailHolder.thirdText=(TextView)convertView.findViewById(R.id.tv_haoshivalue);//持续时间                
                detailHolder.secondText = (TextView)convertView.findViewById(R.id.tv_status);//状态
                convertView.setTag(detailHolder);
            } else {
            	detailHolder = (ReportDetailHolder) convertView.getTag();
            }            
            detailHolder.firstText.setText(activity.reportList.getReportTime(position));//日期
            detailHolder.thirdText.setText(activity.reportList.getReportSpendTime(position));//持续时间
            
            // Only kind 1 shows the status: red when the text equals the failure literal below,
            // green for any other text. Other kinds hide it but keep its space, as INVISIBLE does.
            switch(activity.kind){
            case 1:
            	if(activity.reportList.getReportStatus(position).equals("检测未通过")){
            		detailHolder.secondText.setTextColor(Color.parseColor("#ffff0000"));
            	}
            	else{
            		detailHolder.secondText.setTextColor(Color.parseColor("#ff149F06"));
            	}
            	detailHolder.secondText.setText(activity.reportList.getReportStatus(position));//状态
                break;
            default:
            	detailHolder.secondText.setVisibility(View.INVISIBLE);
            }
		}	
		return convertView;
	}
}
