// Stand-in for Flutter's messenger: the handlers by channel.
package io.flutter.plugin.common

class BinaryMessenger : HashMap<String, MethodChannel.MethodCallHandler?>()
