package com.xd.taptap.sign.packagesInfo

import android.graphics.drawable.Drawable

/**
 * 应用信息实体类
 */
class AppInfo {
    /**
     * 应用名称
     */
    var appName: String = ""
    /**
     * 包名
     */
    var packageName: String = ""
    /**
     * 版本名称
     */
    var versionName: String = ""
    /**
     * 版本Code
     */
    var versionCode = 0
    /**
     * 应用icon图标
     */
    var appIcon: Drawable? = null
}
