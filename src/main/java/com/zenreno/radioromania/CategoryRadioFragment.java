/*
 * Shows radio categories in a grid. Once the view exists it reads the category list from
 * sqlHelper, puts an ad placeholder row first, binds the list to a ListAdapter and hands the same
 * list to MainActivity. Each resume asks MainActivity to set up native ads in the view that
 * onViewCreated stored, so that call depends on onViewCreated having run first.
 */
package com.zenreno.radioromania;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

public class CategoryRadioFragment extends Fragment{

    MainActivity mainActivity;
    private sqlHelper sql;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        mainActivity = (MainActivity) getActivity();
        sql = new sqlHelper(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.d("debug_vp", "onViewCreated->CategoryRadioFragment");
        generateRadioCategoryList(getContext(), view);

        v = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("debug_vp", "onResume->CategoryRadioFragment");
        mainActivity.initNativeAds(v);
    }



    private void generateRadioCategoryList(Context cn, View v){
        List<RadioObject> radioList = sql.getRadioCategory();
        RadioObject radioObject = new RadioObject();
        radioObject.setNativeAd(1);
        // The placeholder has NativeAd 1, so ListAdapter inflates the ad layout at position 0 and
        // every category shifts down by one position.
        radioList.add(0, radioObject);

        GridView list = v.findViewById(R.id.mainListCategory);
        ListAdapter customAdapter = new ListAdapter(cn, radioList , getActivity());
        list.setAdapter(customAdapter);
        mainActivity.setRadioObject(radioList, 1, true);
    }

    /**
     * Rebuilds the grid from the view saved in onViewCreated, not from the argument, which is
     * ignored.
     */
    public void goBackToCategoryList(View v){
        generateRadioCategoryList(getContext(), this.v);
    }

}
