/*
 * Serves a fixed list of fragments to a pager, one page per list entry in list order. The adapter
 * keeps the caller's list rather than a copy.
 */
package com.renteto.hs.laowu.app.main.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cg.baseproject.utils.ListUtils;
import com.renteto.hs.laowu.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> dataList;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero pages when ListUtils.isEmpty judges the list empty, so the pager never
        // calls getItem on it.
        return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
    }


}
