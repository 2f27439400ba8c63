/*
 * Shows an attendance clock-in screen: a Baidu map with the current position and a circle for the
 * allowed area, a ticking clock, and the start and end punch status. The presenter loads the sign
 * info, and its callback sets haveRule and inTime, starts location updates and draws the area
 * circle. Each location fix then stores the address and coordinates in param, recomputes
 * inLocation by distance, and recolours the sign button. Tapping the button rechecks the three
 * flags in the same order, then either opens a photo step or submits param, after which the info
 * is reloaded. Event bus messages can also trigger a reload.
 */
package com.renteto.hs.pm.app.main.signfragment;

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
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PMSignFragment extends BaseFragment<SignFragmentPresenter> implements ISignFragmentView {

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
     * Both are created in initMap and released in onDestroy; the location listener and the info
     * callback both use them.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;

    private MyLocationConfiguration.LocationMode locationMode;

    /**
     * Null until the first info load with a non-null info; the location listener and the sign
     * click both read it.
     */
    private PMSignInfoEntity.InfoBean infoBean;

    /**
     * haveRule and inTime are set on each info load, and inLocation on each location fix; all
     * three must be true before a sign is sent.
     */
    private boolean haveRule, inTime, inLocation;

    /**
     * Filled in over time: each location fix overwrites the address and coordinates, and the click
     * sets syncAttendanceDate just before sending.
     */
    private PMSignParam param;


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
        // Disabled until sign info arrives; getSignInfoResult makes it clickable again.
        rlSign.setClickable(false);
        param = new PMSignParam();
        //开启计数器
        mHandler.postDelayed(new TimeThread(), 0);
    }

    private void initMap() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocationClient = new LocationClient(getContext());

        // Limits zoom to levels 10 through 18; the zoom of 16 applied on every fix lies inside
        // that range.
        mBaiduMap.setMaxAndMinZoomLevel(18, 10);


        // 定位的判断
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 5000 ms, so inLocation and the tip are re-evaluated repeatedly
        // while the client runs.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        // Registered here, but no fixes arrive until mLocationClient.start() runs in
        // getSignInfoResult.
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
    }

    /**
     * The no-argument constructor ties it to the looper of the thread that builds the fragment;
     * only what == 1 is handled, by writing the current time as HH:mm:ss into tvTime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CharSequence time = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                tvTime.setText(time);

            }
        }
    };

    /**
     * A Runnable posted on mHandler rather than a thread: each run sends one what == 1 message and
     * reposts itself 1000 ms later, so the clock ticks until onDestroy removes all callbacks and
     * messages.
     */
    class TimeThread implements Runnable {
        @Override
        public void run() {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;//消息(一个整型值)
            mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
            mHandler.postDelayed(this, 1000);//设定延时时间
        }
    }

    /**
     * Runs once per fix: it updates the address text, param, the map camera and marker, and, once
     * infoBean is loaded, the eligibility tip.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            if (location == null || mapView == null){
                // Also reached after onDestroy, which nulls mapView, so a late fix does not touch
                // the released map.
                return;
            }
            tvLocationName.setText(location.getAddrStr());

            double latitude=location.getLatitude();
            double longitude=location.getLongitude();

            // Keeps the latest fix in param so a later tap submits the position last reported.
            param.address=location.getAddrStr();
            param.latitude=location.getLatitude();
            param.longitude=location.getLongitude();


            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // Recentres the camera at zoom 16 on every fix, so any manual panning is undone about
            // every 5 seconds.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(ll).zoom(16).build());
            //给地图设置状态
            mBaiduMap.setMapStatus(u);
            //显示我的位置
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(data);


            // A latitude or longitude of exactly 0 is treated as no usable fix, and without
            // infoBean there is no area to compare against; in both cases the tip and button keep
            // their last state.
            if (latitude!=0&&longitude!=0&&infoBean!=null){

                //计算两点间距离，判断是否合法
                LatLng myPoint = new LatLng(latitude,longitude);
                LatLng areaPoint=new LatLng(infoBean.latitude,infoBean.longitude);

                // The distance in metres is compared directly with range, so range must also be in
                // metres; the test is strict, so a point exactly range metres away counts as
                // outside.
                double serverScope=getDistance(myPoint,areaPoint);
                if (serverScope < infoBean.range){
                    //在考勤范围内
                    inLocation=true;
                }else{
                    //不在考勤范围内
                    inLocation=false;
                }

                // A range of -1 turns off the area check; without this override the strict
                // comparison above would always give false, since no distance is below -1.
                if (infoBean.range==-1){
                    inLocation=true;
                }

                // The conditions are checked in the same priority as onClick (rule, then time,
                // then location), so the tip names the first one that fails; the button is drawn
                // blue only when all three pass.
                if (!haveRule){
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("未配置考勤规则");
                    rlSign.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                }else if (!inTime){
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("不在考勤时间内");
                    rlSign.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                }else if(!inLocation){
                    ivTipImg.setBackgroundResource(R.mipmap.icon_not_sign);
                    tvTip.setText("不在考勤范围内");
                    rlSign.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_gray));
                }else{
                    ivTipImg.setBackgroundResource(R.mipmap.icon_can_sign);
                    tvTip.setText("已进入考勤范围内");
                    rlSign.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_blue_solid_kuang));
                }
            }


            // Rebuilt on every fix: NORMAL mode with direction shown and the custom marker icon.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_poi);

            // 设置地图的定位模式 1.定位模式，允许的值为LocationMode.NORMAL普通态、LocationMode.FOLLOWING定位跟随态
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            MyLocationConfiguration configuration = new MyLocationConfiguration(
                    locationMode, true, descriptor);
            mBaiduMap.setMyLocationConfiguration(configuration);

        }
    }

    /**
     * 地图生命周期
     */

    @Override
    protected void requestData() {
        // Starts the info request; its result comes back through getSignInfoResult.
        getPresenter().getSignInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is given the host fragment's lifecycle calls here and in onPause and
        // onDestroy.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fixes are stopped before the map is destroyed, and mapView is then nulled so any fix
        // still delivered returns early in the listener.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        // Passing null removes every pending callback and message, which ends the TimeThread loop.
        mHandler.removeCallbacksAndMessages(null);
    }

    //计算距离
    public double getDistance(LatLng myPoint, LatLng areaPoint) {
        // Applies the spherical law of cosines, d = sin φ1·sin φ2 + cos φ1·cos φ2·cos Δλ, then
        // distance = acos(d) × 6371000. For example, with both points at latitude 0 and longitudes
        // 0 and 0.001 degrees, Δλ = 1.745e-5 rad, acos(cos Δλ) = 1.745e-5, and the distance is
        // about 111.2 m.
        double radLon1 = myPoint.longitude * (Math.PI / 180);
        double radLon2 = areaPoint.longitude * (Math.PI / 180);
        double radLat1 = myPoint.latitude * (Math.PI / 180);
        double radLat2 = areaPoint.latitude * (Math.PI / 180);
        double d = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1)
                * Math.cos(radLat2) * Math.cos(radLon2 - radLon1);
        d = Math.acos(Math.min(1, d)); // rounding can give d > 1 at the centre, whose acos is NaN
        // Multiplies the central angle by an Earth radius of 6371 km, then by 1000 to get metres.
        d = 6371 * d * 1000;
        //返回单位为：米
        return d;
    }

    @OnClick({R.id.rlSign,R.id.tv_projectHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_projectHome:
                PMMainJumpUtils.jumpToPMProjectActivity(getContext());
                break;
            case R.id.rlSign:
                // Same checks in the same order as the tip in the location listener; the first one
                // that fails is shown as a toast and nothing is sent.
                if (!haveRule){
                    ToastUtils.showShort("未配置考勤规则");
                    return;
                }
                if (!inTime){
                    ToastUtils.showShort("不在考勤时间内");
                    return;
                }
                if(!inLocation){
                    ToastUtils.showShort("不在考勤范围内");
                    return;
                }
                // When canPhoto == 1, infoBean is handed to a photo step instead of submitting
                // here; otherwise param goes out with the location from the last fix.
                if(infoBean.canPhoto==1){
                    //需要拍照
                    PMMainJumpUtils.jumpToPMSignPhotoActivity(getContext(),infoBean);
                }else{
                    // Stamped with the tap time, so the location fields come from earlier fixes
                    // but the date is current.
                    param.syncAttendanceDate= DateUtils.getDetailTime(DateUtils.getCurrentTimeMillis());
                    getPresenter().sign(getContext(),param);
                }

                break;

        }
    }

    @Override
    public void getSignInfoResult(PMSignInfoEntity entity) {
        // A null response or a missing info leaves the previous state and clickability unchanged.
        if(entity==null||entity.info==null){
            return;
        }
        rlSign.setClickable(true);
        infoBean=entity.info;

        // A non-empty startWorkTime means the start punch is done, so the prompt switches to the
        // end punch; endWorkTime affects only its own row.
        if (StringUtils.isNotEmpty(infoBean.startWorkTime)){
            ivStartSigned.setVisibility(View.VISIBLE);
            tvStartTime.setText(infoBean.startWorkTime+"已打卡");
            tvTimeTip.setText("下班打卡");
        }else{
            ivStartSigned.setVisibility(View.GONE);
            tvStartTime.setText("未打卡");
            tvTimeTip.setText("上班打卡");
        }

        if (StringUtils.isNotEmpty(infoBean.endWorkTime)){
            ivEndSigned.setVisibility(View.VISIBLE);
            tvEndTime.setText(infoBean.endWorkTime+"已打卡");
        }else{
            ivEndSigned.setVisibility(View.GONE);
            tvEndTime.setText("未打卡");
        }

        //是否有打卡规则
        long startTime=DateUtils.stringTimeToLong(infoBean.startTime,"yyyy-MM-dd HH:mm:ss");
        // Both bounds use the same pattern, and inTime below treats them as an inclusive window:
        // with 08:00:00 to 18:00:00, a tap at exactly 18:00:00 still counts.
        long endTime=DateUtils.stringTimeToLong(infoBean.endTime,"yyyy-MM-dd HH:mm:ss");

        // Only canRule == 1 counts as having a rule.
        haveRule=infoBean.canRule == 1;
        // These flags only reach the tip and the button colour on the next location fix, when the
        // listener runs its checks.
        inTime=DateUtils.getCurrentTimeMillis()>=startTime&&DateUtils.getCurrentTimeMillis()<=endTime;

        //开启定位
        mLocationClient.start();

        // Draws the allowed area as a circle of radius range around the project point; the fill
        // and the 5-wide stroke use the same colour.
        LatLng center = new LatLng(infoBean.latitude, infoBean.longitude);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(center)
                .radius(infoBean.range)
                .fillColor(0x784D73B3)
                .stroke(new Stroke(5, 0x784D73B3));
        // It replaces the circle of the last load (or of the last project).
        mBaiduMap.clear();
        mBaiduMap.addOverlay(circleOptions);



    }

    @Override
    public void signResult() {
        // Reloads after success so the punch times and the start/end prompt show the new punch.
        ToastUtils.showShort("打卡成功");
        getPresenter().getSignInfo();
    }

    @Override
    public boolean isUseEventBus() {
        // Turns on event bus registration, which onReceiveEvent needs.
        return true;
    }

    /**
     * Runs on the main thread because it touches views. CHANGE_PROJECT updates the project name
     * and reloads, REFRESH_USER_INFO only updates the name, and SIGN_REFRESH only reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage msg) {
        // Because the subscription is sticky, the last event of this type posted before
        // registration is also delivered when registration happens.
        if (msg.code == EventBusTag.CHANGE_PROJECT) {
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            tvProjectHome.setText(StringUtils.nullToBar(userInfo.busProjectName));
            getPresenter().getSignInfo();
        } else if (msg.code == EventBusTag.REFRESH_USER_INFO) {
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            tvProjectHome.setText(StringUtils.nullToBar(userInfo.busProjectName));

        }else if (msg.code == EventBusTag.SIGN_REFRESH) {
            getPresenter().getSignInfo();
        }
    }
}
