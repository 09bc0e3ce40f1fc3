/*
 * Shows a screen where the user picks an installed non-system app or types a package name, then
 * computes the MD5 of that package's first signing signature as lowercase hex. The select button
 * fills a RecyclerView through getDeviceAppPkg, and tapping a row writes that row's package name
 * into edit_pack. The get_sign button passes that text to startGetMd5, which fetches the
 * signatures and hands the first one's bytes to encryptionMD5. The sign_tx TextView holds the
 * result, and the copy and share buttons read whatever it currently shows.
 */
package com.xd.taptap.sign

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xd.taptap.sign.packagesInfo.AppInfo
import com.xd.taptap.sign.packagesInfo.PackagesAdapter
import com.xd.taptap.sign.share.PlatformUtil

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MainActivity : AppCompatActivity() {
    var signTx = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.select_app).setOnClickListener {
            getDeviceAppPkg()
        }
        findViewById<Button>(R.id.get_sign).setOnClickListener {
            // An empty field only shows a toast; an unknown package name leaves sign_tx blank
            // because startGetMd5 then returns an empty string.
            if (findViewById<EditText>(R.id.edit_pack).text.toString().isNotEmpty()) {
                findViewById<TextView>(R.id.sign_tx).text =
                    startGetMd5(findViewById<EditText>(R.id.edit_pack).text.toString())
            } else Toast.makeText(this, "请选择包名或输入包名！！！", Toast.LENGTH_SHORT).show()
        }
        findViewById<Button>(R.id.copy_sign).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever sign_tx currently shows, which is an empty string if no signature
            // has been fetched yet.
            cmb.setText(findViewById<TextView>(R.id.sign_tx).text)
            Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show()
        }
        findViewById<ImageView>(R.id.qq_image).setOnClickListener {
            // Sharing runs only when the target app's package is installed; otherwise the tap does
            // nothing.
            if (PlatformUtil.isInstallApp(this, "com.tencent.mobileqq")) {
                PlatformUtil.shareQQ(this, findViewById<TextView>(R.id.sign_tx).text.toString())
            }
        }
        findViewById<ImageView>(R.id.wechat_image).setOnClickListener {
            if (PlatformUtil.isInstallApp(
                    this,
                    "com.tencent.mm"
                )
            ) {
                PlatformUtil.shareWechatFriend(
                    this,
                    findViewById<TextView>(R.id.sign_tx).text.toString()
                )
            }
        }
    }

    /**
     * Each call builds a new adapter, so pressing select again replaces the list instead of
     * appending to it.
     */
    fun getDeviceAppPkg() {
        val mAppList: MutableList<AppInfo> = ArrayList()
        //遍历获取所有应用信息
        for (info in packageManager.getInstalledPackages(0)) {
            val appInfo = AppInfo()
            appInfo.appName = info.applicationInfo.loadLabel(packageManager).toString()
            appInfo.packageName = info.packageName
            appInfo.appIcon = info.applicationInfo.loadIcon(packageManager)
            if (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) //非系统应用
                mAppList.add(appInfo)
        }
        val packagesAdapter = PackagesAdapter()
        // Data is added before the adapter is attached, so the first layout already sees the full
        // list.
        packagesAdapter.addData(mAppList)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.app_recycle).adapter = packagesAdapter
        findViewById<RecyclerView>(R.id.app_recycle).layoutManager = layoutManager
        packagesAdapter.setOnItemListener(object : PackagesAdapter.OnItemListener {
            override fun onItemClick(v: View?, appInfo: AppInfo?) {
                val editText = findViewById<EditText>(R.id.edit_pack)
                // Only fills the text field; the signature is computed later, when get_sign is
                // pressed.
                editText.setText(appInfo!!.packageName)
            }
        })
    }

    /**
     * Only signatures[0] is hashed; a NameNotFoundException is printed and yields an empty string.
     */
    private fun startGetMd5(packName: String): String {
        try {
            val packageInfo = packageManager.getPackageInfo(
                packName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            val md5 = encryptionMD5(
                signatures[0].toByteArray()
            )
            Log.e("TAG", "startGetMd5: $md5")
            return md5
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Renders the 16-byte digest as 32 lowercase hex characters; if MD5 is unavailable the buffer
     * stays empty and an empty string is returned.
     */
    fun encryptionMD5(byteStr: ByteArray?): String {

        val md5StrBuff = StringBuffer()

        try {
            val messageDigest = MessageDigest.getInstance("MD5")

            messageDigest.reset()

            messageDigest.update(byteStr)

            val byteArray = messageDigest.digest()

            for (i in byteArray.indices) {

                // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and prints
                // "ff"; a single-digit result such as 0x0A ("a") gets a leading zero and becomes
                // "0a", keeping two characters per byte.
                if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1)
                    md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF and byteArray[i].toInt())
                    )
                else
                    md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            }


        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return md5StrBuff.toString()
    }
}
