// Stand-in for Flutter's method call: its name and named arguments.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String) : HashMap<String, Any>() {
  fun <T> argument(key: String) = get(key) as T?
}
