package com.melderel.screenshare

// The floating window shown while the screen is shared.
class FloatingView
