/*
 * Shows stations with the top filter on in a grid that pages in more rows while scrolling. The
 * stored view from onViewCreated is rebuilt from page 1 on every onResume. The list, led by an ad
 * placeholder, is registered with MainActivity under index 3. The scroll listener appends each
 * further page to both MainActivity and the adapter until a page comes back empty.
 */
package com.zenreno.radioromania;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

public class TopRadioFragment extends Fragment {

    MainActivity mainActivity;

    private int currentPage;
    /**
     * Allows one page fetch at a time. It is false while a fetch runs and stays false after an
     * empty page.
     */
    private Boolean loading_list = true;
    private int pastVisiblesItems;
    private sqlHelper sql;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mainActivity = (MainActivity) getActivity();
        sql = new sqlHelper(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.d("debug_vp", "onViewCreated->TopRadioFragment");
        v = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses v saved in onViewCreated. Because the list is rebuilt here, returning to the
        // fragment drops any pages appended earlier.
        generateRadioList(1, false, true, getContext(), v);
        mainActivity.initNativeAds(v);
        Log.d("debug_vp", "onResume->TopRadioFragment");
    }

    private void generateRadioList(int page, Boolean fav, Boolean top, Context cn, View v){
        this.loading_list = true;
        this.currentPage = page;
        List<RadioObject> radioList = this.sql.getRadioList(page, fav, top);

        RadioObject radioObject = new RadioObject();
        radioObject.setNativeAd(1);
        // The ad row at index 0 makes totalItemCount one more than the number of stations.
        radioList.add(0, radioObject);

        GridView list = v.findViewById(R.id.mainList);
        ListAdapter customAdapter = new ListAdapter(cn, radioList, getActivity());
        list.setAdapter(customAdapter);

        mainActivity.setRadioObject(radioList, 3, true);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(totalItemCount > 0) {
                    pastVisiblesItems = view.getFirstVisiblePosition();
                    // Loads more when the window reaches the end. For example, with 21 rows, first
                    // visible 16 and 5 visible, 16 + 5 = 21 triggers page 2.
                    if (TopRadioFragment.this.loading_list && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        TopRadioFragment.this.loading_list = false;
                        currentPage++;
                        Log.v("debug_inf", "pastVisiblesItems:" + pastVisiblesItems);
                        Log.v("debug_inf", "loading_list:" + TopRadioFragment.this.loading_list.toString());
                        List<RadioObject> rl = TopRadioFragment.this.sql.getRadioList(TopRadioFragment.this.currentPage, fav, top);
                        // Only a non-empty page re-arms loading_list. Otherwise no later scroll
                        // fetches again until onResume.
                        if (rl.size() > 0) {
                            mainActivity.setRadioObject(rl, 3, false);
                            // Appends the new rows to the adapter's list and redraws. MainActivity
                            // gets just those rows with false.
                            customAdapter.refresh(rl);
                            TopRadioFragment.this.loading_list = true;
                        }
                    }
                }
            }
        });
    }

}
