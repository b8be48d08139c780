/*
 * Shows the full station list, with neither the favourite nor the top filter, in a paged grid.
 * onViewCreated stores the view. Each onResume rebuilds page 1 with an ad placeholder first and
 * registers it with MainActivity under index 0. A scroll listener then pulls later pages from
 * sqlHelper when the end comes into view.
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

public class HomeFragment extends Fragment {

    MainActivity mainActivity;

    private int currentPage;
    /**
     * Gate against requesting the next page twice. It is cleared before each fetch and restored
     * only after a non-empty page arrives.
     */
    private Boolean loading_list = true;
    private int pastVisiblesItems;
    private sqlHelper sql;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Log.d("debug_vp", "onCreateView->HomeFragment");
        mainActivity = (MainActivity) getActivity();
        sql = new sqlHelper(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("debug_vp", "onResume->HomeFragment");
        // Restarts at page 1 on every resume, discarding earlier appended pages. It needs v, which
        // onViewCreated sets before this runs.
        generateRadioList(1, false, false, getContext(), v);
        mainActivity.initNativeAds(v);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.d("debug_vp", "onViewCreated->HomeFragment");
        v = view;
    }

    private void generateRadioList(int page, Boolean fav, Boolean top, Context cn, View v){
        this.loading_list = true;
        this.currentPage = page;
        List<RadioObject> radioList = this.sql.getRadioList(page, fav, top);
        RadioObject radioObject = new RadioObject();
        radioObject.setNativeAd(1);
        radioList.add(0, radioObject);

        GridView list = v.findViewById(R.id.mainList);
        ListAdapter customAdapter = new ListAdapter(cn, radioList , getActivity());
        list.setAdapter(customAdapter);

        mainActivity.setRadioObject(radioList, 0, true);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(totalItemCount > 0) {
                    pastVisiblesItems = view.getFirstVisiblePosition();
                    // Requests the next page when first visible position plus visible count
                    // reaches the total. For example, 14 + 7 = 21 with 21 rows loaded.
                    if (HomeFragment.this.loading_list && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        HomeFragment.this.loading_list = false;
                        // Increments the fragment's own page counter, so the next fetch asks
                        // sqlHelper for page 2, then 3, and so on.
                        currentPage++;
                        Log.v("debug_inf", "pastVisiblesItems:" + pastVisiblesItems);
                        Log.v("debug_inf", "loading_list:" + HomeFragment.this.loading_list.toString());
                        List<RadioObject> rl = HomeFragment.this.sql.getRadioList(HomeFragment.this.currentPage, fav, top);
                        // If the page comes back empty, loading_list stays false and paging stops
                        // for this list.
                        if (rl.size() > 0) {
                            mainActivity.setRadioObject(rl, 0, false);
                            // MainActivity receives only the new rows with false, while refresh
                            // adds them to the adapter's list and redraws.
                            customAdapter.refresh(rl);
                            HomeFragment.this.loading_list = true;
                        }
                    }
                }
            }
        });
    }
}
