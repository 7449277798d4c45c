/*
 * ListView adapter that renders ad rows through a cached ViewHolder and reports each row's display
 * once, in order. positionOffset is added to each local position for reports and for the entity's
 * stored position, so pages appended later keep running numbers. The ad list is the caller's own
 * instance, and addAds mutates it in place before refreshing; clear empties both the list and the
 * record of reported positions.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.R;
import com.duapps.ad.entity.AdEntity;

import java.util.List;

public class OfferWallAdapter extends BaseAdapter{
	private List<AdObject> ads;
	private Context context;
	private int sourceType;
	private SparseBooleanArray reportedPositions=new SparseBooleanArray();
	/**
	 * Example: offset 20 and local position 3 give reported and stored position 23.
	 */
	private int positionOffset=0;
	
	public OfferWallAdapter(Context context,List<AdObject> ads,int type){
		this.ads=ads;
		this.context=context;
		sourceType=type;
	}
	
	public void setPositionOffset(int positionOffset){
		this.positionOffset=positionOffset;
	}
	
	public int getCount() {
		return ads.size();
	}

	public void addAds(List<AdObject> toAdd){
		ads.addAll(toAdd);
		notifyDataSetChanged();
	}
	
	public AdObject getAd(int pos){
		return ads.get(pos);
	}
	
	public Object getItem(int pos) {
		
		return getAd(pos);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reports only when position equals the count already recorded, that is the next unreported
	 * row. With rows 0 to 2 recorded, position 3 is reported; a revisit of 1 is skipped, and a
	 * jump to 5 before 4 is neither reported nor recorded. Non-OfferAd rows are recorded
	 * unreported so the sequence continues.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = reportedPositions.size();
		AdObject offer = ads.get(position);
		if(size==position){
			if(offer instanceof OfferAd){
				OfferAd real=(OfferAd)offer;
				AdEventReporter.reportPosition(context,new AdItem(real.getEntity()), positionOffset + position);
				AdLog.debug("OfferWallAdapter2", "Has reported at position: "+(positionOffset + position)+" ,title: "+real.getEntity().title);
			}
	    	reportedPositions.append(position, true);
	    }
		return createOrBindView(position, convertView, parent);
	}

	/**
	 * A recycled view reuses its tagged holder; the entity's position is rewritten on every bind.
	 */
	private View createOrBindView(int position, View convertView, ViewGroup parent){
		ViewHolder hold = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.duapps_ad_offer_wall_topic_list_item, parent,false);
			hold = new ViewHolder();
			hold.icon= (ImageView) convertView.findViewById(R.id.icon);
			hold.title= (TextView) convertView.findViewById(R.id.title);
			hold.desc= (TextView) convertView.findViewById(R.id.desc);
			hold.button= (TextView) convertView.findViewById(R.id.btn);
			convertView.setTag(hold);
		}else{
			hold = (ViewHolder)convertView.getTag();
		}
		AdObject target = ads.get(position);
		if(target instanceof OfferAd){
			AdEntity entity = ((OfferAd)target).getEntity();
			entity.position=position+positionOffset;
		}
		// Reset on each bind because a recycled row may carry earlier state.
		hold.icon.setBackgroundResource(R.drawable.ad_icon_bg);
		
		ImageLoader.with(context).load(target.getAdIconUrl()).into(hold.icon);
		hold.title.setText(target.getAdTitle());
		hold.desc.setText(target.getAdBody());
		hold.button.setText(target.getAdCallToAction());
		return convertView;
	}
	
	/**
	 * Does not call notifyDataSetChanged; the caller must refresh the view.
	 */
	public void clear(){
		reportedPositions.clear();
		this.ads.clear();
	}
	
	/**
	 * Caches the four child views so rebinding skips findViewById.
	 */
	static class ViewHolder{
		ImageView icon;
		TextView title;
		TextView desc;
		TextView button;
	}
}
