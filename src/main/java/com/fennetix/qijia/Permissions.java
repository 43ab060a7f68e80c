/*
 * Collects permission name strings as constants, grouped in nested classes by purpose.
 */
package com.fennetix.qijia;

/**
 * 统一定义了所有的权限
 * 
 * 
 */
public final class Permissions {

    // 权限定义
    public final static class MockLocationPermission {

        public static final String MOCK_LOCATION_PERMISSION = "android.permission.ACCESS_MOCK_LOCATION";
    }
}
