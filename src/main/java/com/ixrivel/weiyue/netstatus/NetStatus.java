/*
 * Three states that NetworkUtil reports: Wi-Fi, another connected network, or none.
 */
package com.ixrivel.weiyue.netstatus;

/**
 * 当前网络状态
 */
public enum NetStatus {
    WIFI, MOBILE, NONE
}
