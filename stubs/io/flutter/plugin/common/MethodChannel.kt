// Stand-in for Flutter's method channel.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.put(name, handler)

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Flutter's Result also has error and notImplemented; this stub has only success.
     */
    fun interface Result {
        fun success(result: Any?)
    }
}

class MethodCall(@JvmField val method: String) : HashMap<String, Any>() {
    fun <T> argument(key: String) = get(key) as T?
}

class BinaryMessenger : HashMap<String, MethodChannel.MethodCallHandler?>()
