package com.ixrivel.weiyue.prefs;

public class UserInfo {

    /**
     * phone 用户手机号
     */
    public String phone;

    /**
     * userId 用户id
     */
    public long userId;

    /**
     * gold 用户金币
     */
    public int gold;

    /**
     * total 用户历史金币
     */
    public long total;

    /**
     * token 服务器返回的id token
     */
    public String idToken;

    public String openID;

    public String head;
    public String name;

}
