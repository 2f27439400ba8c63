/*
 * Photo clock-in screen. It receives the sign-in target as a serialized extra, draws that target's
 * allowed area as a circle on a Baidu map, and keeps a location client writing the device position
 * into a shared PMSignParam every five seconds. Tapping the picture starts a capture, and that
 * result is chained through a doodle editor before the edited image path is stored in the same
 * PMSignParam and shown. Tapping the sign button checks that both a photo and a position exist,
 * adds the note and the time, and hands the parameter to the presenter, which calls back
 * signResult to close the screen. A handler loop refreshes the button label with the clock once a
 * second until the activity is destroyed.
 */
package com.renteto.hs.pm.app.main.signfragment.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.activity.ImageDoodleActivity;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.controler.PicMgr;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.pm.app.main.signfragment.PMSignInfoEntity;
import com.renteto.hs.pm.app.main.signfragment.PMSignParam;

import org.greenrobot.eventbus.EventBus;

public class PMSignPhotoActivity extends BaseActivity<PMSignPhotoPresenter> implements IPMSignPhotoView {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.cevNote)
    CountEditView cevNote;
    @BindView(R.id.tvSign)
    TextView tvSign;

    /**
     * Passed unchanged to the picture manager on every capture; nothing here changes it from 0.
     */
    private int serviceCode = 0;

    /**
     * Sign-in target from the launching intent; its latitude, longitude and range define the
     * circle drawn in initMap.
     */
    private PMSignInfoEntity.InfoBean infoBean;
    /**
     * Request body built up in pieces: location callbacks fill address and coordinates, the doodle
     * result fills clockImage, and the sign tap fills remark and time just before sending.
     */
    private PMSignParam signParam;
    private BaiduMap mBaiduMap;

    private LocationClient mLocationClient;
    /**
     * Only assigned inside each location callback.
     */
    private MyLocationConfiguration.LocationMode locationMode;

    @Override
    protected PMSignPhotoPresenter createPresenter() {
        return new PMSignPhotoPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        infoBean = (PMSignInfoEntity.InfoBean) intent.getSerializableExtra("pm_signinfo");
        // Returns false when the extra is missing; initMap reads infoBean without a null check, so
        // the screen depends on this extra being present.
        return infoBean != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm_signphoto;
    }

    @Override
    protected void initView() {
        setTitleString("拍照");
        initMap();
        // A delay of 0 runs the first tick at once, so the button shows the time immediately;
        // TimeThread then reschedules itself every second.
        handler.postDelayed(new TimeThread(), 0);
        signParam = new PMSignParam();
    }

    private void initMap() {
        mBaiduMap = mapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);

        // The listener later zooms to 16, which lies inside this 10 to 18 range.
        mBaiduMap.setMaxAndMinZoomLevel(18.0F, 10.0F);
        //定位初始化
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置百度地图坐标类型
        option.setCoorType("bd09ll");
        // 设置扫描间隔，单位毫秒
        option.setScanSpan(5000);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new MyLocationListener());
        // From here a fix arrives about every 5000 ms, and each one overwrites the position held
        // in signParam.
        mLocationClient.start();

        /**
         * 添加打卡范围的圆形覆盖物
         */
        LatLng latlng = new LatLng(infoBean.latitude, infoBean.longitude);
        // The circle is centered on the target with radius infoBean.range and marks where clocking
        // in is expected; it is drawn once and later fixes do not move it.
        CircleOptions options = new CircleOptions().center(latlng)
                .radius(infoBean.range).fillColor(0x784D73B3)
                .stroke(new Stroke(5, 0x784D73B3));
        mBaiduMap.addOverlay(options);
    }

    /**
     * 地图随页面生命周期同步
     */
    @Override
    public void onResume() {
        super.onResume();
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
        // Stopping the client ends the five-second location callbacks.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // Removes the self-reposting TimeThread and any pending clock messages; without this the
        // one-second loop would keep running on this handler after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void execute() {

    }

    @Override
    public void signResult() {
        ToastUtils.showShort("打卡成功");
        // Event code EventBusTag.SIGN_REFRESH announces a finished sign-in to other EventBus subscribers.
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.SIGN_REFRESH));
        finish();
    }

    @OnClick({R.id.ivPic, R.id.tvSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPic:
                // Each tap starts a new capture; a later doodle result replaces any earlier
                // clockImage.
                PicMgr.getInstance().takePicNew(this, false, 1, serviceCode);
                break;
            case R.id.tvSign:
                // The photo is checked first, so a user with neither a photo nor a fix sees the
                // photo prompt.
                if (StringUtils.isEmpty(signParam.clockImage)) {
                    ToastUtils.showShort("请拍照");
                    return;
                }
                // The position comes with the first fix; until then there is none to send.
                if (signParam.latitude == 0 && signParam.longitude == 0) {
                    ToastUtils.showShort("正在定位，请稍候");
                    return;
                }
                // Remark and time are read at tap time, so the timestamp marks when the button was
                // pressed, not when the photo was taken or the upload finished.
                signParam.remark = cevNote.getText();
                signParam.syncAttendanceDate = DateUtils.getDetailTime(DateUtils.getCurrentTimeMillis());
                // The presenter may replace clockImage in this same object with the uploaded path.
                getPresenter().sign(this, signParam);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two codes matter: REQUEST_CODE_CHOOSE sends the captured image to doodling, and
        // REQUEST_CODE_DOODLE carries the edited result back.
        if ((requestCode == PicMgr.REQUEST_CODE_CHOOSE
                || requestCode == PicMgr.REQUEST_CODE_DOODLE)
                && resultCode == Activity.RESULT_OK) {
            dealPhoto(requestCode, data);
        }
    }

    public void dealPhoto(int requestCode, Intent data) {
        switch (requestCode) {
            case PicMgr.REQUEST_CODE_CHOOSE:
                // Chains into the doodle editor; its result comes back under request code
                // REQUEST_CODE_DOODLE.
                ImageDoodleActivity.DoodleImage(this, data, PicMgr.REQUEST_CODE_DOODLE);
                break;
            case PicMgr.REQUEST_CODE_DOODLE:
                String imagePath = data.getStringExtra("key_image_path");
                // A missing path leaves any earlier photo and clockImage untouched.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                signParam.clockImage = imagePath;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.app_loading);
                // The placeholder shows while the image loads into ivPic.
                Glide.with(this).load(imagePath).apply(options).into(ivPic);
                break;
        }
    }


    /**
     * 定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView is set to null in onDestroy, so fixes that arrive late are dropped here.
            if (bdLocation == null || mapView == null) return;

            // Each fix overwrites address and coordinates, so the last fix before the tap is the
            // one that gets sent.
            tvLocationName.setText(bdLocation.getAddrStr());
            signParam.address = bdLocation.getAddrStr();
            signParam.latitude = bdLocation.getLatitude();
            signParam.longitude = bdLocation.getLongitude();

            LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // The map recenters on every fix at zoom 16, so a user who pans away is pulled back
            // every five seconds.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(latlng).zoom(16.0F).build()
            );
            mBaiduMap.setMapStatus(mapStatusUpdate);

            MyLocationData locData = new MyLocationData.Builder()
                    // 设置精度、方向和坐标
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_poi);
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            // The marker and mode are rebuilt on every fix even though they stay the same between
            // fixes.
            MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfiguration(configuration);

        }
    }

    /**
     * Created during activity construction, so it runs on the main thread and can update tvSign
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: at 9:05:07 in the morning the label reads "09:05:07 打卡".
                    CharSequence sysTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    tvSign.setText(sysTime + " 打卡");
                    break;
            }
        }

    };

    class TimeThread implements Runnable {
        @Override
        public void run() {
            // Posts a what=1 message for the label, then schedules itself again 1000 ms later; the
            // loop only ends through removeCallbacksAndMessages in onDestroy.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
            handler.postDelayed(this, 1000);
        }
    }
}
