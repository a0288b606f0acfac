package com.ai.chatbot.image.generator

import android.accounts.Account
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test: the start command's driver (its name does not end in Test, so `mvn test` skips it).
 * It only does the host's part: starts the manifest's launcher, follows each started activity,
 * applies the steps of -Dlaunch.steps and, after each, prints the visible view tree and writes a PNG
 * under target/launch/.
 *
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dlaunch.steps="wait:9000;type:email=a@b.c;click:login;back"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    private var controller: ActivityController<out Activity>? = null
    /** The screens under the one in front, oldest first; a screen that finishes gives way to the one below it. */
    private val below = ArrayList<ActivityController<out Activity>>()
    private var shot = 0
    private var signIn: Intent? = null
    private var signInFrom: Activity? = null
    private val out = File(System.getProperty("launch.out", "target/launch")).apply { mkdirs() }

    @Test
    fun launch() {
        standin.StandInServer.start()
        com.ai.chatbot.image.generator.news2.DeviceCallbacks.install()
        RuntimeEnvironment.setQualifiers("+w360dp-h640dp-xhdpi")
        val context = RuntimeEnvironment.getApplication()
        // A device creates each provider that the manifest declares as the process starts (highest initOrder
        // first); Robolectric creates none.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        start(intent)
        report("start")
        System.getProperty("launch.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val name = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            val activity = controller!!.get()
            when (name) {
                "click" -> view(activity, arg).performClick()
                "type" -> find(view(activity, arg.substringBefore('=')), EditText::class.java)!!.setText(arg.substringAfter('='))
                "back" -> dialogOnTop()?.onBackPressed() ?: activity.onBackPressed()
                // Taps row n (from 0) of the list on the dialog on top, such as a choice in an item dialog.
                "item" -> (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
                    .let { it.performItemClick(it.getChildAt(arg.toInt()), arg.toInt(), it.adapter.getItemId(arg.toInt())) }
                // Turns a ViewPager2 to page n (from 0), as a swipe does.
                "page" -> (view(activity, arg.substringBefore('=')) as androidx.viewpager2.widget.ViewPager2).currentItem = arg.substringAfter('=').toInt()
                "closead" -> ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.closeButton)?.performClick()
                "wait" -> idle(arg.toLong())
                // Sends the app to the background and back: the screen pauses and stops, then starts and resumes.
                "bgfg" -> {
                    controller!!.pause().stop()
                    idle(1000)
                    controller!!.restart().resume()
                }
                // Answers the pending Google sign-in with an account for the given email.
                // The picker closes: the screen it covered starts, gets the result and resumes.
                "signin" -> {
                    controller!!.restart()
                    shadowOf(signInFrom).receiveResult(signIn, Activity.RESULT_OK, Intent()
                        .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(arg, "com.google"))))
                    controller!!.resume()
                }
                // A new start of the app: the screens close, the launcher starts again; stored data stays.
                "restart" -> {
                    controller!!.pause().stop().destroy()
                    below.forEach { it.destroy() }
                    below.clear()
                    controller = null
                    start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
                }
                // A finger taps the view (a disabled one ignores it), then the item with that text in the drop-down
                // list it opened, such as a spinner's.
                "pick" -> {
                    tap(view(activity, arg.substringBefore('=')))
                    idle(300)
                    val list = WindowManagerGlobal.getInstance().windowViews
                        .lastOrNull { it.javaClass.name.startsWith("android.widget.PopupWindow") }?.let { find(it, ListView::class.java) }
                    if (list == null) println("== no drop-down list opened") else {
                        val item = ArrayList<View>().also { list.findViewsWithText(it, arg.substringAfter('='), View.FIND_VIEWS_WITH_TEXT) }
                        val at = list.getPositionForView(item.first())
                        list.performItemClick(list.getChildAt(at - list.firstVisiblePosition), at, list.adapter.getItemId(at))
                    }
                }
                else -> error("unknown step $step")
            }
            idle(300)
            report(step)
        }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        println("== starting ${cls.name}")
        // As on a device, the screen in front pauses and stops once another one starts over it.
        controller?.pause()?.stop()?.let { if (it.get().isFinishing) it.destroy() else below.add(it) }
        controller = Robolectric.buildActivity(cls, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().visible()
    }

    /** Runs the main looper for the given time, starting each activity that the app starts meanwhile. */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(controller!!.get()).nextStartedActivity
            if (next?.component?.className?.startsWith("com.google.android.gms") == true) {
                signIn = next
                signInFrom = controller!!.get()
                // The device's account picker covers the screen until the signin step answers it.
                controller!!.pause().stop()
            } else if (next != null && next.component != null) start(next)
            below.removeAll { it.get().isFinishing.also { finishing -> if (finishing) it.destroy() } }
            if (controller!!.get().isFinishing && below.isNotEmpty()) {
                controller!!.pause().stop().destroy()
                controller = below.removeAt(below.size - 1).restart().resume()
                println("== back to ${controller!!.get().javaClass.name}")
            }
        } while (System.currentTimeMillis() < end)
    }

    /** The view with that id in the dialog on top, if one shows, else in the screen ("android:id/button1" for a framework id). */
    private fun view(activity: Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return dialogOnTop()?.findViewById(id) ?: activity.findViewById(id)
            ?: error("no view with id $idName in ${activity.javaClass.simpleName}")
    }

    private fun dialogOnTop() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A finger's tap at the view's centre, down then up, as the screen delivers it. */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, v.height / 2f, 0))
    }

    /** The view itself or the first view of that type inside it, such as a TextInputLayout's field or a popup's list. */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun report(step: String) {
        val activity = controller!!.get()
        val root = activity.window.decorView
        val tree = StringBuilder("== after '$step': ${activity.javaClass.name}\n")
        dump(root, 0, tree)
        val dialog = dialogOnTop()?.window?.decorView
        dialog?.let {
            tree.append("== dialog on top\n")
            dump(it, 0, tree)
        }
        println(tree)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.let {
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        val png = File(out, "%02d-%s.png".format(shot++, activity.javaClass.simpleName))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.path}")
    }

    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0)
            runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) sb.append(" #").append(id)
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        sb.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}
