/*
 * Gives one access point to stored LocationNote rows through the greenDAO session and to app
 * settings and flags through PreferencesHelper. Most DAO writes post a MessageEvent on the default
 * EventBus after the write succeeds, so subscribers can reload. deleteMultiLocationNote posts
 * nothing. The session is taken from the ApplicationModules singleton, so that must be ready
 * before construction. Each getter and setter pair shares a literal preference key, and both sides
 * must change together.
 */
package com.renladex.smartcompass.freecompass.data.local.greendao;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.eventbus.Event;
import com.renladex.smartcompass.freecompass.data.eventbus.MessageEvent;
import com.renladex.smartcompass.freecompass.data.local.ApplicationModules;
import com.renladex.smartcompass.freecompass.data.local.model.DaoSession;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNoteDao;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.data.local.preferences.PreferencesHelper;
import com.utility.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class DataHelper {
    private Context context;
    private DaoSession mDaoSession;
    private PreferencesHelper mPreferenceHelper;

    public DataHelper(Context context) {
        this.context = context;
        this.mPreferenceHelper = new PreferencesHelper(context);
        this.mDaoSession = ApplicationModules.getInstances().getDaoSession();
    }

    /**
     * insertOrReplace overwrites the row with the same id, or inserts a new row when the id is
     * null. The new id is then written back into the note. Any exception is logged and swallowed,
     * and no EVENT_INSERT is posted.
     */
    public void insertLocationNote(LocationNote note) {
        try {
            this.mDaoSession.getLocationNoteDao().insertOrReplace(note);
            EventBus.getDefault().post(new MessageEvent(Event.EVENT_INSERT));
        } catch (Exception exception) {
            DebugLog.loge(exception);
        }
    }

    /**
     * Unlike insert, failures here propagate to the caller.
     */
    public void updateLocationNote(LocationNote location) {
        this.mDaoSession.getLocationNoteDao().update(location);
        EventBus.getDefault().post(new MessageEvent(Event.EVENT_DATA_CHANGE));
    }

    public void saveAppSettings(Settings settings) {
        this.mPreferenceHelper.saveObjectData("KEY_APP_SETTINGS", settings);
        EventBus.getDefault().post(new MessageEvent(Event.EVENT_SETTINGS));
    }

    /**
     * When nothing is stored yet, returns a fresh Settings (magnetic field on, lock screen off)
     * without saving it.
     */
    public Settings getAppSettings() {
        Settings settings = this.mPreferenceHelper.getObject("KEY_APP_SETTINGS", Settings.class);
        return settings == null ? new Settings() : settings;
    }

    /**
     * Returns notes newest first by createdTimeMillis.
     */
    public List<LocationNote> getListLocationNoteFromDataBase() {
        QueryBuilder<LocationNote> queryBuilder = this.mDaoSession.getLocationNoteDao().queryBuilder();
        queryBuilder.orderDesc(LocationNoteDao.Properties.CreatedTimeMillis);
        return queryBuilder.list();
    }

    /**
     * greenDAO's load returns null when no row has this id.
     */
    public LocationNote getLocationNoteById(long id) {
        return this.mDaoSession.getLocationNoteDao().load(id);
    }

    /**
     * Deletes all given notes in one transaction. No event is posted, so subscribers are not told.
     */
    public void deleteMultiLocationNote(List<LocationNote> listLocation) {
        this.mDaoSession.getLocationNoteDao().deleteInTx(listLocation);
    }

    public void deleteLocationNoteByKey(long id) {
        this.mDaoSession.getLocationNoteDao().deleteByKey(id);
        EventBus.getDefault().post(new MessageEvent(Event.EVENT_DELETE));
    }

    public void deleteAllLocationNote() {
        this.mDaoSession.getLocationNoteDao().deleteAll();
        EventBus.getDefault().post(new MessageEvent(Event.EVENT_DELETE));
    }

    public boolean getFirstInstallApp() {
        return this.mPreferenceHelper.getBooleanSPR("KEY_FIRST_INSTALL_APP", this.context);
    }

    public void setBooleanFirstInstallApp(boolean isFirstInstall) {
        this.mPreferenceHelper.saveBooleanSPR("KEY_FIRST_INSTALL_APP", isFirstInstall, this.context);
    }

    public void setIntOverlayPermission(int count) {
        this.mPreferenceHelper.setIntegerSPR("KEY_OVERLAY_PERMISSION", count, this.context);
    }

    public int getCountOverlayPermission() {
        return this.mPreferenceHelper.getIntegerSPR("KEY_OVERLAY_PERMISSION", this.context);
    }

    /**
     * Reads through getBooleanGoogleMap, while the setter writes the same key through
     * saveBooleanSPR.
     */
    public boolean isGoogleMapType() {
        return this.mPreferenceHelper.getBooleanGoogleMap("KEY_TYPE_GOOGLE_MAP", this.context);
    }

    public void setBooleanGoogleMapType(boolean isGoogle) {
        this.mPreferenceHelper.saveBooleanSPR("KEY_TYPE_GOOGLE_MAP", isGoogle, this.context);
    }

    /**
     * An empty stored value falls back to "WIND".
     */
    public String getTypeWindy() {
        String typeRadar = this.mPreferenceHelper.getStringSPR("KEY_TYPE_RADAR", this.context);
        return typeRadar.isEmpty() ? "WIND" : typeRadar;
    }

    public void setTypeWindy(String type) {
        this.mPreferenceHelper.saveString("KEY_TYPE_RADAR", type, this.context);
    }
}
