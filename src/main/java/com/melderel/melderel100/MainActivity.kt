/*
 * Hosts the Flutter UI, adds MeldeRelPlugin to its engine, and pre-initialises the Umeng SDK with
 * its logging turned off when the activity is created.
 */
package com.melderel.melderel100

import android.os.Bundle

import com.umeng.commonsdk.UMConfigure

import io.flutter.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Runs after super's setup, so this plugin is added alongside any plugins the engine
        // already has.
        flutterEngine.plugins.add(MeldeRelPlugin());

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Flutter", "友盟预初始化")
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","Android")
        UMConfigure.setLogEnabled(false)
        // Logs isInit after pre-initialisation to show whether the SDK reports itself as
        // initialised.
        Log.d("Flutter",UMConfigure.isInit.toString())
    }
}
