package com.melderel.melderel100

import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.setQualifiers
import org.robolectric.shadows.ShadowLog.getLogsForTag

// Each job, sent as Dart sends it, through MainActivity.
@RunWith(RobolectricTestRunner::class)
class MeldeRelPluginTest {
    private val app = buildActivity(MainActivity::class.java).setup()

    /**
     * assertEquals takes the expected value first, so out is the expected text and send's output
     * is the actual one.
     */
    private fun check(out: String, call: String) = assertEquals(out, send(app.get(), call))

    @Test fun installApk() = check("installApk -> null\nstarted file:///a.apk#Intent;" +
        "type=application/vnd.android.package-archive;launchFlags=0x10000000;end\n", "installApk apkPath=/a.apk")

    @Test fun isPadDevice() {
        check("isPadDevice -> false\n", "isPadDevice")
        setQualifiers("xlarge")
        check("isPadDevice -> true\n", "isPadDevice")
    }

    @Test fun getMediaDuration() {
        // song.wav must be readable by AudioSystem to give 500, while an unreadable path is
        // expected to reply 0.
        check("getMediaDuration -> 500\n", "getMediaDuration path=song.wav")
        check("getMediaDuration -> 0\n", "getMediaDuration path=none")
    }

    @Test fun screenShare() {
        setQualifiers("w400dp-h800dp-xhdpi")
        // Stopping before any share must still reply null, and since the expected log begins with
        // create, it reaches no engine call.
        check("stopScreenShare -> null\n", "stopScreenShare")
        check("screenShare -> null\n", "screenShare appId=a channelId=room token=t")
        // Fires both callbacks on the handler the stub captured at create; the expected log then
        // shows renew null between join and capture off.
        RtcEngine.handler!!.run { onError(17); onTokenPrivilegeWillExpire("t") }
        check("stopScreenShare -> null\n", "stopScreenShare")
        assertEquals("[create a, encode 400x800, FRAME_RATE_FPS_30, ORIENTATION_MODE_ADAPTIVE, capture on, " +
            "join room as 777777777 with t, renew null, capture off, leave, destroy]",
            getLogsForTag("RtcEngine").map { it.msg }.toString())
        assertEquals("Screen share service error happened: 17", getLogsForTag("ScreenShare")[0].msg)
    }

    @Test fun backDesktop() = check("backDesktop -> null\nstarted #Intent;action=android.intent.action.MAIN;" +
        "category=android.intent.category.HOME;launchFlags=0x14000000;end\n", "backDesktop")

    @Test fun detach() {
        app.destroy()
        // The stub's messenger keeps the key with a null value once the handler is cleared, and
        // get gives null either way.
        assertEquals(null, app.get().getBinaryMessenger()["wei_xue_plugin"])
    }
}
