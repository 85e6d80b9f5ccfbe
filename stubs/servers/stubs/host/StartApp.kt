// Stand-in for the device that hosts the app (no Android device here): starts the program the way
// Android does, under Robolectric with native graphics — the Application, then MainActivity from
// the launcher, then whatever activity or service the app starts next — with the stand-in servers
// on this machine (SOAP on 127.0.0.1:18080, gRPC on 127.0.0.1:18081, as res/values/settings.xml
// says). It prints the activity reached and writes a PNG of its screen to target/start-app.png.
// Not a test (its name ends in no "Test"): run it with
//   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
// and add -Dstartapp.user=wearer -Dstartapp.password=Wearer#2024 to sign in as that stand-in user.
package stubs.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.velritra.instadose.MainActivity
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.signin.R
import com.velritra.instadose.signin.SignInActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.grpc.GrpcIDServicesServer
import stubs.soap.SoapStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val soap = SoapStandIn().start(18080)
        val grpc = GrpcIDServicesServer().start(18081)
        try {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
            var screen = follow(Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get())
            val user = System.getProperty("startapp.user")
            if (user != null && screen is SignInActivity) {
                screen.findViewById<EditText>(R.id.emailEditText).setText(user)
                screen.findViewById<EditText>(R.id.passwordEditText).setText(System.getProperty("startapp.password", ""))
                screen.findViewById<Button>(R.id.signInButton).performClick()
                screen = follow(screen)
            }
            val png = File("target/start-app.png").absoluteFile
            png.outputStream().use { screenOf(screen).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("StartApp: reached ${screen.javaClass.name}; its screen: $png")
        } finally {
            grpc.stop()
            soap.stop()
        }
    }

    /**
     * Does the host's part: starts each service and activity the app asks for, until for two
     * seconds nothing new is asked for; gives the last activity started.
     */
    private fun follow(first: Activity): Activity {
        var current = first
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            val service = shadowOf(app).nextStartedService
            val activity = shadowOf(app).nextStartedActivity
            // Only ForegroundService is started. Any other service the app starts is taken off the
            // queue and dropped, where Android would start it.
            if (service?.component?.className == ForegroundService::class.java.name)
                // A new service instance is created for every start, always with start id 1.
                // Android creates a running service once and gives each later start the next id in
                // onStartCommand.
                Robolectric.buildService(ForegroundService::class.java, service).create().startCommand(0, 1)
            val activityClass = activity?.component?.className
            if (activityClass != null)
                current = Robolectric.buildActivity(Class.forName(activityClass).asSubclass(Activity::class.java), activity).setup().get()
            else if (activity != null) println("StartApp: the app asks for $activity (not this app's)")
            if (service != null || activity != null) quietSince = System.currentTimeMillis()
            Thread.sleep(50)
        }
        return current
    }

    /** The activity's window, with a dialog it shows drawn on top, centred, as the user sees it. */
    private fun screenOf(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        // Lays the window out again, as the next frame would, so views added since are in place.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // Only the latest dialog is drawn, and always centred. Android lays out every shown window
        // by its own gravity and size.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == activity }?.window?.decorView?.let {
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        return bitmap
    }
}
