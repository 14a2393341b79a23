// Stand-in for Flutter's Log.
package io.flutter

object Log {
    fun d(tag: String, message: String) = android.util.Log.d(tag, message)
}
