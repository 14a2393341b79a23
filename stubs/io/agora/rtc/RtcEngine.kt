// Stand-in for Agora's engine: logs what it is told.
package io.agora.rtc

import android.content.Context
import android.util.Log
import io.agora.rtc.video.VideoEncoderConfiguration

private fun log(message: String) = Log.i("RtcEngine", message)

class RtcEngine {
    companion object {
        /**
         * Unlike Agora, this stub keeps the last handler passed to create in a public static
         * field, which tests call directly.
         */
        var handler: IRtcEngineEventHandler? = null

        fun create(context: Context, appId: String?, handler: IRtcEngineEventHandler): RtcEngine {
            this.handler = handler
            log("create $appId")
            return RtcEngine()
        }

        fun destroy() = log("destroy")
    }

    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration) = config.run {
        log("encode ${dimensions.width}x${dimensions.height}, $frameRate, $orientationMode")
    }

    fun startScreenCapture() = log("capture on")
    fun stopScreenCapture() = log("capture off")
    fun joinChannel(token: String?, channelName: String?, info: String?, uid: Int) = log("join $channelName as $uid with $token")
    fun renewToken(token: String?) = log("renew $token")
    fun leaveChannel() = log("leave")
}

abstract class IRtcEngineEventHandler {
    open fun onError(err: Int) {}
    open fun onTokenPrivilegeWillExpire(token: String?) {}
}
