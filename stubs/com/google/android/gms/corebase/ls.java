// Stand-in for the maker's ad-id configuration (corebase.ls): the result callback of logger.f.
package com.google.android.gms.corebase;

public interface ls {
    void onSuccessMessage();

    void onErrorMessage();
}
