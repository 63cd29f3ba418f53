/*
 * Typed getters and setters over one private SharedPreferences file, each pair sharing a fixed
 * key; setters write asynchronously with apply, and getters fall back to defaults when a key is
 * absent: 0, false, empty strings, a preset base URL, or 30.0 for the power settings.
 */
package com.norbeto.reader.lcreader.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPrefs {

    /**
     * All instances open the same named file, so a value set through one instance is visible
     * through any other in the same app.
     */
    private final String prefsFileName = "user.prefs";

    private final SharedPreferences prefs;

    private String userIdKey = "userId";
    private String loginKey = "islogin";

    public UserPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app or apps sharing its user ID.
        this.prefs = context.getSharedPreferences(this.prefsFileName, Context.MODE_PRIVATE);

    }


    /**
     * Returns 0 when no user ID has been stored, which callers cannot tell apart from a stored 0.
     */
    public int getUserId() {
        return this.prefs.getInt(this.userIdKey, 0);
    }

    public void setUserId(int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get sees the new value even before the write finishes.
        this.prefs.edit().putInt(this.userIdKey, value).apply();
    }

    public String getBaseUrl()
    {
        // Falls back to a preset address when none is stored; passing null to setBaseUrl removes
        // the key, so the preset comes back.
        return String.valueOf(prefs.getString("BASEURL", "http://203.0.113.10:8082/LMSDemo/api/v1/"));
    }

    public void setBaseUrl(String value)
    {
        this.prefs.edit().putString("BASEURL", value).apply();
    }


    public String getHeader()
    {
        return String.valueOf(prefs.getString("Header", ""));
    }

    public void setHeader(String value)
    {
        this.prefs.edit().putString("Header", value).apply();
    }


    public String getEmail()
    {
        return String.valueOf(prefs.getString("email", ""));
    }

    public void setEmail(String value)
    {
        this.prefs.edit().putString("email", value).apply();
    }

    public String getImagePath()
    {
        return String.valueOf(prefs.getString("imagePath", ""));
    }

    public void setImagePath(String value)
    {
        this.prefs.edit().putString("imagePath", value).apply();
    }

    public void setPnumber(String value)
    {
        this.prefs.edit().putString("pnumber", value).apply();
    }

    public String getFname()
    {
        return String.valueOf(prefs.getString("fname", ""));
    }

    public void setFname(String value)
    {
        this.prefs.edit().putString("fname", value).apply();
    }

    public String getLname()
    {
        return String.valueOf(prefs.getString("lname", ""));
    }

    public void setLname(String value)
    {
        this.prefs.edit().putString("lname", value).apply();
    }

    public long getExpireIn() {
        // expireIn is stored as a long and defaults to 0 when missing.
        return this.prefs.getLong("expireIn", 0L);
    }

    public void setExpireIn(long value) {
        this.prefs.edit().putLong("expireIn", value).apply();
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install reads as logged out.
        return this.prefs.getBoolean(this.loginKey, false);
    }

    public void setLoggedIn(boolean value) {
        this.prefs.edit().putBoolean(this.loginKey, value).apply();
    }

    public float getDInPower() {
        // Every power-style setting, including driverrfid, defaults to 30.0 until a value is
        // saved; these keys hold floats, so reading one with a getter of another type would throw
        // ClassCastException.
        return this.prefs.getFloat("d_in_power", 30.0F);
    }
    public void setDInPower(float value) {
        this.prefs.edit().putFloat("d_in_power", value).apply();
    }

    public float getDOutPower() {
        return this.prefs.getFloat("d_out_power", 30.0F);
    }
    public void setDOutPower(float value) {
        this.prefs.edit().putFloat("d_out_power", value).apply();
    }

    public float getQaqcPower() {
        return this.prefs.getFloat("qaqc_power", 30.0F);
    }
    public void setQaqcPower(float value) {
        this.prefs.edit().putFloat("qaqc_power", value).apply();
    }

    public float getRegPower() {
        return this.prefs.getFloat("reg_power", 30.0F);
    }
    public void setRegPower(float value) {
        this.prefs.edit().putFloat("reg_power", value).apply();
    }

    public float getRetagPower() {
        return this.prefs.getFloat("retag_power", 30.0F);
    }
    public void setRetagPower(float value) {
        this.prefs.edit().putFloat("retag_power", value).apply();
    }

    public float getDriverRfid() {
        return this.prefs.getFloat("driverrfid", 30.0F);
    }
    public void setDriverRfid(float value) {
        this.prefs.edit().putFloat("driverrfid", value).apply();
    }

    public float getRejectPower() {
        return this.prefs.getFloat("reject_power", 30.0F);
    }
    public void setRejectPower(float value) {
        this.prefs.edit().putFloat("reject_power", value).apply();
    }

    public float getPackingPower() {
        return this.prefs.getFloat("packing_power", 30.0F);
    }
    public void setPackingPower(float value) {
        this.prefs.edit().putFloat("packing_power", value).apply();
    }

    public float getCountStockPower() {
        return this.prefs.getFloat("count_stock_power", 30.0F);
    }
    public void setCountStockPower(float value) {
        this.prefs.edit().putFloat("count_stock_power", value).apply();
    }


    public void setDriverId(int value) {
        // The DriverID and isAdmin keys are written with literal names, separate from the userId
        // and islogin keys held in fields.
        this.prefs.edit().putInt("DriverID", value).apply();
    }

    public void setAdmin(boolean value) {
        this.prefs.edit().putBoolean("isAdmin", value).apply();
    }

}
