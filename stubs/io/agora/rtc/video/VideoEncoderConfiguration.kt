// Stand-in for Agora's encoder settings.
package io.agora.rtc.video

/**
 * This stub discards the bitrate argument, unlike Agora, which stores it.
 */
class VideoEncoderConfiguration(
        val dimensions: VideoDimensions, val frameRate: FRAME_RATE, bitrate: Int, val orientationMode: ORIENTATION_MODE) {
    companion object { const val STANDARD_BITRATE = 0 }
    class VideoDimensions(val width: Int, val height: Int)
    enum class FRAME_RATE { FRAME_RATE_FPS_30 }
    enum class ORIENTATION_MODE { ORIENTATION_MODE_ADAPTIVE }
}
