package com.baidu.location;

/**
 * Plain stand-in for the Baidu location SDK's listener: receives each fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
