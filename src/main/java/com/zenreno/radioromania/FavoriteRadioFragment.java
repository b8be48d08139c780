/*
 * Shows favourite stations in a grid that loads more pages as the user scrolls. onViewCreated
 * keeps the view, and every onResume rebuilds the list from page 1 with the favourite filter on,
 * so loaded pages and scroll position reset each time the fragment returns. Further pages are
 * fetched inside the scroll listener and passed both to MainActivity and to the adapter.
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

public class FavoriteRadioFragment extends Fragment {

    MainActivity mainActivity;

    private int currentPage;
    /**
     * True while another page may be requested. The scroll listener clears it before a fetch and
     * sets it back only when that fetch returned rows.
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
    public void onResume() {
        super.onResume();
        Log.d("debug_vp", "onResume->FavoriteRadioFragment");
        // Relies on v from onViewCreated, which runs before onResume; findViewById is called on
        // that view.
        generateRadioList(1, true, false, getContext(), v);
        mainActivity.initNativeAds(v);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.d("debug_vp", "onViewCreated->FavoriteRadioFragment");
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
        ListAdapter customAdapter = new ListAdapter(cn, radioList, getActivity());
        list.setAdapter(customAdapter);

        // true marks a freshly built list; the appended pages below pass false with only the new
        // rows.
        mainActivity.setRadioObject(radioList, 2, true);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(totalItemCount > 0) {
                    pastVisiblesItems = view.getFirstVisiblePosition();
                    // Fires once the last row is on screen. For example, with 21 rows (20 stations
                    // plus the ad), first visible 15 and 6 visible, 15 + 6 = 21 requests page 2.
                    if (FavoriteRadioFragment.this.loading_list && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        FavoriteRadioFragment.this.loading_list = false;
                        currentPage++;
                        Log.v("debug_inf", "pastVisiblesItems:" + pastVisiblesItems);
                        Log.v("debug_inf", "loading_list:" + FavoriteRadioFragment.this.loading_list.toString());
                        List<RadioObject> rl = FavoriteRadioFragment.this.sql.getRadioList(FavoriteRadioFragment.this.currentPage, fav, top);
                        // An empty page leaves loading_list false, so further scrolling fetches
                        // nothing until the next onResume resets it.
                        if (rl.size() > 0) {
                            mainActivity.setRadioObject(rl, 2, false);
                            // refresh appends to the radioList object built above and redraws the
                            // grid.
                            customAdapter.refresh(rl);
                            FavoriteRadioFragment.this.loading_list = true;
                        }
                    }
                }
            }
        });
    }

}
