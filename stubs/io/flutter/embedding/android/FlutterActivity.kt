// Stand-in for Flutter's activity.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

open class FlutterActivity : Activity(), FlutterPlugin.FlutterPluginBinding {
    private val engine = FlutterEngine()
    private val messenger = BinaryMessenger()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureFlutterEngine(engine)
        // Flutter attaches each plugin as it is added, with a separate binding object, not
        // afterwards with the activity as binding.
        engine.forEach { it.onAttachedToEngine(this) }
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    override fun getBinaryMessenger() = messenger

    override fun onDestroy() {
        engine.forEach { it.onDetachedFromEngine(this) }
        super.onDestroy()
    }
}
