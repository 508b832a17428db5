/*
 * Ties the stored overlay choice to the Windy view. buildWindyMap reads the saved type and hands
 * the view a full map page, while buildWindyOverlay saves a new type and sends a script to run in
 * the page already shown. Both update the label first and skip view calls while no view is
 * attached.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;

public class WindyMapPresenter extends BasePresenter<WindyMvp> {
    private Context mContext;
    private DataHelper mDataHelper;

    public WindyMapPresenter(Context context) {
        this.mContext = context;
        mDataHelper = new DataHelper(mContext);
    }

    private void setTypeMapForViews(String typeMap) {
        if (getMvpView() != null) {
            getMvpView().setTypeMapForViews(typeMap);
        }
    }

    public void buildWindyMap(double latituteSearch, double longitudeSearch, String unit) {
        // The raw stored name goes to getDefaultUnitRadar, while CompassUtils.getWindyType's
        // result feeds both the label and the page overlay.
        String radarType = mDataHelper.getTypeWindy();
        setTypeMapForViews(CompassUtils.getWindyType(radarType));
        String unitRadar = WindyHelper.getDefaultUnitRadar(mContext, radarType);
        String html = WindyHelper.buildHtmlContent(CompassUtils.getWindyType(radarType), latituteSearch,
                longitudeSearch, unitRadar, mContext);
        if (getMvpView() != null) {
            getMvpView().loadWindyMapForViews(html);
        }
    }

    public void buildWindyOverlay(double lat, double lng, String radarType) {
        // Saved first, so the next buildWindyMap starts with this overlay.
        mDataHelper.setTypeWindy(radarType);
        setTypeMapForViews(CompassUtils.getWindyType(radarType));
        String content = WindyHelper.buildContent(CompassUtils.getWindyType(radarType));
        if (getMvpView() != null) {
            getMvpView().loadWindyOverlay(content);
        }
    }

}
