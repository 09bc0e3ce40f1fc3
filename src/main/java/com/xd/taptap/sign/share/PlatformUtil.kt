/*
 * Offers a package-installed check and plain-text sharing to two fixed messaging packages. The two
 * share methods only differ in the package name they hand to shareText, which builds and starts
 * the send intent.
 */
package com.xd.taptap.sign.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PlatformUtil {
    /**
     * Whether the package is installed.
     */
    fun isInstallApp(context: Context, packageName: String): Boolean {
        // Only whether the lookup succeeds matters; getPackageInfo throws NameNotFoundException
        // for a package that is not installed, and the returned info is ignored.
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    fun shareQQ(context: Context, text: String?) {
        shareText(context, "com.tencent.mobileqq", text)
    }

    fun shareWechatFriend(context: Context, text: String?) {
        shareText(context, "com.tencent.mm", text)
    }

    private fun shareText(context: Context, packageName: String, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Because the intent is bound to one package, startActivity throws
        // ActivityNotFoundException when that package cannot receive it, so isInstallApp is the
        // check to make first.
        intent.setPackage(packageName)
        context.startActivity(intent)
    }
}
