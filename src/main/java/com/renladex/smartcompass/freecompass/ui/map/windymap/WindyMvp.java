/*
 * Presenter-to-view calls: load a full map page, update the overlay label, run an overlay script.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

public interface WindyMvp extends BaseMvpView {
    void loadWindyMapForViews(String html);

    void setTypeMapForViews(String typeMap);

    void loadWindyOverlay(String overlay);
}
