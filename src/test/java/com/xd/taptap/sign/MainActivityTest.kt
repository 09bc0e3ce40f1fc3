/*
 * Robolectric tests that drive MainActivity through its views. Each test registers fake packages
 * with the shadow package manager, clicks a view and drains the main looper. It then checks the
 * resulting views, toasts, clipboard or started intents. Package-dependent tests must install
 * before tapping, since the activity reads the package manager when clicked.
 */
package com.xd.taptap.sign

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainActivityTest {
    /**
     * JUnit makes a new test instance per method, so every test starts from a freshly set up
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Registers a package with one fixed signature and the label "<package> label"; passing
     * FLAG_SYSTEM marks it as a system app.
     */
    private fun install(packageName: String, flags: Int = 0) {
        val info = PackageInfo()
        info.packageName = packageName
        info.signatures = arrayOf(Signature("abc".toByteArray()))
        info.applicationInfo = ApplicationInfo()
        info.applicationInfo!!.packageName = packageName
        info.applicationInfo!!.nonLocalizedLabel = "$packageName label"
        info.applicationInfo!!.flags = flags
        shadowOf(activity.packageManager).installPackage(info)
    }

    /**
     * Idling the main looper runs work posted by the click, such as toasts or list updates, before
     * any assertion.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun startsWithMainLayoutAndActionBar() {
        assertNotNull(activity.supportActionBar)
        assertNotNull(activity.findViewById<RecyclerView>(R.id.app_recycle))
    }

    @Test
    fun selectAppListsUserAppsAndRowTapFillsPackage() {
        install("com.example.user")
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        tap(R.id.select_app)
        val recycler = activity.findViewById<RecyclerView>(R.id.app_recycle)
        // Only attached child views are read, not adapter data.
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        val packages = rows.map { it.findViewById<TextView>(R.id.app_pkg).text.toString() }
        assertTrue(packages.contains("com.example.user"))
        assertFalse(packages.contains("com.example.system"))
        // The row is located by its package text, so the test does not depend on list order.
        val row = rows[packages.indexOf("com.example.user")]
        assertEquals("com.example.user label", row.findViewById<TextView>(R.id.app_name).text.toString())
        assertNotNull(row.findViewById<ImageView>(R.id.app_icon).drawable)
        row.performClick()
        assertEquals("com.example.user", activity.findViewById<EditText>(R.id.edit_pack).text.toString())
    }

    @Test
    fun getSignShowsMd5OfFirstSignature() {
        install("com.example.user")
        val signTx = activity.findViewById<TextView>(R.id.sign_tx)
        signTx.text = "before"
        tap(R.id.get_sign)
        // With the package field empty, the activity shows the prompt toast and leaves the
        // signature text as it was.
        assertEquals("请选择包名或输入包名！！！", ShadowToast.getTextOfLatestToast())
        assertEquals("before", signTx.text.toString())

        activity.findViewById<EditText>(R.id.edit_pack).setText("com.example.user")
        tap(R.id.get_sign)
        // The expected text is the digest of the single signature that install registers.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", signTx.text.toString())

        activity.findViewById<EditText>(R.id.edit_pack).setText("com.example.absent")
        tap(R.id.get_sign)
        // A package that is not installed clears the signature text rather than keeping the
        // previous value.
        assertEquals("", signTx.text.toString())
    }

    @Test
    fun copySignPutsSignatureOnClipboard() {
        activity.findViewById<TextView>(R.id.sign_tx).text = "900150983cd24fb0d6963f7d28e17f72"
        tap(R.id.copy_sign)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("900150983cd24fb0d6963f7d28e17f72", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The first tap, with the target app absent, must start nothing. After installing it, the same
     * tap must start ACTION_SEND bound to that package and carry the sign_tx text.
     */
    private fun assertShares(imageId: Int, packageName: String) {
        activity.findViewById<TextView>(R.id.sign_tx).text = "900150983cd24fb0d6963f7d28e17f72"
        tap(imageId)
        // nextStartedActivity takes the next queued intent and returns null when nothing was
        // started.
        assertNull(shadowOf(activity).nextStartedActivity)

        install(packageName)
        tap(imageId)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals(packageName, intent.`package`)
        assertEquals("900150983cd24fb0d6963f7d28e17f72", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun qqImageSharesSignatureToQQ() {
        assertShares(R.id.qq_image, "com.tencent.mobileqq")
    }

    @Test
    fun wechatImageSharesSignatureToWechat() {
        assertShares(R.id.wechat_image, "com.tencent.mm")
    }
}
