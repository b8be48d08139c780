/*
 * Grid adapter that turns RadioObject rows into views, choosing one of three layouts per row from
 * its flags: a station card, a native ad slot, or a category tile. Station cards get name,
 * description, favourite state and an icon loaded from assets. Their click handler hands the
 * clicked view to MainActivity.selectRadio. The list is shared with the caller, and refresh
 * appends to it in place.
 */
package com.zenreno.radioromania;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

public class ListAdapter extends BaseAdapter {

    private Context context;
    private  List<RadioObject> radioObjectList;
    private Activity activity;

    public ListAdapter(Context context, List<RadioObject> rl, Activity a) {
        this.context = context;
        radioObjectList = rl;
        this.activity = a;
     }

    /**
     * Adds the new rows to the end of the held list and asks the grid to redraw. Earlier rows and
     * the ad placeholder at position 0 stay where they are.
     */
    public void refresh(List<RadioObject> rl){
        this.radioObjectList.addAll(rl);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.radioObjectList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a position past the list's end, the else branch returns convertView unchanged.
        if(this.radioObjectList.size() > position) {
            int nativeAd = this.radioObjectList.get(position).getNativeAd();
            int isCategory = this.radioObjectList.get(position).getIsCategory();
            View gridView = convertView;
            // Station row: both flags are 0. A row with NativeAd 1 takes the ad branch even if
            // isCategory is also 1. Each branch inflates a new view instead of reusing
            // convertView.
            if (nativeAd == 0 && isCategory == 0) {
                gridView = LayoutInflater.from(context).inflate(R.layout.grid_item_view, null);
                View mainView = gridView.findViewById(R.id.gridItemView);
                ImageView icon = gridView.findViewById(R.id.icon);
                TextView name = gridView.findViewById(R.id.name);
                TextView description = gridView.findViewById(R.id.description);
                ImageButton imageButton = gridView.findViewById(R.id.imageButton);

                name.setText(this.radioObjectList.get(position).getName());
                description.setText(this.radioObjectList.get(position).getDescription());
                // The station id is stored on the favourite button under R.id.radioId, and the
                // favourite state under R.id.isFavorite, so a handler can read both from the
                // button.
                imageButton.setTag(R.id.radioId, this.radioObjectList.get(position).getId());

                // Any value above 0 counts as favourite and shows the filled icon. Otherwise the
                // layout's own image stays.
                if(this.radioObjectList.get(position).getFavorite() > 0){
                    imageButton.setImageResource(R.drawable.ic_favorite);
                    imageButton.setTag(R.id.isFavorite, 1);
                } else {
                    imageButton.setTag(R.id.isFavorite, 0);
                }

                if (this.radioObjectList.get(position).getIcon() != null) {
                    Resources r = context.getResources();
                    AssetManager mngr = r.getAssets();
                    String particularFolder = "icons";
                    // Icon names are lowercased and looked up under assets/icons. For example,
                    // "ABC" opens icons/abc.png. try-with-resources closes the stream.
                    try (InputStream s = mngr.open(particularFolder + "/" + this.radioObjectList.get(position).getIcon().toLowerCase() + ".png")) {
                        BitmapDrawable d = new BitmapDrawable(r, s);
                        icon.setImageDrawable(d);
                    } catch (Exception e) {
                        // A missing or unreadable file is only printed, and the layout's default
                        // icon remains.
                        e.printStackTrace();
                    }

                }

                // The tag is the row's adapter position, including the ad row at 0, not the
                // station id.
                mainView.setTag(position);
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d("debug", "start radio");
                        MainActivity m = (MainActivity) activity;
                        m.selectRadio(v);
                    }
                });
            } else if(nativeAd == 1){
                // ADS
                gridView = LayoutInflater.from(context).inflate(R.layout.native_add, null);
            } else if (isCategory == 1) {
                gridView = LayoutInflater.from(context).inflate(R.layout.grid_item_view_category, null);
                TextView name = gridView.findViewById(R.id.name);
                View mainView =  gridView.findViewById(R.id.gridItemViewCategory);
                // Category tiles are tagged with the row id rather than a position, and no click
                // listener is set on them here.
                mainView.setTag(this.radioObjectList.get(position).getId());
                name.setText(this.radioObjectList.get(position).getName());
            }
            return gridView;
        } else {
            return convertView;
        }
    }
}
