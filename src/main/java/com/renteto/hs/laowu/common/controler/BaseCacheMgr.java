/*
 * Reads cached rows from the LitePal database and keeps per-user, per-project bookkeeping in two
 * SharedPreferences files. Query methods take a LitePal condition (the clause followed by its
 * arguments) and a 1-based page of ten rows. A load time saved with setLoadState is later compared
 * by getLoadState against a server time to choose between downloading, updating or doing nothing.
 * clearCache wipes the preference files off the main thread.
 */
package com.renteto.hs.laowu.common.controler;

import org.litepal.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.renteto.hs.laowu.common.model.constant.DaiBanType;
import com.renteto.hs.laowu.common.model.constant.LoadState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseCacheMgr {
    private static final String cachePath = "laowucaheInfo";
    private static final String loadStatePath = "laowuloadState";

    /**
     * With no condition strings the whole table is queried. A negative page returns every matching
     * row. Otherwise page n skips (n-1)*10 rows and takes ten, so page 3 gives rows 20 to 29.
     */
    public <T> List<T> queryList(Class<T> tClass, int page, String... strings) {
        if (strings != null && strings.length >= 1)
            if (page < 0) {
                return LitePal.where(strings).find(tClass);
            } else {
                return LitePal.where(strings).offset((page - 1) * 10).
                        limit(10).find(tClass);
            }
        else {
            if (page < 0) {
                return LitePal.findAll(tClass);
            } else {
                return LitePal.offset((page - 1) * 10).
                        limit(10).find(tClass);
            }
        }
    }


    /**
     * Pages the same way as the other overload; isEager is passed to LitePal's find so associated
     * models are loaded too.
     */
    public <T> List<T> queryList(Class<T> tClass, boolean isEager, int page, String... strings) {
        if (strings != null && strings.length >= 1)
            if (page < 0) {
                return LitePal.where(strings).find(tClass, isEager);
            } else {
                return LitePal.where(strings).offset((page - 1) * 10).
                        limit(10).find(tClass, isEager);
            }
        else {
            if (page < 0) {
                return LitePal.findAll(tClass, isEager);
            } else {
                return LitePal.offset((page - 1) * 10).
                        limit(10).find(tClass, isEager);
            }
        }
    }

    /**
     * Returns the first matching row, or the table's first row when no condition is given.
     */
    public <T> T queryFirstList(Class<T> tClass, String... strings) {
        if (strings != null && strings.length >= 1)
            return LitePal.where(strings).findFirst(tClass);
        else {
            return LitePal.findFirst(tClass);
        }
    }

    /**
     * Counts matching rows, or all rows of the table when no condition is given.
     */
    public <T> int querySize(Class<T> tClass, String... strings) {
        if (strings != null && strings.length >= 1)
            return LitePal.where(strings).count(tClass);
        else {
            return LitePal.count(tClass);
        }
    }


    //--------缓存操作---begin

    /**
     * 插入/更新 数据
     */
    public void setLoadState(DaiBanType process, long datejt) {
        // The key joins process id, user id and project id, so each user and project keeps its own
        // timestamp.
        SharedPreferencesUtils.setParam(loadStatePath,
                process.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr(), datejt);
    }
    /**
     * 获取
     */
    public long getLoadTime(DaiBanType process) {
        // Yields 0 when nothing was stored for this process, user and project.
        return (long) SharedPreferencesUtils.getParam(loadStatePath,
                process.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr(), 0l);
    }

    /**
     * @return LoadState
     */
    public LoadState getLoadState(DaiBanType process, long datejt) {
        // The default of -1 marks that no time was ever stored. For example, with 1000 stored,
        // datejt 1000 gives NOT_STATE and datejt 2000 gives UPDATE; with nothing stored the result
        // is DOWN.
        long localDateTime = (long) SharedPreferencesUtils.getParam(loadStatePath,
                process.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr(), -1L);//首次无数据
        LoadState loadState;
        if (localDateTime == -1L){
            loadState = LoadState.DOWN;
        }else if(localDateTime == datejt){
            loadState = LoadState.NOT_STATE;
        }else if(localDateTime != datejt){
            loadState = LoadState.UPDATE;
        }else {
            loadState = LoadState.DOWN;
        }
        return loadState;
    }

    public void setOtherInfo(DaiBanType process, String type, String itemType) {
        // The key starts with type, so one process can hold several values for each user and
        // project.
        SharedPreferencesUtils.setParam(cachePath,
                type + process.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr(), itemType);
    }

    public String getOtherInfo(DaiBanType process, String type) {
        String s = (String) SharedPreferencesUtils.getParam(cachePath,
                type + process.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr(), "");
        // A missing entry comes back as an empty string rather than null.
        return s == null ? "" : s;
    }
    public void clearCache(ProgressSubscriber subscribe){
        // Clearing runs on an io thread, and the subscriber receives a single true followed by
        // completion on the main thread. Only the preference files are cleared; the LitePal tables
        // stay as they are.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                SharedPreferencesUtils.clear(loadStatePath);
                SharedPreferencesUtils.clear(cachePath);
                SharedPreferencesUtils.clear("laowushare_date");
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }
}
