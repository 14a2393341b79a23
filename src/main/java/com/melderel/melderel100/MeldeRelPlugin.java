/*
 * Exposes native Android helpers to Flutter over one method channel: installing an APK, telling
 * whether the screen is large, reading a media file's duration, starting and stopping screen
 * sharing, and returning to the home screen. The engine's attach callback stores the channel and
 * the application context in static fields, and every branch of the call handler uses that
 * context, so calls only work after attach. The screen-share client is kept in an instance field
 * between the start and stop calls.
 */
package com.melderel.melderel100;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melderel.screenshare.FloatingView;
import com.melderel.screenshare.ScreenSharingClient;

import io.agora.rtc.video.VideoEncoderConfiguration;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.File;
import java.io.IOException;

public class MeldeRelPlugin implements FlutterPlugin, MethodCallHandler {
  public static final String channelName="wei_xue_plugin";
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private static MethodChannel channel;
  private static Context applicationContext;

  private FloatingView mFloatingView;//悬浮窗

  /**
   * Stays null until the first screenShare call, so stopScreenShare checks it before stopping.
   */
  private ScreenSharingClient mSSClient;

  /**
   * Fixed user id that the shared screen stream uses when it joins the channel.
   */
  private static final Integer SCREEN_SHARE_UID = 777777777;

  /**
   * Set on the client at each screenShare call; errors are only logged, and an expiring token
   * makes the client renew it.
   */
  private final ScreenSharingClient.IStateListener mListener = new ScreenSharingClient.IStateListener() {
    @Override
    public void onError(int error) {
      Log.e("ScreenShare", "Screen share service error happened: " + error);
    }

    @Override
    public void onTokenWillExpire() {
      Log.d("ScreenShare", "Screen share service token will expire");
      mSSClient.renewToken(null);
    }

  };

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    System.out.println("插件注册成功----------------");
    //创建 MethodChannel
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), channelName);
    //设置 Flutter 与 native 交互
    channel.setMethodCallHandler(this);
    // Kept for the handler below; Flutter only routes calls after the handler is set, and this
    // line runs right after setting it, with no await in between.
    applicationContext = flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("installApk")) {
      String apkPath=call.argument("apkPath");
      System.out.println("============path========"+apkPath);
      File file=new File(apkPath);
      ApkUtils.install(applicationContext,file);
      result.success(null);
    }else if(call.method.equals("isPadDevice")){
      int screenLayout = applicationContext.getResources().getConfiguration().screenLayout;
      // Only the size bits of screenLayout are kept, so large and xlarge count as a pad while
      // small and normal do not.
      result.success((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }else if(call.method.equals("getMediaDuration")){
      String path=call.argument("path");
      MediaPlayer mediaPlayer = new MediaPlayer();
      // Milliseconds from getDuration; if setting the source or preparing throws an IOException, 0
      // is sent back instead.
      int duration=0;
      try {
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        duration=mediaPlayer.getDuration();
      } catch (IOException e) {
        // duration stays 0 and is replied below
        System.out.println("获取音频时长失败----》"+e.getMessage());
      }
      // Runs after the try block on both paths, so the player is released even when reading the
      // file failed.
      mediaPlayer.stop();
      mediaPlayer.reset();
      mediaPlayer.release();
      result.success(duration);
    }else if(call.method.equals("screenShare")){
      // A new listener is attached each time before start, so token and error callbacks reach this
      // plugin.
      mSSClient = ScreenSharingClient.getInstance();
      mSSClient.setListener(mListener);
      String appId=call.argument("appId");
      String channelId=call.argument("channelId");
      String token=call.argument("token");
      // Encoder uses half the screen size, 30 fps, the library's standard bitrate, and adaptive
      // orientation.
      mSSClient.start(applicationContext, appId, token, channelId, SCREEN_SHARE_UID,
              new VideoEncoderConfiguration(getScreenDimensions(),
              VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
              VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
      result.success(null);
    }else if(call.method.equals("stopScreenShare")){
      if (mSSClient != null) mSSClient.stop(applicationContext);
      result.success(null);
    }else if(call.method.equals("backDesktop")){//返回桌面
      //创建一个Intent来启动另一个Activity
      Intent homeIntent = new Intent(Intent.ACTION_MAIN);
      //关闭此intent目标Activity以上的所有Activity并启动该Activity
      homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Needed because the intent starts from the application context rather than from an
      // Activity.
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      //添加Category到intent
      homeIntent.addCategory(Intent.CATEGORY_HOME);
      applicationContext.startActivity(homeIntent);
      result.success(null);
    }else if(call.method.equals("requestOverlayPermission")){
    }

  }

  private VideoEncoderConfiguration.VideoDimensions getScreenDimensions() {
    WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    // Both sides are halved with integer division, e.g. a 1080x2340 display gives 540x1170, and
    // 1081 wide gives 540.
    return new VideoEncoderConfiguration.VideoDimensions(dm.widthPixels / 2, dm.heightPixels / 2);
  }


}
