// Stand-in for Google Play services' CollectionUtils: the null-or-empty check.
package com.google.android.gms.common.util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
