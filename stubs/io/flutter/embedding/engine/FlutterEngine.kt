// Stand-in for Flutter's engine: its plugin registry.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterEngine : ArrayList<FlutterPlugin>() {
    val plugins get() = this
}
