/*
 * Mutable record of the signed-in user. userId and userName are read-only here, while location,
 * QR-code id, the two binding flags, the cloth fields, streetNum and two device flags can be
 * changed through setters. Some values are write-only in this class: lng, lat and bindingPark have
 * setters but no getters, so reading them back needs code outside this class.
 */
package com.example.Bean;

/**
 * The signed-in user, kept by UserManager.
 */
public class UserInfo {
    /**
     * No setter exists for userId or userName, so within this class they keep their default null
     * unless something outside it sets them.
     */
    private String userId;
    private String userName;
    private String lng;
    private String lat;
    private String qrcodeId;
    private boolean bindingPark;
    private boolean bindingShop;
    private String colthAddress;
    private String clothPwd;
    /**
     * clothLat and clothLng are strings, like lat and lng, so they must be parsed before any
     * numeric use.
     */
    private String clothLat;
    private String clothLng;
    private String streetNum;
    /**
     * The boolean flags default to false. getBindingShop uses a get prefix, while lowPower and
     * equipment use is, so check the accessor name before calling.
     */
    private boolean lowPower;
    private boolean equipment;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public void setBindingPark(boolean bindingPark) {
        this.bindingPark = bindingPark;
    }

    public boolean getBindingShop() {
        return bindingShop;
    }

    public void setBindingShop(boolean bindingShop) {
        this.bindingShop = bindingShop;
    }

    public String getColthAddress() {
        return colthAddress;
    }

    public void setColthAddress(String colthAddress) {
        this.colthAddress = colthAddress;
    }

    public String getClothPwd() {
        return clothPwd;
    }

    public void setClothPwd(String clothPwd) {
        this.clothPwd = clothPwd;
    }

    public String getClothLat() {
        return clothLat;
    }

    public void setClothLat(String clothLat) {
        this.clothLat = clothLat;
    }

    public String getClothLng() {
        return clothLng;
    }

    public void setClothLng(String clothLng) {
        this.clothLng = clothLng;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public boolean isEquipment() {
        return equipment;
    }

    public void setEquipment(boolean equipment) {
        this.equipment = equipment;
    }
}
