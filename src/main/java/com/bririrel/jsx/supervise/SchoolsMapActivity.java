/*
 * Shows school locations on an AMap MapView in one of two modes, chosen by the isJustShowOne
 * extra. In single mode, initViewValuse places one untitled marker at a LatLng from the Intent and
 * moves the camera there. Otherwise getDataFromNet fetches the school location list on a pool
 * thread and posts progress and result codes to parentHandler, and setData then places a titled
 * marker for each school and animates the camera to fit them. Tapping an info window finishes the
 * screen in single mode and otherwise opens SchoolDetailsInfoActivity for that school. The map's
 * lifecycle calls are forwarded from the activity's own.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bririrel.jsx.supervise.domain.SchoolDomain_Location;
import com.bririrel.jsx.supervise.domain.SchoolList_Location;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 显示地图的界面
 */

public class SchoolsMapActivity            extends BaseActivity          implements    AMap.OnInfoWindowClickListener{

    /**
     * Intent extra keys that callers use to choose the mode and the search keyword.
     */
    public final static String JUST_SHOW_ONE="isJustShowOne";
    public final static String KEYWORDS  ="keyWord";

    @BindView(R.id.mv_schoolsmap       )           MapView mapView                  ;

    private boolean isJustShowOne=false;
    private String keyWords;
    private AMap aMap;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schoolsmap);
        ButterKnife.bind(this);
        // The map must get the saved state in onCreate before getMap is called; later lifecycle
        // steps are forwarded in onPause, childResume, onDestroy and onMySaveInstanceState.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    /**
     * Single-mode marker: it has no title and no attached object, and the camera jumps there
     * without animation.
     */
    public void addMarkToMap(LatLng markPos){
        MarkerOptions options=makeMarkerOptions(markPos, null);
        Marker marker = aMap.addMarker(options);
        startGrowAnimation(marker);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(markPos));
    }

    private MarkerOptions makeMarkerOptions(LatLng markPos,String title){
        // defaultMarker takes a hue in degrees, and 210 picks the tint of every marker here;
        // markers cannot be dragged.
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210))  .position(markPos).draggable(false);
        if(title != null) options.title(title);
        return options;
    }

    /**
     * With exactly one school, the camera centers on it without the zero-coordinate check. With
     * several, schools with a zero latitude or longitude are skipped and the rest set the camera
     * bounds. An empty list, or one where every school has a zero coordinate, returns without
     * moving the camera.
     */
    private void addMarkersToMap(ArrayList<SchoolDomain_Location> mLocations){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        CameraUpdate cameraUpdate;
        if(mLocations.size()==1){
            SchoolDomain_Location location = mLocations.get(0);
            LatLng pointPos = new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude());
            cameraUpdate = CameraUpdateFactory.newLatLng(pointPos);
            MarkerOptions options = makeMarkerOptions(pointPos,location.getDisplayName());
            Marker addMarker = aMap.addMarker(options);
            // The location is stored on the marker so onInfoWindowClick can read its name and ids.
            addMarker.setObject(location);
            startGrowAnimation(addMarker);
        }else{
            boolean hasPoint = false;
            for(int index=0;index<mLocations.size();index++) {
                SchoolDomain_Location location = mLocations.get(index);
                float locationLatitude = location.getLocation().getLatitude();
                float locationLongitude = location.getLocation().getLongitude();
                if(locationLatitude==0.0f || locationLongitude==0.0f) continue;
                LatLng pointPos = new LatLng(locationLatitude, locationLongitude);
                MarkerOptions options = makeMarkerOptions(pointPos,location.getDisplayName());
                Marker addMarker = aMap.addMarker(options);
                addMarker.setObject(location);
                startGrowAnimation(addMarker);
                builder.include(pointPos);
                hasPoint = true;
            }
            if(!hasPoint) return;
            LatLngBounds builderBuilder = builder.build();
            int bounDp=100;
            // 100 dp of padding is converted to pixels, so the outermost markers stay inside the
            // screen edge.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(builderBuilder , UtilsPic.Dp2Px(this, bounDp));
        }
        aMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                ELog.i("CancelableCallback", "onFinish");
            }

            @Override
            public void onCancel() {
                ELog.i("CancelableCallback", "onCancel");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void childResume() {
        // The map resumes here instead of in an onResume override.
        mapView.onResume();
    }

    @Override
    public void setOnclick() {
        aMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Written by the worker thread in getDataFromNet and read in setData, which expects it to be
     * non-null.
     */
    SchoolList_Location list_location;
    @Override
    protected void setData() {
        super.setData();
        addMarkersToMap(list_location.getList());
    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        Intent intent = getIntent();
        isJustShowOne = intent.getBooleanExtra(JUST_SHOW_ONE, false);
        keyWords = intent.getStringExtra(KEYWORDS);
        if(isJustShowOne){
            // The point is read under the key "LatLng" (LatLng's simple name) and cast without a
            // check.
            Parcelable extra = intent.getParcelableExtra(LatLng.class.getSimpleName());
            addMarkToMap((LatLng) extra);
        }
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        if(!isJustShowOne) {
            final SchoolsMapActivity m=this;
            UtilsTheadPool.runThead(()->{
                String checkToken = MyApplication.getUserLoginToken();
                // The URL carries the login token; a non-empty keyword is URL-encoded and appended
                // as a Keyword parameter.
                String urlAddr = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetSchoolLocationList"}, new String[]{}, new String[]{}, checkToken);
                StringBuilder builder=new StringBuilder(urlAddr);
                if(!TextUtils.isEmpty(keyWords)){
                    builder.append("&Keyword=");
                    builder.append(URLEncoder.encode(keyWords));
                }
                // Posts 0 before the request and 1 after it, then 2 on failure (with the server
                // message when the body parsed) or 7 on success.
                EMessage.obtain(parentHandler, 0);
                list_location = new Tools_Object().getObjectFromNetGson(builder.toString(), SchoolList_Location.class);
                EMessage.obtain(parentHandler, 1);
                if(list_location == null) {
                    EMessage.obtain(parentHandler, 2);
                }else if(list_location.getResultCode(m)!=HttpURLConnection.HTTP_OK){
                    EMessage.obtain(parentHandler,2,list_location.getMessage());
                }else{
                    EMessage.obtain(parentHandler, 7);
                }
            });
        }
    }

    private void startGrowAnimation(Marker marker) {
        if(marker!=null){
            // The marker scales from 0 to 1 on both axes, linearly over 1000 ms, so it grows from
            // a point to full size; a null marker is skipped.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            //整个动画所需要的时间
            animation.setDuration(1000);
            //设置动画
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The single-mode marker has no attached object, so that mode finishes instead of reaching
        // the cast below.
        if(isJustShowOne){
            finish();
        }else{
            Intent intent = new Intent(this,SchoolDetailsInfoActivity.class);
            SchoolDomain_Location domain_location = (SchoolDomain_Location) marker.getObject();
            intent.putExtra("title",domain_location.getDisplayName());
            intent.putExtra("schoolID",domain_location.getUserID());
            intent.putExtra("showGroupID",domain_location.getShowGroupID());
            startActivity(intent);
        }
    }
}
