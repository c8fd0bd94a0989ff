/*
 * Wraps an AMap location client in a lazily created single instance that fetches a sign-in purpose
 * location and hands it to one registered LocationListener. getLocation creates the client on
 * first use, applies fresh options and restarts it; the client callback forwards the fix and stops
 * the client.
 */
package com.garmeRix.baselibrary.service;

import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garmeRix.baselibrary.Utils.Utils;

public class LocationService {
    private AMapLocationClient mLocationClient = null;
    private LocationListener  lisenter ;
    private LocationService() {
    }

    private static LocationService mSingleton = null;

    public static LocationService getInstance(){
        if(mSingleton == null){
            synchronized (LocationService.class){
                if(mSingleton == null){
                    mSingleton = new LocationService();
                }
            }
        }
        return mSingleton;
    }
    public void initLocation(){
        // Builds the client on the application context from Utils.getApp().
        mLocationClient = new AMapLocationClient(Utils.getApp());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
    }

    public void getLocation(){
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if(mLocationClient == null){
            initLocation();
        }
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Stopping before starting makes a request already in progress restart with the new
        // options.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    public void setLocationListener(LocationListener listener){
        this.lisenter = listener;

    }
    private AMapLocationListener mLocationListener = aMapLocation -> {
        // With no listener set the fix is dropped and the client is left running; the field is
        // read at callback time, so a listener set after getLocation still gets the fix.
        if(lisenter !=null){
            Log.i( "LocationListener",": aMapLocation--->"+aMapLocation.getAdCode());
            lisenter.locationData(aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation.getAdCode());
            mLocationClient.stopLocation();
        }
    };
}
