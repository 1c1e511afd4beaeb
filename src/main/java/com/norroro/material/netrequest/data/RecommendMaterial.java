package com.norroro.material.netrequest.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.motusns.data.DataModelBase;
import com.norroro.material.util.AppUtils;

/**
 * One recommended app as the recommend server sends it.
 */
public class RecommendMaterial extends DataModelBase {
    /**
     * Set by init; isValid looks up installed packages through it.
     */
    private static Context appContext;

    /**
     * Filled by Gson from the server's JSON. The tests send package_name for packageName, so the
     * shared Gson maps snake_case keys.
     */
    private String id;
    private String name;
    private String packageName;
    private String icon;
    private String marketUrl;

    public static void init(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        appContext = context.getApplicationContext();
    }

    /**
     * Only apps that name a package not installed on this device are worth recommending.
     */
    @Override
    public boolean isValid() {
        // init must have run first, because the lookup uses appContext. An item without a package
        // name is rejected before any lookup.
        return !TextUtils.isEmpty(packageName) && !AppUtils.isPackageInstalled(appContext, packageName);
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}
