/*
 * Adapter for the main list, built from two parallel string arrays: titles (list_items) and
 * descriptions (long_items_description). Positions 0, 23 and 25 are disabled section headers drawn
 * with lv_header_layout. Every other position is a tappable row drawn with lv_layout. Recycled
 * views are tagged HEADER_TYPE or ITEM_TYPE, so getView can tell whether a convertView already has
 * the right layout.
 */
package com.ellevo.stretchapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class RiteListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * getView stores these exact objects as view tags and compares them by reference with ==.
     */
    private static final Integer HEADER_TYPE = 0;
    private static final Integer ITEM_TYPE = 1;
    private String[] titles = null;
    private String[] descriptions = null;
    
    public RiteListAdapter(Context context) {
        this.context = context;
        this.titles = this.context.getResources().getStringArray(R.array.list_items);
        this.descriptions = this.context.getResources().getStringArray(R.array.long_items_description);
    }

    private String getHeaderText(int pos) {
    	
        // The header positions must match isEnabled below; both list 0, 23 and 25.
        return ((pos == 0) || (pos == 23) || (pos == 25)) 
        		? titles[pos] : null;
    }
    
    @Override
	public boolean areAllItemsEnabled() {
		return false;
	}
    
	@Override
	public boolean isEnabled(int pos) {
		return ((pos == 0) || (pos == 23) || (pos == 25)) 
				? false : true;
	}
    
    @Override
    public int getCount() 
    {
        // The row count follows titles only; getView wraps the description index with a modulo if
        // that array is shorter.
        return this.titles.length;
    }

    @Override
    public Object getItem(int i) 
    {
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        String headerText = getHeaderText(position);

        if (headerText != null) {

            // A recycled view is reused only when it carries the header tag; a null or item-tagged
            // view is replaced by a newly inflated header.
            if (null == convertView || convertView.getTag() == ITEM_TYPE) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.lv_header_layout, parent, false);
                convertView.setTag(HEADER_TYPE);
            }

            ((TextView)convertView.findViewById(R.id.lv_list_hdr)).setText(headerText);
            
        } else {

            if (null == convertView || convertView.getTag() == HEADER_TYPE) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.lv_layout, parent, false);
                convertView.setTag(ITEM_TYPE);
            }

            ((TextView)convertView.findViewById(R.id.lv_item_header)).setText(this.titles[position % this.titles.length]);
            ((TextView)convertView.findViewById(R.id.lv_item_subtext)).setText(this.descriptions[position % this.descriptions.length]);
            
            // The separator is hidden on rows 22 and 24, the rows just before headers 23 and 25,
            // so no line runs into a header.
            View v = convertView.findViewById(R.id.item_separator);
            if ((position != 22) && (position != 24)) {
            	v.setVisibility(View.VISIBLE);
            }
            else {
            	v.setVisibility(View.INVISIBLE);
            }
        }


        return convertView;
    }	
}
