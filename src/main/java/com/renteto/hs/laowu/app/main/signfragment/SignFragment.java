/*
 * Shows the attendance sign-in screen. The rule is loaded through SignFragmentPresenter, and the
 * device is tracked with a location client that reports every five seconds. A sign request is only
 * sent when three flags hold. getSignInfoResult sets haveRule, inTime and the rule circle from the
 * server's rule. MyLocationListener copies each fix into param, sets inLocation against the rule
 * centre and picks the tip shown on rlSign. onClick checks the flags in the same order before
 * sending param. A handler loop redraws the clock every second, and onDestroy stops the location
 * client, the map and that loop.
 */
package com.renteto.hs.laowu.app.main.signfragment;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignFragment extends BaseFragment<SignFragmentPresenter> implements ISignFragmentView {

    @BindView(R.id.tv_projectHome)
    TextView tvProjectHome;
    @BindView(R.id.ivStartSigned)
    ImageView ivStartSigned;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.ivEndSigned)
    ImageView ivEndSigned;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTimeTip)
    TextView tvTimeTip;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivTipImg)
    ImageView ivTipImg;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.rlSign)
    RelativeLayout rlSign;
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Both are created in initMap and used until onDestroy, where updates stop and the map is
     * destroyed.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;

    /**
     * The last rule loaded; while null, fixes update the map and param but no range check or tip
     * is done.
     */
    private SignInfoEntity.InfoBean infoBean = null;

    @Override
    protected SignFragmentPresenter createPresenter() {
        return new SignFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void initView() {
        initMap();
        // Kept unclickable until a rule arrives in getSignInfoResult.
        rlSign.setClickable(false);
        param = new SignParam();
        // Starts the once-a-second clock loop; param must exist before the first fix, which writes
        // into it.
        mHandler.postDelayed(new TimeThread(), 0);
    }

    private void initMap(){
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getContext());

        // Map zoom is clamped to levels 10 to 18; fixes zoom to 16, inside that range.
        mBaiduMap.setMaxAndMinZoomLevel(18,10);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Scan span is in milliseconds, so a fix is requested every 5 seconds, and each one reruns
        // the range check.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new MyLocationListener());
        mLocationClient.start();
    }



    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void requestData() {
        getPresenter().getSignInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the client first keeps fixes from arriving while the map is torn down; the
        // listener also returns once mapView is null.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // Removes the pending TimeThread repost, which would otherwise keep rescheduling itself
        // every second after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    // 球面余弦公式计算两点距离，单位为米
    public double getDistance(LatLng p1,LatLng p2) {
        // Degrees become radians and the central angle is multiplied by an earth radius of 6371
        // km, in metres. Two points 0.001° of latitude apart on one meridian give 0.001·π/180 ≈
        // 1.745e-5 rad, times 6371000 ≈ 111.2 m.
        double radLng1 = p1.longitude * (Math.PI / 180);
        double radLng2 = p2.longitude * (Math.PI / 180);
        double radLat1 = p1.latitude * (Math.PI / 180);
        double radLat2 = p2.latitude * (Math.PI / 180);
        // min(1, ...): rounding can give 1.0000000000000002 at the centre, whose acos is NaN.
        return Math.acos(Math.min(1, Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(radLng2 - radLng1))) * 6371.0 * 1000.0;
    }

    /**
     * Runs for each fix. It recentres the map and redraws the my-location marker, and records the
     * address and coordinates into param so a later sign request carries the latest fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            tvLocationName.setText(location.getAddrStr());
            double mLatitude = location.getLatitude();
            double mLongitude = location.getLongitude();

            param.address = location.getAddrStr();
            param.latitude = location.getLatitude();
            param.longitude = location.getLongitude();

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build());
            mBaiduMap.setMapStatus(mapStatusUpdate);

            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_poi);
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            //第三个参数为图标
            MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, currentMarker);
            mBaiduMap.setMyLocationConfiguration(config);

            // A zero latitude or longitude is treated as no usable fix and skips the range check,
            // leaving inLocation and the tip unchanged.
            if (mLatitude != 0 && mLongitude != 0 && infoBean != null) {
                LatLng current = new LatLng(mLatitude, mLongitude);
                LatLng ruleCenter = new LatLng(infoBean.latitude, infoBean.longitude);
                double distance = getDistance(current, ruleCenter);
                // The test is strict: with range 300, a distance of exactly 300 m is outside.
                if (distance < infoBean.range) {
                    inLocation = true;
                } else {
                    inLocation = false;
                }
                // A range of -1 overrides the distance result and counts every position as inside.
                if (infoBean.range == -1){
                    inLocation = true;
                }
                // The tip follows the same precedence as onClick (rule, then time, then place), so
                // the label matches the toast a tap would show.
                if (!haveRule) {
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("未配置考勤规则");
                    rlSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                } else if (!inTime) {
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("不在考勤时间内");
                    rlSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                } else if (!inLocation) {
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("不在考勤范围内");
                    rlSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                } else {
                    ivTipImg.setBackgroundResource(R.mipmap.icon_can_sign);
                    tvTip.setText("已进入考勤范围内");
                    rlSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_blue_solid_kuang));
                }
                rlSign.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sticky delivery means the last posted EventMessage reaches this fragment when it registers,
     * so a project change posted before it existed still updates the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage event) {

        // Both codes refresh the project header: CHANGE_PROJECT reads the project name from
        // UserMgr, and REFRESH_USER_INFO reads it from the stored UserInfo. CHANGE_PROJECT also
        // loads the new project's rule.
        if (event.code == EventBusTag.CHANGE_PROJECT) {
            tvProjectHome.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
            getPresenter().getSignInfo();
        }

        if (event.code == EventBusTag.REFRESH_USER_INFO) {
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            tvProjectHome.setText(StringUtils.nullToBar(userInfo.projectName));
        }

    }

    @OnClick({R.id.rlSign,R.id.tv_projectHome})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlSign:
                // inLocation starts false and is set only in the location listener, so no request
                // can go out before a fix has been checked against a loaded rule.
                if (!haveRule){
                    ToastUtils.showShort("未配置考勤规则");
                    return;
                }
                if (!inTime){
                    ToastUtils.showShort("不在考勤时间内");
                    return;
                }
                if (!inLocation){
                    ToastUtils.showShort("不在考勤范围内");
                    return;
                }
                // The timestamp is taken at tap time, while address and coordinates in param come
                // from the most recent fix.
                param.syncAttendanceDate = DateUtils.getDetailTime(DateUtils.getCurrentTimeMillis());
                getPresenter().sign(getContext(), param);
                break;
            case R.id.tv_projectHome:
                MainJumpUtils.jumpToMyProjectActivity(getContext());
                break;
        }
    }

    /**
     * Filled by getSignInfoResult and MyLocationListener, read by the tip logic and onClick.
     */
    private boolean haveRule;
    private boolean inTime;
    private boolean inLocation;
    private MyLocationConfiguration.LocationMode locationMode;
    private SignParam param;

    @Override
    public void getSignInfoResult(SignInfoEntity result) {
        // A null result or one with no info leaves the previous rule, flags and circle untouched.
        if (result != null && result.info != null) {
            infoBean = result.info;
            rlSign.setClickable(true);
            // A start time already recorded switches the prompt from start-of-day to end-of-day
            // signing.
            if (StringUtils.isNotEmpty(infoBean.startWorkTime)) {
                ivStartSigned.setVisibility(View.VISIBLE);
                tvStartTime.setText(infoBean.startWorkTime + "已打卡");
                tvTimeTip.setText("下班打卡");
            } else {
                ivStartSigned.setVisibility(View.GONE);
                tvStartTime.setText("未打卡");
                tvTimeTip.setText("上班打卡");
            }
            if (StringUtils.isNotEmpty(infoBean.endWorkTime)) {
                ivEndSigned.setVisibility(View.VISIBLE);
                tvEndTime.setText(infoBean.endWorkTime + "已打卡");
            } else {
                ivEndSigned.setVisibility(View.GONE);
                tvEndTime.setText("未打卡");
            }
            // Rule bounds are parsed with the pattern yyyy-MM-dd HH:mm:ss, so they are full
            // date-times, not times of day.
            long startTime = DateUtils.stringTimeToLong(infoBean.startTime, "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtils.stringTimeToLong(infoBean.endTime, "yyyy-MM-dd HH:mm:ss");
            // Only a canRule of 1 counts as a configured rule.
            haveRule = infoBean.canRule == 1 ? true : false;
            // Both bounds are inclusive and checked only when a rule loads. With start 08:00:00
            // and end 18:00:00, a load at 18:00:00 gives true, one at 18:00:01 gives false.
            inTime = (DateUtils.getCurrentTimeMillis() < startTime || DateUtils.getCurrentTimeMillis() > endTime) ? false : true;
            LatLng ruleCenter = new LatLng(infoBean.latitude, infoBean.longitude);
            // The circle shows the allowed radius. Colours are ARGB with alpha 0x78. It replaces
            // the circle of the last load.
            CircleOptions circleOptions = new CircleOptions().center(ruleCenter).radius(infoBean.range).fillColor(0x784D73B3).
                    stroke(new Stroke(5, 0x784D73B3));
            mBaiduMap.clear();
            mBaiduMap.addOverlay(circleOptions);
        }
    }

    @Override
    public void signResult() {
        ToastUtils.showShort("打卡成功");
        // Reloads the rule so the recorded start and end times and the prompt reflect the new
        // sign.
        getPresenter().getSignInfo();
    }

    /**
     * Runs on the thread that created the fragment; only messages with what 1 update the clock
     * text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvTime.setText(DateFormat.format("HH:mm:ss", System.currentTimeMillis()));
            }
        }
    };

    class TimeThread implements Runnable {

        @Override
        public void run() {
            Message message = mHandler.obtainMessage();
            message.what = 1;
            mHandler.sendMessage(message);
            // Reposts itself, so one post in initView keeps the clock ticking until onDestroy
            // clears the queue.
            mHandler.postDelayed(this, 1000);
        }

    }
}
