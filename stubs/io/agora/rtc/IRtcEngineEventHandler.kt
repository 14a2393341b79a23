// Stand-in for Agora's engine callbacks.
package io.agora.rtc

abstract class IRtcEngineEventHandler {
  open fun onError(err: Int) {}

  open fun onTokenPrivilegeWillExpire(token: String?) {}
}
