/*
 * A map panel that shows a Windy weather map in a WebView and serves as both the view for
 * WindyMapPresenter and the listener for the overlay picker dialog. Construction inflates and
 * binds the layout, creates the presenter and records the map size in WindyHelper.
 * onMoveToGPSWindyMap then loads the page for a position, and a choice in the dialog switches the
 * overlay through a script run in that page.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Windy;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.map.BaseMapSubView;
import com.renladex.smartcompass.freecompass.ui.map.dialog.DialogWindyFragment;
import com.renladex.smartcompass.freecompass.utils.ScreenUtils;
import com.utility.UtilsLib;

public class WindyMapSubView extends BaseMapSubView implements WindyMvp, WindyListener {

    @BindView(R.id.ww_windy)
    WebView wwWindy;
    @BindView(R.id.tv_type_windy_map)
    TextView tvTypeWindyMap;
    @BindView(R.id.btn_popup_type_map)
    LinearLayout btnPopupTypeMap;
    @BindView(R.id.fr_container_windy)
    FrameLayout frContainerWindy;

    private WindyMapPresenter mPresenter;
    private Context mContext;
    private View rootView;
    private Unbinder unbinder;
    /**
     * The last position given to onMoveToGPSWindyMap, reused when the overlay changes; both stay
     * 0.0 until then.
     */
    private double lat;
    private double lng;

    public WindyMapSubView(Context context) {
        super(context);
        this.mContext = context;
        onCreate();
    }

    /**
     * extraHeightDp and navBarExtraHeightDp are extra dp to take off the height; onCreate passes 0
     * for both.
     */
    private void setWidthHeightWindyMap(int extraHeightDp, int navBarExtraHeightDp) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // Takes 100 dp plus the extra dp and the status bar off the height. For example, if 100 dp
        // converts to 300 px and the status bar is 75 px, a 1920 px screen leaves 1545 px.
        int screenHeightRemoveNavBar = screenHeight - (UtilsLib.convertDPtoPixel(mContext, 100 + extraHeightDp) + ScreenUtils.getStatusBarHeight(mContext));
        // When a navigation bar is present, the real screen height is measured, and
        // navBarExtraHeightDp is also subtracted.
        if (ScreenUtils.hasNavBar(getResources())) {
            screenHeight = ScreenUtils.getRealScreenHeight(mContext) - (UtilsLib.convertDPtoPixel(mContext, 100 + extraHeightDp + navBarExtraHeightDp) + ScreenUtils.getStatusBarHeight(mContext));
        } else {
            screenHeight = screenHeightRemoveNavBar;
        }
        // Stored back in dp, not pixels.
        WindyHelper.WIDTH_MAP = (int) UtilsLib.convertPixelsToDp(mContext, screenWidth);
        WindyHelper.HEIGHT_MAP = (int) UtilsLib.convertPixelsToDp(mContext, screenHeight);
    }

    @Override
    public void init() {
        mPresenter = new WindyMapPresenter(mContext);
        mPresenter.attachView(this);
    }

    @Override
    public void loadWindyMapForViews(String html) {
        // Enabled before loading so that the Windy scripts in the page run.
        wwWindy.getSettings().setJavaScriptEnabled(true);
        wwWindy.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        wwWindy.getSettings().setAppCacheEnabled(true);
        wwWindy.getSettings().setBuiltInZoomControls(true);
        wwWindy.getSettings().setSupportZoom(true);
        wwWindy.getSettings().setAllowContentAccess(true);
    }

    @Override
    public void loadWindyOverlay(String overlay) {
        // The argument is a javascript: URL from WindyHelper.buildContent, which only has an
        // effect after loadWindyMapForViews has loaded the page.
        wwWindy.loadUrl(overlay);
    }

    @Override
    public void onOverlayMap(Windy windy) {
        if (mPresenter != null) {
            // Called by DialogWindyFragment with the chosen entry; the position comes from the
            // last onMoveToGPSWindyMap.
            mPresenter.buildWindyOverlay(lat, lng, windy.type);
        }
    }

    @Override
    public void onCreate() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.subview_windy_map, null);
        addView(rootView);
        // Must come before anything touches the WebView or label fields, which are null until
        // bound.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        setWidthHeightWindyMap(0, 0);
    }

    @Override
    public void onDestroy() {
        // Clears the bound fields and click listeners, so a second onDestroy would make unbind
        // throw IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }


    public void onMoveToGPSWindyMap(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        if(mPresenter != null ){
            mPresenter.buildWindyMap(lat, lng, "km");
        }
    }

    @OnClick({R.id.btn_popup_type_map, R.id.fr_container_windy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_popup_type_map) {
            DialogWindyFragment fragment = DialogWindyFragment.newInstance();
            fragment.registerWindyListener(this);
            // mContext must be a MainActivity, otherwise this cast throws ClassCastException.
            // Container clicks also arrive here but match no branch.
            fragment.show(((MainActivity) mContext).getSupportFragmentManager(), "TAG_SORT");
        }
    }

    @Override
    public void setTypeMapForViews(String typeMap) {
        tvTypeWindyMap.setText(typeMap);
    }

}
