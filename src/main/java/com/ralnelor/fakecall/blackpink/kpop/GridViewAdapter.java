/*
 * Turns the array of padded picture numbers into grid cells. Each cell shows one thumbnail that
 * Picasso loads from the URL template, with ;s1; replaced by that cell's number. Both the array
 * and the template come from GalleryActivity and are held as given.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mContent;
    private String mUrlThumbnail;

    public GridViewAdapter(Context mContext, String[] mContent, String mUrlThumbnail) {
        this.mContext = mContext;
        this.mContent = mContent;
        this.mUrlThumbnail = mUrlThumbnail;
    }

    @Override
    public int getCount() {
        // The cell count follows the array length, which cannot change after construction.
        return mContent.length;
    }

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
        //gets view inflater to access layout
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //inflate layout for this instance
        View gridView = inflater.inflate(R.layout.grid_item, parent, false);

        //access widgets from layout
        ImageView imgList = gridView.findViewById(R.id.imgList);

        //build thumbnail URL for this item and load it
        String thumbnail = mUrlThumbnail.replace(";s1;", mContent[position]);
        // Example: the number 0042 turns the template into .../blackpink-0042.jpg, which Picasso
        // fetches asynchronously into this cell's image view.
        Picasso.get().load(thumbnail).into(imgList);
        return gridView;
    }
}
