// Stand-in for Flutter's plugin interface.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * In Flutter this binding is a class, not an interface.
     */
    interface FlutterPluginBinding {
        fun getApplicationContext(): Context
        fun getBinaryMessenger(): BinaryMessenger
    }
}
