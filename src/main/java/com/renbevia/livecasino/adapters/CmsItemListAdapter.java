package com.renbevia.livecasino.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CmsItemDetailsActivity;
import com.renbevia.livecasino.activities.CopyrightAndCreditsActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.CmsItemTypes;
import com.renbevia.livecasino.entities.PageChildren;

import java.util.List;

/**
 * Titles of CMS pages. A page with child pages opens their list, any other page its details.
 */
public class CmsItemListAdapter extends BaseAdapter {
    private List<PageChildren> infoList;
    private final Activity activity;
    private final CmsItemTypes itemType;

    public CmsItemListAdapter(List<PageChildren> infoList, Activity activity, CmsItemTypes itemType) {
        this.infoList = infoList;
        this.activity = activity;
        this.itemType = itemType;
    }

    public void setInfoList(List<PageChildren> infoList) {
        // Replaces the list without notifying the view, so the caller must call
        // notifyDataSetChanged.
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public PageChildren getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The root of row_cms_item must be a TextView, because both new and recycled views are
        // cast to it.
        TextView view = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.row_cms_item, parent, false));
        view.setText(getItem(position).getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PageChildren> children = getItem(position).getChildren();
                Intent intent;
                // A null child list and an empty one both count as a leaf page.
                if (children != null && !children.isEmpty()) {
                    DataController.getInstance().setCopyrightChildList(children);
                    intent = new Intent(activity, CopyrightAndCreditsActivity.class).putExtra("IS_FIRST_TIME", false);
                } else {
                    // The details screen reads the page from the list it was opened from.
                    DataController.getInstance().setCopyrightList(infoList);
                    // The position indexes into the list stored just before it, so both must refer
                    // to the same list.
                    intent = new Intent(activity, CmsItemDetailsActivity.class).putExtra("ITEM_POSITION", position);
                }
                activity.startActivity(intent.putExtra("ITEM_TYPE", itemType));
            }
        });
        return view;
    }
}
