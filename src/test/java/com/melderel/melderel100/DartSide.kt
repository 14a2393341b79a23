/*
 * Drives MainActivity under Robolectric as the Dart side would, printing each reply. run builds
 * one activity and sends it each semicolon-separated call in order, so state left by one call is
 * seen by the next. send parses the line, primes the shadow media player for any path argument,
 * calls the channel handler, then drains the started activities.
 */
package com.melderel.melderel100

import io.flutter.plugin.common.MethodCall
import java.io.File
import java.io.IOException
import javax.sound.sampled.AudioSystem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.setQualifiers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

// The start: plays the Dart side, sending -Dcalls="method key=value ...; ..." on "wei_xue_plugin".
@RunWith(RobolectricTestRunner::class)
class DartSide {
    @Test fun run() {
        ShadowLog.stream = System.out
        setQualifiers(System.getProperty("qualifiers", ""))
        val app = buildActivity(MainActivity::class.java).setup()
        System.getProperty("calls").split(";").forEach { print(send(app.get(), it)) }
        app.destroy()
    }
}

// Sends a call; gives its reply and the activities it started, a line each.
fun send(app: MainActivity, line: String): String {
    val words = line.trim().split(" ")
    val call = MethodCall(words[0])
    // Each word after the method name is split at its first '=', so 'path=a=b' sets path to 'a=b',
    // and a word with no '=' maps to itself.
    words.drop(1).forEach { call[it.substringBefore("=")] = it.substringAfter("=") }
    call.argument<String>("path")?.let {
        // The device's decoder: the length, or an IOException.
        val source = DataSource.toDataSource(it)
        try {
            val file = AudioSystem.getAudioFileFormat(File(it))
            // The length in milliseconds is frames times 1000 over frames per second, e.g. 22050
            // frames at 44100 per second gives 500.
            ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo((file.frameLength * 1000 / file.format.frameRate).toInt(), 0))
        } catch (e: Exception) {
            ShadowMediaPlayer.addException(source, IOException(e))
        }
    }
    var out = ""
    // The !! makes the call fail at once if no handler is registered under this channel name.
    app.getBinaryMessenger()["wei_xue_plugin"]!!.onMethodCall(call) { out += "${words[0]} -> $it\n" }
    // The sequence stops at the first null, so each started intent is reported once and none leaks
    // into the next call's output.
    generateSequence { shadowOf(app.application).nextStartedActivity }.forEach { out += "started ${it.toUri(0)}\n" }
    return out
}
