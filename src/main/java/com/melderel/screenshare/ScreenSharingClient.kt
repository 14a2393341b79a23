/*
 * Streams the device screen into an Agora channel through one shared instance. start creates the
 * engine with this object as its event handler, sets the encoding, starts capture and joins; stop
 * undoes these in reverse order and destroys the engine. start must run before renewToken or stop,
 * because the lateinit engine field is set only there.
 */
package com.melderel.screenshare

import android.content.Context
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

// Shares the screen into an Agora channel.
class ScreenSharingClient private constructor() : IRtcEngineEventHandler() {
    companion object {
        @JvmStatic val instance = ScreenSharingClient()
    }

    interface IStateListener {
        fun onError(error: Int)
        fun onTokenWillExpire()
    }

    lateinit var listener: IStateListener
    private lateinit var rtcEngine: RtcEngine

    fun start(context: Context, appId: String?, token: String?, channelName: String?, uid: Int,
        vec: VideoEncoderConfiguration) {
        rtcEngine = RtcEngine.create(context, appId, this)
        rtcEngine.setVideoEncoderConfiguration(vec)
        rtcEngine.startScreenCapture()
        rtcEngine.joinChannel(token, channelName, "", uid)
    }

    fun renewToken(token: String?) = rtcEngine.renewToken(token)

    fun stop(context: Context) {
        rtcEngine.stopScreenCapture()
        rtcEngine.leaveChannel()
        RtcEngine.destroy()
    }

    /**
     * Engine callbacks go straight to listener, so it must be assigned before start, or the first
     * callback throws on the uninitialized lateinit field.
     */
    override fun onError(err: Int) = listener.onError(err)

    /**
     * The new-token argument is dropped, and the listener is only told that expiry is near.
     */
    override fun onTokenPrivilegeWillExpire(token: String?) = listener.onTokenWillExpire()
}
